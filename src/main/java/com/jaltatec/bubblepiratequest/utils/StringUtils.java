/*
 * Holds the game's fixed data as public static constants: asset paths for fonts, textures, texture
 * packs and screen-layout XML files, most in one variant per screen size, and display strings in
 * seven languages, each either plain text or a String.format pattern with %s or %d slots. Apart
 * from the font, nothing here chooses a variant; a reader picks the constant whose suffix matches
 * its screen size or language. Almost every field is a compile-time constant, which the Java
 * compiler copies into each class that reads it. The exceptions are pirateFontPath and the fields
 * set to null, which get their values during class initialization. The static block at the end
 * runs last and passes the result of GameUtils.getCurLocale() to getFontForLocale to set
 * pirateFontPath.
 */
package com.jaltatec.bubblepiratequest.utils;

public class StringUtils {
	/**
	 * Blank final with no initializer, so Java requires the static block at the end of the class
	 * to assign it exactly once. Because it is not a compile-time constant, another class reading
	 * it gets the value at run time, and the first such read runs this class's static
	 * initialization, including the locale lookup.
	 */
	public static final String pirateFontPath;
	/**
	 * This and the next font path are fixed literals that do not depend on the locale, unlike
	 * pirateFontPath. As constants they are copied into the classes that use them, so a changed
	 * path takes effect only in classes compiled again against it.
	 */
	public static final String hoboFontPath = "data/font/hobostd.ttf";
	public static final String myriadFontPath = "data/font/myriadproregular.ttf";

	/**
	 * Each character set lists the language's upper-case letters, then its lower-case letters,
	 * then the digits 1 to 9 and 0, then a run of punctuation. The English, French, German,
	 * Italian and Portuguese sets end in the same punctuation run character for character, so a
	 * symbol added to one set is not in the others unless it is copied to each.
	 */
	public static final String CHARS_EN_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890\"!`?'.,;:()[]{}<>|/@\\^$-%+=#_&~*…";
	/**
	 * Accented letters are placed right after their base letter, for example A followed by its
	 * three accented forms before B, so the order follows the alphabet rather than character
	 * codes.
	 */
	public static final String CHARS_FR_ALPHABET = "AÀÂÄBCÇDEÉÈÊËFGHIÎÏJKLMNOÔÖPQRSTUÙÛÜVWXYZaàâäbcçdeéèêëfghiîïjklmnoôöpqrstuùûüvwxyz1234567890\"!`?'.,;:()[]{}<>|/@\\^$-%+=#_&~*…";
	public static final String CHARS_GE_ALPHABET = "AÄBCDEFGHIJKLMNOÖPQRSTUÜVWXYZaäbcdefghijklmnoöpqrsßtuüvwxyz1234567890\"!`?'.,;:()[]{}<>|/@\\^$-%+=#_&~*…";
	public static final String CHARS_IT_ALPHABET = "AÀBCDEÉÈFGHIÌJKLMNOÓÒPQRSTUÙVWXYZaàbcdeéèfghiìjklmnoóòpqrstuùvwxyz1234567890\"!`?'.,;:()[]{}<>|/@\\^$-%+=#_&~*…";
	public static final String CHARS_PO_ALPHABET = "AÁÀÃÂBCÇDEÉÊFGHIÍJKLMNOÓÕÔPQRSTUÚÜVWXYZaáàãâbcçdeéêfghiíjklmnoóõôpqrstuúüvwxyz1234567890\"!`?'.,;:()[]{}<>|/@\\^$-%+=#_&~*…";
	/**
	 * Besides the Cyrillic letters, this set holds some Latin letters placed among and after the
	 * digits, and adds curly double quotes to the punctuation run; a Latin letter not written out
	 * here is not part of the Russian set.
	 */
	public static final String CHARS_RU_ALPHABET = "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЬЫЪЭЮЯабвгдеёжзийклмнопрстуфхцчшщьыъэюяEmailSBbuJnycorep1234567890AW\"“”!`?'.,;:()[]{}<>|/@\\^$-%+=#_&~*…";
	/**
	 * Same layout as the other Latin-script sets, with the inverted exclamation and question marks
	 * added just before the trailing ellipsis.
	 */
	public static final String CHARS_SP_ALPHABET = "AÁBCDEÉFGHIÍJKLMNÑOÓPQRSTUÚÜVWXYZaábcdeéfghiíjklmnñoópqrstuúüvwxyz1234567890\"!`?'.,;:()[]{}<>|/@\\^$-%+=#_&~*¡¿…";

	/**
	 * Much smaller than the language sets: the digits, a few symbols including the infinity sign
	 * and the dollar sign, and only the letters B, o, n, u, s and X.
	 */
	public static final String DIGITS_ALPHABET = "1234567890:/.$∞+=BonusX";

	/**
	 * Level and area XML files exist for the single map size s2560x3072, the same size label used
	 * by the map tile and map object constants further down.
	 */
	public final static String mapObjXmlPath_s2560x3072 = "data/xml/levels_s2560x3072.xml";
	public final static String mapAreasXmlPath_s2560x3072 = "data/xml/areas_s2560x3072.xml";

	/**
	 * Ship names in capitals, three per language (earth, water, air). The mixed-case ship names in
	 * the bauShip constants further down are separate strings, so each ship name is stored twice
	 * per language.
	 */
	public final static String earthShipRu = "ПОДЗЕМНАЯ МАШИНА";
	public final static String waterShipRu = "ПОДВОДНАЯ ЛОДКА";
	public final static String airShipRu = "ЛЕТУЧИЙ КОРАБЛЬ";
	public final static String earthShipFr = "NAVIRE DE LA TERRE";
	public final static String waterShipFr = "SOUS-MARIN";
	public final static String airShipFr = "NAVIRE DE L'AIR";
	public final static String earthShipGe = "ERD-SCHIFF";
	public final static String waterShipGe = "U-BOOT";
	public final static String airShipGe = "LUFT-SCHIFF";
	public final static String earthShipIt = "TERRA NAVE";
	public final static String waterShipIt = "SOTTOMARINO";
	public final static String airShipIt = "ARIA NAVE";

	public final static String earthShipEn = "EARTH SHIP";
	public final static String waterShipEn = "SUBMARINE";
	public final static String airShipEn = "AIR SHIP";

	public final static String earthShipSp = "NAVE TERRESTRE";
	public final static String waterShipSp = "SUBMARINO";
	public final static String airShipSp = "NAVE VOLADORA";

	/**
	 * The Portuguese earth and water ship names are the same strings as the Spanish ones above;
	 * only the air ship name differs.
	 */
	public final static String earthShipPo = "NAVE TERRESTRE";
	public final static String waterShipPo = "SUBMARINO";
	public final static String airShipPo = "NAVE AÉREA";

	/**
	 * Four strings per language follow: the play label, the buy label, the best-score caption and
	 * the current-score caption. The suffix style here is lower case with an underscore (_ru,
	 * _fr), while the ship names above end in Ru, Fr and so on; both styles occur throughout this
	 * class.
	 */
	public final static String play_ru = "ИГРАТЬ";
	public final static String buy_ru = "Купить";
	public final static String score_ru = "ВАШ РЕКОРД";
	public final static String gainedScore_ru = "ВАШ РЕЗУЛЬТАТ";

	public final static String play_fr = "JOUER";
	public final static String buy_fr = "Acheter";
	public final static String score_fr = "MEILLEUR SCORE";
	public final static String gainedScore_fr = "SCORE ACTUEL";

	public final static String play_ge = "Spielen";
	public final static String buy_ge = "Kaufen";
	public final static String score_ge = "BESTER SPIELSTAND";
	public final static String gainedScore_ge = "AKTUELLER SPIELSTAND";

	public final static String play_it = "GIOCA";
	public final static String buy_it = "Compra";
	public final static String score_it = "MIGLIOR RECORF";
	public final static String gainedScore_it = "RECORD ATTUALE";

	public final static String play_en = "PLAY";
	public final static String buy_en = "BUY";
	public final static String score_en = "BEST SCORE EVER";
	public final static String gainedScore_en = "CURRENT SCORE";

	public final static String play_sp = "JUGAR";
	public final static String buy_sp = "Comprar";
	public final static String score_sp = "MEJOR PUNTUACIÓN";
	public final static String gainedScore_sp = "PUNTUACIÓN ACTUAL";

	public final static String play_po = "JOGAR";
	public final static String buy_po = "Comprar";
	public final static String score_po = "PONTUAÇÃO MÁXIMA";
	public final static String gainedScore_po = "PONTUAÇÃO ATUAL";

	/**
	 * Each language has nine bau constants: the message pattern, a play label, three ship names, a
	 * congratulations title and three island names. The pattern has two %s slots that
	 * String.format fills in order, the first inside the first sentence and the second after the
	 * last line break, giving a three-line text.
	 */
	public final static String bauMainRu = "Поздравляем! Вы построили %s!\n Теперь вы можете играть на дополнительном уровне\n %s.";
	public final static String bauPlayRu = "ИГРАТЬ";
	public final static String bauShipEarthRu = "Подземную машину";
	public final static String bauShipWaterRu = "Подводную лодку";
	public final static String bauShipAirRu = "Летучий корабль";
	public final static String bauCongratulationsRu = "Поздравляем!";
	public final static String bauIslandEarthRu = "Королевство камня";
	public final static String bauIslandWaterRu = "Королевство воды";
	public final static String bauIslandAirRu = "Королевство ветра";
	/**
	 * The French pattern keeps the two %s slots in the same order as the Russian one, as do the
	 * German, Italian, English, Spanish and Portuguese patterns, so one argument pair fits every
	 * language.
	 */
	public final static String bauMainFr = "Félicitations\u00a0! Vous avez construit votre %s\u00a0!\n Vous pouvez à présent accéder aux niveaux supplémentaires du\n %s.";
	public final static String bauPlayFr = "JOUER";
	public final static String bauShipEarthFr = "Navire de la Terre";
	public final static String bauShipWaterFr = "Sous-marin";
	public final static String bauShipAirFr = "Navire de l'Air";
	public final static String bauCongratulationsFr = "Félicitations!";
	public final static String bauIslandEarthFr = "Monde de la Terre";
	public final static String bauIslandWaterFr = "Monde de l'Eau";
	public final static String bauIslandAirFr = "Monde de l'Air";
	public final static String bauMainGe = "Gratulation! Du hast %s gebaut!\n Jetzt kannst du zusätzliche Levels vom\n %s spielen.";
	public final static String bauPlayGe = "SPIELEN";
	public final static String bauShipEarthGe = "Erdschiff";
	public final static String bauShipWaterGe = "U-Boot";
	public final static String bauShipAirGe = "Luftschiff";
	public final static String bauCongratulationsGe = "Gratulation!";
	public final static String bauIslandEarthGe = "Erdwelt";
	public final static String bauIslandWaterGe = "Wasserwelt";
	public final static String bauIslandAirGe = "Luftwelt";
	public final static String bauMainIt = "Congratulazioni! Hai costruito %s!\n Ora puoi giocare in livelli aggiuntivi dal\n %s.";
	public final static String bauPlayIt = "GIOCA";
	public final static String bauShipEarthIt = "Terra Nave";
	public final static String bauShipWaterIt =  "Sottomarino";
	public final static String bauShipAirIt = "Aeronave";
	public final static String bauCongratulationsIt = "Congratulazioni:";
	public final static String bauIslandEarthIt = "Regno della terra";
	public final static String bauIslandWaterIt = "Regno dell'acqua";
	public final static String bauIslandAirIt = "Regno dell'aria";
	/**
	 * Worked example: formatting this pattern with "Earth Ship" and "Earth World" gives
	 * "Congratulations! You've built Earth Ship!", then " Now you can play additional levels from
	 * the", then " Earth World." on three lines. With fewer than two arguments String.format
	 * throws MissingFormatArgumentException.
	 */
	public final static String bauMainEn = "Congratulations! You've built %s!\n Now you can play additional levels from the\n %s.";
	public final static String bauPlayEn = "PLAY";
	public final static String bauShipEarthEn = "Earth Ship";
	public final static String bauShipWaterEn = "Submarine";
	public final static String bauShipAirEn = "Air Ship";
	public final static String bauCongratulationsEn = "Congratulations!";
	public final static String bauIslandEarthEn = "Earth World";
	public final static String bauIslandWaterEn = "Water World";
	public final static String bauIslandAirEn = "Air World";
	public final static String bauMainSp = "¡Felicidades! ¡Has construido %s!\n Ahora puedes jugar los niveles adicionales desde\n %s.";
	public final static String bauPlaySp = "JUGAR";
	public final static String bauShipEarthSp = "Nave Terrestre";
	public final static String bauShipWaterSp = "Submarino";
	public final static String bauShipAirSp = "Nave Voladora";
	public final static String bauCongratulationsSp = "Felicidades!";
	public final static String bauIslandEarthSp = "Mundo de la tierra";
	public final static String bauIslandWaterSp = "Mundo del agua";
	public final static String bauIslandAirSp = "Mundo del aire";
	public final static String bauMainPo = "Parabéns! Você construiu %s!\n Agora você poderá jogar os níveis extras de\n %s.";
	public final static String bauPlayPo = "JOGAR";
	public final static String bauShipEarthPo = "Nave terrestre";
	public final static String bauShipWaterPo = "SUBMARINO";
	public final static String bauShipAirPo = "Nave aérea";
	public final static String bauCongratulationsPo = "Parabéns!";
	public final static String bauIslandEarthPo = "Mundo da Terra";
	public final static String bauIslandWaterPo = "Mundo da Água";
	public final static String bauIslandAirPo = "Mundo do Ar";

