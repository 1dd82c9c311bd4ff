/*
 * Supplies the localized texts that the game screens display. Each lookup switches on the locale
 * from GameUtils.getCurLocale() and returns the German, French, Italian, Portuguese, Russian or
 * Spanish text, and falls back to English for any other value. Some methods return literals
 * written inline. Others return constants or arrays held in the private nested per-language
 * classes. The exit-level confirmation comes back as a ConfirmDialogText object. Nothing is
 * cached, so the locale is read anew on each call. Array results are positional: for a given kind,
 * every language's array has the same length and order, so one index picks the matching text in
 * any locale.
 */
package com.jaltatec.bubblepiratequest.utils;

/**
 * Holds only static methods and nested types with no instance fields, so no setup is needed before
 * a lookup and calls can happen in any order.
 */
public class GameScreenStringUtils {

    /**
     * Returns the free-trial label. The German, French, Italian, Portuguese and Spanish texts
     * contain a line break followed by a space, the Russian one breaks with no space after it, and
     * the English one stays on a single line, so the label's rendered height differs by locale.
     */
    public static String getTryForFreeText() {
        String resultText;
        // The locale is fetched on every call rather than stored, so a language change shows on
        // the next lookup. If getCurLocale returned null, this switch would throw a
        // NullPointerException before it reached the default branch.
        switch (GameUtils.getCurLocale()) {
            case German:
                // The newline splits the label into two lines, and the space after it stays at the
                // start of the second line.
                resultText = "Probier's\n GRATIS aus!";
                break;
            case French:
                resultText = "Essayez-le\n gratuitement!";
                break;
            case Italian:
                resultText = "Provala\n GRATIS!";
                break;
            case Portuguese:
                resultText = "Experimente-o\n gratuitamente!";
                break;
            case Russian:
                resultText = "Попробовать\nбесплатно";
                break;
            case Spanish:
                resultText = "¡Pruébalo\n GRATIS!";
                break;
            // Reached for English and for any locale constant not listed above, so a language
            // without its own case gets the English text.
            default:
                resultText = "Try for free";
                break;
        }
        return resultText;
    }

    /**
     * Returns a one-sentence hint about an amulet. No branch contains a line break, so each result
     * is a single line of text.
     */
    public static String getAmuletAdText() {
        String resultText;
        switch (GameUtils.getCurLocale()) {
            case German:
                resultText = "Ein Amulett könnte hier hilfreich sein.";
                break;
            case French:
                resultText = "Une amulette sera utile ici.";
                break;
            case Italian:
                resultText = "Qui un amuleto sarà utile.";
                break;
            case Portuguese:
                resultText = "Um amuleto aqui seria útil.";
                break;
            case Russian:
                resultText = "Здесь тебе пригодится амулет.";
                break;
            case Spanish:
                resultText = "Aquí sería útil un amuleto.";
                break;
            // English, and also the fallback for any unlisted locale, as in the method above.
            default:
                resultText = "An amulet will be useful here.";
                break;
        }

        return resultText;
    }

    /**
     * Builds a new ConfirmDialogText on each call, so a caller may change its message or captions
     * through the setters without affecting later dialogs. The first constructor argument is the
     * warning message, the second the affirmative caption and the third the negative one. In the
     * English branch the left caption is "Yes" and the right caption is "No".
     */
    public static ConfirmDialogText getExitLevelConfirmDialogText() {
        ConfirmDialogText confirmDialogText;

        // Same locale switch as the plain-string methods. The only difference is that each branch
        // constructs an object instead of assigning a string.
        switch (GameUtils.getCurLocale()) {
            case German:
                // The message is joined from two literals at compile time. The newline ends the
                // first literal, and in the German, French, Italian, Portuguese and Spanish
                // branches the second displayed line begins with a space, which is kept.
                confirmDialogText = new ConfirmDialogText("Du verlierst dann dieses Level!\n " +
                        "Willst du das Spiel wirklich beenden?", "Ja", "Nein");
                break;
            case French:
                confirmDialogText = new ConfirmDialogText("Vous perdrez ce niveau\u00a0!\n" +
                        " Voulez-vous vraiment quitter\u00a0?", "Oui", "Non");
                break;
            case Italian:
                confirmDialogText = new ConfirmDialogText("Perderai questo livello!\n" +
                        " Vuoi davvero abbandonare?", "Sì", "No");
                break;
            case Portuguese:
                confirmDialogText = new ConfirmDialogText("Você perderá este nível!\n" +
                        " Quer mesmo sair?", "Sim", "Não");
                break;
            case Russian:
                // In the Russian and English branches nothing follows the newline, so the second
                // line starts directly with its first word.
                confirmDialogText = new ConfirmDialogText("Уровень будет проигран!\n" +
                        "Вы действительно хотите выйти?", "Да", "Нет");
                break;
            case Spanish:
                confirmDialogText = new ConfirmDialogText("¡Vas a perder este nivel!\n" +
                        " ¿Seguro que deseas salir?", "Si", "No");
                break;
            default:
                confirmDialogText = new ConfirmDialogText("You'll lose current level!\n" +
                        "Do you really want to exit?", "Yes", "No");
                break;
        }

        return confirmDialogText;
    }

    /**
     * Returns a format pattern rather than finished text. It holds exactly one %s for the caller
     * to fill, for example through String.format. With the English pattern and the argument "100",
     * the result is "   BUY BUBBLES   100 ", with the leading and trailing spaces kept.
     */
    public static String getBuyBubblesTextPattern() {
        String buyBubblesTextPattern;
        switch (GameUtils.getCurLocale()) {
            case German:
                // The padding differs per locale: the German pattern has one leading space and two
                // before the placeholder, the Italian two leading and three before, and the
                // English three leading, three before and one trailing. The padding is part of the
                // result and shifts how the text sits in its label.
                buyBubblesTextPattern = " BLASEN KAUFEN  %s";
                break;
            case French:
                buyBubblesTextPattern = "Achetez des bulles %s";
                break;
            case Italian:
                buyBubblesTextPattern = "  COMPRA PALLE   %s";
                break;
            case Portuguese:
                buyBubblesTextPattern = "COMPRAR BOLAS %s";
                break;
            case Russian:
                buyBubblesTextPattern = "КУПИТЬ ШАРИКИ %s";
                break;
            case Spanish:
                buyBubblesTextPattern = "COMPRAR BOLAS  %s";
                break;
            default:
                buyBubblesTextPattern = "   BUY BUBBLES   %s ";
                break;
        }

        return buyBubblesTextPattern;
    }

