/*
 * English menu texts: the constructor assigns every protected string of the base class, and the
 * overrides return those fields unchanged. Patterns containing %d or %s are left unformatted here,
 * so callers must supply the arguments in order. Newline escapes inside the texts mark explicit
 * line breaks.
 */
package com.jaltatec.bubblepiratequest.utils;

public class MenuLocaleUtils_English extends MenuLocaleUtils {
	
	/**
	 * Every field is set here, so none of the base getters returns null for this locale.
	 */
	public MenuLocaleUtils_English() {
		
		// Takes one integer, so 12 gives "Stars required: 12".
		closedLMtip = "Stars required: %d";
		// Joins two string arguments with a line break.
		scrollLMtip = "%s\n%s";
		coinsLMtip = "%d coins";
		lifeLMtip = "+%d life";
		localeTip = "New settings will be applied after the game is restarted";

		scrollTitleText = "SCROLLS";
		scoreTitleText = "BEST SCORE EVER";
		playText = "PLAY";
		buyText = "BUY";
		// %s is placed between the escaped double quotes.
		availableBoostText = "You have unlocked\na new scroll \"%s\".\nTry it for FREE!";
		nobuyBoostsText = "Maximum number\nof boosts purchased";
		awardTitleText = "AWARD";
		awardsTitleText = "AWARDS";
		gainedScoreTitleText = "CURRENT SCORE";
		collectionsText = "Collections";
		colItemText = "Item\nreceived";
		coinsText = "Coins";
		replayText = "Continue";
		hintTitleText = "HINT";
		restartTitleText = "TRY AGAIN";
		// This is the singular form for one star. points23Text takes two integers, points first
		// and then the star count, so 500 and 3 give "500 points required", a line break, then
		// "for 3 stars".
		points1Text = "%d points required\nfor 1 star";
		points23Text = "%d points required\nfor %d stars";
		introTitleText = "PIRATE ADVENTURES HAVE BEGUN!";
		introTipText = "Welcome aboard!\nAn exciting adventure in the pirate\nsaga genre has begun. Enjoy the unique\ngame mechanics in the classic\nbubble-game style. Conquer\nislands, collect treasures and become\na king of the pirate archipelago!";
		mapTipText = "The adventures have begun!\nYo ho ho!\nIt's time to go ashore\nand get our hands on the treasures\nthat are rightfully ours,\nmay my hold get stuffed\nwith a thousand crabs!";
		shopTipText = "Here's where\nwe'll fill our holds\n with all sorts of useful stuff.\nOh, and I almost forgot\nmay a thousand crabs\nclimb my bowsprit!";
		lpTipText = "Don't forget to buy scrolls\nbefore you play, as they make it\nconsiderably easier\nto complete difficult levels";
		tipBtnText = "Yo ho ho!";
		noRestoreText = "Your lives are full.\nNo need to restore";
		immortalText = "You already have\nthe Amulet of Immortality,\nno need to restore lives";
		
		// Upper- and lower-case Latin letters, digits and punctuation, including an escaped double
		// quote, an escaped backslash and the single ellipsis character.
		charsAlpabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz" +
			       "1234567890\"!`?\'.,;:()[]{}<>|/@\\^$-%+=#_&~*…";
		
		// The level is inserted with %s, so either a number or a string formats here; 5 gives
		// "Will become available at level 5".
		slotControllerWillBeAvailable = "Will become available at level %s";
		areaWillBeAvailable = "Need slot machine \nlevel %s";
		
		// Long texts are split with + into one string, and the slot and treasure messages rely on
		// the spaces at the ends or starts of the pieces.
		scoreloopTooltip = "Activate Scoreloop to save information " +
		                   "about completed purchases.";
		
		slotLine23Unlocked = "You have access to the game on two and " +
				"three lines. Your chances of winning have increased, " +
				"but the stakes are higher too.";;
		
		slotLine45Unlocked = "You have access to the game on four and " +
				"five lines. Your chances of winning have increased, " +
				"but the stakes are higher too.";;
		
		slotSpin = "SPIN";
		slotText = "Slot-game is now avaliable in Bubble Journey!\n" +
				" Win coins, lives, scrolls and unlock 3 more islands\n" +
				" to play. Hurry up, your luck is not gonna wait forever!";
		slotTitle = "PIRATE SLOT!";
		// Takes the level through %s, so 3 gives "Level 3".
		slotLevelPattern = "Level %s";
		
		// Upper-case ship names; the bau fields below hold mixed-case versions of the same three.
		shipAir = "AIR SHIP";
		shipEarth = "EARTH SHIP";
		shipWater = "SUBMARINE";
		
		treasureTitle = "TREASURE ISLAND";
		treasureText = "Attention! We\'ve made an amazing discovery at " +
				"the Pirate Archipelago - the Treasure Island! There " +
				"you will find Chests with valuable bonuses, which will help " +
				"you pass the hardest levels. Hurry! Collect all treasures!";
		treasureButton = "To the Treasure Island!"; 
		
		bauCongratulations = "Congratulations!";
		bauIslandAir = "Air World";
		bauIslandEarth = "Earth World";
		bauIslandWater = "Water World";
		// Takes two %s arguments: the first follows "You've built" and the second follows "from
		// the", each on its own line.
		bauMainText = "Congratulations! You've built %s!\n Now you can play " +
				"additional levels from the\n %s.";
		bauPlay = "PLAY";
		bauShipAir = "Air Ship";
		bauShipEarth = "Earth Ship";
		bauShipWater = "Submarine";
	}
	