	/**
	 * One %s slot for the level number, which can be a string or a number; formatting the English
	 * pattern with 7 gives "Level 7". The German and English patterns are the same text.
	 */
	public final static String levelNoPatternRu = "Уровень %s";
	public final static String levelNoPatternFr = "Niveau %s";
	public final static String levelNoPatternGe = "Level %s";
	public final static String levelNoPatternIt = "Livello %s";
	public final static String levelNoPatternEn = "Level %s";
	public final static String levelNoPatternSp = "Nivel %s";
	public final static String levelNoPatternPo = "Nível %s";

	/**
	 * The %d slot takes only integral values such as int, long or Integer; formatting the English
	 * pattern with 120 gives "120 coins", while a String argument makes String.format throw
	 * IllegalFormatConversionException.
	 */
	public final static String coinsLMtip_ru = "%d монет";
	public final static String coinsLMtip_fr = "%d pi\u00E8ces";
	public final static String coinsLMtip_ge = "%d m\u00FCnzen";
	public final static String coinsLMtip_it = "%d monete";
	public final static String coinsLMtip_en = "%d coins";
	public final static String coinsLMtip_sp = "%d monedas";
	public final static String coinsLMtip_po = "%d moedas";


	/**
	 * The plus sign is literal text in front of the %d, so the number is printed after it as
	 * given: 3 gives "+3 life" in English.
	 */
	public final static String lifeLMtip_ru = "+%d жизнь";
	public final static String lifeLMtip_fr = "+%d vie";
	public final static String lifeLMtip_ge = "+%d leben";
	public final static String lifeLMtip_it = "+%d vita";
	public final static String lifeLMtip_en = "+%d life";
	public final static String lifeLMtip_sp = "+%d vida";
	public final static String lifeLMtip_po = "+%d vida";


	/**
	 * Every language puts the %d slot at the very end after the colon, so 15 gives "Stars
	 * required: 15" and one integer argument serves all seven.
	 */
	public final static String closedLMtip_ru = "Требуется звезд: %d";
	public final static String closedLMtip_fr = "\u00C9toiles n\u00E9cessaires: %d";
	public final static String closedLMtip_ge = "Erforderliche Sterne: %d";
	public final static String closedLMtip_it = "Stelle necessarie: %d";
	public final static String closedLMtip_en = "Stars required: %d";
	public final static String closedLMtip_sp = "Estrellas necesarias: %d";
	public final static String closedLMtip_po = "Estrelas necessárias: %d";

	/**
	 * All seven patterns are the same: two strings joined by a line break, so formatting with "A"
	 * and "B" gives A on one line and B on the next, whatever the language.
	 */
	public final static String scrollLMtip_ru = "%s\n%s";
	public final static String scrollLMtip_fr = "%s\n%s";
	public final static String scrollLMtip_ge = "%s\n%s";
	public final static String scrollLMtip_it = "%s\n%s";
	public final static String scrollLMtip_en = "%s\n%s";
	public final static String scrollLMtip_sp = "%s\n%s";
	public final static String scrollLMtip_po = "%s\n%s";

	/**
	 * Plain titles with no format slots. Case is not uniform: the Russian and French titles are
	 * mixed case, the other five are capitals, and nothing in this class converts case.
	 */
	public final static String hintTitle_ru = "Подсказка";
	public final static String hintTitle_fr = "Message d'info";
	public final static String hintTitle_ge = "TIPP";
	public final static String hintTitle_it = "CONSIGLIO";
	public final static String hintTitle_en = "HINT";
	public final static String hintTitle_sp = "CONSEJO";
	public final static String hintTitle_po = "DICA";

	//restart_btn
	public final static String restartTitle_ru = "ЕЩЕ РАЗ";
	/**
	 * The restart captions for the remaining six languages follow the Russian one; all are
	 * capitals except the Portuguese caption, which is mixed case.
	 */
	public final static String restartTitle_fr = "REJOUER";
	public final static String restartTitle_ge = "NOCHMAL";
	public final static String restartTitle_it = "ANCORA";
	public final static String restartTitle_en = "TRY AGAIN";
	public final static String restartTitle_sp = "OTRA VEZ";
	public final static String restartTitle_po = "Novamente";

	//replay_btn
	public final static String replay_ru = "ДАЛЕЕ";
	/**
	 * The Spanish and Portuguese captions are the same word, and only the Russian caption is
	 * written in capitals.
	 */
	public final static String replay_fr = "Continuer";
	public final static String replay_ge = "Fortsetzen";
	public final static String replay_it = "Continua";
	public final static String replay_en = "Continue";
	public final static String replay_sp = "Continuar";
	public final static String replay_po = "Continuar";

	//awards
	public final static String awardsTitle_ru = "НАГРАДЫ";
	/**
	 * Plural award titles; the French and Portuguese ones spell their accented letters as Unicode
	 * escapes, which the compiler turns into the same characters, so the stored text equals
	 * writing the letters directly.
	 */
	public final static String awardsTitle_fr = "R\u00E9compenses";
	public final static String awardsTitle_ge = "Belohnungen";
	public final static String awardsTitle_it = "Ricompense";
	public final static String awardsTitle_en = "AWARDS";
	public final static String awardsTitle_sp = "Recompensas";
	public final static String awardsTitle_po = "PR\u00caMIOS";

	//award
	public final static String awardTitle_ru = "НАГРАДА";
	/**
	 * Singular counterparts of the plural titles above, kept as separate constants. Most languages
	 * differ only by the plural ending; the Spanish pair uses two different words.
	 */
	public final static String awardTitle_fr = "R\u00E9compense";
	public final static String awardTitle_ge = "Belohnung";
	public final static String awardTitle_it = "Ricompensa";
	public final static String awardTitle_en = "AWARD";
	public final static String awardTitle_sp = "PREMIO";
	public final static String awardTitle_po = "PR\u00CAMIO";

	/**
	 * Only the Russian and English texts carry a %s slot, inside quotes, for a name. String.format
	 * ignores surplus arguments, so formatting the other five with a name returns their text
	 * unchanged. Each of the seven texts has three lines.
	 */
	public final static String availableBoost_ru = "Вы разблокировали\nновый свиток \"%s\".\nПопробуйте бесплатно!";
	public final static String availableBoost_fr = "Vous avez d\u00E9bloqu\u00E9\nun nouveau parchemin!\nEssayez-le GRATUITEMENT!";
	public final static String availableBoost_ge = "Du hast eine neue\nSchriftrolle freigeschaltet!\nProbier's GRATIS aus!";
	public final static String availableBoost_it = "Hai sbloccato\nuna nuova pergamena!\nProvala GRATIS!";
	public final static String availableBoost_en = "You have unlocked\na new scroll \"%s\".\nTry it for FREE!";
	public final static String availableBoost_sp = "¡Has desbloqueado\nun nuevo pergamino!\n¡Pruébalo GRATIS!";
	public final static String availableBoost_po = "Você desbloqueou\num pergaminho novo!\nExperimente-o GRATUITAMENTE!";

	/**
	 * Two %d slots in a fixed order in every language: the points first, then the number of stars.
	 * Formatting the English pattern with 3000 and 2 gives "3000 points required" and "for 2
	 * stars" on two lines; swapping the arguments swaps the numbers in the text.
	 */
	public final static String points23Title_ru = "Требуется %d очков\nдля %d звезд";
	public final static String points23Title_fr = "%d points n\u00E9cessaires\npour recevoir %d \u00E9toiles";
	public final static String points23Title_ge = "%d Punkte ben\u00F6tigte\nf\u00FCr %d Sterne";
	public final static String points23Title_it = "%d punti richiesti\nper ottenere %d stelle";
	public final static String points23Title_en = "%d points required\nfor %d stars";
	public final static String points23Title_sp = "%d puntos necesarios\npara conseguir %d estrellas";
	public final static String points23Title_po = "%d pontos necessários\npara obter %d estrelas";

	/**
	 * Single-star version of the pattern above: the star count is written into the text, leaving
	 * one %d for the points, so it takes one argument where the pattern above takes two.
	 */
	public final static String points1Title_ru = "Требуется %d очков\nдля 1 звезды";
	public final static String points1Title_fr = "%d points n\u00E9cessaires\npour recevoir 1 \u00E9toile";
	public final static String points1Title_ge = "%d Punkte ben\u00F6tigte\nf\u00FCr 1 Stern";
	public final static String points1Title_it = "%d punti richiesti\nper ottenere 1 stella";
	public final static String points1Title_en = "%d points required\nfor 1 star";
	public final static String points1Title_sp = "%d puntos necesarios\npara conseguir 1 estrella";
	public final static String points1Title_po = "%d pontos necessários\npara obter 1 estrela";

	/**
	 * Plain titles without slots; the Russian and English ones are capitals, the other five mixed
	 * case.
	 */
	public final static String scrollTitle_ru = "СВИТКИ";
	public final static String scrollTitle_fr = "Parchemins";
	public final static String scrollTitle_ge = "Schriftrollen";
	public final static String scrollTitle_it = "Pergamene";
	public final static String scrollTitle_en = "SCROLLS";
	public final static String scrollTitle_sp = "Pergaminos";
	public final static String scrollTitle_po = "Pergaminhos";

	/**
	 * Plain titles without slots; only the Portuguese one is in capitals.
	 */
	public final static String collections_ru = "Коллекции";
	public final static String collections_fr = "Collections";
	public final static String collections_ge = "Sammlungen";
	public final static String collections_it = "Collezioni";
	public final static String collections_en = "Collections";
	public final static String collections_sp = "Colecciones";
	public final static String collections_po = "COLEÇÕES";

	/**
	 * Two-line captions split by a line break; the word order differs by language, so the break
	 * follows whichever word each language puts first.
	 */
	public final static String colItem_ru = "Получен\nпредмет";
	public final static String colItem_fr = "Objet\nreçu";
	public final static String colItem_ge = "Gegenstand\nerhalten";
	public final static String colItem_it = "Ricevuto\noggetto";
	public final static String colItem_en = "Item\nreceived";
	public final static String colItem_sp = "Objeto\nrecibido";
	public final static String colItem_po = "Item\nrecebido";

	//coins
	public final static String coins_ru = "Монеты";
	/**
	 * Plain captions; the French and German ones use Unicode escapes for their accented letters,
	 * resolved by the compiler like the award titles above.
	 */
	public final static String coins_fr = "Pi\u00E8ces";
	public final static String coins_ge = "M\u00FCnzen";
	public final static String coins_it = "Monete";
	public final static String coins_en = "Coins";
	public final static String coins_sp = "Monedas";
	public final static String coins_po = "Moedas";

	//settings
	public final static String settingsScreenXmlPath_s960x540 = "data/xml/settingsScreen/settingsScreen_s960x540.xml";
	/**
	 * Settings screen layouts continue here. This group covers 13 sizes from 480x320 up to
	 * 1366x768, and each file name repeats the size of its constant, all in the settingsScreen
	 * folder.
	 */
	public final static String settingsScreenXmlPath_s1280x800 = "data/xml/settingsScreen/settingsScreen_s1280x800.xml";
	public final static String settingsScreenXmlPath_s800x480 = "data/xml/settingsScreen/settingsScreen_s800x480.xml";
	public final static String settingsScreenXmlPath_s1024x768 = "data/xml/settingsScreen/settingsScreen_s1024x768.xml";
	public final static String settingsScreenXmlPath_s1024x600 = "data/xml/settingsScreen/settingsScreen_s1024x600.xml";
	public final static String settingsScreenXmlPath_s480x320 = "data/xml/settingsScreen/settingsScreen_s480x320.xml";
	public final static String settingsScreenXmlPath_s1280x720 = "data/xml/settingsScreen/settingsScreen_s1280x720.xml";
	public final static String settingsScreenXmlPath_s1280x768 = "data/xml/settingsScreen/settingsScreen_s1280x768.xml";
	public final static String settingsScreenXmlPath_s1024x720 = "data/xml/settingsScreen/settingsScreen_s1024x720.xml";
	public final static String settingsScreenXmlPath_s1232x800 = "data/xml/settingsScreen/settingsScreen_s1232x800.xml";
	public final static String settingsScreenXmlPath_s854x480 = "data/xml/settingsScreen/settingsScreen_s854x480.xml";
	public final static String settingsScreenXmlPath_s976x600 = "data/xml/settingsScreen/settingsScreen_s976x600.xml";
	public final static String settingsScreenXmlPath_s1366x768 = "data/xml/settingsScreen/settingsScreen_s1366x768.xml";