    /**
     * Returns one string that is sent or shown as it is: an invitation sentence followed by the
     * same store link in each of the seven branches. A change to the link must be repeated in
     * every branch.
     */
    public static String getInviteText() {
        String inviteText;
        switch (GameUtils.getCurLocale()) {
            case German:
                // The literals are joined without a separator, so the trailing space inside the
                // first literal is what keeps the last word apart from the next one.
                inviteText = "Hol dir KOSTENLOS Bubble Journey und starte dein eigenes " +
                        "Piratenabenteuer! https://play.google.com/store/apps/details?id=com.jaltatec.bubblejourney";
                break;
            case French:
                inviteText = "Téléchargez Bubble Journey gratuitement et vivez " +
                        "des aventures totalement piratesques\u00a0! https://play.google.com/store/apps/details?id=com.jaltatec.bubblejourney";
                break;
            case Italian:
                inviteText = "Ottieni subito Bubble Journey GRATIS e inizia l'avventura del pirata! " +
                        "https://play.google.com/store/apps/details?id=com.jaltatec.bubblejourney";

                break;
            case Portuguese:
                inviteText = "Jogue Bubble Journey GRATUITAMENTE e comece sua aventura pirata! " +
                        "https://play.google.com/store/apps/details?id=com.jaltatec.bubblejourney";
                break;
            case Russian:
                // The inner double quotes are escaped with backslashes, so the game title appears
                // in quotes in the resulting text.
                inviteText = "Присоединяйся к игре \"Bubble Journey\"! https://play.google.com/store/apps/details?id=com.jaltatec.bubblejourney";
                break;
            case Spanish:
                inviteText = "¡Descarga Bubble Journey totalmente GRATIS y da comienzo " +
                        "a tu aventura pirata! https://play.google.com/store/apps/details?id=com.jaltatec.bubblejourney";
                break;
            default:
                inviteText = "Get Bubble Journey now for FREE and start your own pirate adventure! https://play.google.com/store/apps/details?id=com.jaltatec.bubblejourney";
                break;
        }

        return inviteText;
    }

    /**
     * Chooses the tutorial line for the given control mode. True returns the tap-to-shoot text and
     * false the aim-and-shoot text. Both are resolved for the current locale by the private
     * helpers below.
     */
    public static String getTextForControlsTutorial(boolean isTapToShootTutorial) {
        String tutorialText;
        if (isTapToShootTutorial) {
            tutorialText = getTextForTapToShootControlTutorial();
        } else {
            tutorialText = getTextForAimAndShootControlTutorial();
        }

        return tutorialText;
    }

    /**
     * Reads TAP_TO_SHOT_TUTORIAL from the nested class of the current language, with StringsEn as
     * the fallback. It is only called from getTextForControlsTutorial.
     */
    private static String getTextForTapToShootControlTutorial() {
        String tutorialText;

        switch (GameUtils.getCurLocale()) {

            case German:
                tutorialText = StringsGe.TAP_TO_SHOT_TUTORIAL;
                break;
            case French:
                tutorialText = StringsFr.TAP_TO_SHOT_TUTORIAL;
                break;
            case Italian:
                tutorialText = StringsIt.TAP_TO_SHOT_TUTORIAL;
                break;
            case Portuguese:
                tutorialText = StringsPo.TAP_TO_SHOT_TUTORIAL;
                break;
            case Russian:
                tutorialText = StringsRu.TAP_TO_SHOT_TUTORIAL;
                break;
            case Spanish:
                tutorialText = StringsSp.TAP_TO_SHOT_TUTORIAL;
                break;
            default:
                tutorialText = StringsEn.TAP_TO_SHOT_TUTORIAL;
                break;
        }

        return tutorialText;
    }

    /**
     * Same lookup as the tap-to-shoot helper, but reads AIM_AND_SHOT_TUTORIAL. It is reached when
     * getTextForControlsTutorial gets false.
     */
    private static String getTextForAimAndShootControlTutorial() {
        String tutorialText;

        switch (GameUtils.getCurLocale()) {

            case German:
                tutorialText = StringsGe.AIM_AND_SHOT_TUTORIAL;
                break;
            case French:
                tutorialText = StringsFr.AIM_AND_SHOT_TUTORIAL;
                break;
            case Italian:
                tutorialText = StringsIt.AIM_AND_SHOT_TUTORIAL;
                break;
            case Portuguese:
                tutorialText = StringsPo.AIM_AND_SHOT_TUTORIAL;
                break;
            case Russian:
                tutorialText = StringsRu.AIM_AND_SHOT_TUTORIAL;
                break;
            case Spanish:
                tutorialText = StringsSp.AIM_AND_SHOT_TUTORIAL;
                break;
            default:
                tutorialText = StringsEn.AIM_AND_SHOT_TUTORIAL;
                break;
        }

        return tutorialText;
    }

    /**
     * Returns the prompt shown with the control-mode tutorial. Like the two helpers above, it
     * takes the value from the nested per-language classes instead of from inline literals.
     */
    public static String getPopupTextForControlsTutorial() {
        String tutorialText;

        switch (GameUtils.getCurLocale()) {

            case German:
                tutorialText = StringsGe.CONTROLS_TUTORIAL_POPUP_TEXT;
                break;
            case French:
                tutorialText = StringsFr.CONTROLS_TUTORIAL_POPUP_TEXT;
                break;
            case Italian:
                tutorialText = StringsIt.CONTROLS_TUTORIAL_POPUP_TEXT;
                break;
            case Portuguese:
                tutorialText = StringsPo.CONTROLS_TUTORIAL_POPUP_TEXT;
                break;
            case Russian:
                tutorialText = StringsRu.CONTROLS_TUTORIAL_POPUP_TEXT;
                break;
            case Spanish:
                tutorialText = StringsSp.CONTROLS_TUTORIAL_POPUP_TEXT;
                break;
            default:
                tutorialText = StringsEn.CONTROLS_TUTORIAL_POPUP_TEXT;
                break;
        }

        return tutorialText;
    }

