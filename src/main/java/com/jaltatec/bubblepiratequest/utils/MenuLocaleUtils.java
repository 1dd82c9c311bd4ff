/*
 * Base class for per-language menu texts: subclasses fill the protected string fields, as the
 * English subclass does in its constructor, and the getters hand them out. The core tips, the
 * alphabet and the general texts have abstract getters that every subclass must implement. The
 * popup, slot, ship, treasure and build-window texts use concrete getters here that return the
 * field directly, so a subclass that never assigns one yields null.
 */
package com.jaltatec.bubblepiratequest.utils;

public abstract class MenuLocaleUtils {

	/**
	 * Several of these are format patterns containing %d or %s, which callers fill before display.
	 */
	protected String closedLMtip, scrollLMtip, coinsLMtip, lifeLMtip, localeTip;
	/**
	 * Character set returned by getCharsAlpabet, kept as a single string per language.
	 */
	protected String charsAlpabet; 
	/**
	 * Popup patterns that take a level through %s.
	 */
	protected String slotControllerWillBeAvailable, areaWillBeAvailable;
	protected String scrollTitleText, scoreTitleText, playText, buyText, availableBoostText, 
	                 nobuyBoostsText, awardTitleText, awardsTitleText, gainedScoreTitleText, collectionsText,
	                 colItemText, coinsText, replayText, hintTitleText, restartTitleText, 
	                 points1Text, points23Text, introTitleText, introTipText, mapTipText, 
	                 shopTipText, lpTipText, tipBtnText, noRestoreText, immortalText;
	
	/**
	 * These fields and the groups below have concrete getters, so the compiler does not force a
	 * subclass to set them.
	 */
	protected String scoreloopTooltip, slotLine23Unlocked, slotLine45Unlocked, slotLevelPattern,
	                 slotSpin, slotText, slotTitle;
	
	protected String shipAir, shipEarth, shipWater, treasureTitle, treasureText, treasureButton;
	
	/**
	 * Texts whose getters start with getBau. bauMainText is a pattern with two arguments.
	 */
	protected String bauCongratulations, bauIslandAir, bauIslandEarth, bauIslandWater,
	                 bauMainText, bauPlay, bauShipAir, bauShipEarth, bauShipWater;
	
	/**
	 * Abstract, so each subclass returns its own value, normally the protected field of the same
	 * name.
	 */
	public abstract String getClosedLMtip();
	
	public abstract String getScrollLMtip();
	
	public abstract String getCoinsLMtip();
	
	public abstract String getLifeLMtip();
	
	public abstract String getLocaleTip();
	
//	*** Alphabet
	public abstract String getCharsAlpabet();
//	*** end Alphabet
	
//	*** Popup Messages
	public String getSlotControllerWillBeAvailable() {
		
		return slotControllerWillBeAvailable;
	}
	
	public String getAreaWillBeAvailable() {
		
		return areaWillBeAvailable;
	}
//	*** end Popup Messages
	
//	*** General
	public abstract String getScrollTitleText();
	
	public abstract String getScoreTitleText();
	
	public abstract String getPlayText();
	
	public abstract String getBuyText();
	
	public abstract String getAvailableBoostText();
	
	public abstract String getNobuyBoostsText();
	
	public abstract String getAwardTitleText();
	
	public abstract String getAwardsTitleText();
	
	public abstract String getGainedScoreTitleText();
	
	public abstract String getCollectionsText();
	
	public abstract String getColItemText();
	
	public abstract String getCoinsText();
	
	public abstract String getReplayText();
	
	public abstract String getHintTitleText();
	
	public abstract String getRestartTitleText();
	
	public abstract String getPoints1Text();
	
	public abstract String getPoints23Text();
	
	public abstract String getIntroTitleText();
	
	public abstract String getIntroTipText();
	
	public abstract String getMapTipText();
	
	public abstract String getShopTipText();
	
	public abstract String getLpTipText();
	
	public abstract String getTipBtnText();
	
	public abstract String getNoRestoreText();
	
	public abstract String getImmortalText();
	
	/**
	 * From here on, the concrete getters return the field as stored, without formatting.
	 */
	public String getScoreloopTooltip() {
		
		return scoreloopTooltip;
	}
	
	public String getSlotLine23Unlocked() {
		
		return slotLine23Unlocked;
	}
	
	public String getSlotLine45Unlocked() {
		
		return slotLine45Unlocked;
	}
	
	public String getSlotLevelPattern() {
		
		return slotLevelPattern;
	}
	// *** end General
	
//	*** Ships
	public String getShipAir() {
		
		return shipAir;
	}
	
	public String getShipEarth() {
		
		return shipEarth;
	}
	
	public String getShipWater() {
		
		return shipWater;
	}
//	*** end Ships
	
//	*** Slot texts
	public String getSlotTitle() {
		
		return slotTitle;
	}
	
	public String getSlotText() {
		
		return slotText;
	}
	
	public String getSlotSpin() {
		
		return slotSpin;
	}
//	*** end Slot texts
	
//	*** Treasure texts
	public String getTreasureTitle() {
		
		return treasureTitle;
	}
	
	public String getTreasureText() {
		
		return treasureText;
	}
	
	public String getTreasureButton() {
		
		return treasureButton;
	}
//	*** end Treasure texts
	
//	*** BAU window
	public String getBauCongratulations() {
		
		return bauCongratulations;
	}
	
	public String getBauPlay() {
		
		return bauPlay;
	}
	
	public String getBauMainText() {
		
		return bauMainText;
	}
	
	public String getBauShipAir() {
		
		return bauShipAir;
	}
	
	public String getBauShipEarth() {
		
		return bauShipEarth;
	}
	
	public String getBauShipWater() {
		
		return bauShipWater;
	}
	
	public String getBauIslandAir() {
		
		return bauIslandAir;
	}
	
	public String getBauIslandEarth() {
		
		return bauIslandEarth;
	}
	
	public String getBauIslandWater() {
		
		return bauIslandWater;
	}
//	*** end BAU window
	
}