	//exit
	public final static String exitScreenXmlPath_s1024x600 = "data/xml/exitScreen/exitScreen_s1024x600.xml";
	/**
	 * Exit screen layouts exist for only four sizes (1024x600, 854x480, 480x320 and 1366x768), far
	 * fewer than the 13 of the settings screen, so sizes such as 1280x800 have no exit layout
	 * constant.
	 */
	public final static String exitScreenXmlPath_s854x480 = "data/xml/exitScreen/exitScreen_s854x480.xml";
	public final static String exitScreenXmlPath_s480x320 = "data/xml/exitScreen/exitScreen_s480x320.xml";
	public final static String exitScreenXmlPath_s1366x768 = "data/xml/exitScreen/exitScreen_s1366x768.xml";

	/**
	 * The level exit confirmation screen has the same four sizes as the exit screen, in the same
	 * order, each in its own levelExitConfirmScreen file.
	 */
	public final static String levelExitConfirmScreenXmlPath_s1024x600 = "data/xml/levelExitConfirmScreen/levelExitConfirmScreen_s1024x600.xml";
	public final static String levelExitConfirmScreenXmlPath_s854x480 = "data/xml/levelExitConfirmScreen/levelExitConfirmScreen_s854x480.xml";
	public final static String levelExitConfirmScreenXmlPath_s480x320 = "data/xml/levelExitConfirmScreen/levelExitConfirmScreen_s480x320.xml";
	public final static String levelExitConfirmScreenXmlPath_s1366x768 = "data/xml/levelExitConfirmScreen/levelExitConfirmScreen_s1366x768.xml";

	//introTitle
	public final static String introTitle_ru = "Пиратские приключения начались!";
	/**
	 * Intro titles: the English and Portuguese ones are in capitals and the others mixed case; the
	 * Spanish title opens with an inverted exclamation mark.
	 */
	public final static String introTitle_fr = "Les aventures de pirate ont commencé!";
	public final static String introTitle_ge = "Die piratenabenteuer haben begonnen!";
	public final static String introTitle_it = "Le avventure del pirata sono iniziate!";
	public final static String introTitle_en = "PIRATE ADVENTURES HAVE BEGUN!";
	public final static String introTitle_sp = "¡Las aventuras piratas han empezado!";
	public final static String introTitle_po = "AS AVENTURAS PIRATA COMEÇARAM!";

	//intro
	public final static String introText_ru = "Добро пожаловать!\nЗахватывающее приключение в жанре\nпиратской саги началось. Оцените\nуникальную игровую механику в стиле\nклассической игры в шарики. Покоряйте\nострова, собирайте сокровища, станьте\nкоролем пиратского архипелага!";
	/**
	 * Intro body text with hard line breaks. In the French, German, Italian, Spanish and
	 * Portuguese versions each break is followed by a space, in the Russian and English versions
	 * it is not, so in those five every line after the first starts with a space.
	 */
	public final static String introText_fr = "Bienvenue!\n Une passionnante aventure dans le genre saga\n pirate a commencé. Appréciez une mécanique de\n jeu unique dans le style du jeu de bulles\n classique. Rendez-vous maître des îles, récoltez\n des trésors et devenez le roi d'un archipel\n pirate!";
	public final static String introText_ge = "Willkommen!\n Ein spannendes Piratensaga-Abenteuer hat\n begonnen. Einzigartige Spielfunktionen im\n Stil eines klassischen Bubble-Games sorgen\n für jede Menge Unterhaltung. Erobere Inseln,\n sammle Schätze, werde zum König\n deines eigenen Piraten-Archipels!";
	public final static String introText_it = "Benvenuto!\n È iniziata un'eccitante avventura sulla saga\n del pirata. Divertiti con meccaniche di gioco\n uniche nel classico stile del gioco di palle.\n Conquista le isole, raccogli i tesori, diventa il\n re del tuo arcipelago piratesco!";
	public final static String introText_en = "Welcome aboard!\nAn exciting adventure in the pirate\nsaga genre has begun. Enjoy the unique\ngame mechanics in the classic\nbubble-game style. Conquer\nislands, collect treasures and become\na king of the pirate archipelago!";
	public final static String introText_sp = "¡Bienvenido!\n Da comienzo aquí una excitante aventura\n pirata. Disfruta de unas mecánicas únicas en el\n clásico juego de las burbujas. Conquista\n islas, colecciona tesoros y conviértete en\n el rey de tu propio archipiélago pirata!";
	public final static String introText_po = "Boas-vindas!\n Uma aventura excitante na saga dos piratas\n começou. Divirta-se com mecânicas de jogo\n únicas no estilo de jogo de bolhas clássico.\n Conquiste ilhas, encontre tesouros, torne-se\n o rei do seu próprio arquipélago pirata!";

	/**
	 * Shop tip texts with hard line breaks; the line counts differ by language, for example six in
	 * English, five in Russian and three in Spanish.
	 */
	public final static String shopTipText_ru = "Вот тут\nмы забьем наши трюмы\n всякими нужными штуками.\nИ, да, чуть не забыл,\nтысяча крабов на бушприт!";
	public final static String shopTipText_fr = "Voilà où\nnous bourrerons nos cales\n de tout un tas de trucs utiles.\nEt j'allais oublier,\nque mille crabes grimpent au beaupré!";
	public final static String shopTipText_ge = "Hier\nfüllen wir unsere Laderäume\nmit allerlei Nützlichem.\nAch ja, fast hätte ich es vergessen,\nmögen tausend Krabben dein Bugspriet erklimmen!";
	public final static String shopTipText_it = "Qui\ntroveremo le nostre stive\ncon tante cose utili.\nOh, quasi dimenticavo,\nche mille granchi possono saltare sul mio bompresso!";
	public final static String shopTipText_en = "Here's where\nwe'll fill our holds\n with all sorts of useful stuff.\nOh, and I almost forgot\nmay a thousand crabs\nclimb my bowsprit!";
	public final static String shopTipText_sp = "Aquí es donde\ncubrimos nuestros huecos\ncon toda suerte de objetos útiles!";
	public final static String shopTipText_po = "É aqui onde\nencontraremos nossos porões\n com todo tipo de coisas objetos úteis.\nOh, quase esqueci\nque mil caranguejos subam nos meus gurupés!";

	/**
	 * Main menu tip texts; the second line of each is the same exclamation as that language's
	 * tipBtnText constant further down, but the two are separate strings, so editing one leaves
	 * the other unchanged.
	 */
	public final static String mainMenuTipText_ru = "Приключения начались!\nЙо-хо-хо!\nПришло время сойти на сушу\nи добыть по праву наши сокровища,\nтысяча крабов мне в трюм!";
	public final static String mainMenuTipText_fr = "Les aventures ont commencé!\nAh ha ha!\nLe moment est venu de débarquer\net de récolter les trésors qui nous reviennent,\nque mille crabes remplissent mes cales!";
	public final static String mainMenuTipText_ge = "Die Abenteuer haben begonnen!\nHarharhar!\nZeit, an Land zu gehen\nund uns unseren rechtmäßigen Schatz zu holen,\nmöge mein Laderaum von tausend Krabben heimgesucht werden!";
	public final static String mainMenuTipText_it = "L'avventura è iniziata!\nOh, oh, oh!\nÈ ora di andare a riva\ne mettere le mani sui tesori che sono nostri di diritto,\nChe la mia stiva possa riempirsi di mille granchi!";
	public final static String mainMenuTipText_en = "The adventures have begun!\nYo ho ho!\nIt's time to go ashore\nand get our hands on the treasures\nthat are rightfully ours,\nmay my hold get stuffed\nwith a thousand crabs!";
	public final static String mainMenuTipText_sp = "¡Las aventuras han comenzado!\n¡Yo ho ho!\nEs la hora de ir a la orilla\ny poner nuestras manos sobre los tesoros que son nuestros por derecho,\ny que me pueda llenar la barrica con mil cangrejos!";
	public final static String mainMenuTipText_po = "As aventuras começaram!\nOh ho ho!\nEstá na hora de partir\ne botar a mão nos tesouros que são nossos por direito,\nque o porão do meu navio fique cheio de milhares de caranguejos!";


	/**
	 * Six of the seven titles are the same English text; only the Russian title differs.
	 */
	public final static String slotTitleRu = "СЛОТ-ПИРАТ";
	public final static String slotTitleFr = "PIRATE SLOT!";
	public final static String slotTitleGe = "PIRATE SLOT!";
	public final static String slotTitleIt = "PIRATE SLOT!";
	public final static String slotTitleEn = "PIRATE SLOT!";
	public final static String slotTitleSp = "PIRATE SLOT!";
	public final static String slotTitlePo = "PIRATE SLOT!";

	/**
	 * Three-line announcement texts split by line breaks, with no format slots; the German one
	 * ends with a trailing space.
	 */
	public final static String slotTextRu = " В игре `Bubble Journey` появился настоящий слот-автомат!\n Выигрывайте монеты, жизни, свитки и открывайте \u0033\u0020новых\n игровых мира. Торопитесь, удача не будет ждать вечно!";
	public final static String slotTextFr = "Une machine à sous est maintenant disponible dans Bubble Journey !\n Gagnez des pièces, des vies, des parchemins et débloquez 3 nouvelles\n îles ! Dépêchez-vous, la chance ne vous attendra pas éternellement !";
	public final static String slotTextGe = "Jetzt gibt es auch ein Automatenspiel in Bubble Journey!\n Gewinne Münzen, Leben, Schriftrollen und schalte \u0033\u0020weitere Inseln\n zum Spielen frei. Beeil dich, dein Glück wartet nicht ewig auf dich! ";
	public final static String slotTextIt = "Il gioco di slot ora è disponibile su Bubble Journey!\n Vinci monete, vite, pergamene e sblocca altre 3 isole\n per giocare. Sbrigati, la fortuna non aspetta in eterno!";
	public final static String slotTextEn = "Slot-game is now avaliable in Bubble Journey!\n Win coins, lives, scrolls and unlock 3 more islands\n to play. Hurry up, your luck is not gonna wait forever!";
	/**
	 * Built with + from two literals; because both parts are constants the compiler joins them, so
	 * this is still one compile-time constant like its neighbours.
	 */
	public final static String slotTextSp = "¡Disponible ahora la máquina tragaperras en el juego Bubble Journey!\n ¡Gana monedas, vidas, pergaminos y desbloquea 3 islas más para jugar!\n "
			+ "¡Date prisa, tu suerte no durará para siempre!";
	public final static String slotTextPo = "O jogo de caça níqueis encontra-se disponível no Bubble Journey!\n Ganhe moedas, vidas, pergaminhos e desbloqueie mais 3 ilhas\n para jogar. Depressa, sua sorte não vai esperar para sempre!";

	/**
	 * Labels for the spin button, one per language, all in capitals.
	 */
	public final static String slotSpinRu = "ПУСК";
	public final static String slotSpinFr = "LANCER";
	public final static String slotSpinGe = "DREHEN";
	public final static String slotSpinIt = "GIRA";
	public final static String slotSpinEn = "SPIN";
	public final static String slotSpinSp = "¡JUEGA";
	public final static String slotSpinPo = "GIRAR";

	/**
	 * One %s slot, always at the end, for the level; formatting the English pattern with "25"
	 * gives "Will become available at level 25".
	 */
	public final static String slotLevelWillBeAvailableRu = "Будет доступно с уровня %s";
	public final static String slotLevelWillBeAvailableFr = "Sera disponible à partir du niveau %s";
	public final static String slotLevelWillBeAvailableGe = "Verfügbar ab Level %s";
	public final static String slotLevelWillBeAvailableIt = "Sarà disponibile al livello %s";
	public final static String slotLevelWillBeAvailableEn = "Will become available at level %s";
	public final static String slotLevelWillBeAvailableSp = "Estará disponible a partir del nivel %s";
	public final static String slotLevelWillBeAvailablePo = "Ficará disponível no nível %s";

	/**
	 * Plain sentences without slots. This group and the one below differ only in the line counts
	 * named in each sentence, two and three here, four and five below.
	 */
	public final static String slotLineUnlocked23Ru = "Доступна игра по двум и трём линиям. Ваши шансы на выигрыш увеличились, но ставка возросла.";
	public final static String slotLineUnlocked23Fr = "Vous avez accès au jeu sur deux et trois lignes. Vos chances de gains ont augmenté, mais les risques sont également plus élevés.";
	public final static String slotLineUnlocked23Ge = "Du hast auf den Linien zwei und drei Zugriff auf das Spiel. Deine Gewinnchancen haben sich damit erhöht, aber ebenso auch die Einsätze.";
	public final static String slotLineUnlocked23It = "Hai accesso al gioco sulle linee due e tre. La possibilità di vincere è aumentata, ma anche la posta in gioco è più alta.";
	public final static String slotLineUnlocked23En = "You have access to the game on two and three lines. Your chances of winning have increased, but the stakes are higher too.";
	public final static String slotLineUnlocked23Sp = "Ahora puedes jugar en dos y tres líneas. Tus posibilidades de ganar aumentan, pero las apuestas son mayores.";
	public final static String slotLineUnlocked23Po = "Você tem acesso ao jogo nas linhas dois e três. As chances de ganhar aumentaram, mas as apostas também.";

