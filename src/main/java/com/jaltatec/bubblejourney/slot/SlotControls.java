/*
 * Draws the free spin countdown panel. All positions are computed once in the constructor from the
 * panel texture, the badge texture and the font. present then draws the panel, the badge and the
 * remaining time while no free spin is available, reading the time text from the data provider on
 * each call.
 */
package com.jaltatec.bubblejourney.slot;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

public class SlotControls {

    /**
     * Only measured to centre the time text, never drawn, so it should match the width of the real
     * time string.
     */
    private final String TIME_PATTERN = "00:00:00";

	private SlotDataProvider dataProvider;

    private BitmapFont timeFont;
	private Sprite timePanelSprite;
    private Sprite freeSpinAvailableSprite;

    private float timeX;
    private float timeY;
    private boolean freeSpinAvailable;

    public SlotControls(boolean freeSpinAvailable, SlotDataProvider dataProvider, Texture timePanelTexture,
            BitmapFont font, Vector2 panelPosition, Texture freeSpinAvailableTexture) {
        this.freeSpinAvailable = freeSpinAvailable;
        this.dataProvider = dataProvider;
        timePanelSprite = new Sprite(timePanelTexture);
        // Positions are cast to int so sprites land on whole pixels.
        timePanelSprite.setPosition((int)panelPosition.x, (int)panelPosition.y);

        freeSpinAvailableSprite = new Sprite(freeSpinAvailableTexture);
        // The badge is centred vertically at this fraction of the panel height, and the fraction
        // depends on the locale; for a 200-high panel at y 0 the centre is at 172.4 for Russian
        // and 158 otherwise.
        float freeSpinYRatio = (GameUtils.getCurLocale().equals(GameUtils.localeType.Russian)) ? 0.862f : 0.79f;
        freeSpinAvailableSprite.setPosition((int) (timePanelSprite.getX() + (timePanelSprite.getWidth() - freeSpinAvailableSprite.getWidth())/2),
                (int) (timePanelSprite.getY() + timePanelSprite.getHeight()*freeSpinYRatio - freeSpinAvailableSprite.getHeight()/2f));

		TextBounds timeBounds = font.getBounds(TIME_PATTERN);
        // The time is centred horizontally, and vertically it is placed at 28.7 percent of the
        // panel height, offset by half the pattern height.
        timeX = (int) (timePanelSprite.getX() + timePanelSprite.getWidth()*0.5f - timeBounds.width/2);
        timeY = (int) (timePanelSprite.getY() + timePanelSprite.getHeight()*0.287f + timeBounds.height/2);

        timeFont = font;
	}

    /**
     * Only clears references; present must not be called afterwards, since it uses these fields.
     */
    public void dispose() {
        timeFont = null;
        timePanelSprite = null;
        freeSpinAvailableSprite = null;
    }

    public void present(SpriteBatch batch) {
        if (!freeSpinAvailable) {
            timePanelSprite.draw(batch);
            freeSpinAvailableSprite.draw(batch);
            timeFont.setColor(Color.WHITE);
            timeFont.draw(batch, dataProvider.getFreeSpinRemainingTime(), timeX, timeY);
        }
    }

    /**
     * Both touch handlers return true for any coordinates.
     */
    public boolean touchDown(int xPos, int yPos) {
        return true;
    }

    public boolean touchUp(int xPos, int yPos) {
        return true;
    }

	public void setFreeSpinAvailable(boolean freeSpinAvailable) {
		this.freeSpinAvailable = freeSpinAvailable;
	}

}
