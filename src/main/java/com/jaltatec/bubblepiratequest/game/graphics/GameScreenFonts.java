/*
 * Five constants naming fonts, carrying no data beyond their names.
 */
package com.jaltatec.bubblepiratequest.game.graphics;

public enum GameScreenFonts {
	
	FONT_BALLS_REMAINING,
	FONT_TUTORIAL_POPUP,
	FONT_POPUP_BUTTON,	
	BUY_BUBBLES_LABEL,	
	AMULET_COUNTER;
	
}