	/**
	 * Same sentences as the group above, naming four and five lines instead.
	 */
	public final static String slotLineUnlocked45Ru = "Доступна игра по четырём и пяти линиям. Ваши шансы на выигрыш увеличились, но ставка возросла.";
	public final static String slotLineUnlocked45Fr = "Vous avez accès au jeu sur quatre et cinq lignes. Vos chances de gains ont augmenté, mais les risques sont également plus élevés.";
	public final static String slotLineUnlocked45Ge = "Du hast auf den Linien vier und fünf Zugriff auf das Spiel. Deine Gewinnchancen haben sich damit erhöht, aber ebenso auch die Einsätze.";
	public final static String slotLineUnlocked45It = "Hai accesso al gioco sulle linee quattro e cinque. La possibilità di vincere è aumentata, ma anche la posta in gioco è più alta.";
	public final static String slotLineUnlocked45En = "You have access to the game on four and five lines. Your chances of winning have increased, but the stakes are higher too.";
	public final static String slotLineUnlocked45Sp = "Ahora puedes jugar en cuatro y cinco líneas. Tus posibilidades de ganar aumentan, pero las apuestas son mayores.";
	public final static String slotLineUnlocked45Po = "Você tem acesso ao jogo nas linhas quatro e cinco. As chances de ganhar aumentaram, mas as apostas também.";

	/**
	 * Path pattern with one %s slot between the size folder and the file name, and no file
	 * extension at the end; the argument becomes a directory name inside the path.
	 */
	public final static String mapTextPath_s2560x3072 = "data/graphics/mainMenu/mapText/s2560x3072/%s/maptext";
	/**
	 * Single landmark image for the 2560x3072 map, with no per-language folder.
	 */
	public final static String landMarkPath_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/landmark.png";

	/**
	 * mapName and mapExt are fragments rather than full paths, and mapPath_s2560x3072 ends in a
	 * bare "map" with no extension or slash; this class never joins them.
	 */
	public final static String mapName = "levelsMap";
	public final static String mapExt = ".png";
	public final static String mapPath_s2560x3072 = "data/graphics/mainMenu/map/s2560x3072/map";
	/**
	 * Each map tile is 512 by 512; together with the row and column counts below these give the
	 * size named in the suffix.
	 */
	public final static int mapTileWidth_s2560x3072 = 512;
	public final static int mapTileHeight_s2560x3072 = 512;

	/**
	 * Worked numbers: 6 rows of 512 give 3072 and 5 columns of 512 give 2560, the 2560x3072 of the
	 * suffix, for 30 tiles in all.
	 */
	public final static int mapTileRowCnt_s2560x3072 = 6;
	/**
	 * Derived from the row count, so the columns follow any change to the rows: 7 rows would give
	 * 6 columns, a 3072 by 3584 grid that no longer matches the suffix.
	 */
	public final static int mapTileColCnt_s2560x3072 = mapTileRowCnt_s2560x3072 - 1;

	/**
	 * The size in parentheses is part of each cloud file name, so every parenthesis and digit of
	 * the path has to match the file on disk exactly.
	 */
	public final static String cloud1Path_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/cloud1(183x107).png";
	public final static String cloud2Path_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/cloud2(117x52).png";
	public final static String cloud3Path_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/cloud3(184x108).png";
	public final static String cloud4Path_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/cloud4(161x71).png";
	public final static String cloud5Path_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/cloud5(185x108).png";
	public final static String cloud6Path_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/cloud6(140x84).png";

	/**
	 * One black texture shared by all sizes, stored in the game menu folder.
	 */
	public final static String blackTexPath = "data/graphics/gameMenu/black.png";

	//gameMenu
	public final static String gameMenuBtnsTextPath_s854x480 = "data/graphics/gameMenu/s854x480/%s/gameMenuBtnsTitles.png";
	/**
	 * The button-title paths for the game menu have a %s folder between the size folder and the
	 * file name, while the button images below have none; the titles differ by that argument, the
	 * buttons only by size.
	 */
	public final static String gameMenuBtnsTextPath_s1024x600 = "data/graphics/gameMenu/s1024x600/%s/gameMenuBtnsTitles.png";
	public final static String gameMenuBtnsTextPath_s1366x768 = "data/graphics/gameMenu/s1366x768/%s/gameMenuBtnsTitles.png";
	public final static String gameMenuBtnsTextPath_s480x320 = "data/graphics/gameMenu/s480x320/%s/gameMenuBtnsTitles.png";
	/**
	 * Button images for the same four sizes as the titles above; these sit under data/graphics,
	 * while the backgrounds and progress images below sit under data/graphics2.
	 */
	public final static String gameMenuBtnsPath_s854x480 = "data/graphics/gameMenu/s854x480/gameMenuBtns.png";
	public final static String gameMenuBtnsPath_s1024x600 = "data/graphics/gameMenu/s1024x600/gameMenuBtns.png";
	public final static String gameMenuBtnsPath_s1366x768 = "data/graphics/gameMenu/s1366x768/gameMenuBtns.png";
	public final static String gameMenuBtnsPath_s480x320 = "data/graphics/gameMenu/s480x320/gameMenuBtns.png";

	/**
	 * Only the 1366x768 size has a BGr image; the other three are null, so code reading them gets
	 * null for those sizes and has to check before loading.
	 */
	public final static String gameMenuBGrPath_s854x480 = null;
	public final static String gameMenuBGrPath_s1024x600 = null;
	public final static String gameMenuBGrPath_s1366x768 = "data/graphics2/gameMenu/s1366x768/gameMenuBGr.jpg";
	public final static String gameMenuBGrPath_s480x320 = null;

	/**
	 * A BGl image exists for all four sizes; the 1366x768 file is gameMenuBGl.jpg while the others
	 * are gameMenuBG.jpg, the same split seen wherever a BGr image exists only for 1366x768.
	 */
	public final static String gameMenuBGlPath_s854x480 = "data/graphics2/gameMenu/s854x480/gameMenuBG.jpg";
	public final static String gameMenuBGlPath_s1024x600 = "data/graphics2/gameMenu/s1024x600/gameMenuBG.jpg";
	public final static String gameMenuBGlPath_s1366x768 = "data/graphics2/gameMenu/s1366x768/gameMenuBGl.jpg";
	public final static String gameMenuBGlPath_s480x320 = "data/graphics2/gameMenu/s480x320/gameMenuBG.jpg";

	/**
	 * Four kinds of progress image (gameMenuProgress, progressNums, gameMenuProgressPanel and
	 * gameMenuProgressBG) for each of the four sizes, 16 paths in all, every one non-null.
	 */
	public final static String gameMenuProgressPath_s1024x600 = "data/graphics2/gameMenu/s1024x600/gameMenuProgress.png";
	public final static String gameMenuProgressPath_s854x480 = "data/graphics2/gameMenu/s854x480/gameMenuProgress.png";
	public final static String gameMenuProgressPath_s1366x768 = "data/graphics2/gameMenu/s1366x768/gameMenuProgress.png";
	public final static String gameMenuProgressPath_s480x320 = "data/graphics2/gameMenu/s480x320/gameMenuProgress.png";
	public final static String gameMenuProgressNumsPath_s1024x600 = "data/graphics2/gameMenu/s1024x600/progressNums.png";
	public final static String gameMenuProgressNumsPath_s854x480 = "data/graphics2/gameMenu/s854x480/progressNums.png";
	public final static String gameMenuProgressNumsPath_s1366x768 = "data/graphics2/gameMenu/s1366x768/progressNums.png";	
	public final static String gameMenuProgressNumsPath_s480x320 = "data/graphics2/gameMenu/s480x320/progressNums.png";
	public final static String gameMenuProgressPanelPath_s1024x600 = "data/graphics2/gameMenu/s1024x600/gameMenuProgressPanel.png";
	public final static String gameMenuProgressPanelPath_s854x480 = "data/graphics2/gameMenu/s854x480/gameMenuProgressPanel.png";
	public final static String gameMenuProgressPanelPath_s1366x768 = "data/graphics2/gameMenu/s1366x768/gameMenuProgressPanel.png";	
	public final static String gameMenuProgressPanelPath_s480x320 = "data/graphics2/gameMenu/s480x320/gameMenuProgressPanel.png";
	public final static String gameMenuProgressBGPath_s1024x600 = "data/graphics2/gameMenu/s1024x600/gameMenuProgressBG.png";
	public final static String gameMenuProgressBGPath_s854x480 = "data/graphics2/gameMenu/s854x480/gameMenuProgressBG.png";
	public final static String gameMenuProgressBGPath_s1366x768 = "data/graphics2/gameMenu/s1366x768/gameMenuProgressBG.png";	
	public final static String gameMenuProgressBGPath_s480x320 = "data/graphics2/gameMenu/s480x320/gameMenuProgressBG.png";

	//panel
	public final static String panelName = "menuPanel";
	/**
	 * Name strings for the panel and its seven buttons, from setBtn to zoomOutBtn; they are bare
	 * identifiers, not paths, and carry no size suffix.
	 */
	public final static String setBtnName = "setBtn";
	public final static String shopBtnName = "shopBtn";
	public final static String lifeBtnName = "lifeBtn";
	public final static String collectBtnName = "collectBtn";
	public final static String moneyBtnName = "moneyBtn";
	public final static String zoomInBtnName = "zoomInBtn";
	public final static String zoomOutBtnName = "zoomOutBtn";

	/**
	 * Panel text images for seven sizes, each with a %s folder before panelText.png, like the game
	 * menu titles.
	 */
	public final static String panelTextPath_s1024x768 = "data/graphics/mainMenu/panel/s1024x768/%s/panelText.png";
	public final static String panelTextPath_s1024x600 = "data/graphics/mainMenu/panel/s1024x600/%s/panelText.png";
	public final static String panelTextPath_s1280x800 = "data/graphics/mainMenu/panel/s1280x800/%s/panelText.png";
	public final static String panelTextPath_s1366x768 = "data/graphics/mainMenu/panel/s1366x768/%s/panelText.png";
	public final static String panelTextPath_s960x540 = "data/graphics/mainMenu/panel/s960x540/%s/panelText.png";
	public final static String panelTextPath_s800x480 = "data/graphics/mainMenu/panel/s800x480/%s/panelText.png";
	public final static String panelTextPath_s480x320 = "data/graphics/mainMenu/panel/s480x320/%s/panelText.png";


	/**
	 * The 1280x800 and 1366x768 sizes use panell.png and are the only two with non-null panelr and
	 * btn paths below; the other five sizes use panel.png and leave those two null.
	 */
	public final static String panellPath_s1024x768 = "data/graphics/mainMenu/panel/s1024x768/panel.png";
	public final static String panellPath_s1024x600 = "data/graphics/mainMenu/panel/s1024x600/panel.png";
	public final static String panellPath_s1280x800 = "data/graphics/mainMenu/panel/s1280x800/panell.png";
	public final static String panellPath_s1366x768 = "data/graphics/mainMenu/panel/s1366x768/panell.png";
	public final static String panellPath_s960x540 = "data/graphics/mainMenu/panel/s960x540/panel.png";
	public final static String panellPath_s800x480 = "data/graphics/mainMenu/panel/s800x480/panel.png";
	public final static String panellPath_s480x320 = "data/graphics/mainMenu/panel/s480x320/panel.png";

	/**
	 * Fields set to null are not compile-time constants, so unlike the literal paths they are
	 * assigned when the class initializes; the first read of one from another class triggers that
	 * initialization, including the static block's locale lookup.
	 */
	public final static String panelrPath_s1024x768 = null;
	public final static String panelrPath_s1024x600 = null;
	public final static String panelrPath_s1280x800 = "data/graphics/mainMenu/panel/s1280x800/panelr.png";
	public final static String panelrPath_s1366x768 = "data/graphics/mainMenu/panel/s1366x768/panelr.png";
	public final static String panelrPath_s960x540 = null;
	public final static String panelrPath_s800x480 = null;
	public final static String panelrPath_s480x320 = null;

	/**
	 * Non-null only for 1280x800 and 1366x768, the same two sizes that have a panelr image.
	 */
	public final static String btnPath_s1024x768 = null;
	public final static String btnPath_s1024x600 = null;
	public final static String btnPath_s1280x800 = "data/graphics/mainMenu/panel/s1280x800/btn.png";
	public final static String btnPath_s1366x768 = "data/graphics/mainMenu/panel/s1366x768/btn.png";
	public final static String btnPath_s960x540 = null;
	public final static String btnPath_s800x480 = null;
	public final static String btnPath_s480x320 = null;

