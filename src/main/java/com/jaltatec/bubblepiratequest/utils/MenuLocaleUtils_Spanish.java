/*
 * Supplies the Spanish text for the menus, level screens, post-level screens, map tips, slot
 * machine, ships and treasure island. The constructor writes every string into fields inherited
 * from MenuLocaleUtils, and each getter below simply returns one of those fields. Many strings are
 * String.format patterns, so callers must pass arguments matching each placeholder in count, order
 * and type. The slot, ship, treasure and bau* fields set here have no getter override in this
 * class.
 */
package com.jaltatec.bubblepiratequest.utils;

public class MenuLocaleUtils_Spanish extends MenuLocaleUtils {
    //general
    public MenuLocaleUtils_Spanish(){
        // One %d for the number of stars; formatting with 12 gives "Estrellas necesarias: 12", and
        // a non-integer argument makes String.format throw IllegalFormatConversionException.
        closedLMtip = "Estrellas necesarias: %d";
        // Two %s values, each placed on its own line because of the \n between them.
        scrollLMtip = "%s\n%s";
        coinsLMtip = "%d monedas";
        lifeLMtip = "+%d vida";
        localeTip = "La nueva configuración se aplicará al reiniciar el juego";
        scrollTitleText = "Pergaminos";
        scoreTitleText = "MEJOR PUNTUACIÓN";
        playText = "JUGAR";
        //levelScreen
        buyText = "Comprar";
        availableBoostText = "¡Has desbloqueado\nun nuevo pergamino!\n¡Pruébalo GRATIS!";
        nobuyBoostsText = "Comprado el máximo\nnúmero de mejoras";
        //postlevel
        awardTitleText = "PREMIO";
        awardsTitleText = "Recompensas";
        gainedScoreTitleText = "PUNTUACIÓN ACTUAL";
        collectionsText = "Colecciones";
        colItemText = "Objeto\nrecibido";
        coinsText = "Monedas";
        replayText = "Continuar";
        hintTitleText = "CONSEJO";
        restartTitleText = "OTRA VEZ";
        // Takes a single %d for the points, while the star count of 1 is written into the text.
        points1Text = "%d puntos necesarios\npara conseguir 1 estrella";
        // Takes two %d values in order, points then stars; (5000, 3) gives "5000 puntos
        // necesarios" and "para conseguir 3 estrellas" on two lines.
        points23Text = "%d puntos necesarios\npara conseguir %d estrellas";
        //map
        introTitleText = "¡Las aventuras piratas han empezado!";
        // Line breaks are written by hand, and the space after each \n belongs to the displayed
        // line, so editing the wording also means rewrapping it here.
        introTipText = "¡Bienvenido!\n Da comienzo aquí una excitante aventura\n pirata. Disfruta de unas mecánicas únicas en el\n clásico juego de las burbujas. Conquista\n islas, colecciona tesoros y conviértete en\n el rey de tu propio archipiélago pirata!";
        mapTipText = "¡Las aventuras han comenzado!\n¡Yo ho ho!\nEs la hora de ir a la orilla\ny poner nuestras manos sobre los tesoros que son nuestros por derecho,\ny que me pueda llenar la barrica con mil cangrejos!";
        shopTipText = "Aquí es donde\ncubrimos nuestros huecos\ncon toda suerte de objetos útiles!";
        lpTipText = "No te olvides de comprar\npergaminos antes de jugar,\npues te facilitarán la partida";
        tipBtnText = "¡Yo ho ho!";
        noRestoreText = "Tus vidas están al completo.\nNo necesitas recuperar más";
        immortalText = "Ya tienes el Amuleto de la Inmortalidad\ny no necesitas recuperar vidas";
        //выводимый алфавит должен быть УНИКАЛЬНЫМ набором символов
        charsAlpabet = "AÁBCDEÉFGHIÍJKLMNÑOÓPQRSTUÚÜVWXYZaábcdeéfghiíjklmnñoópqrstuúüvwxyz1234567890\"!`?'.,;:()[]{}<>|/@\\^$-%+=#_&~*¡¿…";
        // Uses %s rather than %d, so any argument is accepted and is formatted through its string
        // form.
        slotControllerWillBeAvailable = "Estará disponible a partir del nivel %s";
        // The space before \n is part of the first line shown.
        areaWillBeAvailable = "Necesitas una máquina tragaperras \nde nivel %s";
        scoreloopTooltip = "Activa Scoreloop para guardar un registro acerca de las compras realizadas.";
        slotLine23Unlocked = "Ahora puedes jugar en dos y tres líneas. Tus posibilidades de ganar aumentan, pero las apuestas son mayores.";
        slotLine45Unlocked = "Ahora puedes jugar en cuatro y cinco líneas. Tus posibilidades de ganar aumentan, pero las apuestas son mayores.";

        slotSpin = "¡JUEGA";
        slotText = "¡Disponible ahora la máquina tragaperras en el juego Bubble Journey!\n ¡Gana monedas, vidas, pergaminos y desbloquea 3 islas más para jugar!\n ¡Date prisa, tu suerte no durará para siempre!";
        slotTitle = "PIRATE SLOT!";
        slotLevelPattern = "Nivel %s";

        shipAir = "NAVE VOLADORA";
        shipEarth = "NAVE TERRESTRE";
        shipWater = "SUBMARINO";

        treasureTitle = "ISLA DEL TESORO";
        treasureText = "¡Atención! ¡Hemos hecho un gran descubrimiento en el Archipiélago Pirata: ¡La Isla del Tesoro! ¡Ahí podrás encontrar Cofres con increíbles premios que te ayudarán a superar los niveles más complicados. ¡Date prisa y encuentra hasta el último de los tesoros!";
        treasureButton = "¡A la Isla del Tesoro!";

        bauCongratulations = "Felicidades!";
        // Two %s placeholders are filled in order; calling String.format with fewer than two
        // arguments throws MissingFormatArgumentException.
        bauMainText = "¡Felicidades! ¡Has construído %s!\n Ahora puedes jugar los niveles adicionales desde\n %s.";
        bauIslandAir = "Mundo del aire";
        bauIslandEarth = "Mundo de la tierra";
        bauIslandWater = "Mundo del agua";
        bauPlay = "JUGAR";
        bauShipAir = "Nave Voladora";
        bauShipEarth = "Nave Terrestre";
        bauShipWater = "Submarino";
    }

