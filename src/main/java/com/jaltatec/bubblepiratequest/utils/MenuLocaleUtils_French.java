/*
 * Supplies the French menu text by filling, in the constructor, the text fields inherited from
 * MenuLocaleUtils, and by overriding that class's getters to return those same fields. The getters
 * read only what the constructor stored, so a fully built instance always answers with French
 * text. Several strings carry java.util.Formatter placeholders (%d for integers, %s for any
 * value), so callers that format them must pass arguments in the order the placeholders appear.
 * Embedded \n breaks fix where each menu text wraps onto a new line.
 */
package com.jaltatec.bubblepiratequest.utils;

public class MenuLocaleUtils_French extends MenuLocaleUtils {

    /**
     * Assigns the localized fields in one pass. The field names and placeholder layout match the
     * German and Italian subclasses, so choosing another subclass changes the wording without
     * changing any formatting call.
     */
    public MenuLocaleUtils_French() {
        // Formatted with an integer star count: 3 gives "Étoiles nécessaires: 3".
        closedLMtip = "Étoiles nécessaires: %d";
        // Puts two strings on separate lines and adds no French words, so it is identical in every
        // language shown.
        scrollLMtip = "%s\n%s";
        coinsLMtip = "%d pièces";
        lifeLMtip = "+%d vie";
        localeTip = "Les modifications seront appliquées au redémarrage du jeu";
        scrollTitleText = "Parchemins";
        scoreTitleText = "MEILLEUR SCORE";
        playText = "JOUER";
        buyText = "Acheter";
        availableBoostText = "Vous avez débloqué\nun nouveau parchemin!\nEssayez-le GRATUITEMENT!";
        nobuyBoostsText = "Nombre maximum\nde boosts acheté";
        awardTitleText = "Récompense";
        awardsTitleText = "Récompenses";
        gainedScoreTitleText = "SCORE ACTUEL";
        collectionsText = "Collections";
        colItemText = "Objet\nreçu";
        coinsText = "Pièces";
        replayText = "Continuer";
        hintTitleText = "Message d'info";
        restartTitleText = "REJOUER";
        // Takes one integer, the point threshold: 1500 gives "1500 points nécessaires" on the
        // first line and "pour recevoir 1 étoile" on the second.
        points1Text = "%d points nécessaires\npour recevoir 1 étoile";
        // Takes two integers, points first and stars second: (4000, 3) gives "4000 points
        // nécessaires", then "pour recevoir 3 étoiles".
        points23Text = "%d points nécessaires\npour recevoir %d étoiles";
        introTitleText = "Les aventures de pirate ont commencé!";
        // Each \n is followed by a space, so every continuation line of the intro starts one
        // character in.
        introTipText = "Bienvenue!\n Une passionnante aventure dans le genre saga\n pirate a commencé. Appréciez une mécanique de\n jeu unique dans le style du jeu de bulles\n classique. Rendez-vous maître des îles, récoltez\n des trésors et devenez le roi d'un archipel\n pirate!";
        mapTipText = "Les aventures ont commencé!\nAh ha ha!\nLe moment est venu de débarquer\net de récolter les trésors qui nous reviennent,\nque mille crabes remplissent mes cales!";
        shopTipText = "Voilà où\nnous bourrerons nos cales\n de tout un tas de trucs utiles.\nEt j'allais oublier,\nque mille crabes grimpent au beaupré!";
        lpTipText = "N'oubliez pas d'acheter\ndes parchemins avant de jouer:\nils vous seront très utiles!";
        tipBtnText = "Ah ha ha!";
        noRestoreText = "Vous avez le maximum de vies.\nPas besoin de les restaurer";
        immortalText = "Vous avez déjà l'amulette d'immortalité.\nInutile de restaurer des vies";
        // Lists the characters French menu text may use, including accented capitals and
        // lower-case letters, plus digits and punctuation. \" and \\ are Java escapes for one
        // quote mark and one backslash.
        charsAlpabet = "AÀÂÄBCÇDEÉÈÊËFGHIÎÏJKLMNOÔÖPQRSTUÙÛÜVWXYZaàâäbcçdeéèêëfghiîïjklmnoôöpqrstuùûüvwxyz1234567890\"!`?'.,;:()[]{}<>|/@\\^$-%+=#_&~*…";
        slotControllerWillBeAvailable = "Sera disponible à partir du niveau %s";
        areaWillBeAvailable = "Machine à sous de\nniveau %s requise";
        scoreloopTooltip = "Activez Scoreloop pour sauvegarder les informations des achats que vous avez effectués.";
        slotLine23Unlocked = "Vous avez accès au jeu sur deux et trois lignes. Vos chances de gains ont augmenté, mais les risques sont également plus élevés.";
        slotLine45Unlocked = "Vous avez accès au jeu sur quatre et cinq lignes. Vos chances de gains ont augmenté, mais les risques sont également plus élevés.";
        slotSpin = "LANCER";
        slotText = "Une machine à sous est maintenant disponible dans Bubble Journey !\n Gagnez des pièces, des vies, des parchemins et débloquez 3 nouvelles\n îles ! Dépêchez-vous, la chance ne vous attendra pas éternellement !";
        slotTitle = "PIRATE SLOT!";
        // %s accepts any value, so an int or a String level both render: 7 gives "Niveau 7".
        slotLevelPattern = "Niveau %s";
        shipAir = "NAVIRE DE L'AIR";
        shipEarth = "NAVIRE DE LA TERRE";
        shipWater = "SOUS-MARIN";
        treasureTitle = "ÎLE AUX TRÉSORS";
        treasureText = "Votre attention, s'il vous plaît! Nous venons de réaliser une incroyable découverte dans l'Archipel pirate : l'île aux trésors! Elle regorge de coffres débordant de bonus, qui vous permettront de venir à bout des niveaux les plus corsés. Dépêchez-vous d'aller les récupérer!";
        treasureButton = "En route vers l'île aux trésors\u00a0!";
        bauCongratulations = "Félicitations!";
        bauIslandAir = "Monde de l'Air";
        bauIslandEarth = "Monde de la Terre";
        bauIslandWater = "Monde de l'Eau";
        // Two %s placeholders, filled in order. With "Navire de l'Air" and "Monde de l'Air" the
        // first line ends "votre Navire de l'Air !" and the last line reads " Monde de l'Air.".
        bauMainText = "Félicitations\u00a0! Vous avez construit votre %s\u00a0!\n Vous pouvez à présent accéder aux niveaux supplémentaires du\n %s.";
        bauPlay = "JOUER";
        bauShipAir = "Navire de l'Air";
        bauShipEarth = "Navire de la Terre";
        bauShipWater = "Sous-marin";
    }

    /**
     * Each override below returns its inherited field exactly as the constructor left it. No
     * formatting happens here, so placeholders reach the caller unfilled.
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

    /**
     * Callers must pass both integers, points before stars; with only one, String.format throws
     * MissingFormatArgumentException.
     */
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

    /**
     * Returns the character list stored by the constructor. Its content is what varies most
     * between languages, here the French accented letters.
     */
    @Override
    public String getCharsAlpabet() {
        return charsAlpabet;
    }

}
