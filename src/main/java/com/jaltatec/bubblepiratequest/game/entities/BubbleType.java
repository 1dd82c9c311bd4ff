/*
 * Kinds of bubble, each with a numeric code that getBubbleTypeByCode maps back to the constant.
 */
package com.jaltatec.bubblepiratequest.game.entities;

public enum BubbleType {
    ORDINARY(0),
    SKULL(1),
    ANCHOR(2),
    BOMB(3),
    MIST(4),
    FROZEN(5),
    OCTOPUS(6),
    EYE(7),
    SKULLGEN(8),
    MULTICOLOR(9),
    ANTISKULL(10);
    
    private int code;

    private BubbleType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The code belongs to the enum constant itself, so a change is seen by every user of that
     * constant for the rest of the run.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Only codes 0 through 8 are mapped, so MULTICOLOR (9) and ANTISKULL (10) are never returned
     * here; any other code throws IllegalArgumentException.
     */
    public static BubbleType getBubbleTypeByCode(int code) {
        BubbleType type;

        switch (code) {
            case 0:
                type = ORDINARY;
                break;
            case 1:
                type = SKULL;
                break;
            case 2:
                type = ANCHOR;
                break;
            case 3:
                type = BOMB;
                break;
            case 4:
                type = MIST;
                break;
            case 5:
                type = FROZEN;
                break;
            case 6:
                type = OCTOPUS;
                break;
            case 7:
                type = EYE;
                break;
            case 8:
                type = SKULLGEN;
                break;
            default:
                throw new IllegalArgumentException("No such bubble code - " + code);
        }

        return type;
    }
}