    /**
     * Returns the nested class's own static array for the current locale, not a copy, so a caller
     * writing into it would change what every later call returns; treat it as read-only. Each
     * locale's array has three entries in the same order, which are "BUY", "RESTORE LIFE" and
     * "All" in English.
     */
    public static String[] getBuyLivesPopupLabels() {
        String[] buyLivesTexts;
        switch (GameUtils.getCurLocale()) {

            case German:
                buyLivesTexts = StringsGe.BUY_LIVES_POPUP_TEXT;
                break;
            case French:
                buyLivesTexts = StringsFr.BUY_LIVES_POPUP_TEXT;
                break;
            case Italian:
                buyLivesTexts = StringsIt.BUY_LIVES_POPUP_TEXT;
                break;
            case Portuguese:
                buyLivesTexts = StringsPo.BUY_LIVES_POPUP_TEXT;
                break;
            case Russian:
                buyLivesTexts = StringsRu.BUY_LIVES_POPUP_TEXT;
                break;
            case Spanish:
                buyLivesTexts = StringsSp.BUY_LIVES_POPUP_TEXT;
                break;
            default:
                buyLivesTexts = StringsEn.BUY_LIVES_POPUP_TEXT;
                break;
        }

        return buyLivesTexts;
    }

    /**
     * Returns three entries: index 0 is the screen title, index 1 is a pattern with one %d for a
     * coin count, and index 2 is a label that starts with a line break. With the English pattern
     * and 50, String.format yields "Sell for" and "50 Coins" on two lines.
     */
    public static String[] getCollectionsScreenText() {
        String[] collectionsTexts;
        switch (GameUtils.getCurLocale()) {

            case German:
                collectionsTexts = StringsGe.COLLECTION_SCREEN_TEXT;
                break;
            case French:
                collectionsTexts = StringsFr.COLLECTION_SCREEN_TEXT;
                break;
            case Italian:
                collectionsTexts = StringsIt.COLLECTION_SCREEN_TEXT;
                break;
            case Portuguese:
                collectionsTexts = StringsPo.COLLECTION_SCREEN_TEXT;
                break;
            case Russian:
                collectionsTexts = StringsRu.COLLECTION_SCREEN_TEXT;
                break;
            case Spanish:
                collectionsTexts = StringsSp.COLLECTION_SCREEN_TEXT;
                break;
            default:
                collectionsTexts = StringsEn.COLLECTION_SCREEN_TEXT;
                break;
        }

        return collectionsTexts;
    }

    /**
     * Returns six entries per locale. In English order they are: the heading, the buy button, the
     * free-trial button, the new-amulet notice, the store line and the description label. Several
     * localized entries contain line breaks, so they render on two lines.
     */
    public static String[] getAvailableAmuletScreenText() {
        String[] amuletScreenText;
        switch (GameUtils.getCurLocale()) {

            case German:
                amuletScreenText = StringsGe.AVAILABLE_AMULET_SCREEN_TEXT;
                break;
            case French:
                amuletScreenText = StringsFr.AVAILABLE_AMULET_SCREEN_TEXT;
                break;
            case Italian:
                amuletScreenText = StringsIt.AVAILABLE_AMULET_SCREEN_TEXT;
                break;
            case Portuguese:
                amuletScreenText = StringsPo.AVAILABLE_AMULET_SCREEN_TEXT;
                break;
            case Russian:
                amuletScreenText = StringsRu.AVAILABLE_AMULET_SCREEN_TEXT;
                break;
            case Spanish:
                amuletScreenText = StringsSp.AVAILABLE_AMULET_SCREEN_TEXT;
                break;
            default:
                amuletScreenText = StringsEn.AVAILABLE_AMULET_SCREEN_TEXT;
                break;
        }

        return amuletScreenText;
    }

    /**
     * Returns six entries per locale: the title, the claim button and the word for day, followed
     * by three lines of explanation. In English, index 3 and index 4 together form one sentence,
     * and index 5 is a separate sentence.
     */
    public static String[] getBonusesScreenText() {
        String[] bonusesScreenText;

        switch (GameUtils.getCurLocale()) {

            case German:
                bonusesScreenText = StringsGe.BONUSES_SCREEN_TEXT;
                break;
            case French:
                bonusesScreenText = StringsFr.BONUSES_SCREEN_TEXT;
                break;
            case Italian:
                bonusesScreenText = StringsIt.BONUSES_SCREEN_TEXT;
                break;
            case Portuguese:
                bonusesScreenText = StringsPo.BONUSES_SCREEN_TEXT;
                break;
            case Russian:
                bonusesScreenText = StringsRu.BONUSES_SCREEN_TEXT;
                break;
            case Spanish:
                bonusesScreenText = StringsSp.BONUSES_SCREEN_TEXT;
                break;
            default:
                bonusesScreenText = StringsEn.BONUSES_SCREEN_TEXT;
                break;
        }

        return bonusesScreenText;
    }

    /**
     * Returns five entries per locale: a question at index 0, the yes and no captions at index 1
     * and 2, and two more texts at index 3 and 4. Like the other array getters, it returns the
     * shared array directly.
     */
    public static String[] getExitScreenText() {
        String[] exitScreenText;
        switch (GameUtils.getCurLocale()) {

            case German:
                exitScreenText = StringsGe.EXIT_SCREEN_TEXT;
                break;
            case French:
                exitScreenText = StringsFr.EXIT_SCREEN_TEXT;
                break;
            case Italian:
                exitScreenText = StringsIt.EXIT_SCREEN_TEXT;
                break;
            case Portuguese:
                exitScreenText = StringsPo.EXIT_SCREEN_TEXT;
                break;
            case Russian:
                exitScreenText = StringsRu.EXIT_SCREEN_TEXT;
                break;
            case Spanish:
                exitScreenText = StringsSp.EXIT_SCREEN_TEXT;
                break;
            default:
                exitScreenText = StringsEn.EXIT_SCREEN_TEXT;
                break;
        }

        return exitScreenText;
    }

