/*
 * Holds the asset name strings the slot screen uses to look up its graphics: reel icons, bet and
 * payout buttons, bonus marks, level buttons and coloured stripes. Most names are file stems
 * without an extension; only the icon file array carries ".png".
 */
package com.jaltatec.bubblejourney.slot;

public class Textures {

    /**
     * An instance field, unlike the constants below, so it is read through a Textures object. Its
     * entries are the eight ICON_ stems plus ".png", in the same order as those constants.
     */
    public final String[] ICONS_TEXTURES_NAMES = {"parrot.png", "balls.png", "crabs.png", "cannon.png",
        "start.png", "wheel.png", "heart.png", "chest.png"};

    public static final String ICON_PARROT = "parrot";
    public static final String ICON_BALLS = "balls";
    public static final String ICON_CRABS = "crabs";
    public static final String ICON_CANNON = "cannon";
    /**
     * The value "start" matches the file name in the array above, so lookups by this constant and
     * by that array agree.
     */
    public static final String ICON_STAR = "start";
    public static final String ICON_WHEEL = "wheel";
    public static final String ICON_HEART = "heart";
    public static final String ICON_CHEST = "chest";


    //BUTTONS
    public static final String BET_PLUS_DOWN = "plus_down";
    public static final String BET_MINUS_DOWN = "minus_down";
    public static final String BET_PLUS_UP = "plus_up";
    public static final String BET_MINUS_UP = "minus_up";

    /**
     * Disabled bet buttons use the "block" suffix, as does the disabled payout arrow below.
     */
    public static final String BET_PLUS_DISABLED = "plus_block";
    public static final String BET_MINUS_DISABLED = "minus_block";

    /**
     * Smaller versions of each reel icon, named as the icon stem plus "_small", plus one "any"
     * entry.
     */
    public static final String PAYOUT_ICON_PARROT = "parrot_small";
    public static final String PAYOUT_ICON_BALLS = "balls_small";
    public static final String PAYOUT_ICON_CRABS = "crabs_small";
    public static final String PAYOUT_ICON_CANNON = "cannon_small";
    public static final String PAYOUT_ICON_STAR = "start_small";
    public static final String PAYOUT_ICON_WHEEL = "wheel_small";
    public static final String PAYOUT_ICON_HEART = "heart_small";
    public static final String PAYOUT_ICON_CHEST = "chest_small";
    public static final String PAYOUT_ICON_ANY = "any";

    //bonuses
    public static final String BONUS_HEART = "heart_bonus";
    /**
     * Shares the "_small" suffix with the payout icons, though it has no matching reel icon.
     */
    public static final String BONUS_COIN = "coin_small";

    public static final String PAYOUT_ARROW_PRESSED = "arrow_pressed";
    public static final String PAYOUT_ARROW_UP = "arrow_up";
    public static final String PAYOUT_ARROW_BLOCK = "arrow_block";

    public static final String SLOT_BACK = "back";
    public static final String LEVEL_BLOCKED = "lock";

    //LEVEL BUTTONS POSITIVE
    public static final String LEVEL_BUTTON_1_E = "level1";
    /**
     * Enabled level buttons one to five; the disabled set below adds "_a" to each name.
     */
    public static final String LEVEL_BUTTON_2_E = "level2";
    public static final String LEVEL_BUTTON_3_E = "level3";
    public static final String LEVEL_BUTTON_4_E = "level4";
    public static final String LEVEL_BUTTON_5_E = "level5";
    //LEVEL BUTTONS DISABLED
    public static final String LEVEL_BUTTON_1_D = "level1_a";
    public static final String LEVEL_BUTTON_2_D = "level2_a";
    public static final String LEVEL_BUTTON_3_D = "level3_a";
    public static final String LEVEL_BUTTON_4_D = "level4_a";
    public static final String LEVEL_BUTTON_5_D = "level5_a";

    /**
     * Five stripe colours sharing the "stripe_" prefix.
     */
    public static final String STRIPE_CYAN = "stripe_cyan";
    public static final String STRIPE_YELLOW = "stripe_yellow";
    public static final String STRIPE_BLUE = "stripe_blue";
    public static final String STRIPE_RED = "stripe_red";
    public static final String STRIPE_GREEN = "stripe_green";
}
