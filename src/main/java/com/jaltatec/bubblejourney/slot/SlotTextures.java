/*
 * Holds the relative file paths of every image the slot menu and slot level screens load, as
 * string constants grouped by screen area. Paths have no leading slash, and some include a
 * subfolder.
 */
package com.jaltatec.bubblejourney.slot;

public class SlotTextures {
    //MENU
    public static final String LEVEL_BUTTON_1 = "level_controller/level_controller_button_one.png";
    public static final String LEVEL_BUTTON_2 = "level_controller/level_controller_button_two.png";
    public static final String LEVEL_BUTTON_3 = "level_controller/level_controller_button_three.png";
    public static final String LEVEL_BUTTON_4 = "level_controller/level_controller_button_four.png";
    public static final String LEVEL_BUTTON_5 = "level_controller/level_controller_button_five.png";
    public static final String LEVEL_BUTTON_INACTIVE = "level_controller/level_controller_button_inactive.png";
    public static final String LEVEL_BLOCKED = "level_controller/level_controller_lock.png";
    /**
     * Eight reel symbol images; any code that indexes this array depends on the order of its
     * entries, so keep it stable when adding symbols.
     */
    public static final String[] ICONS_TEXTURES_NAMES = {"slot_items/parrot.png", "slot_items/balls.png",
                            "slot_items/crabs.png", "slot_items/cannon.png", "slot_items/wheel.png",
                            "slot_items/star.png", "slot_items/heart.png", "slot_items/chest.png"};
    /**
     * The main background, given both as a single image and as two part files.
     */
    public static final String SLOT_MAIN = "main.jpg";
    public static final String[] SLOT_MAIN_PARTS = {"main1.jpg", "main2.jpg"};

    /**
     * Small versions of each reel symbol shown in the payout table, plus PAYOUT_ICON_ANY for a
     * position that matches any symbol.
     */
    public static final String PAYOUT_ICON_BALLS = "payout_items/balls_small.png";
    public static final String PAYOUT_ICON_CANNON = "payout_items/cannon_small.png";
    public static final String PAYOUT_ICON_CHEST = "payout_items/chest_small.png";
    public static final String PAYOUT_ICON_CRABS = "payout_items/crabs_small.png";
    public static final String PAYOUT_ICON_HEART = "payout_items/heart_small.png";
    public static final String PAYOUT_ICON_PARROT = "payout_items/parrot_small.png";
    public static final String PAYOUT_ICON_STAR = "payout_items/star_small.png";
    public static final String PAYOUT_ICON_WHEEL = "payout_items/wheel_small.png";
    public static final String PAYOUT_ICON_ANY = "payout_items/any.png";

    /**
     * BONUS_HEART names the same file as PAYOUT_ICON_HEART, so both constants load one image.
     */
    public static final String BONUS_HEART = "payout_items/heart_small.png";
    public static final String BONUS_COIN = "payout_items/coin.png";

    /**
     * Five payline overlay images, one file for each line.
     */
    public static final String LINE1 = "lines/line1.png";
    public static final String LINE2 = "lines/line2.png";
    public static final String LINE3 = "lines/line3.png";
    public static final String LINE4 = "lines/line4.png";
    public static final String LINE5 = "lines/line5.png";

    //LEVEL
    public static final String TIMER_LAYOUT = "timer_layout.png";
    public static final String FREE_SPIN_READY_TEXT = "free_spin.png";
    public static final String LINE_BET_TEXT = "line_bet_text.png";
    public static final String STAR = "star.png";
    /**
     * Each bet button has three images: disabled, released and pressed.
     */
    public static final String BET_PLUS_DISABLED = "bet_controls/plus_no_active.png";
    public static final String BET_PLUS_UP = "bet_controls/plus_active.png";
    public static final String BET_PLUS_DOWN = "bet_controls/plus_active_pressed.png";
    public static final String BET_MINUS_DISABLED = "bet_controls/minus_no_active.png";
    public static final String BET_MINUS_UP = "bet_controls/minus_active.png";
    public static final String BET_MINUS_DOWN = "bet_controls/minus_active_pressed.png";
    public static final String SPIN_UP = "spin_up.png";
    public static final String SPIN_DOWN = "spin_down.png";
    public static final String SPIN_TEXT = "spin.png";
    public static final String TOTAL_BET_TEXT = "total_bet_text.png";
    public static final String CLOSE_BUTTON_UP = "close_button_up.png";
    public static final String CLOSE_BUTTON_DOWN = "close_button_down.png";
    public static final String WIN_TEXT = "win_text.png";
    public static final String LIFE_PLUS_1 = "life_one.png";
    public static final String LIFE_PLUS_2 = "life_two.png";
    /**
     * Sprite sheet for the stars sparkle; the drawer class cuts its texture into a 5 by 2 grid of
     * frames.
     */
    public static final String STARS_ANIMATION = "stars_anim.png";
    public static final String PROGRESS_BAR = "progress_bar.png";
    public static final String BUY_COINS_BUTTON = "buy_coins_button.png";
    public static final String SHADOWS = "shadows.png";
    public static final String SPARKS_ANIMATION = "sparks_anim.png";

    /**
     * Scroll arrows for the payout list, each with a normal, a pressed and a blocked image.
     */
    public static final String ARROW_UP_NORMAL = "payout_controls/arrow_up_normal.png";
    public static final String ARROW_UP_PRESSED = "payout_controls/arrow_up_pressed.png";
    public static final String ARROW_UP_BLOCK = "payout_controls/arrow_up_blocked.png";
    public static final String ARROW_DOWN_NORMAL = "payout_controls/arrow_down_normal.png";
    public static final String ARROW_DOWN_PRESSED = "payout_controls/arrow_down_pressed.png";
    public static final String ARROW_DOWN_BLOCK = "payout_controls/arrow_down_blocked.png";
}