    /**
     * Returns the 21-entry settings array with the same positions in every locale. Index 5 and 6
     * are the two control-mode names, index 8 and 9 the right and left sides, and index 17 to 20
     * the reset entry, its question and its two answers. Adding or removing an entry in one
     * language shifts every later index for that language only.
     */
    public static String[] getSettingsText() {
        String[] settingsText;
        switch (GameUtils.getCurLocale()) {

            case German:
                settingsText = StringsGe.SETTINGS_TEXT;
                break;
            case French:
                settingsText = StringsFr.SETTINGS_TEXT;
                break;
            case Italian:
                settingsText = StringsIt.SETTINGS_TEXT;
                break;
            case Portuguese:
                settingsText = StringsPo.SETTINGS_TEXT;
                break;
            case Russian:
                settingsText = StringsRu.SETTINGS_TEXT;
                break;
            case Spanish:
                settingsText = StringsSp.SETTINGS_TEXT;
                break;
            default:
                settingsText = StringsEn.SETTINGS_TEXT;
                break;
        }

        return settingsText;
    }

    /**
     * Returns a one-entry array whose only element, at index 0, is the buy caption for the coins
     * popup.
     */
    public static String[] getBuyCoinsPopupText() {
        String[] buyCoinsPopupText;
        switch (GameUtils.getCurLocale()) {

            case German:
                buyCoinsPopupText = StringsGe.BUY_COINS_POPUP_TEXT;
                break;
            case French:
                buyCoinsPopupText = StringsFr.BUY_COINS_POPUP_TEXT;
                break;
            case Italian:
                buyCoinsPopupText = StringsIt.BUY_COINS_POPUP_TEXT;
                break;
            case Portuguese:
                buyCoinsPopupText = StringsPo.BUY_COINS_POPUP_TEXT;
                break;
            case Russian:
                buyCoinsPopupText = StringsRu.BUY_COINS_POPUP_TEXT;
                break;
            case Spanish:
                buyCoinsPopupText = StringsSp.BUY_COINS_POPUP_TEXT;
                break;
            default:
                buyCoinsPopupText = StringsEn.BUY_COINS_POPUP_TEXT;
                break;
        }

        return buyCoinsPopupText;
    }

    /**
     * Returns two entries: a title and a pattern with one %d. Unlike the collections-screen
     * pattern, this one has no line break in any locale, so the formatted text stays on one line.
     */
    public static String[] getCollectionSaleText() {
        String[] collectionSaleText;
        switch (GameUtils.getCurLocale()) {

            case German:
                collectionSaleText = StringsGe.COLLECTION_SALE_TEXT;
                break;
            case French:
                collectionSaleText = StringsFr.COLLECTION_SALE_TEXT;
                break;
            case Italian:
                collectionSaleText = StringsIt.COLLECTION_SALE_TEXT;
                break;
            case Portuguese:
                collectionSaleText = StringsPo.COLLECTION_SALE_TEXT;
                break;
            case Russian:
                collectionSaleText = StringsRu.COLLECTION_SALE_TEXT;
                break;
            case Spanish:
                collectionSaleText = StringsSp.COLLECTION_SALE_TEXT;
                break;
            default:
                collectionSaleText = StringsEn.COLLECTION_SALE_TEXT;
                break;
        }

        return collectionSaleText;
    }

    /**
     * Returns a short buy caption from inline literals. The German and Russian captions are upper
     * case, while the French, Italian, Portuguese and Spanish ones start with a capital only.
     */
    public static String getUnlockForText() {
        String unlockText;

        switch (GameUtils.getCurLocale()) {
            case German:
                unlockText = "KAUFEN FÜR";
                break;
            case French:
                unlockText = "Acheter pour";
                break;
            case Italian:
                unlockText = "Compra per";
                break;
            case Portuguese:
                unlockText = "Compre por";
                break;
            case Russian:
                unlockText = "КУПИТЬ ЗА";
                break;
            case Spanish:
                unlockText = "Comprar por";

                break;
            default:
                unlockText = "BUY FOR";
                break;
        }

        return unlockText;
    }

    /**
     * Mutable holder for a confirmation dialog's three texts, filled by
     * getExitLevelConfirmDialogText. It is a static nested class, so it needs no enclosing
     * instance and outside code refers to it as GameScreenStringUtils.ConfirmDialogText.
     */
    public static class ConfirmDialogText {
        /**
         * Dialog body, which may contain a newline and so render on several lines.
         */
        private String message;
        /**
         * Caption of the left button; getExitLevelConfirmDialogText places the affirmative answer
         * here.
         */
        private String leftButtonCapture;
        /**
         * Caption of the right button; getExitLevelConfirmDialogText places the negative answer
         * here.
         */
        private String rightButtonCapture;

        /**
         * Stores the three arguments as given, with no null or empty checks, so a null passed here
         * is returned unchanged by the getters.
         */
        public ConfirmDialogText(String message, String leftButtonCapture, String rightButtonCapture) {
            this.message = message;
            this.leftButtonCapture = leftButtonCapture;
            this.rightButtonCapture = rightButtonCapture;
        }

        public String getMessage() {
            return message;
        }

        /**
         * The setters change only this instance. Each getExitLevelConfirmDialogText call creates a
         * new one, so an edit never carries over into the next dialog.
         */
        public void setMessage(String message) {
            this.message = message;
        }

        public String getLeftButtonCapture() {
            return leftButtonCapture;
        }

        public void setLeftButtonCapture(String leftButtonCapture) {
            this.leftButtonCapture = leftButtonCapture;
        }

