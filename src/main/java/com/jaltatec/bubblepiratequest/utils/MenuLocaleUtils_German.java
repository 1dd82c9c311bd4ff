/*
 * Supplies the German menu text by having the constructor fill the fields inherited from
 * MenuLocaleUtils; the overridden getters then return those fields unchanged. The instance needs
 * no setup beyond construction, and every getter reads state the constructor has already written.
 * Placeholders follow java.util.Formatter syntax (%d integer, %s any value) and sit in the same
 * positions as in the other language subclasses, so one formatting call serves every language.
 * Embedded \n breaks decide where each text wraps on screen.
 */
package com.jaltatec.bubblepiratequest.utils;

public class MenuLocaleUtils_German extends MenuLocaleUtils {

    /**
     * Writes every German string into the inherited fields. Field names are shared with the French
     * and Italian classes, so only the wording here differs.
     */
    public MenuLocaleUtils_German() {
        // Formatted with an integer: 5 gives "Erforderliche Sterne: 5".
        closedLMtip = "Erforderliche Sterne: %d";
        scrollLMtip = "%s\n%s";
        // One integer placeholder: 250 gives "250 münzen".
        coinsLMtip = "%d münzen";
        lifeLMtip = "+%d leben";
        localeTip = "Neue Einstellungen werden nach Neustart des Spiels angewendet";
        scrollTitleText = "Schriftrollen";
        scoreTitleText = "BESTER SPIELSTAND";
        playText = "Spielen";
        buyText = "Kaufen";
        availableBoostText = "Du hast eine neue\nSchriftrolle freigeschaltet!\nProbier's GRATIS aus!";
        nobuyBoostsText = "Du hast die maximale\nBoost-Anzahl gekauft";
        awardTitleText = "Belohnung";
        awardsTitleText = "Belohnungen";
        gainedScoreTitleText = "AKTUELLER SPIELSTAND";
        collectionsText = "Sammlungen";
        colItemText = "Gegenstand\nerhalten";
        coinsText = "Münzen";
        replayText = "Fortsetzen";
        hintTitleText = "TIPP";
        restartTitleText = "NOCHMAL";
        // Takes the point threshold as one integer: 2000 gives "2000 Punkte benötigte", then "für
        // 1 Stern" on the next line.
        points1Text = "%d Punkte benötigte\nfür 1 Stern";
        // Two integers in order, points then stars: (6000, 2) gives "6000 Punkte benötigte" and
        // "für 2 Sterne".
        points23Text = "%d Punkte benötigte\nfür %d Sterne";
        introTitleText = "Die piratenabenteuer haben begonnen!";
        // Continuation lines start with a space after each \n, which indents them by one character
        // when shown.
        introTipText = "Willkommen!\n Ein spannendes Piratensaga-Abenteuer hat\n begonnen. Einzigartige Spielfunktionen im\n Stil eines klassischen Bubble-Games sorgen\n für jede Menge Unterhaltung. Erobere Inseln,\n sammle Schätze, werde zum König\n deines eigenen Piraten-Archipels!";
        mapTipText = "Die Abenteuer haben begonnen!\nHarharhar!\nZeit, an Land zu gehen\nund uns unseren rechtmäßigen Schatz zu holen,\nmöge mein Laderaum von tausend Krabben heimgesucht werden!";
        shopTipText = "Hier\nfüllen wir unsere Laderäume\nmit allerlei Nützlichem.\nAch ja, fast hätte ich es vergessen,\nmögen tausend Krabben dein Bugspriet erklimmen!";
        lpTipText = "Vergiss nicht,\nvor dem Spiel Schriftrollen zu kaufen –\nsie machen das Spiel einfacher";
        tipBtnText = "Harharhar!";
        noRestoreText = "Du hast alle Leben.\nEs ist nicht nötig, welche wiederherzustellen";
        // Split over four lines with \n, more than the French and Italian versions, because the
        // German wording is longer.
        immortalText = "Du besitzt bereits\ndas Amulett der Unsterblichkeit,\nes ist also nicht mehr nötig,\nLeben wiederherzustellen";
        // Holds the characters German text may use: umlaut capitals and lower-case letters, ß,
        // digits and punctuation. \" and \\ stand for one quote mark and one backslash.
        charsAlpabet = "AÄBCDEFGHIJKLMNOÖPQRSTUÜVWXYZaäbcdefghijklmnoöpqrsßtuüvwxyz1234567890\"!`?'.,;:()[]{}<>|/@\\^$-%+=#_&~*…";
        slotControllerWillBeAvailable = "Verfügbar ab Level %s";
        // %s renders any value: 12 gives "Spielautomat erforderlich " on one line and "Level 12"
        // on the next.
        areaWillBeAvailable = "Spielautomat erforderlich \nLevel %s";
        scoreloopTooltip = "Aktiviere Scoreloop, um Daten zu abgeschlossenen Käufen zu speichern.";
        slotLine23Unlocked = "Du hast auf den Linien zwei und drei Zugriff auf das Spiel. Deine Gewinnchancen haben sich damit erhöht, aber ebenso auch die Einsätze.";
        slotLine45Unlocked = "Du hast auf den Linien vier und fünf Zugriff auf das Spiel. Deine Gewinnchancen haben sich damit erhöht, aber ebenso auch die Einsätze.";
        slotSpin = "DREHEN";
        slotText = "Jetzt gibt es auch ein Automatenspiel in Bubble Journey!\n Gewinne Münzen, Leben, Schriftrollen und schalte 3 weitere Inseln\n zum Spielen frei. Beeil dich, dein Glück wartet nicht ewig auf dich! ";
        slotTitle = "PIRATE SLOT!";
        slotLevelPattern = "Level %s";
        shipAir = "LUFT-SCHIFF";
        shipEarth = "ERD-SCHIFF";
        shipWater = "U-BOOT";
        treasureTitle = "INSEL DER SCHÄTZE";
        treasureText = "Achtung! Wir haben eine tolle Entdeckung auf dem Piraten-Archipel gemacht – die Insel der Schätze! Dort findest du Truhen mit wertvollen Boni, die dir dabei helfen, die schwierigsten Levels zu schaffen. Beeil dich! Sammle alle Schätze!";
        treasureButton = "Auf zur Insel der Schätze!";
        bauCongratulations = "Gratulation!";
        bauIslandAir = "Luftwelt";
        bauIslandEarth = "Erdwelt";
        bauIslandWater = "Wasserwelt";
        // Placeholders filled in order: with "Luftschiff" and "Luftwelt" it reads "Du hast
        // Luftschiff gebaut!" and later " Luftwelt spielen.".
        bauMainText = "Gratulation! Du hast %s gebaut!\n Jetzt kannst du zusätzliche Levels vom\n %s spielen.";
        bauPlay = "SPIELEN";
        bauShipAir = "Luftschiff";
        bauShipEarth = "Erdschiff";
        bauShipWater = "U-Boot";
    }

    /**
     * Every override below returns the inherited field as set by the constructor, with
     * placeholders left for the caller to fill.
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
     * Both integers must be passed; String.format with fewer arguments than placeholders throws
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
     * Returns the German character list from the constructor. Unlike the other getters, its
     * content depends on the letters the language uses rather than on a translation.
     */
    @Override
    public String getCharsAlpabet() {
        return charsAlpabet;
    }

}