	/**
	 * Every one of the seven sizes has an active-button image, including the five sizes whose btn
	 * path above is null.
	 */
	public final static String btnActivePath_s1024x768 = "data/graphics/mainMenu/panel/s1024x768/btnActive.png";
	public final static String btnActivePath_s1024x600 = "data/graphics/mainMenu/panel/s1024x600/btnActive.png";
	public final static String btnActivePath_s1280x800 = "data/graphics/mainMenu/panel/s1280x800/btnActive.png";
	public final static String btnActivePath_s1366x768 = "data/graphics/mainMenu/panel/s1366x768/btnActive.png";
	public final static String btnActivePath_s960x540 = "data/graphics/mainMenu/panel/s960x540/btnActive.png";
	public final static String btnActivePath_s800x480 = "data/graphics/mainMenu/panel/s800x480/btnActive.png";
	public final static String btnActivePath_s480x320 = "data/graphics/mainMenu/panel/s480x320/btnActive.png";

		/**
		 * A directory rather than a file: it ends in a slash, so appending a file name yields a
		 * full path. The cloud paths above spell out this same directory in full instead of
		 * building on it.
		 */
		public final static String cloudsPath_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/";

	/**
	 * Map object images for the 2560x3072 map, one file each and no per-language folder.
	 */
	public final static String starPath_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/star.png";
	public final static String coinsMarkPath_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/coins.png";
	public final static String scrollMarkPath_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/scroll.png";
	public final static String closedLevelMarkPath_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/lvlmark_closed.png";
	public final static String openedLevelMarkPath_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/lvlmark.png";
	public final static String shipPath_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/ship.png";
	public final static String shipFlagPath_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/shipFlag.png";
	public final static String flagPath_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/flag.png";
	public final static String starPanelClosedPath_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/star_panel_closed.png";
	public final static String starPanelOpenedPath_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/star_panel.png";
	public final static String starPanelBigPath_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/star_panel_big.png";
	public final static String arrowPath_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/arrow.png";
	public final static String tooltip1Path_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/tooltip1.png";
	/**
	 * Only the four tooltip images have a second, larger map variant. Its size is 1.5 times the
	 * first in each dimension: 2560 times 1.5 is 3840 and 3072 times 1.5 is 4608.
	 */
	public final static String tooltip1Path_s3840x4608 = "data/graphics/mainMenu/mapObjects/s3840x4608/tooltip1.png";
	public final static String tooltip2Path_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/tooltip2.png";
	public final static String tooltip2Path_s3840x4608 = "data/graphics/mainMenu/mapObjects/s3840x4608/tooltip2.png";
	public final static String tooltip3Path_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/tooltip3.png";
	public final static String tooltip3Path_s3840x4608 = "data/graphics/mainMenu/mapObjects/s3840x4608/tooltip3.png";
	public final static String tooltip4Path_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/tooltip4.png";
	public final static String tooltip4Path_s3840x4608 = "data/graphics/mainMenu/mapObjects/s3840x4608/tooltip4.png";
	public final static String skullPath_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/skull.png";
	public final static String lifeMarkPath_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/life.png";
	public final static String parrotPath_s2560x3072 = "data/graphics/mainMenu/mapObjects/s2560x3072/parrot.png";

	/**
	 * Chest images in unlocked and locked pairs, all in the chests folder of the 2560x3072 map
	 * objects although the constant names carry no size suffix. File names do not follow the
	 * constant names one to one: chestOfBombarder points to chest_of_bomb files and
	 * chestOfLargeScore to large_score_chest files.
	 */
	public final static String chestOfLifeOneUnlocked = "data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_one_unlocked.png";
	public final static String chestOfLifeTwoUnlocked = "data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_two_unlocked.png";
	public final static String chestOfLifeOneLocked = "data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_one_locked.png";
	public final static String chestOfLifeTwoLocked = "data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_two_locked.png";
	public final static String chestOfScrollUnlocked = "data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_scroll_unlocked.png";
	public final static String chestOfScrollLocked = "data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_scroll_locked.png";
	public final static String chestOfRichnessUnlocked = "data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_richness_unlocked.png";
	public final static String chestOfRichnessLocked = "data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_richness_locked.png";
	/**
	 * The two Big constants hold the same paths as chestOfRichnessUnlocked and
	 * chestOfRichnessLocked, so both chest kinds load the same two images.
	 */
	public final static String chestOfRichnessBigUnlocked = "data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_richness_unlocked.png";
	public final static String chestOfRichnessBigLocked = "data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_richness_locked.png";
	public final static String chestOfEconomyUnlocked = "data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_economy_unlocked.png";
	public final static String chestOfEconomyLocked = "data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_economy_locked.png";
	public final static String chestOfRegenerationUnlocked = "data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_regeneration_unlocked.png";
	public final static String chestOfRegenerationLocked = "data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_regeneration_locked.png";
	public final static String chestOfBombarderUnlocked = "data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_of_bomb_unlocked.png";
	public final static String chestOfBombarderLocked = "data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_of_bomb_locked.png";
	public final static String chestOfLargeScoreUnlocked = "data/graphics/mainMenu/mapObjects/s2560x3072/chests/large_score_chest_unlocked.png";
	public final static String chestOfLargeScoreLocked = "data/graphics/mainMenu/mapObjects/s2560x3072/chests/large_score_chest_locked.png";
	public final static String chestOfSmallScoreUnlocked = "data/graphics/mainMenu/mapObjects/s2560x3072/chests/small_score_chest_unlocked.png";
	public final static String chestOfSmallScoreLocked = "data/graphics/mainMenu/mapObjects/s2560x3072/chests/small_score_chest_locked.png";

	//shop
	public final static String shopDescXmlPath_s1024x600 = "data/xml/shop/shop_s1024x600.xml";
	/**
	 * Shop layouts cover 17 sizes, the widest range in this class together with the bonuses
	 * screen: the 13 sizes of the settings screen plus 320x240, 400x240, 432x240 and 640x480.
	 */
	public final static String shopDescXmlPath_s1024x720 = "data/xml/shop/shop_s1024x720.xml";
	public final static String shopDescXmlPath_s1024x768 = "data/xml/shop/shop_s1024x768.xml";
	public final static String shopDescXmlPath_s1232x800 = "data/xml/shop/shop_s1232x800.xml";
	public final static String shopDescXmlPath_s1280x720 = "data/xml/shop/shop_s1280x720.xml";
	public final static String shopDescXmlPath_s1280x768 = "data/xml/shop/shop_s1280x768.xml";
	public final static String shopDescXmlPath_s1280x800 = "data/xml/shop/shop_s1280x800.xml";
	public final static String shopDescXmlPath_s1366x768 = "data/xml/shop/shop_s1366x768.xml";
	/**
	 * The four smallest sizes, from 320x240 to 432x240, appear only in the shop and bonuses
	 * groups; no other layout group here has them.
	 */
	public final static String shopDescXmlPath_s320x240 = "data/xml/shop/shop_s320x240.xml";
	public final static String shopDescXmlPath_s400x240 = "data/xml/shop/shop_s400x240.xml";
	public final static String shopDescXmlPath_s432x240 = "data/xml/shop/shop_s432x240.xml";
	public final static String shopDescXmlPath_s480x320 = "data/xml/shop/shop_s480x320.xml";
	public final static String shopDescXmlPath_s640x480 = "data/xml/shop/shop_s640x480.xml";
	public final static String shopDescXmlPath_s800x480 = "data/xml/shop/shop_s800x480.xml";
	public final static String shopDescXmlPath_s854x480 = "data/xml/shop/shop_s854x480.xml";
	public final static String shopDescXmlPath_s960x540 = "data/xml/shop/shop_s960x540.xml";
	public final static String shopDescXmlPath_s976x600 = "data/xml/shop/shop_s976x600.xml";

	//bonuses
	public final static String bonusesScreenXmlPath_s1024x600 = "data/xml/bonusesScreen/bonusesScreen_s1024x600.xml";
	/**
	 * Bonuses screen layouts cover the same 17 sizes as the shop, each in the bonusesScreen
	 * folder.
	 */
	public final static String bonusesScreenXmlPath_s1024x720 = "data/xml/bonusesScreen/bonusesScreen_s1024x720.xml";
	public final static String bonusesScreenXmlPath_s1024x768 = "data/xml/bonusesScreen/bonusesScreen_s1024x768.xml";
	public final static String bonusesScreenXmlPath_s1232x800 = "data/xml/bonusesScreen/bonusesScreen_s1232x800.xml";
	public final static String bonusesScreenXmlPath_s1280x720 = "data/xml/bonusesScreen/bonusesScreen_s1280x720.xml";
	public final static String bonusesScreenXmlPath_s1280x768 = "data/xml/bonusesScreen/bonusesScreen_s1280x768.xml";
	public final static String bonusesScreenXmlPath_s1280x800 = "data/xml/bonusesScreen/bonusesScreen_s1280x800.xml";
	public final static String bonusesScreenXmlPath_s1366x768 = "data/xml/bonusesScreen/bonusesScreen_s1366x768.xml";
	public final static String bonusesScreenXmlPath_s320x240 = "data/xml/bonusesScreen/bonusesScreen_s320x240.xml";
	public final static String bonusesScreenXmlPath_s400x240 = "data/xml/bonusesScreen/bonusesScreen_s400x240.xml";
	public final static String bonusesScreenXmlPath_s432x240 = "data/xml/bonusesScreen/bonusesScreen_s432x240.xml";
	public final static String bonusesScreenXmlPath_s480x320 = "data/xml/bonusesScreen/bonusesScreen_s480x320.xml";
	public final static String bonusesScreenXmlPath_s640x480 = "data/xml/bonusesScreen/bonusesScreen_s640x480.xml";
	public final static String bonusesScreenXmlPath_s800x480 = "data/xml/bonusesScreen/bonusesScreen_s800x480.xml";
	public final static String bonusesScreenXmlPath_s854x480 = "data/xml/bonusesScreen/bonusesScreen_s854x480.xml";
	public final static String bonusesScreenXmlPath_s960x540 = "data/xml/bonusesScreen/bonusesScreen_s960x540.xml";
	public final static String bonusesScreenXmlPath_s976x600 = "data/xml/bonusesScreen/bonusesScreen_s976x600.xml";

	//buying coins
	public final static String buyingCoinsScreenXmlPath_s1024x600 = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s1024x600.xml";
	/**
	 * Coin purchase layouts cover the 13 sizes of the settings screen and none of the four small
	 * sizes that the shop has.
	 */
	public final static String buyingCoinsScreenXmlPath_s1024x720 = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s1024x720.xml";
	public final static String buyingCoinsScreenXmlPath_s1024x768 = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s1024x768.xml";
	public final static String buyingCoinsScreenXmlPath_s1232x800 = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s1232x800.xml";
	public final static String buyingCoinsScreenXmlPath_s1280x720 = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s1280x720.xml";
	public final static String buyingCoinsScreenXmlPath_s1280x768 = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s1280x768.xml";
	public final static String buyingCoinsScreenXmlPath_s1280x800 = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s1280x800.xml";
	public final static String buyingCoinsScreenXmlPath_s1366x768 = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s1366x768.xml";
	public final static String buyingCoinsScreenXmlPath_s480x320 = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s480x320.xml";
	public final static String buyingCoinsScreenXmlPath_s800x480 = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s800x480.xml";
	public final static String buyingCoinsScreenXmlPath_s854x480 = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s854x480.xml";
	public final static String buyingCoinsScreenXmlPath_s960x540 = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s960x540.xml";
	public final static String buyingCoinsScreenXmlPath_s976x600 = "data/xml/buyingCoinsScreen/buyingCoinsScreen_s976x600.xml";

	//buying lives
	public final static String buyingLivesScreenXmlPath_s1024x600 = "data/xml/buyingLivesScreen/buyingLivesScreen_s1024x600.xml";
	/**
	 * Life purchase layouts cover the same 13 sizes as the coin purchase screen.
	 */
	public final static String buyingLivesScreenXmlPath_s1024x720 = "data/xml/buyingLivesScreen/buyingLivesScreen_s1024x720.xml";
	public final static String buyingLivesScreenXmlPath_s1024x768 = "data/xml/buyingLivesScreen/buyingLivesScreen_s1024x768.xml";
	public final static String buyingLivesScreenXmlPath_s1232x800 = "data/xml/buyingLivesScreen/buyingLivesScreen_s1232x800.xml";
	public final static String buyingLivesScreenXmlPath_s1280x720 = "data/xml/buyingLivesScreen/buyingLivesScreen_s1280x720.xml";
	public final static String buyingLivesScreenXmlPath_s1280x768 = "data/xml/buyingLivesScreen/buyingLivesScreen_s1280x768.xml";
	public final static String buyingLivesScreenXmlPath_s1280x800 = "data/xml/buyingLivesScreen/buyingLivesScreen_s1280x800.xml";
	public final static String buyingLivesScreenXmlPath_s1366x768 = "data/xml/buyingLivesScreen/buyingLivesScreen_s1366x768.xml";
	public final static String buyingLivesScreenXmlPath_s480x320 = "data/xml/buyingLivesScreen/buyingLivesScreen_s480x320.xml";
	public final static String buyingLivesScreenXmlPath_s800x480 = "data/xml/buyingLivesScreen/buyingLivesScreen_s800x480.xml";
	public final static String buyingLivesScreenXmlPath_s854x480 = "data/xml/buyingLivesScreen/buyingLivesScreen_s854x480.xml";
	public final static String buyingLivesScreenXmlPath_s960x540 = "data/xml/buyingLivesScreen/buyingLivesScreen_s960x540.xml";
	public final static String buyingLivesScreenXmlPath_s976x600 = "data/xml/buyingLivesScreen/buyingLivesScreen_s976x600.xml";

