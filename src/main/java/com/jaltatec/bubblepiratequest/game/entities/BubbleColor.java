/*
 * Colors a bubble can carry, each with a numeric code that getColorByCode maps back to the
 * constant.
 */
package com.jaltatec.bubblepiratequest.game.entities;

public enum BubbleColor {
    MULTICOLOR(0),
    CYAN(1),
    YELLOW(2),
    GREEN(3),
    RED(4),
    BLUE(5),
    NO_COLOR(999);

    private int code;

    private BubbleColor(int code) {
        this.code = code;
    }

    /**
     * Only codes 0 to 5 map to a color; any other code, including NO_COLOR's 999, throws
     * IllegalArgumentException.
     */
    public static BubbleColor getColorByCode(int code) {
        BubbleColor color;

        switch (code) {
            case 0:
                color = MULTICOLOR;
                break;
            case 1:
                color = CYAN;
                break;
            case 2:
                color = YELLOW;
                break;
            case 3:
                color = GREEN;
                break;
            case 4:
                color = RED;
                break;
            case 5:
                color = BLUE;
                break;
            default:
                throw new IllegalArgumentException("Illegal ball code!");
        }

        return color;
    }

    public int getCode() {
        return code;
    }

}
