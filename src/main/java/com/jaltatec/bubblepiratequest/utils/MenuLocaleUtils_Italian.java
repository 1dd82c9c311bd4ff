/*
 * Supplies the Italian menu text: the constructor assigns the fields inherited from
 * MenuLocaleUtils, and the overriding getters return them unchanged. Reading is only valid once
 * construction finishes, since the getters expose exactly the values the constructor wrote. Format
 * placeholders (%d integer, %s any value) keep the same order as in the other language subclasses,
 * so callers pass the same arguments whatever the language. Literal \n breaks set the line layout
 * of each text.
 */
package com.jaltatec.bubblepiratequest.utils;

public class MenuLocaleUtils_Italian extends MenuLocaleUtils {

    /**
     * Assigns all Italian strings into the inherited fields. The order and names mirror the French
     * and German constructors, which keeps the three classes easy to compare line by line.
     */
    public MenuLocaleUtils_Italian() {
        // Formatted with an integer: 2 gives "Stelle necessarie: 2".
        closedLMtip = "Stelle necessarie: %d";
        scrollLMtip = "%s\n%s";
        coinsLMtip = "%d monete";
        // One integer: 1 gives "+1 vita".
        lifeLMtip = "+%d vita";
        localeTip = "Una volta che il gioco sarà riavviato verranno applicate nuove impostazioni";
        scrollTitleText = "Pergamene";
        scoreTitleText = "MIGLIOR RECORF";
        playText = "GIOCA";
        buyText = "Compra";
        availableBoostText = "Hai sbloccato\nuna nuova pergamena!\nProvala GRATIS!";
        nobuyBoostsText = "Quantità massima\ndi tiri acquistati";
        awardTitleText = "Ricompensa";
        awardsTitleText = "Ricompense";
        gainedScoreTitleText = "RECORD ATTUALE";
        collectionsText = "Collezioni";
        colItemText = "Ricevuto\noggetto";
        coinsText = "Monete";
        replayText = "Continua";
        hintTitleText = "CONSIGLIO";
        restartTitleText = "ANCORA";
        // Takes the point threshold: 1200 gives "1200 punti richiesti", then "per ottenere 1
        // stella" on the next line.
        points1Text = "%d punti richiesti\nper ottenere 1 stella";
        // Two integers, points then stars: (5000, 3) gives "5000 punti richiesti" and "per
        // ottenere 3 stelle".
        points23Text = "%d punti richiesti\nper ottenere %d stelle";
        introTitleText = "Le avventure del pirata sono iniziate!";
        // Each continuation line begins with a space after \n, indenting it by one character.
        introTipText = "Benvenuto!\n È iniziata un'eccitante avventura sulla saga\n del pirata. Divertiti con meccaniche di gioco\n uniche nel classico stile del gioco di palle.\n Conquista le isole, raccogli i tesori, diventa il\n re del tuo arcipelago piratesco!";
        mapTipText = "L'avventura è iniziata!\nOh, oh, oh!\nÈ ora di andare a riva\ne mettere le mani sui tesori che sono nostri di diritto,\nChe la mia stiva possa riempirsi di mille granchi!";
        shopTipText = "Qui\ntroveremo le nostre stive\ncon tante cose utili.\nOh, quasi dimenticavo,\nche mille granchi possono saltare sul mio bompresso!";
        lpTipText = "Non dimenticare di comprare\nle pergamene prima di giocare:\nfaciliteranno il gioco";
        tipBtnText = "Oh, oh, oh!";
        noRestoreText = "Le vite sono al massimo.\nNon è necessario ripristinare";
        immortalText = "Hai già l'amuleto dell'immortalità,\nnon è necessario ripristinare le vite";
        // Lists the characters Italian text may use: letters with grave and acute accents in both
        // cases, digits and punctuation. \" and \\ are escapes for one quote mark and one
        // backslash.
        charsAlpabet = "AÀBCDEÉÈFGHIÌJKLMNOÓÒPQRSTUÙVWXYZaàbcdeéèfghiìjklmnoóòpqrstuùvwxyz1234567890\"!`?'.,;:()[]{}<>|/@\\^$-%+=#_&~*…";
        slotControllerWillBeAvailable = "Sarà disponibile al livello %s";
        // %s takes any value: 9 gives "Hai bisogno della slot machine " and, on the next line,
        // "livello 9".
        areaWillBeAvailable = "Hai bisogno della slot machine \nlivello %s";
        scoreloopTooltip = "Attiva Scoreloop per salvare le informazioni sugli acquisti completati.";
        slotLine23Unlocked = "Hai accesso al gioco sulle linee due e tre. La possibilità di vincere è aumentata, ma anche la posta in gioco è più alta.";
        slotLine45Unlocked = "Hai accesso al gioco sulle linee quattro e cinque. La possibilità di vincere è aumentata, ma anche la posta in gioco è più alta.";
        slotSpin = "GIRA";
        slotText = "Il gioco di slot ora è disponibile su Bubble Journey!\n Vinci monete, vite, pergamene e sblocca altre 3 isole\n per giocare. Sbrigati, la fortuna non aspetta in eterno!";
        slotTitle = "PIRATE SLOT!";
        // Renders the level as text: 4 gives "Livello 4".
        slotLevelPattern = "Livello %s";
        shipAir = "ARIA NAVE";
        shipEarth = "TERRA NAVE";
        shipWater = "SOTTOMARINO";
        treasureTitle = "ISOLA DEL TESORO";
        treasureText = "Attenzione! Abbiamo fatto delle scoperte sensazionali nell’arcipelago del pirata: l’isola del tesoro! Là potrai trovare scrigni con bonus preziosi, che ti aiuteranno a superare i livelli più difficili. Che aspetti? Raccogli tutti i tesori!";
        treasureButton = "Verso l'isola del tesoro!";
        bauCongratulations = "Congratulazioni:";
        bauIslandAir = "Regno dell'aria";
        bauIslandEarth = "Regno della terra";
        bauIslandWater = "Regno dell'acqua";
        // Filled in order: with "Aeronave" and "Regno dell'aria" it reads "Hai costruito
        // Aeronave!" and ends " Regno dell'aria.".
        bauMainText = "Congratulazioni! Hai costruito %s!\n Ora puoi giocare in livelli aggiuntivi dal\n %s.";
        bauPlay = "GIOCA";
        bauShipAir = "Aeronave";
        bauShipEarth = "Terra Nave";
        bauShipWater = "Sottomarino";
    }

    /**
     * Each override below returns its inherited field as the constructor set it. Any placeholder
     * is still present in the returned string.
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
     * Callers must supply both integers in order; a missing one makes String.format throw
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
     * Returns the Italian character list set by the constructor. This is the one getter whose
     * content follows the language's letters rather than a translated phrase.
     */
    @Override
    public String getCharsAlpabet() {
        return charsAlpabet;
    }

}