	//coll
	public static final String colScreenXmlPath_s1024x768 = "data/xml/collectionScreen/collectionScreen_s1024x768.xml";
	/**
	 * Collection screen layouts for the same 13 sizes as the settings screen.
	 */
	public static final String colScreenXmlPath_s854x480 = "data/xml/collectionScreen/collectionScreen_s854x480.xml";
	public static final String colScreenXmlPath_s1024x600 = "data/xml/collectionScreen/collectionScreen_s1024x600.xml";
	public static final String colScreenXmlPath_s1280x720 = "data/xml/collectionScreen/collectionScreen_s1280x720.xml";
	public static final String colScreenXmlPath_s1280x768 = "data/xml/collectionScreen/collectionScreen_s1280x768.xml";
	public static final String colScreenXmlPath_s1280x800 = "data/xml/collectionScreen/collectionScreen_s1280x800.xml";
	public static final String colScreenXmlPath_s1366x768 = "data/xml/collectionScreen/collectionScreen_s1366x768.xml";
	public static final String colScreenXmlPath_s960x540 = "data/xml/collectionScreen/collectionScreen_s960x540.xml";
	public static final String colScreenXmlPath_s1024x720 = "data/xml/collectionScreen/collectionScreen_s1024x720.xml";
	public static final String colScreenXmlPath_s1232x800 = "data/xml/collectionScreen/collectionScreen_s1232x800.xml";
	public static final String colScreenXmlPath_s480x320 = "data/xml/collectionScreen/collectionScreen_s480x320.xml";
	public static final String colScreenXmlPath_s800x480 = "data/xml/collectionScreen/collectionScreen_s800x480.xml";
	public static final String colScreenXmlPath_s976x600 = "data/xml/collectionScreen/collectionScreen_s976x600.xml";
	/**
	 * Popup layouts for the same 13 sizes, stored in the collectionSalePopup folder rather than
	 * next to the collection screen files.
	 */
	public static final String colPopupXmlPath_s1024x768 = "data/xml/collectionSalePopup/collectionSalePopup_s1024x768.xml";
	public static final String colPopupXmlPath_s854x480 = "data/xml/collectionSalePopup/collectionSalePopup_s854x480.xml";
	public static final String colPopupXmlPath_s1024x600 = "data/xml/collectionSalePopup/collectionSalePopup_s1024x600.xml";
	public static final String colPopupXmlPath_s1280x720 = "data/xml/collectionSalePopup/collectionSalePopup_s1280x720.xml";
	public static final String colPopupXmlPath_s1280x768 = "data/xml/collectionSalePopup/collectionSalePopup_s1280x768.xml";
	public static final String colPopupXmlPath_s1280x800 = "data/xml/collectionSalePopup/collectionSalePopup_s1280x800.xml";
	public static final String colPopupXmlPath_s1366x768 = "data/xml/collectionSalePopup/collectionSalePopup_s1366x768.xml";
	public static final String colPopupXmlPath_s960x540 = "data/xml/collectionSalePopup/collectionSalePopup_s960x540.xml";
	public static final String colPopupXmlPath_s1024x720 = "data/xml/collectionSalePopup/collectionSalePopup_s1024x720.xml";
	public static final String colPopupXmlPath_s1232x800 = "data/xml/collectionSalePopup/collectionSalePopup_s1232x800.xml";
	public static final String colPopupXmlPath_s480x320 = "data/xml/collectionSalePopup/collectionSalePopup_s480x320.xml";
	public static final String colPopupXmlPath_s800x480 = "data/xml/collectionSalePopup/collectionSalePopup_s800x480.xml";
	public static final String colPopupXmlPath_s976x600 = "data/xml/collectionSalePopup/collectionSalePopup_s976x600.xml";
	/**
	 * Collection data files exist for only two sizes, 854x480 and 1366x768, and sit directly in
	 * data/xml.
	 */
	public static final String colXmlPath_s854x480 = "data/xml/collections_s854x480.xml";
	public static final String colXmlPath_s1366x768 = "data/xml/collections_s1366x768.xml";

	/**
	 * Texture pack files for three sizes; unlike most constants here, the suffix has no "s" before
	 * the size, so a name built from a size string with that prefix will not match these.
	 */
	public static final String helloTreasureIslandPack_854x480 = "data/graphics/treasureIsland/treasureIslandFound/854x480/TreasureIslandFoundPopup.pack";
	public static final String helloTreasureIslandPack_1024x600 = "data/graphics/treasureIsland/treasureIslandFound/1024x600/TreasureIslandFoundPopup.pack";
	public static final String helloTreasureIslandPack_1366x768 = "data/graphics/treasureIsland/treasureIslandFound/1366x768/TreasureIslandFoundPopup.pack";
	public static final String unlockChestPopupPack_1024x600 = "data/graphics/treasureIsland/unlockChestPopup/1024x600/UnlockPopup.pack";
	public static final String unlockChestPopupPack_854x480 = "data/graphics/treasureIsland/unlockChestPopup/854x480/UnlockPopup.pack";

	/**
	 * Same three sizes as the pack above, in the unlockChestPopup folder, again without the "s"
	 * prefix in the name.
	 */
	public static final String unlockChestPopupPack_1366x768 = "data/graphics/treasureIsland/unlockChestPopup/1366x768/UnlockPopup.pack";
	/**
	 * Treasure island titles in capitals; this group lists Portuguese first and English last, a
	 * different order from most groups above.
	 */
	public final static String treasureTitlePo = "ILHA DOS TESOUROS";
	public final static String treasureTitleSp = "ISLA DEL TESORO";
	public final static String treasureTitleGe = "INSEL DER SCHÄTZE";
	public final static String treasureTitleIt = "ISOLA DEL TESORO";
	public final static String treasureTitleRu = "ОСТРОВ СОКРОВИЩ";
	public final static String treasureTitleFr = "ÎLE AUX TRÉSORS";
	public final static String treasureTitleEn = "TREASURE ISLAND";
	/**
	 * Each treasure island text is a single paragraph with no line breaks, unlike the intro and
	 * tip texts.
	 */
	public final static String treasureTextPo = "Atenção! Fizemos uma descoberta incrível no Arquipélago dos Piratas: a Ilha do Tesouro! Lá, você encontrará baús repletos de bônus que ajudarão você a passar dos níveis mais difíceis. Apresse-se! Pegue todos os tesouros!";
	public final static String treasureTextSp = "¡Atención! ¡Hemos hecho un gran descubrimiento en el Archipiélago Pirata: ¡La Isla del Tesoro! ¡Ahí podrás encontrar Cofres con increíbles premios que te ayudarán a superar los niveles más complicados. ¡Date prisa y encuentra hasta el último de los tesoros!";
	public final static String treasureTextGe = "Achtung! Wir haben eine tolle Entdeckung auf dem Piraten-Archipel gemacht – die Insel der Schätze! Dort findest du Truhen mit wertvollen Boni, die dir dabei helfen, die schwierigsten Levels zu schaffen. Beeil dich! Sammle alle Schätze!";
	public final static String treasureTextIt = "Attenzione! Abbiamo fatto delle scoperte sensazionali nell’arcipelago del pirata: l’isola del tesoro! Là potrai trovare scrigni con bonus preziosi, che ti aiuteranno a superare i livelli più difficili. Che aspetti? Raccogli tutti i tesori!";
	public final static String treasureTextRu = "Внимание! В пиратском архипелаге обнаружена новая земля - Остров сокровищ! На острове находятся сундуки с ценнейшими бонусами, которые облегчат прохождение самых сложных уровней. Спешите собрать все сокровища!";
	public final static String treasureTextFr = "Votre attention, s'il vous plaît! Nous venons de réaliser une incroyable découverte dans l'Archipel pirate : l'île aux trésors! Elle regorge de coffres débordant de bonus, qui vous permettront de venir à bout des niveaux les plus corsés. Dépêchez-vous d'aller les récupérer!";
	public final static String treasureTextEn = "Attention! We've made an amazing discovery at the Pirate Archipelago - the Treasure Island! There you will find Chests with valuable bonuses, which will help you pass the hardest levels. Hurry! Collect all treasures!";
	/**
	 * Button labels; the French label ends with a non-breaking space escape before the exclamation
	 * mark, like the French build message above.
	 */
	public final static String treasureButtonPo = "Para a Ilha dos Tesouros!";
	public final static String treasureButtonSp = "¡A la Isla del Tesoro!";
	public final static String treasureButtonGe = "Auf zur Insel der Schätze!";
	public final static String treasureButtonIt = "Verso l'isola del tesoro!";
	public final static String treasureButtonRu = "На Остров сокровищ!";
	public final static String treasureButtonFr = "En route vers l'île aux trésors\u00a0!";
	public final static String treasureButtonEn = "To the Treasure Island!";

	//inventory
	public final static String invXmlPath_s1024x600 = "data/xml/inventory_s1024x600.xml";
	/**
	 * Inventory layouts exist for four sizes; the mid size here is 800x480, where the hints group
	 * below uses 854x480.
	 */
	public final static String invXmlPath_s1366x768 = "data/xml/inventory_s1366x768.xml";
	public final static String invXmlPath_s480x320 = "data/xml/inventory_s480x320.xml";
	public final static String invXmlPath_s800x480 = "data/xml/inventory_s800x480.xml";

	/**
	 * A single inventory type file with no size variants.
	 */
	public final static String invTypesXmlPath = "data/xml/inventoryTypes.xml";

	//hints
	public final static String hintsXmlPath_s1024x600 = "data/xml/hints_s1024x600.xml";
	/**
	 * Hint layouts for four sizes: 1024x600, 1366x768, 854x480 and 480x320.
	 */
	public final static String hintsXmlPath_s1366x768 = "data/xml/hints_s1366x768.xml";
	public final static String hintsXmlPath_s854x480 = "data/xml/hints_s854x480.xml";
	public final static String hintsXmlPath_s480x320 = "data/xml/hints_s480x320.xml";

	/**
	 * The hint images are stored in the levelPostloaderUnsuccess folder, two per size
	 * (hintsInventory and hintsParrot) for the same four sizes as the hint layouts.
	 */
	public final static String hintsInventoryTexPath_s854x480 = "data/graphics/levelPostloaderUnsuccess/s854x480/hintsInventory.png";
	public final static String hintsParrotTexPath_s854x480 = "data/graphics/levelPostloaderUnsuccess/s854x480/hintsParrot.png";

	public final static String hintsInventoryTexPath_s1024x600 = "data/graphics/levelPostloaderUnsuccess/s1024x600/hintsInventory.png";
	public final static String hintsParrotTexPath_s1024x600 = "data/graphics/levelPostloaderUnsuccess/s1024x600/hintsParrot.png";

	public final static String hintsInventoryTexPath_s1366x768 = "data/graphics/levelPostloaderUnsuccess/s1366x768/hintsInventory.png";
	public final static String hintsParrotTexPath_s1366x768 = "data/graphics/levelPostloaderUnsuccess/s1366x768/hintsParrot.png";

	public final static String hintsInventoryTexPath_s480x320 = "data/graphics/levelPostloaderUnsuccess/s480x320/hintsInventory.png";
	public final static String hintsParrotTexPath_s480x320 = "data/graphics/levelPostloaderUnsuccess/s480x320/hintsParrot.png";



	//common
	public final static String systemTooltipPath = "data/graphics/system/systemTooltip.png";

	//levelPreloader
	public final static String lpBGrTexPath_s1024x600 = null;
	/**
	 * Only the 1366x768 level preloader has a BGr image; the three others are null, as in the game
	 * menu.
	 */
	public final static String lpBGrTexPath_s1366x768 = "data/graphics/levelPreloader/s1366x768/lpBGr.jpg";
	public final static String lpBGrTexPath_s854x480 = null;
	public final static String lpBGrTexPath_s480x320 = null;

	/**
	 * BGl exists for all four sizes, with lpBGl.jpg for 1366x768 and lpBG.jpg for the rest.
	 */
	public final static String lpBGlTexPath_s1024x600 = "data/graphics/levelPreloader/s1024x600/lpBG.jpg";
	public final static String lpBGlTexPath_s1366x768 = "data/graphics/levelPreloader/s1366x768/lpBGl.jpg";
	public final static String lpBGlTexPath_s854x480 = "data/graphics/levelPreloader/s854x480/lpBG.jpg";
	public final static String lpBGlTexPath_s480x320 = "data/graphics/levelPreloader/s480x320/lpBG.jpg";

