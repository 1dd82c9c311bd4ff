/*
 * Supplies Portuguese menu, tooltip and slot-machine texts: the constructor fills text fields
 * inherited from MenuLocaleUtils, and the overridden getters hand those same fields back. The
 * getters do no formatting, so placeholders such as %d and %s stay in the returned text for the
 * caller to fill. Line breaks inside multi-line messages are embedded here as \n.
 */
package com.jaltatec.bubblepiratequest.utils;

public class MenuLocaleUtils_Portuguese extends MenuLocaleUtils {

	public MenuLocaleUtils_Portuguese()
	{
		// Placeholders follow java.util.Formatter syntax: %d expects an integer and %s accepts any
		// value. For example, String.format(closedLMtip, 12) gives "Estrelas necessárias: 12".
		closedLMtip = "Estrelas necessárias: %d";
		// The two %s slots are filled in argument order and separated by a newline, so the first
		// and second values end up on separate lines.
		scrollLMtip = "%s\n%s";
		coinsLMtip = "%d moedas";
		lifeLMtip = "+%d vida";
		localeTip = "Novas configurações serão aplicadas após reiniciar o jogo"; 
		scrollTitleText = "Pergaminhos";
		scoreTitleText = "PONTUAÇÃO MÁXIMA";
		playText = "JOGAR";
		buyText = "Comprar";
		availableBoostText = "Você desbloqueou\num pergaminho novo"
				+ "!\nExperimente-o GRATUITAMENTE!";
		nobuyBoostsText = "N\u00famero m\u00e1ximo\nde boosts comprados";
		awardTitleText = "PRÊMIO";
		awardsTitleText = "PRÊMIOS";
		gainedScoreTitleText = "PONTUAÇÃO ATUAL";
		collectionsText = "COLEÇÕES";
		colItemText = "Item\nrecebido";
		coinsText = "Moedas";
		replayText = "Continuar";
		hintTitleText = "DICA";
		restartTitleText = "Novamente";
		points1Text = "%d pontos necessários\npara obter 1 estrela";
		// Takes two integers in order, points first and stars second. String.format(points23Text,
		// 500, 2) yields "500 pontos necessários" and "para obter 2 estrelas" on two lines.
		points23Text = "%d pontos necessários\npara obter %d estrelas";
		introTitleText = "AS AVENTURAS PIRATA COMEÇARAM!";
		introTipText = "Boas-vindas!\n Uma aventura excitante na saga dos piratas\n começou. Divirta-se com mecânicas de jogo\n únicas no estilo de jogo de bolhas clássico.\n Conquiste ilhas, encontre tesouros, torne-se\n o rei do seu próprio arquipélago pirata!";
		mapTipText = "As aventuras começaram!\nOh ho ho!\nEstá na hora de partir\ne botar a mão nos tesouros que são nossos por direito,\n"
				+ "que o porão do meu navio fique cheio de milhares de caranguejos!";
		
		shopTipText = "É aqui onde\nencontraremos nossos porões\n"
				+ " com todo tipo de coisas objetos úteis.\nOh, quase esqueci\n"
				+ "que mil caranguejos subam nos meus gurupés!";
		lpTipText = "Não se esqueça de comprar\npergaminhos antes de jogar."
				+ "\nEles deixarão o jogo mais fácil";
		tipBtnText = "Oh ho ho!";
		noRestoreText = "Suas vidas estão cheias.\nNão é preciso restaurar";
		immortalText = "Você já possui o Amuleto da Imortalidade,\n" +
				       "não é preciso restaurar vidas";
		// The expression starts with the String "A", so every following + appends each char as
		// text. If two char literals came first, they would be added together as numbers instead,
		// so keep a String literal at the front when reordering. The set covers upper and lower
		// case letters with their Portuguese accented forms, then digits and punctuation.
		charsAlpabet = "A"+'Á'+'À'+'Ã'+'Â'+"BC"+'Ç'+"DE"+'É'+'Ê'+"FGHI"+'Í'+"JKLMNO"+'Ó'+'Õ'+'Ô'+"PQRSTU"+'Ú'+'Ü'+
		 			   "VWXYZ"+
				       "a"+'á'+'à'+'ã'+'â'+"bc"+'ç'+"de"+'é'+'ê'+"fghi"+'í'+"jklmno"+'ó'+'õ'+'ô'+"pqrstu"+'ú'+'ü'+
				       "vwxyz"+
				       "1234567890\"!`?'.,;:()[]{}<>|/@\\^$-%+=#_&~*…";
		
		// Because %s accepts any object, the level may be passed as an int or as a string.
		slotControllerWillBeAvailable = "Ficará disponível no nível %s";
		areaWillBeAvailable = "É preciso caça-níquel \nnível %s";
		scoreloopTooltip = "Ative o Scoreloop para salvar as informações sobre as compras concluídas.";
		
		slotLine23Unlocked = "Você tem acesso ao jogo nas linhas dois e três. As chances de ganhar aumentaram, mas as apostas também.";
		slotLine45Unlocked = "Você tem acesso ao jogo nas linhas quatro e cinco. As chances de ganhar aumentaram, mas as apostas também.";
		slotSpin = "GIRAR";
		slotText = "O jogo de caça níqueis encontra-se disponível no Bubble Journey!\n Ganhe moedas, vidas, pergaminhos e desbloqueie mais 3 ilhas\n para jogar. Depressa, sua sorte não vai esperar para sempre!";
		slotTitle = "PIRATE SLOT!";
		slotLevelPattern = "Nível %s";
		shipAir = "NAVE AÉREA";
		shipEarth = "NAVE TERRESTRE";
		shipWater = "SUBMARINO";
		
		treasureTitle = "ILHA DOS TESOUROS";
		treasureText = "Atenção! Fizemos uma descoberta incrível no Arquipélago dos Piratas: a Ilha do Tesouro! Lá, você encontrará baús repletos de bônus que ajudarão você a passar dos níveis mais difíceis. Apresse-se! Pegue todos os tesouros!";
		treasureButton = "Para a Ilha dos Tesouros!";

		bauCongratulations = "Parabéns!";
		bauIslandAir = "Mundo do Ar";
		bauIslandEarth = "Mundo da Terra";
		bauIslandWater = "Mundo da Água";
		// Both %s slots are filled in order, so swapping the arguments swaps the two names in the
		// sentence.
		bauMainText = "Parabéns! Você construiu %s!\n Agora você poderá jogar os níveis extras de\n %s.";					  
		bauPlay = "JOGAR";
		bauShipAir = "Nave aérea";
		bauShipEarth = "Nave terrestre";
		bauShipWater = "SUBMARINO";
	}
	
	/**
	 * Each override returns its field exactly as assigned in the constructor, with placeholders
	 * and escapes included.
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
	 * The caller must supply both integer arguments. Passing only one makes String.format throw
	 * MissingFormatArgumentException for the second %d.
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
	 * Returns the concatenated character set built in the constructor, unchanged.
	 */
	@Override
	public String getCharsAlpabet() {
		return charsAlpabet;
	}
	
}