        public String getRightButtonCapture() {
            return rightButtonCapture;
        }

        public void setRightButtonCapture(String rightButtonCapture) {
            this.rightButtonCapture = rightButtonCapture;
        }
    }

    /**
     * English texts, also used as the fallback for any locale without its own case. The class and
     * its fields are private, but Java lets the enclosing class read private members of its nested
     * classes, so the switches above use them directly while code outside this file cannot.
     */
    private static class StringsEn {
        private static final String TRY_FOR_FREE = "Try for free";
        private static final String AMULET_AD = "An amulet will be useful here.";
        private static final String LEVEL_EXIT_CONFIRM_TEXT = "You'll lose current level!\nDo you really want to exit?";
        private static final String YES = "Yes";
        private static final String NO = "No";
        private static final String BUY_BUBBLES_PATTERN = "   BUY BUBBLES   %s ";
        private static final String INVITE_TEXT_SMS = "Get Bubble Journey now for FREE and start your own pirate adventure! https://play.google.com/store/apps/details?id=com.jaltatec.bubblejourney";
        private static final String TAP_TO_SHOT_TUTORIAL = "TAP_TO_SHOT_TUTORIAL_EN";
        private static final String AIM_AND_SHOT_TUTORIAL = "AIM_AND_SHOT_TUTORIAL_EN";
        /**
         * Read by getPopupTextForControlsTutorial in the default branch.
         */
        private static final String CONTROLS_TUTORIAL_POPUP_TEXT = "Choose control mode";
        private static final String UNLOCK_FOR = "BUY FOR";
        /**
         * For each array kind, every language class holds the same number of entries in the same
         * order, so a fixed index picks the corresponding text whatever the locale. Keep that
         * parity when adding or removing an entry.
         */
        private static final String[] BUY_LIVES_POPUP_TEXT = {"BUY", "RESTORE LIFE", "All"};
        /**
         * Callers fill %d with an integer. String.format throws IllegalFormatConversionException
         * if the argument is not an integral type, and MissingFormatArgumentException if it is
         * missing.
         */
        private static final String[] COLLECTION_SCREEN_TEXT = {"Collections", "Sell for\n%d Coins", "\nAmount: "};
        /**
         * Index 2 equals the string returned by getTryForFreeText in every language, so changing
         * one of them without the other makes the two differ.
         */
        private static final String[] AVAILABLE_AMULET_SCREEN_TEXT = {"Congratulations!", "BUY NOW",
                "Try for free", "NEW AMULET AVAILABLE", "in the Store", "Amulet\ndescription"};

        /**
         * Index 3 and 4 split one sentence over two entries, so they are shown as separate lines
         * rather than wrapped automatically.
         */
        private static final String[] BONUSES_SCREEN_TEXT = {"DAILY BONUS", "GET BONUS", "day",
                "You daily bonus depends on", "how often you play the game.",
                "Come more often and get more!"};

        /**
         * Index 1 and 2 are upper-case answers for this screen. They are separate from the
         * captions that getExitLevelConfirmDialogText builds.
         */
        private static final String[] EXIT_SCREEN_TEXT = {"Running away already?", "YES", "NO",
                "Let me be!", "Play more!"};
        /**
         * Index 11 and 12 name the two ways of sending the app, and index 14 and 15 are the on and
         * off states for the notifications entry at index 13.
         */
        private static final String[] SETTINGS_TEXT = {"Settings", "Controls", "Options", "Sound",
                "Music", "Tap To Shoot", "Aim and Shoot", "Change Bubble Button", "Right", "Left",
                "Send app to a friend", "SMS", "E-Mail", "Notifications", "On", "Off", "Rate",
                "Reset Progress", "Do you want to reset progress?", "Reset", "Cancel"};
        private static final String[] BUY_COINS_POPUP_TEXT = {"BUY"};
        /**
         * Index 1 has a single %d and no line breaks, so the formatted result is one line.
         */
        private static final String[] COLLECTION_SALE_TEXT = {"Collection sale", "Sell for %d Coins"};
    }

    /**
     * Russian texts, selected by the Russian case of each switch. The arrays follow the English
     * class entry for entry.
     */
    private static class StringsRu {
        private static final String TRY_FOR_FREE = "Попробовать\nбесплатно";
        private static final String AMULET_AD = "Здесь тебе пригодится амулет.";
        private static final String LEVEL_EXIT_CONFIRM_TEXT = "Уровень будет проигран!\nВы действительно хотите выйти?";
        private static final String YES = "Да";
        private static final String NO = "Нет";
        private static final String BUY_BUBBLES_PATTERN = "КУПИТЬ ШАРИКИ %s";
        private static final String INVITE_TEXT_SMS = "Присоединяйся к игре \"Bubble Journey\"! https://play.google.com/store/apps/details?id=com.jaltatec.bubblejourney";
        /**
         * This class's two tutorial fields and its popup prompt are read by the three tutorial
         * helpers when the locale is Russian.
         */
        private static final String TAP_TO_SHOT_TUTORIAL = "стреляй нажатием!";
        private static final String AIM_AND_SHOT_TUTORIAL = "прицеливайся и стреляй!";
        private static final String CONTROLS_TUTORIAL_POPUP_TEXT = "Выберите способ управления!";

        private static final String UNLOCK_FOR = "КУПИТЬ ЗА";

        private static final String[] BUY_LIVES_POPUP_TEXT =
                {"КУПИТЬ", "ВОССТАНОВИТЕ ЖИЗНЬ", "Все"};
        /**
         * As in English, the coin pattern spans two lines with %d at the start of the second line.
         */
        private static final String[] COLLECTION_SCREEN_TEXT =
                {"Коллекции", "Обменять на\n%d Монет", "\nКоличество: "};
        private static final String[] AVAILABLE_AMULET_SCREEN_TEXT =
                {"Поздравляем!", "КУПИТЬ", "Попробовать\nбесплатно", "НОВЫЙ АМУЛЕТ ДОСТУПЕН",
                        "в Магазине", "Описание\nамулета"};