	/**
	 * Each level preloader image has four size variants under data/graphics/levelPreloader; the
	 * enabled and disabled scroll images are separate files.
	 */
	public final static String lpScrollsTexPath_s1024x600 = "data/graphics/levelPreloader/s1024x600/scrolls.png";
	public final static String lpScrollsTexPath_s1366x768 = "data/graphics/levelPreloader/s1366x768/scrolls.png";
	public final static String lpScrollsTexPath_s854x480 = "data/graphics/levelPreloader/s854x480/scrolls.png";
	public final static String lpScrollsTexPath_s480x320 = "data/graphics/levelPreloader/s480x320/scrolls.png";
	public final static String lpScrollsDisabledTexPath_s1024x600 = "data/graphics/levelPreloader/s1024x600/scrolls_disabled.png";
	public final static String lpScrollsDisabledTexPath_s1366x768 = "data/graphics/levelPreloader/s1366x768/scrolls_disabled.png";
	public final static String lpScrollsDisabledTexPath_s854x480 = "data/graphics/levelPreloader/s854x480/scrolls_disabled.png";
	public final static String lpScrollsDisabledTexPath_s480x320 = "data/graphics/levelPreloader/s480x320/scrolls_disabled.png";
	public final static String lpLockTexPath_s1024x600 = "data/graphics/levelPreloader/s1024x600/lock.png";
	public final static String lpLockTexPath_s1366x768 = "data/graphics/levelPreloader/s1366x768/lock.png";
	public final static String lpLockTexPath_s854x480 = "data/graphics/levelPreloader/s854x480/lock.png";
	public final static String lpLockTexPath_s480x320 = "data/graphics/levelPreloader/s480x320/lock.png";
	public final static String lpStarTexPath_s1024x600 = "data/graphics/levelPreloader/s1024x600/star.png";
	public final static String lpStarTexPath_s1366x768 = "data/graphics/levelPreloader/s1366x768/star.png";
	public final static String lpStarTexPath_s854x480 = "data/graphics/levelPreloader/s854x480/star.png";
	public final static String lpStarTexPath_s480x320 = "data/graphics/levelPreloader/s480x320/star.png";
	public final static String lpStarAnimTexPath_s1024x600 = "data/graphics/levelPreloader/s1024x600/starAnim.png";
	public final static String lpStarAnimTexPath_s1366x768 = "data/graphics/levelPreloader/s1366x768/starAnim.png";
	public final static String lpStarAnimTexPath_s854x480 = "data/graphics/levelPreloader/s854x480/starAnim.png";
	public final static String lpStarAnimTexPath_s480x320 = "data/graphics/levelPreloader/s480x320/starAnim.png";
	/**
	 * The scroll animation constants point to scrollShineAnim.png files, a file name that differs
	 * from the constant name.
	 */
	public final static String lpScrollAnimTexPath_s1024x600 = "data/graphics/levelPreloader/s1024x600/scrollShineAnim.png";
	public final static String lpScrollAnimTexPath_s1366x768 = "data/graphics/levelPreloader/s1366x768/scrollShineAnim.png";
	public final static String lpScrollAnimTexPath_s854x480 = "data/graphics/levelPreloader/s854x480/scrollShineAnim.png";
	public final static String lpScrollAnimTexPath_s480x320 = "data/graphics/levelPreloader/s480x320/scrollShineAnim.png";
	/**
	 * The price constants point to coin.png and the play button constants below to startBtn.png,
	 * so searching the asset folder by constant name will not find these files.
	 */
	public final static String lpPriceTexPath_s1024x600 = "data/graphics/levelPreloader/s1024x600/coin.png";
	public final static String lpPriceTexPath_s1366x768 = "data/graphics/levelPreloader/s1366x768/coin.png";
	public final static String lpPriceTexPath_s854x480 = "data/graphics/levelPreloader/s854x480/coin.png";
	public final static String lpPriceTexPath_s480x320 = "data/graphics/levelPreloader/s480x320/coin.png";
	public final static String lpPlayBtnTexPath_s1024x600 = "data/graphics/levelPreloader/s1024x600/startBtn.png";
	public final static String lpPlayBtnTexPath_s1366x768 = "data/graphics/levelPreloader/s1366x768/startBtn.png";
	public final static String lpPlayBtnTexPath_s854x480 = "data/graphics/levelPreloader/s854x480/startBtn.png";
	public final static String lpPlayBtnTexPath_s480x320 = "data/graphics/levelPreloader/s480x320/startBtn.png";
	public final static String lpBuyBtnTexPath_s1024x600 = "data/graphics/levelPreloader/s1024x600/buyBtn.png";
	public final static String lpBuyBtnTexPath_s1366x768 = "data/graphics/levelPreloader/s1366x768/buyBtn.png";
	public final static String lpBuyBtnTexPath_s854x480 = "data/graphics/levelPreloader/s854x480/buyBtn.png";
	public final static String lpBuyBtnTexPath_s480x320 = "data/graphics/levelPreloader/s480x320/buyBtn.png";
	/**
	 * The exit button constants point to closeBtn.png files, and the arrow constants below to
	 * upArrow.png and downArrow.png.
	 */
	public final static String lpExitBtnTexPath_s1024x600 = "data/graphics/levelPreloader/s1024x600/closeBtn.png";
	public final static String lpExitBtnTexPath_s1366x768 = "data/graphics/levelPreloader/s1366x768/closeBtn.png";
	public final static String lpExitBtnTexPath_s854x480 = "data/graphics/levelPreloader/s854x480/closeBtn.png";
	public final static String lpExitBtnTexPath_s480x320 = "data/graphics/levelPreloader/s480x320/closeBtn.png";
	public final static String lpArrowUpTexPath_s1024x600 = "data/graphics/levelPreloader/s1024x600/upArrow.png";
	public final static String lpArrowUpTexPath_s1366x768 = "data/graphics/levelPreloader/s1366x768/upArrow.png";
	public final static String lpArrowUpTexPath_s854x480 = "data/graphics/levelPreloader/s854x480/upArrow.png";
	public final static String lpArrowUpTexPath_s480x320 = "data/graphics/levelPreloader/s480x320/upArrow.png";
	public final static String lpArrowDownTexPath_s1024x600 = "data/graphics/levelPreloader/s1024x600/downArrow.png";
	public final static String lpArrowDownTexPath_s1366x768 = "data/graphics/levelPreloader/s1366x768/downArrow.png";
	public final static String lpArrowDownTexPath_s854x480 = "data/graphics/levelPreloader/s854x480/downArrow.png";
	public final static String lpArrowDownTexPath_s480x320 = "data/graphics/levelPreloader/s480x320/downArrow.png";
	public final static String lpSlotTexPath_s1024x600 = "data/graphics/levelPreloader/s1024x600/slot.png";
	public final static String lpSlotTexPath_s1366x768 = "data/graphics/levelPreloader/s1366x768/slot.png";
	public final static String lpSlotTexPath_s854x480 = "data/graphics/levelPreloader/s854x480/slot.png";
	public final static String lpSlotTexPath_s480x320 = "data/graphics/levelPreloader/s480x320/slot.png";

	/**
	 * Preloader tips with hard line breaks; line counts differ by language, four in Russian and
	 * English and three in the others.
	 */
	public final static String lpTipText_ru = "Не забывайте покупать свитки\nперед игрой, они значительно\nоблегчают прохождение\nтрудных уровней";
	public final static String lpTipText_fr = "N'oubliez pas d'acheter\ndes parchemins avant de jouer:\nils vous seront très utiles!";
	public final static String lpTipText_ge = "Vergiss nicht,\nvor dem Spiel Schriftrollen zu kaufen –\nsie machen das Spiel einfacher";
	public final static String lpTipText_it = "Non dimenticare di comprare\nle pergamene prima di giocare:\nfaciliteranno il gioco";
	public final static String lpTipText_en = "Don't forget to buy scrolls\nbefore you play, as they make it\nconsiderably easier\nto complete difficult levels";
	public final static String lpTipText_sp = "No te olvides de comprar\npergaminos antes de jugar,\npues te facilitarán la partida";
	public final static String lpTipText_po = "Não se esqueça de comprar\npergaminhos antes de jogar.\nEles deixarão o jogo mais fácil";

	//levelPostloader
	public final static String lppBGrTexPath_s480x320 = null;
	/**
	 * Only the 1366x768 level postloader has a BGr image, and its BGl file below is lppBGl.jpg
	 * where the other sizes use lppBG.jpg.
	 */
	public final static String lppBGrTexPath_s854x480 = null;
	public final static String lppBGrTexPath_s1024x600 = null;
	public final static String lppBGrTexPath_s1366x768 = "data/graphics/levelPostloader/s1366x768/lppBGr.jpg";
	public final static String lppBGlTexPath_s1024x600 = "data/graphics/levelPostloader/s1024x600/lppBG.jpg";
	public final static String lppBGlTexPath_s1366x768 = "data/graphics/levelPostloader/s1366x768/lppBGl.jpg";
	public final static String lppBGlTexPath_s854x480 = "data/graphics/levelPostloader/s854x480/lppBG.jpg";
	public final static String lppBGlTexPath_s480x320 = "data/graphics/levelPostloader/s480x320/lppBG.jpg";

	/**
	 * Collection button, coins and award images, each for the same four sizes.
	 */
	public final static String lppColBtnTexPath_s1024x600 = "data/graphics/levelPostloader/s1024x600/collectionBtn.png";
	public final static String lppColBtnTexPath_s1366x768 = "data/graphics/levelPostloader/s1366x768/collectionBtn.png";
	public final static String lppColBtnTexPath_s854x480 = "data/graphics/levelPostloader/s854x480/collectionBtn.png";
	public final static String lppColBtnTexPath_s480x320 = "data/graphics/levelPostloader/s480x320/collectionBtn.png";

	public final static String lppCoinsTexPath_s1024x600 = "data/graphics/levelPostloader/s1024x600/coins.png";
	public final static String lppCoinsTexPath_s1366x768 = "data/graphics/levelPostloader/s1366x768/coins.png";
	public final static String lppCoinsTexPath_s854x480 = "data/graphics/levelPostloader/s854x480/coins.png";
	public final static String lppCoinsTexPath_s480x320 = "data/graphics/levelPostloader/s480x320/coins.png";

	public final static String lppAwardTexPath_s1024x600 = "data/graphics/levelPostloader/s1024x600/award.png";
	public final static String lppAwardTexPath_s1366x768 = "data/graphics/levelPostloader/s1366x768/award.png";
	public final static String lppAwardTexPath_s854x480 = "data/graphics/levelPostloader/s854x480/award.png";
	public final static String lppAwardTexPath_s480x320 = "data/graphics/levelPostloader/s480x320/award.png";

	//levelPostloaderUnsuccess
	public final static String lppunBGrTexPath_s480x320 = null;
	/**
	 * The unsuccessful-level postloader follows the same pattern: BGr only for 1366x768, and
	 * lppunBGl.jpg for that size against lppunBG.jpg for the rest.
	 */
	public final static String lppunBGrTexPath_s854x480 = null;
	public final static String lppunBGrTexPath_s1024x600 = null;
	public final static String lppunBGrTexPath_s1366x768 = "data/graphics/levelPostloaderUnsuccess/s1366x768/lppunBGr.jpg";

	public final static String lppunBGlTexPath_s1024x600 = "data/graphics/levelPostloaderUnsuccess/s1024x600/lppunBG.jpg";
	public final static String lppunBGlTexPath_s1366x768 = "data/graphics/levelPostloaderUnsuccess/s1366x768/lppunBGl.jpg";
	public final static String lppunBGlTexPath_s854x480 = "data/graphics/levelPostloaderUnsuccess/s854x480/lppunBG.jpg";
	public final static String lppunBGlTexPath_s480x320 = "data/graphics/levelPostloaderUnsuccess/s480x320/lppunBG.jpg";

	/**
	 * Buy and restart button images for the four sizes, in the same levelPostloaderUnsuccess
	 * folder that also holds the hint images above.
	 */
	public final static String lppunBuyBtnTexPath_s1024x600 = "data/graphics/levelPostloaderUnsuccess/s1024x600/lppunBuyBtn.png";
	public final static String lppunBuyBtnTexPath_s1366x768 = "data/graphics/levelPostloaderUnsuccess/s1366x768/lppunBuyBtn.png";
	public final static String lppunBuyBtnTexPath_s854x480 = "data/graphics/levelPostloaderUnsuccess/s854x480/lppunBuyBtn.png";
	public final static String lppunBuyBtnTexPath_s480x320 = "data/graphics/levelPostloaderUnsuccess/s480x320/lppunBuyBtn.png";

	public final static String lppunRestartBtnTexPath_s1024x600 = "data/graphics/levelPostloaderUnsuccess/s1024x600/restartBtn.png";
	public final static String lppunRestartBtnTexPath_s1366x768 = "data/graphics/levelPostloaderUnsuccess/s1366x768/restartBtn.png";
	public final static String lppunRestartBtnTexPath_s854x480 = "data/graphics/levelPostloaderUnsuccess/s854x480/restartBtn.png";
	public final static String lppunRestartBtnTexPath_s480x320 = "data/graphics/levelPostloaderUnsuccess/s480x320/restartBtn.png";

