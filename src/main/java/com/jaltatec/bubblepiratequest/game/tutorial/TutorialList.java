/*
 * Data holders for tutorial entries and the string codes they use. TutorialList wraps an array of
 * Tutorial records. Each Tutorial carries a trigger code, a position code, an optional arrow
 * target, its text, an ad code and further display settings. TutorialTextCondition pairs a
 * condition name with one text for the true case and one for the false case. The two enums map
 * string codes to constants and throw IllegalArgumentException for any code they do not know.
 */
package com.jaltatec.bubblepiratequest.game.tutorial;

import com.badlogic.gdx.math.Vector2;

/**
 * Tutorial list for a level.
 */
public class TutorialList {

    /**
     * Null when the no-argument constructor is used and setTutorials is never called; getTutorials
     * hands back this same array.
     */
    private Tutorial[] hints;

    public TutorialList(Tutorial[] hints) {
        this.hints = hints;
    }

    public TutorialList() {
    }

    public Tutorial[] getTutorials() {
        return hints;
    }

    public void setTutorials(Tutorial[] hints) {
        this.hints = hints;
    }

    /**
     * BasicTutorialManager matches activate against a trigger's code, resolves position through
     * PopupPosition.getPositionByCode, reads arrowTo for the pointer and converts ad into an
     * amulet type.
     */
    public static class Tutorial {

        private int id;
        private int levelId;
        private String position;
        private String activate;
        private String highlight;
        private String spotlight;
        /**
         * An arrow is drawn only when both coordinates are non-zero, so a point such as (0, 250)
         * shows no arrow. This value must be non-null wherever it is read, including toString.
         */
        private Vector2 arrowTo;
        private String text;
        private String ad;
        private int showed;
        private int availableAfterLevel;
        private TutorialTextCondition textCondition;

        public int getAvailableAfterLevel() {
            return availableAfterLevel;
        }

        public void setAvailableAfterLevel(int availableAfterLevel) {
            this.availableAfterLevel = availableAfterLevel;
        }

        public String getSpotlight() {
            return spotlight;
        }

        public void setSpotlight(String spotlight) {
            this.spotlight = spotlight;
        }

        public String getAd() {
            return ad;
        }

        public void setAd(String ad) {
            this.ad = ad;
        }

        public TutorialTextCondition getTextCondition() {
            return textCondition;
        }

        public void setTextCondition(TutorialTextCondition textCondition) {
            this.textCondition = textCondition;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLevelId() {
            return levelId;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public String getActivate() {
            return activate;
        }

        public void setActivate(String activate) {
            this.activate = activate;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getHighlight() {
            return highlight;
        }

        public void setHighlight(String highlight) {
            this.highlight = highlight;
        }

        public Vector2 getArrowTo() {
            return arrowTo;
        }

        public void setArrowTo(Vector2 arrowTo) {
            this.arrowTo = arrowTo;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getShowed() {
            return showed;
        }

        public void setShowed(int showed) {
            this.showed = showed;
        }


        /**
         * Two tutorials are equal when trigger code, level and text match; id, position, arrow and
         * the other fields are ignored. activate must be non-null on the receiver, while a null
         * text equals only another null text.
         */
        @Override
        public boolean equals(Object obj) {
            if(obj instanceof Tutorial) {
                Tutorial anotherTutorial = (Tutorial) obj;

                return (activate.equals(anotherTutorial.getActivate()) &&
                        levelId == anotherTutorial.getLevelId() &&
                        (text == null ? anotherTutorial.getText() == null
                                : text.equals(anotherTutorial.getText())));
            }
            return false;
        }

        /**
         * Prints levelId, activate, position, highlight, arrow x and y, text and showed separated
         * by commas, with strings in single quotes. E.g. level 3, activate "A", position "B", no
         * highlight, arrow (0, 0), text "Hi", showed 0 gives 3, 'A', 'B', 'null', 0.0, 0.0, 'Hi',
         * 0. id, spotlight, ad, availableAfterLevel and textCondition are left out.
         */
        @Override
        public String toString() {
            return String.valueOf(levelId) + ", '" + activate + "', '" + position + "', '" +
                    highlight + "', " + arrowTo.x + ", " + arrowTo.y + ", '" + text + "', " + showed;
        }
    }

    /**
     * Holds the two alternative texts chosen by the named condition; nothing in this class
     * evaluates the condition itself.
     */
    public static class TutorialTextCondition {

        private String conditionName;
        private String textIfTrue;
        private String textIfFalse;

        /**
         * Leaves all three fields null until the setters run.
         */
        public TutorialTextCondition() {

        }

        public TutorialTextCondition(String conditionName, String textIfTrue, String textIfFalse) {
            this.conditionName = conditionName;
            this.textIfTrue = textIfTrue;
            this.textIfFalse = textIfFalse;
        }

        public String getConditionName() {
            return conditionName;
        }

        public void setConditionName(String conditionName) {
            this.conditionName = conditionName;
        }

        public String getTextIfTrue() {
            return textIfTrue;
        }

        public void setTextIfTrue(String textIfTrue) {
            this.textIfTrue = textIfTrue;
        }

        public String getTextIfFalse() {
            return textIfFalse;
        }

        public void setTextIfFalse(String textIfFalse) {
            this.textIfFalse = textIfFalse;
        }
    }

    public enum TutorialSpotlight {
        CRAB("CRAB");

        private String code;

        private TutorialSpotlight(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        /**
         * An instance method rather than static, so it needs some constant to call it on, yet it
         * searches all values regardless of which one. A null or unknown code throws
         * IllegalArgumentException, since equals is called on each constant's own code.
         */
        public TutorialSpotlight getSpotlightTypeByCode(String code) {
            for(TutorialSpotlight spotlight : values()) {
                if(spotlight.getCode().equals(code)) {
                    return spotlight;
                }
            }
            throw new IllegalArgumentException("No such TutorialSpotlight code - '" + code + "'");
        }
    }

    public enum TutorialConditionType {
        SETTINGS_TAP_TO_SHOOT("SETTINGS_TAP_TO_SHOOT");

        /**
         * A separate field from Enum.name(), though the only constant stores the same text as its
         * name.
         */
        private String name;

        private TutorialConditionType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * A static lookup by stored name; a null or unknown name throws IllegalArgumentException
         * rather than returning null.
         */
        public static TutorialConditionType getTypeByStringCode(String name) {
            for (TutorialConditionType type : values()) {
                if (type.getName().equals(name))
                    return type;
            }
            throw new IllegalArgumentException("No such Tutorial condition code +'" + name + "'");
        }
    }
}