    /**
     * Each getter reads the field when it is called, so a value changed after construction is what
     * callers receive.
     */
    @Override
    public String getClosedLMtip(){
        return closedLMtip;
    }
    @Override
    public String getScrollLMtip(){
        return scrollLMtip;
    }

    @Override
    public String getCoinsLMtip(){
        return coinsLMtip;
    }

    @Override
    public String getLifeLMtip(){
        return lifeLMtip;
    }

    @Override
    public String getLocaleTip(){
        return localeTip;
    }

    @Override
    public String getScrollTitleText(){
        return scrollTitleText;
    }

    @Override
    public String getScoreTitleText(){
        return scoreTitleText;
    }

    @Override
    public String getPlayText(){
        return playText;
    }

    @Override
    public String getBuyText(){
        return buyText;
    }

    @Override
    public String getAvailableBoostText(){
        return availableBoostText;
    }

    @Override
    public String getNobuyBoostsText(){
        return nobuyBoostsText;
    }

    @Override
    public String getAwardTitleText(){
        return awardTitleText;
    }

    @Override
    public String getAwardsTitleText(){
        return awardsTitleText;
    }

    @Override
    public String getGainedScoreTitleText(){
        return gainedScoreTitleText;
    }

    @Override
    public String getCollectionsText(){
        return collectionsText;
    }

    @Override
    public String getColItemText(){
        return colItemText;
    }

    @Override
    public String getCoinsText(){
        return coinsText;
    }

    @Override
    public String getReplayText(){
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
    public String getIntroTitleText(){
        return introTitleText;
    }

    @Override
    public String getIntroTipText(){
        return introTipText;
    }

    @Override
    public String getMapTipText(){
        return mapTipText;
    }

    @Override
    public String getShopTipText(){
        return shopTipText;
    }

    @Override
    public String getLpTipText(){
        return lpTipText;
    }

    @Override
    public String getTipBtnText(){
        return tipBtnText;
    }

    @Override
    public String getNoRestoreText(){
        return noRestoreText;
    }

    @Override
    public String getImmortalText(){
        return immortalText;
    }

    /**
     * Returns the character set built in the constructor, keeping the inherited method's spelling
     * of the name.
     */
    @Override
    public String getCharsAlpabet() {
        return charsAlpabet;
    }
}