	//intro 
	public final static String introBGlTexPath_s1024x600 = "data/graphics/gameIntroPopup/s1024x600/introBG.jpg";
	/**
	 * Intro popup backgrounds in the gameIntroPopup folder; 1366x768 uses introBGl.jpg, the other
	 * sizes introBG.jpg.
	 */
	public final static String introBGlTexPath_s1366x768 = "data/graphics/gameIntroPopup/s1366x768/introBGl.jpg";
	public final static String introBGlTexPath_s854x480 = "data/graphics/gameIntroPopup/s854x480/introBG.jpg";
	public final static String introBGlTexPath_s480x320 = "data/graphics/gameIntroPopup/s480x320/introBG.jpg";

	/**
	 * Only 1366x768 has a BGr intro background; the three smaller sizes are null.
	 */
	public final static String introBGrTexPath_s480x320 = null;
	public final static String introBGrTexPath_s854x480 = null;
	public final static String introBGrTexPath_s1024x600 = null;
	public final static String introBGrTexPath_s1366x768 = "data/graphics/gameIntroPopup/s1366x768/introBGr.jpg";

	//tips
	public final static String wheelTexPath_s1024x600 = "data/graphics/msgPopup/s1024x600/wheel.png";
	/**
	 * Message popup images in the msgPopup folder; each kind below (wheel, free_button, tipParrot,
	 * tipVenzel, yo-ho-ho-Btn, tipArrow) has the same four sizes.
	 */
	public final static String wheelTexPath_s1366x768 = "data/graphics/msgPopup/s1366x768/wheel.png";
	public final static String wheelTexPath_s854x480 = "data/graphics/msgPopup/s854x480/wheel.png";
	public final static String wheelTexPath_s480x320 = "data/graphics/msgPopup/s480x320/wheel.png";

	public final static String freeStripeTexPath_s1024x600 = "data/graphics/msgPopup/s1024x600/free_button.png";
	public final static String freeStripeTexPath_s1366x768 = "data/graphics/msgPopup/s1366x768/free_button.png";
	public final static String freeStripeTexPath_s854x480 = "data/graphics/msgPopup/s854x480/free_button.png";
	public final static String freeStripeTexPath_s480x320 = "data/graphics/msgPopup/s480x320/free_button.png";

	public final static String tipParrotTexPath_s1024x600 = "data/graphics/msgPopup/s1024x600/tipParrot.png";
	public final static String tipParrotTexPath_s1366x768 = "data/graphics/msgPopup/s1366x768/tipParrot.png";
	public final static String tipParrotTexPath_s854x480 = "data/graphics/msgPopup/s854x480/tipParrot.png";
	public final static String tipParrotTexPath_s480x320 = "data/graphics/msgPopup/s480x320/tipParrot.png";

	public final static String tipVenzelTexPath_s1024x600 = "data/graphics/msgPopup/s1024x600/tipVenzel.png";
	public final static String tipVenzelTexPath_s1366x768 = "data/graphics/msgPopup/s1366x768/tipVenzel.png";
	public final static String tipVenzelTexPath_s854x480 = "data/graphics/msgPopup/s854x480/tipVenzel.png";
	public final static String tipVenzelTexPath_s480x320 = "data/graphics/msgPopup/s480x320/tipVenzel.png";

	/**
	 * These three images carry no size in their path and sit directly in msgPopup, so every screen
	 * size gets the same files.
	 */
	public final static String tipBGTexPath = "data/graphics/msgPopup/tipBlackBG.png";
	public final static String tipScrollTexPath = "data/graphics/msgPopup/tipScroll.png";
	public final static String tipScrollAdTexPath = "data/graphics/msgPopup/adScroll.png";

	/**
	 * The button file name contains hyphens, and the path has to match it character for character.
	 */
	public final static String tipBtnTexPath_s1024x600 = "data/graphics/msgPopup/s1024x600/yo-ho-ho-Btn.png";
	public final static String tipBtnTexPath_s1366x768 = "data/graphics/msgPopup/s1366x768/yo-ho-ho-Btn.png";
	public final static String tipBtnTexPath_s854x480 = "data/graphics/msgPopup/s854x480/yo-ho-ho-Btn.png";
	public final static String tipBtnTexPath_s480x320 = "data/graphics/msgPopup/s480x320/yo-ho-ho-Btn.png";

	public final static String tipArrowTexPath_s1024x600 = "data/graphics/msgPopup/s1024x600/tipArrow.png";
	public final static String tipArrowTexPath_s1366x768 = "data/graphics/msgPopup/s1366x768/tipArrow.png";
	public final static String tipArrowTexPath_s854x480 = "data/graphics/msgPopup/s854x480/tipArrow.png";
	public final static String tipArrowTexPath_s480x320 = "data/graphics/msgPopup/s480x320/tipArrow.png";

	/**
	 * Button labels, identical to the exclamation on the second line of the matching
	 * mainMenuTipText constant but stored separately.
	 */
	public static final String tipBtnText_en = "Yo ho ho!";
	public static final String tipBtnText_ge = "Harharhar!";
	public static final String tipBtnText_sp = "¡Yo ho ho!";
	public static final String tipBtnText_it = "Oh, oh, oh!";
	public static final String tipBtnText_ru = "Йо-хо-хо!";
	public static final String tipBtnText_fr = "Ah ha ha!";
	public static final String tipBtnText_po = "Oh ho ho!";

	//lives
	public static final String immortalText_en = "You already have\nthe Amulet of Immortality,\nno need to restore lives";
	/**
	 * Texts with hard line breaks; the German version has four lines, more than any other language
	 * in this group.
	 */
	public static final String immortalText_ge = "Du besitzt bereits\ndas Amulett der Unsterblichkeit,\nes ist also nicht mehr nötig,\nLeben wiederherzustellen";
	public static final String immortalText_sp = "Ya tienes el Amuleto de la Inmortalidad\ny no necesitas recuperar vidas";
	public static final String immortalText_it = "Hai già l'amuleto dell'immortalità,\nnon è necessario ripristinare le vite";
	public static final String immortalText_ru = "Вы купили Амулет бессмертия,\nнет необходимости\nвосстанавливать жизни";
	public static final String immortalText_fr = "Vous avez déjà l'amulette d'immortalité.\nInutile de restaurer des vies";
	public static final String immortalText_po = "Você já possui o Amuleto da Imortalidade,\nnão é preciso restaurar vidas";

	/**
	 * Shown texts with line breaks, one per language; the Russian one has two lines like the
	 * others.
	 */
	public static final String noRestoreText_en = "Your lives are full.\nNo need to restore";
	public static final String noRestoreText_ge = "Du hast alle Leben.\nEs ist nicht nötig, welche wiederherzustellen";
	public static final String noRestoreText_sp = "Tus vidas están al completo.\nNo necesitas recuperar más";
	public static final String noRestoreText_it = "Le vite sono al massimo.\nNon è necessario ripristinare";
	public static final String noRestoreText_ru = "Все ваши жизни\nуже восстановлены";
	public static final String noRestoreText_fr = "Vous avez le maximum de vies.\nPas besoin de les restaurer";
	public static final String noRestoreText_po = "Suas vidas estão cheias.\nNão é preciso restaurar";

	//boosts
	public static final String nobuyBoosts_en = "Maximum number\nof boosts purchased";
	/**
	 * Two-line texts, one per language; none of them has a format slot, so no count is inserted.
	 */
	public static final String nobuyBoosts_ge = "Du hast die maximale\nBoost-Anzahl gekauft";
	public static final String nobuyBoosts_sp = "Comprado el máximo\nnúmero de mejoras";
	public static final String nobuyBoosts_it = "Quantità massima\ndi tiri acquistati";
	public static final String nobuyBoosts_ru = "Максимальное количество\nбустов куплено";
	public static final String nobuyBoosts_fr = "Nombre maximum\nde boosts acheté";
	public static final String nobuyBoosts_po = "Número máximo\nde boosts comprados";

	//locale
	public static final String localeTooltip_ru = "Новые настройки будут применены после перезапуска игры";
	/**
	 * Single-line sentences with no line breaks or format slots.
	 */
	public static final String localeTooltip_ge = "Neue Einstellungen werden nach Neustart des Spiels angewendet";
	public static final String localeTooltip_sp = "La nueva configuración se aplicará al reiniciar el juego";
	public static final String localeTooltip_it = "Una volta che il gioco sarà riavviato verranno applicate nuove impostazioni";
	public static final String localeTooltip_en = "New settings will be applied after the game is restarted";
	public static final String localeTooltip_fr = "Les modifications seront appliquées au redémarrage du jeu";
	public static final String localeTooltip_po = "Novas configurações serão aplicadas após reiniciar o jogo";

	//levelDBoxes
	public static final String areaAvailableAtRu = "%s уровень слот автомата";
	/**
	 * One %s slot in each; the Russian text puts it first and has no line break, the others put it
	 * last after a line break. Formatting the English one with "3" gives "Need slot machine " and
	 * "level 3" on two lines.
	 */
	public static final String areaAvailableAtFr = "Machine à sous de\nniveau %s requise";
	public static final String areaAvailableAtGe = "Spielautomat erforderlich \nLevel %s";
	public static final String areaAvailableAtIt = "Hai bisogno della slot machine \nlivello %s";
	public static final String areaAvailableAtEn = "Need slot machine \nlevel %s";
	public static final String areaAvailableAtSp = "Necesitas una máquina tragaperras \nde nivel %s";
	public static final String areaAvailableAtPo = "É preciso caça-níquel \nnível %s";

	//tutorials (scoreloop)
	public final static String scoreloopTutorialRu = "Активируйте Scoreloop, чтобы сохранить информацию о совершённых покупках.";
	/**
	 * Single-sentence tutorial texts, one per language, with no format slots or line breaks.
	 */
	public final static String scoreloopTutorialFr = "Activez Scoreloop pour sauvegarder les informations des achats que vous avez effectués.";
	public final static String scoreloopTutorialGe = "Aktiviere Scoreloop, um Daten zu abgeschlossenen Käufen zu speichern.";
	public final static String scoreloopTutorialIt = "Attiva Scoreloop per salvare le informazioni sugli acquisti completati.";
	public final static String scoreloopTutorialEn = "Activate Scoreloop to save information about completed purchases.";
	public final static String scoreloopTutorialSp = "Activa Scoreloop para guardar un registro acerca de las compras realizadas.";
	public final static String scoreloopTutorialPo = "Ative o Scoreloop para salvar as informações sobre as compras concluídas.";

	//available amulets
	public final static String availableAmuletsScreenXmlPath_s1024x600 = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s1024x600.xml";
	/**
	 * Amulet screen layouts for the same 13 sizes as the settings screen.
	 */
	public final static String availableAmuletsScreenXmlPath_s1024x720 = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s1024x720.xml";
	public final static String availableAmuletsScreenXmlPath_s1024x768 = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s1024x768.xml";
	public final static String availableAmuletsScreenXmlPath_s1232x800 = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s1232x800.xml";
	public final static String availableAmuletsScreenXmlPath_s1280x720 = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s1280x720.xml";
	public final static String availableAmuletsScreenXmlPath_s1280x768 = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s1280x768.xml";
	public final static String availableAmuletsScreenXmlPath_s1280x800 = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s1280x800.xml";
	public final static String availableAmuletsScreenXmlPath_s1366x768 = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s1366x768.xml";
	public final static String availableAmuletsScreenXmlPath_s480x320 = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s480x320.xml";
	public final static String availableAmuletsScreenXmlPath_s800x480 = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s800x480.xml";
	public final static String availableAmuletsScreenXmlPath_s854x480 = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s854x480.xml";
	public final static String availableAmuletsScreenXmlPath_s960x540 = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s960x540.xml";
	public final static String availableAmuletsScreenXmlPath_s976x600 = "data/xml/availableAmuletsScreen/availableAmuletsScreen_s976x600.xml";

	static {
		// Runs once, when the class is initialized, after all the field initializers above,
		// because static initializers run in source order. If getCurLocale throws here, class
		// initialization fails with ExceptionInInitializerError and later uses of the class fail
		// with NoClassDefFoundError.
		GameUtils.localeType locale = GameUtils.getCurLocale();
		// The only assignment to the blank final; the compiler rejects code that assigns it twice
		// or not at all.
		pirateFontPath = getFontForLocale(locale);
	}

	/**
	 * Maps a locale to a font path with a switch that has no case labels, so the default branch
	 * answers for every value and all locales get the same path. A case label for one locale
	 * placed before default would give that locale its own path without touching the rest.
	 */
	private static String getFontForLocale(GameUtils.localeType locale) {
		// every locale currently uses the same font
		switch (locale) {
		// Java's switch on an enum throws NullPointerException for a null value before choosing a
		// branch, so a null locale never reaches this default.
		default:
			// The returned literal is the same interned String on every call, and it is the only
			// value pirateFontPath can receive.
			return "data/font/mikadan.ttf";
		}
	}
}