	/**
	 * Each override below returns, unchanged, the field assigned in the constructor.
	 */
	@Override
	public String getClosedLMtip() {
		
		return closedLMtip;
	}
	
	@Override
	public String getScrollLMtip() {
		
		return scrollLMtip;
	}
	
	@Override
	public String getCoinsLMtip() {
		
		return coinsLMtip;
	}
	
	@Override
	public String getLifeLMtip() {
		
		return lifeLMtip;
	}
	
	@Override
	public String getLocaleTip() {
		
		return localeTip;
	}
	
	@Override
	public String getScrollTitleText() {
		
		return scrollTitleText;
	}
	
	@Override
	public String getScoreTitleText() {
		
		return scoreTitleText;
	}
	
	@Override
	public String getPlayText() {
		
		return playText;
	}
	
	@Override
	public String getBuyText() {
		
		return buyText;
	}
	
	@Override
	public String getAvailableBoostText() {
		
		return availableBoostText;
	}
	
	@Override
	public String getNobuyBoostsText() {
		
		return nobuyBoostsText;
	}
	
	@Override
	public String getAwardTitleText() {
		
		return awardTitleText;
	}
	
	@Override
	public String getAwardsTitleText() {
		
		return awardsTitleText;
	}
	
	@Override
	public String getGainedScoreTitleText() {
		
		return gainedScoreTitleText;
	}
	
	@Override
	public String getCollectionsText() {
		
		return collectionsText;
	}
	
	@Override
	public String getColItemText() {
		
		return colItemText;
	}
	
	@Override
	public String getCoinsText() {
		
		return coinsText;
	}
	
	@Override
	public String getReplayText() {
		
		return replayText;
	}
	
	@Override
	public String getHintTitleText() {
		
		return hintTitleText;
	}
	
	@Override
	public String getRestartTitleText() {
		
		return restartTitleText;
	}
	
	@Override
	public String getPoints1Text() {
		
		return points1Text;
	}
	
	@Override
	public String getPoints23Text() {
		
		return points23Text;
	}
	
	@Override
	public String getIntroTitleText() {
		
		return introTitleText;
	}
	
	@Override
	public String getIntroTipText() {
		
		return introTipText;
	}
	
	@Override
	public String getMapTipText() {
		
		return mapTipText;
	}
	
	@Override
	public String getShopTipText() {
		
		return shopTipText;
	}
	
	@Override
	public String getLpTipText() {
		
		return lpTipText;
	}
	
	@Override
	public String getTipBtnText() {
		
		return tipBtnText;
	}
	
	@Override
	public String getNoRestoreText() {
		
		return noRestoreText;
	}
	
	@Override
	public String getImmortalText() {
		
		return immortalText;
	}
	
	@Override
	public String getCharsAlpabet() {
		
		return charsAlpabet;
	}
}