        private static final String[] BONUSES_SCREEN_TEXT =
                {"ЕЖЕДНЕВНЫЙ БОНУС", "ЗАБРАТЬ БОНУС", "день", "Ваш ежедневный бонус зависит от",
                        "регулярности посещения игры.", "Заходите чаще и получайте больше!"};

        private static final String[] EXIT_SCREEN_TEXT =
                {"Уже уходите?", "ДА", "НЕТ", "Дайте жить!", "Играть еще!"};
        /**
         * Twenty-one entries, matching the English positions, so index 17 to 20 again form the
         * reset group.
         */
        private static final String[] SETTINGS_TEXT =
                {"Настройки", "Управление", "Опции", "Звук", "Музыка", "Стреляй нажатием",
                        "Наведи и стреляй", "Кнопка смены шарика", "Справа", "Слева",
                        "Отправить игру другу", "СМС", "E-mail", "Уведомления", "Вкл.", "Выкл.",
                        "Рейтинг", "Очистить очки", "Хотите очистить очки?", "Очистить", "Нет"};
        private static final String[] BUY_COINS_POPUP_TEXT = {"КУПИТЬ"};
        private static final String[] COLLECTION_SALE_TEXT = {"Продажа коллекции", "Обменять на %d Монет"};

    }

    /**
     * German texts, selected by the German case of each switch. The entries keep the English order
     * and count.
     */
    private static class StringsGe {

        private static final String TRY_FOR_FREE = "Probier's\n GRATIS aus!";
        private static final String AMULET_AD = "Ein Amulett könnte hier hilfreich sein.";
        private static final String LEVEL_EXIT_CONFIRM_TEXT = "Du verlierst dann dieses Level!\n Willst du das Spiel wirklich beenden?";
        private static final String YES = "Ja";
        private static final String NO = "Nein";
        private static final String BUY_BUBBLES_PATTERN = " BLASEN KAUFEN  %s";
        private static final String INVITE_TEXT_SMS = "Hol dir KOSTENLOS Bubble Journey und starte dein eigenes Piratenabenteuer! https://play.google.com/store/apps/details?id=com.jaltatec.bubblejourney";
        private static final String TAP_TO_SHOT_TUTORIAL = "TAP_TO_SHOT_TUTORIAL_GE";
        private static final String AIM_AND_SHOT_TUTORIAL = "AIM_AND_SHOT_TUTORIAL_GE";
        private static final String CONTROLS_TUTORIAL_POPUP_TEXT = "Choose control mode";

        private static final String UNLOCK_FOR = "KAUFEN FÜR";

        private static final String[] BUY_LIVES_POPUP_TEXT =
                {"KAUFEN", "Leben wiederherstellen", "Alle"};
        /**
         * The coin pattern is split over three lines with %d on the middle one, so it needs more
         * vertical room than the English two-line version.
         */
        private static final String[] COLLECTION_SCREEN_TEXT =
                {"Sammlungen", "Eintauschen\n gegen %d\n Münzen", "\nAnzahl: "};
        private static final String[] AVAILABLE_AMULET_SCREEN_TEXT =
                {"Gratulation!", "KAUFEN", "Probier's\n GRATIS aus!", "Neues Amulett verfügbar",
                        "Im Laden", "Am.-beschr."};

        /**
         * The third entry is lower case, as in the other languages, and is presumably combined
         * with a number by the screen; its value here is used unchanged.
         */
        private static final String[] BONUSES_SCREEN_TEXT =
                {"TÄGLICHER BONUS", "BONUS HOLEN", "tag", "Dein Tagesbonus hängt davon ab",
                        "wie oft du das Spiel spielst.",
                        "Spiele öfter und du erhältst einen größeren Bonus!"};

        private static final String[] EXIT_SCREEN_TEXT =
                {"Willst du das Spiel wirklich beenden?", "JA", "NEIN", "Lass mich raus!",
                        "Weiterspielen!"};

        /**
         * Index 18 contains a line break, so the reset question renders on two lines, the second
         * starting with a space.
         */
        private static final String[] SETTINGS_TEXT =
                {"Einstell.", "Steuerung", "Optionen", "Sound", "Musik", "Tippe zum Schießen",
                        "Zielen und schießen", "Blase wechseln", "Rechts", "Links",
                        "Einen Freund einladen", "SMS", "E-Mail", "Benachrichtigungen", "An", "Aus",
                        "Werten", "Punkte löschen", "Willst du wirklich deinen\n Punktestand löschen?",
                        "Löschen", "Nein"};

        private static final String[] BUY_COINS_POPUP_TEXT = {"KAUFEN"};
        private static final String[] COLLECTION_SALE_TEXT = {"Sammlungsverkauf", "Eintauschen gegen %d Münzen"};

    }

    /**
     * French texts, selected by the French case of each switch. Several strings put a non-breaking
     * space before "!" or "?" so that the mark stays on the same line as the preceding word.
     */
    private static class StringsFr {

        private static final String TRY_FOR_FREE = "Essayez-le\n gratuitement!";
        private static final String AMULET_AD = "Une amulette sera utile ici.";
        private static final String LEVEL_EXIT_CONFIRM_TEXT = "Vous perdrez ce niveau\u00a0!\n Voulez-vous vraiment quitter\u00a0?";
        private static final String YES = "Oui";
        private static final String NO = "Non";
        private static final String BUY_BUBBLES_PATTERN = "Achetez des bulles %s";
        private static final String INVITE_TEXT_SMS = "Téléchargez Bubble Journey gratuitement et vivez des aventures totalement piratesques\u00a0! https://play.google.com/store/apps/details?id=com.jaltatec.bubblejourney";
        private static final String TAP_TO_SHOT_TUTORIAL = "TAP_TO_SHOT_TUTORIAL_FR";
        private static final String AIM_AND_SHOT_TUTORIAL = "AIM_AND_SHOT_TUTORIAL_FR";
        private static final String CONTROLS_TUTORIAL_POPUP_TEXT = "Choose control mode";

