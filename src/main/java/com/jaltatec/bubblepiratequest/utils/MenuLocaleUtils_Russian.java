/*
 * Holds the Russian menu and tooltip texts. An instance initializer assigns inherited fields, and
 * overridden getters return them. Several values are format patterns with %d or %s placeholders,
 * and most use \n for line breaks. The slot, ship, treasure and bau values are assigned here, but
 * this class overrides no getter for them.
 */
package com.jaltatec.bubblepiratequest.utils;

/**
 * None of the assigned fields are declared here, so they all come from MenuLocaleUtils, and this
 * class only supplies their values.
 */
public class MenuLocaleUtils_Russian extends MenuLocaleUtils
{
    {
        // The %d needs an integer argument, for example String.format(closedLMtip, 3) gives
        // "Требуется звезд: 3".
        closedLMtip = "Требуется звезд: %d";
        // Takes two string arguments and puts the second on a new line below the first.
        scrollLMtip = "%s\n%s";
        coinsLMtip = "%d монет";
        lifeLMtip = "+%d жизнь";
        localeTip = "Новые настройки будут применены после перезапуска игры";
        scrollTitleText = "СВИТКИ";
        scoreTitleText = "ВАШ РЕКОРД";
        playText = "ИГРАТЬ";
        buyText = "Купить";
        // The %s sits inside escaped double quotes, so the inserted text appears quoted on the
        // third line.
        availableBoostText = "Вы разблокировали\nновый свиток \"%s\".\nПопробуйте бесплатно!";
        nobuyBoostsText = "Максимальное количество\nбустов куплено";
        awardTitleText = "НАГРАДА";
        awardsTitleText = "НАГРАДЫ";
        gainedScoreTitleText = "ВАШ РЕЗУЛЬТАТ";
        collectionsText = "Коллекции";
        colItemText = "Получен\nпредмет";
        coinsText = "Монеты";
        replayText = "ДАЛЕЕ";
        hintTitleText = "Подсказка";
        restartTitleText = "ЕЩЕ РАЗ";
        points1Text = "Требуется %d очков\nдля 1 звезды";
        // Arguments fill the placeholders in order, points first and stars second:
        // format(points23Text, 5000, 3) yields "Требуется 5000 очков\nдля 3 звезд". Passing a
        // non-integer raises an IllegalFormatConversionException.
        points23Text = "Требуется %d очков\nдля %d звезд";
        introTitleText = "Пиратские приключения начались!";
        // Each \n starts a new line, so this tip renders as seven lines.
        introTipText = "Добро пожаловать!\nЗахватывающее приключение в жанре\nпиратской саги началось. Оцените\nуникальную игровую механику в стиле\nклассической игры в шарики. Покоряйте\nострова, собирайте сокровища, станьте\nкоролем пиратского архипелага!";
        mapTipText = "Приключения начались!\nЙо-хо-хо!\nПришло время сойти на сушу\nи добыть по праву наши сокровища,\nтысяча крабов мне в трюм!";
        // The third line begins with a space after the \n, so it renders indented by one
        // character.
        shopTipText = "Вот тут\nмы забьем наши трюмы\n всякими нужными штуками.\nИ, да, чуть не забыл,\nтысяча крабов на бушприт!";
        lpTipText = "Не забывайте покупать свитки\nперед игрой, они значительно\nоблегчают прохождение\nтрудных уровней";
        tipBtnText = "Йо-хо-хо!";
        noRestoreText = "Все ваши жизни\nуже восстановлены";
        immortalText = "Вы купили Амулет бессмертия,\nнет необходимости\nвосстанавливать жизни";
        // Holds upper and lower case Cyrillic, digits, a few Latin letters and punctuation. The
        // escapes \", \' and \\ each stand for a single character in the string.
        charsAlpabet = "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЬЫЪЭЮЯабвгдеёжзийклмнопрстуфхцчшщьыъэюяEmailSBbuJnycorep1234567890AW\"“”!`?\'.,;:()[]{}<>|/@\\^$-%+=#_&~*…";
        // Uses %s rather than %d, so any argument is accepted and printed through its string form.
        slotControllerWillBeAvailable = "Будет доступно с уровня %s";
        areaWillBeAvailable = "%s уровень слот автомата";
        scoreloopTooltip = "Активируйте Scoreloop, чтобы сохранить информацию о совершённых покупках.";
        slotLine23Unlocked = "Доступна игра по двум и трём линиям. Ваши шансы на выигрыш увеличились, но ставка возросла.";
        slotLine45Unlocked = "Доступна игра по четырём и пяти линиям. Ваши шансы на выигрыш увеличились, но ставка возросла.";
        slotSpin = "ПУСК";
        // Backticks serve as quote marks around the game name, and each line starts with a space.
        slotText = " В игре `Bubble Journey` появился настоящий слот-автомат!\n Выигрывайте монеты, жизни, свитки и открывайте 3 новых\n игровых мира. Торопитесь, удача не будет ждать вечно!";
        slotTitle = "СЛОТ-ПИРАТ";
        slotLevelPattern = "Уровень %s";
        shipAir = "ЛЕТУЧИЙ КОРАБЛЬ";
        shipEarth = "ПОДЗЕМНАЯ МАШИНА";
        shipWater = "ПОДВОДНАЯ ЛОДКА";
        treasureTitle = "ОСТРОВ СОКРОВИЩ";
        treasureText = "Внимание! В пиратском архипелаге обнаружена новая земля - Остров сокровищ! На острове находятся сундуки с ценнейшими бонусами, которые облегчат прохождение самых сложных уровней. Спешите собрать все сокровища!";
        treasureButton = "На Остров сокровищ!";
        bauCongratulations = "Поздравляем!";
        bauIslandAir = "Королевство ветра";
        bauIslandEarth = "Королевство камня";
        bauIslandWater = "Королевство воды";
        // The two %s are filled in order. The bauShip* values are in the accusative form that fits
        // after "построили", unlike the upper-case ship* titles.
        bauMainText = "Поздравляем! Вы построили %s!\n Теперь вы можете играть на дополнительном уровне\n %s.";
        bauPlay = "ИГРАТЬ";
        bauShipAir = "Летучий корабль";
        bauShipEarth = "Подземную машину";
        bauShipWater = "Подводную лодку";
    }

    /**
     * Each getter returns its field exactly as the initializer set it, so callers needing
     * placeholders filled must format the result themselves.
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