        private static final String UNLOCK_FOR = "Acheter pour";

        private static final String[] BUY_LIVES_POPUP_TEXT =
                {"ACHETER", "RESTAURER LA VIE", "Tout"};
        /**
         * Like the German version, the coin pattern spans three lines, with %d at the start of the
         * third.
         */
        private static final String[] COLLECTION_SCREEN_TEXT =
                {"Collections", "Échanger\n contre\n %d Pièces", "\nQuantité: "};
        private static final String[] AVAILABLE_AMULET_SCREEN_TEXT =
                {"Félicitations!", "ACHETER", "Essayez-le\n gratuitement!", "Nouvelle amulette disponible", "Boutique", "Description\n de l'amulette"};

        /**
         * Index 5 ends with a non-breaking space before the exclamation mark, which keeps the mark
         * on the same line as the last word.
         */
        private static final String[] BONUSES_SCREEN_TEXT =
                {"BONUS QUOTIDIEN", "Prendre le bonus", "jour",
                        "Votre bonus quotidien dépend",
                        "de votre fréquence de jeu.",
                        "Jouez plus souvent pour recevoir un meilleur bonus\u00a0!"};

        private static final String[] EXIT_SCREEN_TEXT =
                {"Voulez-vous vraiment quitter ?", "OUI", "NON", "Sortez-moi de là\u00a0!", "J'en veux encore\u00a0!"};

        /**
         * Index 18 has both a line break and a non-breaking space before the question mark, so the
         * question renders on two lines and the mark cannot wrap away on its own.
         */
        private static final String[] SETTINGS_TEXT =
                {"Paramètres", "Commandes", "Options", "Son", "Musique",
                        "Touchez pour tirer", "Pointez et tirez", "Changer de balle", "Droite",
                        "Gauche", "Inviter un ami",
                        "SMS", "E-Mail", "Notifications", "Avec", "Sans",
                        "Note", "Réinitialiser",
                        "Voulez-vous réinitialiser\n le classement\u00a0?", "Oui", "Non"};

        private static final String[] BUY_COINS_POPUP_TEXT = {"ACHETER"};
        private static final String[] COLLECTION_SALE_TEXT = {"Vente de la collection", "Échanger contre %d Pièces"};

    }

    /**
     * Italian texts, selected by the Italian case of each switch. The arrays keep the English
     * length and order.
     */
    private static class StringsIt {
        private static final String TRY_FOR_FREE = "Provala\n GRATIS!";
        private static final String AMULET_AD = "Qui un amuleto sarà utile.";
        private static final String LEVEL_EXIT_CONFIRM_TEXT = "Perderai questo livello!\n Vuoi davvero abbandonare?";
        private static final String YES = "Sì";
        private static final String NO = "No";
        private static final String BUY_BUBBLES_PATTERN = "  COMPRA PALLE   %s";
        private static final String INVITE_TEXT_SMS = "Ottieni subito Bubble Journey GRATIS e inizia l'avventura del pirata! https://play.google.com/store/apps/details?id=com.jaltatec.bubblejourney";
        private static final String TAP_TO_SHOT_TUTORIAL = "TAP_TO_SHOT_TUTORIAL_IT";
        private static final String AIM_AND_SHOT_TUTORIAL = "AIM_AND_SHOT_TUTORIAL_IT";
        private static final String CONTROLS_TUTORIAL_POPUP_TEXT = "Choose control mode";

        private static final String UNLOCK_FOR = "Compra per";

        private static final String[] BUY_LIVES_POPUP_TEXT =
                {"COMPRA", "RIPRISTINA LA VITA", "Tutto"};
        /**
         * A two-line coin pattern, with %d after a leading space on the second line.
         */
        private static final String[] COLLECTION_SCREEN_TEXT =
                {"Collezioni", "Scambia per\n %d Monete", "\nQuantità: "};
        private static final String[] AVAILABLE_AMULET_SCREEN_TEXT =
                {"Congratulazioni!", "COMPRA ORA", "Provala\n GRATIS!",
                        "È disponibile un nuovo amuleto", "Nel negozio", "Descrizione\n amuleto"};

        private static final String[] BONUSES_SCREEN_TEXT =
                {"BONUS GIORNALIERO", "Prendi il bonus", "giorno",  "Il tuo bonus giornaliero dipende da",
                        "quanto giochi.",
                        "Gioca più spesso per ricevere un bonus più grande!"};

        private static final String[] EXIT_SCREEN_TEXT =
                {"Vuoi davvero abbandonare?", "SÌ", "NO", "Fammi uscire!", "Gioca ancora!"};

        /**
         * Twenty-one entries; index 18 is a single-line question here, unlike the German, French,
         * Portuguese and Spanish versions.
         */
        private static final String[] SETTINGS_TEXT =
                {"Impost.", "Comandi", "Opzioni", "Suono", "Musica",
                        "Tocca per colpire", "Punto e colpo", "Cambia palla", "Destra",
                        "Sinistra", "Invita un amico",
                        "SMS", "E-Mail", "Notifica", "Accendi", "Spegni",
                        "Punti", "Azzera punti",
                        "Vuoi azzerare i punti?", "Azzera", "No"};

        private static final String[] BUY_COINS_POPUP_TEXT = {"COMPRA"};
        private static final String[] COLLECTION_SALE_TEXT = {"Vendita collezione", "Scambia per %d Monete"};

    }

    /**
     * Portuguese texts, selected by the Portuguese case of each switch. The arrays keep the
     * English length and order.
     */
    private static class StringsPo {
        private static final String TRY_FOR_FREE = "Experimente-o\n gratuitamente!";
        private static final String AMULET_AD = "Um amuleto aqui seria útil.";
        private static final String LEVEL_EXIT_CONFIRM_TEXT = "Você perderá este nível!\n Quer mesmo sair?";
        private static final String YES = "Sim";
        private static final String NO = "Não";
        private static final String BUY_BUBBLES_PATTERN = "COMPRAR BOLAS %s";
        private static final String INVITE_TEXT_SMS = "Jogue Bubble Journey GRATUITAMENTE e comece sua aventura pirata! https://play.google.com/store/apps/details?id=com.jaltatec.bubblejourney";
        private static final String TAP_TO_SHOT_TUTORIAL = "TAP_TO_SHOT_TUTORIAL_PO";
        private static final String AIM_AND_SHOT_TUTORIAL = "AIM_AND_SHOT_TUTORIAL_PO";
        private static final String CONTROLS_TUTORIAL_POPUP_TEXT = "Choose control mode";

        private static final String UNLOCK_FOR = "Compre por";

        private static final String[] BUY_LIVES_POPUP_TEXT =
                {"COMPRAR", "RESTAURAR VIDA", "Todos"};
        /**
         * A two-line coin pattern, with %d after a leading space on the second line, as in the
         * Italian version.
         */
        private static final String[] COLLECTION_SCREEN_TEXT =
                {"Coleções", "Trocar por\n %d Moedas", "\nQuantidade: "};
        /**
         * In index 5 the line break comes after a space, so the first rendered line ends with a
         * trailing space.
         */
        private static final String[] AVAILABLE_AMULET_SCREEN_TEXT =
                {"Parabéns!", "COMPRE", "Experimente-o\n gratuitamente!",
                        "Novo amuleto disponível", "Na loja", "Descrição \ndo amuleto"};

        private static final String[] BONUSES_SCREEN_TEXT =
                {"BÔNUS DIÁRIO", "RECEBER BÔNUS", "dia", "Seu bônus diário depende da",
                        "frequência com que você joga.",
                        "Jogue mais vezes para ganhar um bônus melhor!"};

        private static final String[] EXIT_SCREEN_TEXT =
                {"Quer mesmo sair?", "SIM", "NÃO", "Tirem-me daqui!", "Jogar mais!"};

        /**
         * Index 8 and 9 are abbreviations, which keeps the side labels short. Index 18 splits the
         * reset question over two lines.
         */
        private static final String[] SETTINGS_TEXT =
                {"Config.", "Controlos", "Opções", "Som", "Música", "Toque para atirar",
                        "Mirar e atirar", "Mudar bola", "Dir.", "Esq.", "Convidar um amigo", "SMS",
                        "E-Mail", "Notificações", "Lig.", "Desl.", "Coloc.", "Apagar pontos",
                        "Deseja apagar as\n pontuações?", "Apagar", "Não"};

        private static final String[] BUY_COINS_POPUP_TEXT = {"COMPRAR"};
        private static final String[] COLLECTION_SALE_TEXT = {"Promoção de coleção", "Trocar por %d Moedas"};

    }

    /**
     * Spanish texts, selected by the Spanish case of each switch. The arrays keep the English
     * length and order.
     */
    private static class StringsSp {
        private static final String TRY_FOR_FREE = "¡Pruébalo\n GRATIS!";
        private static final String AMULET_AD = "Aquí sería útil un amuleto.";
        private static final String LEVEL_EXIT_CONFIRM_TEXT = "¡Vas a perder este nivel!\n ¿Seguro que deseas salir?";
        private static final String YES = "Si";
        private static final String NO = "No";
        private static final String BUY_BUBBLES_PATTERN = "COMPRAR BOLAS  %s";
        private static final String INVITE_TEXT_SMS = "¡Descarga Bubble Journey totalmente GRATIS y da comienzo a tu aventura pirata! https://play.google.com/store/apps/details?id=com.jaltatec.bubblejourney";
        private static final String TAP_TO_SHOT_TUTORIAL = "TAP_TO_SHOT_TUTORIAL_SP";
        private static final String AIM_AND_SHOT_TUTORIAL = "AIM_AND_SHOT_TUTORIAL_SP";
        private static final String CONTROLS_TUTORIAL_POPUP_TEXT = "Choose control mode";

        private static final String UNLOCK_FOR = "Comprar por";

        private static final String[] BUY_LIVES_POPUP_TEXT =
                {"COMPRAR", "RESTAURAR VIDA", "Todo"};
        /**
         * A three-line coin pattern, with %d at the end of the middle line, so it needs the same
         * extra room as the German and French versions.
         */
        private static final String[] COLLECTION_SCREEN_TEXT =
                {"Colecciones", "Intercambiar\n por %d\n Monedas", "\nCantidad: "};
        private static final String[] AVAILABLE_AMULET_SCREEN_TEXT =
                {"Felicidades!", "COMPRAR", "¡Pruébalo\n GRATIS!",
                        "Nuevo amuleto disponible", "En la Tienda", "Descripción\n del amuleto"};

        private static final String[] BONUSES_SCREEN_TEXT =
                {"BONIFICACIÓN DIARIA", "Coger bonificación", "día", "Tu bonus diario depende de",
                        "la frecuencia con que juegas.",
                        "¡Juega más a menudo para recibir un bonus mayor!"};

        private static final String[] EXIT_SCREEN_TEXT =
                {"¿Deseas salir?", "SI", "NO", "¡Déjame salir!", "¡Jugar más!"};

        /**
         * Index 8 and 9 are abbreviated side labels. Index 18 splits the reset question over two
         * lines, with the second starting with a space.
         */
        private static final String[] SETTINGS_TEXT =
                {"Config.", "Controles", "Opciones", "Sonido", "Música",
                        "Toca para disparar", "Apunta y dispara", "Cambiar de bola",
                        "Dcha.", "Izda.", "Invitar amigo", "SMS",
                        "E-Mail", "Notificaciones", "On", "Off", "Lista", "Limpiar lista",
                        "¿Deseas limpiar\n las puntuaciones?", "Limpiar", "No"};

        private static final String[] BUY_COINS_POPUP_TEXT = {"COMPRAR"};
        /**
         * Index 1 has one %d and no line break, so it formats to a single line like the other sale
         * patterns.
         */
        private static final String[] COLLECTION_SALE_TEXT = {"Venta de colecciones", "Intercambiar por %d Monedas"};

    }

}
