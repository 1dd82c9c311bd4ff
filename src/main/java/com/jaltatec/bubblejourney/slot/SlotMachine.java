/*
 * Runs a three-roll slot machine screen: the constructor centers a background, places every
 * control at a fixed fraction of that background's size, and installs an input multiplexer. A spin
 * goes from the spin button through rotateRolls to RollsController, and back to this class in
 * onRollStop, which settles the bet and the prizes. Popups and the chest animation load their
 * assets over several frames: a flag is set, and update polls the asset manager until loading
 * ends. A non-null chestAnimator, or spinning rolls, routes input away from the normal controls.
 * onPause must be followed by onResume before render, and dispose puts back the input processor
 * saved at construction.
 */
package com.jaltatec.bubblejourney.slot;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.jaltatec.bubblepiratequest.controls.AnimatedButton;
import com.jaltatec.bubblepiratequest.controls.DecoratedButton;
import com.jaltatec.bubblepiratequest.popup.BasePopup;
import com.jaltatec.bubblepiratequest.popup.BonusLevelUnlockPopup;
import com.jaltatec.bubblepiratequest.popup.BuyingCoinsPopup;
import com.jaltatec.bubblepiratequest.popup.InfoPopup;
import com.jaltatec.bubblepiratequest.popup.WinScrollPopup;
import com.jaltatec.bubblepiratequest.scrolls.ScrollItem;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.utils.Chest;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleManager;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;
import com.jaltatec.bubblepiratequest.utils.StringSplitter;

import java.io.FileNotFoundException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements several listener interfaces so that the collaborators built in the constructor, which
 * are given this, can call back into the machine.
 */
public class SlotMachine implements InputProcessor, RollsController.RollRotationObserver, SlotControlsListener,
		SlotDataProvider.OnFreeSpinRestoredListener, SlotDataProvider.GameProgressCallbackListener,
		BonusLevelUnlockPopup.BonusLevelPopupListener, ChestAnimator.ChestAnimationListener,
		SlotDataProvider.LifeRestoreListener, GameLevelController.GameLineUnlockedListener {

	/**
	 * showChestAnimation passes a roll id and a cell id to getCellCenter, naming the three rolls
	 * and the three cells of a roll.
	 */
	public static final int CENTER_CELL_ID = 1;
	public static final int CENTER_ROLL_ID = 1;
	public static final int LEFT_ROLL_ID = 0;
	public static final int RIGHT_ROLL_ID = 2;
	public static final int BOTTOM_CELL_ID = 2;
	public static final int TOP_CELL_ID = 0;
	private BPQGame game;
	private TextureRegion slotRegion;
	/**
	 * Screen-sized frame buffer handed to RollsController; slotRegion wraps its color texture, and
	 * both are freed in onPause and rebuilt in onResume.
	 */
	private FrameBuffer buffer;
	/**
	 * Current result of slotGame.runSlotMachine; printSlotCombination reads it as
	 * combination[roll][cell].
	 */
	private int[][] slotCombination;
	private SlotGame slotGame;
	private RollsController rollsController;
	private Sprite background;
	private Sprite[] slotSprite;
	private Sprite shadowSprite;
	private BetController betController;
	private PayoutPanel payoutPanel;
	private Stage stage;
	private SlotEffects slotEffects;
	private SlotPopupController slotClosedListener;
	private TweenManager tweenManager;
	private SlotDataProvider slotDataProvider;
	/**
	 * Set when a spin starts while a free spin is available, so onRollStop uses up the free spin
	 * instead of charging the bet.
	 */
	private boolean spinForFree;
	private StatusBar statusBar;
	private boolean freeSpinAvailable;
	private SlotControls slotControls;
	private DecoratedButton spinButton;
	private AnimatedButton closeButton;
	private GameLevelController levelController;
	/**
	 * This and the other loading flags are polled in update until the asset manager reports that
	 * loading is finished, then cleared as their popup or animation starts.
	 */
	private boolean buyCoinsPopupResourcesLoadingInProgress;
	private AnimatedButton buyCoinsButton;

	private boolean chestAnimatorIsLoading;
	private ChestAnimator chestAnimator;

	private boolean areaUnlockPopupIsLoading;
	private LifeWinAnimator lifeWinAnimator;
	private ScrollItem scrollPrize;
	/**
	 * Set by the restore callback and applied on the next update call, so the state change happens
	 * during the frame loop.
	 */
	private boolean needUpdateFreeSpinStatus;
	private int newAreaId;
	/**
	 * True when an area unlock arrived while the chest animation was loading or running; the
	 * unlock popup then waits until the win-scroll popup closes.
	 */
	private boolean areaUnlockPopupDeferred;
	/**
	 * Processor that was active before this machine took input; dispose restores it.
	 */
	private InputProcessor savedInputProcessor;

	/**
	 * Outer listener that receives the progress events this class forwards.
	 */
	private SlotDataProvider.GameProgressCallbackListener gameProgressCallbackListener;

	private SlotProgressDrawer slotProgressDrawer;

	/**
	 * Order matters: initGraphics must run first because it creates buffer and shadowSprite, which
	 * are used below, and slotCombination must exist before RollsController is built. Positions
	 * are the background's lower-left corner plus fractions of its size. For example, with
	 * s1024x600 the left roll x is basicLeftX + 0.1227 * 752, which is about basicLeftX + 92.
	 */
	public SlotMachine(SpriteBatch batch, SlotTextureLoader textureLoader, BPQGame game,
					   SlotDataProvider.GameProgressCallbackListener areaUnlockListener) throws FileNotFoundException {
		tweenManager = game.getGraphicsLoader().getTweenManager();
		this.game = game;
		this.gameProgressCallbackListener = areaUnlockListener;
		// The slot level is the first element of the stored slot progress array, and it seeds both
		// SlotGame and GameLevelController.
		int slotLevel = game.getDbAdapter().getSlotProgress()[0];
		initGraphics(textureLoader);
		background = new Sprite(textureLoader.getSlotBackground());
		String graphGroup = GameUtils.SCREEN_SIZE.getGraphicsGroup();
		float phantomWidth;
		float phantomHeight;
		
		// The background size depends on the graphics group; any group other than the two named
		// ones gets 668 x 479.
		if(graphGroup.equals("s1366x768")) {
			phantomWidth = 937;
			phantomHeight = 671;
		} else if (graphGroup.equals("s1024x600")) {
			phantomWidth = 752f;
			phantomHeight = 539f;
		} else {
			phantomWidth = 668;
			phantomHeight = 479;
		}
		
		background.setSize(phantomWidth, phantomHeight);
		// Centers the background, for example (1366 - 937) / 2 = 214.5 horizontally on a 1366-wide
		// screen.
		background.setPosition((Gdx.graphics.getWidth() - phantomWidth) / 2,
				(Gdx.graphics.getHeight() - phantomHeight) / 2);

		// For this group the foreground arrives as several textures. Their widths are summed so
		// the row can be centered as a whole, and acc shifts each piece right by the widths before
		// it. All pieces share the first piece's height for vertical centering.
		if (graphGroup.equals("s1366x768")) {
			int backgroundWidth = 0;
			Texture[] foregroundPieces = textureLoader.getSlotForegroundPieces();
			slotSprite = new Sprite[foregroundPieces.length];
			int i;
			for (i = 0; i < foregroundPieces.length; i ++) {
				slotSprite[i] = new Sprite(foregroundPieces[i]);
				backgroundWidth += slotSprite[i].getWidth();
			}
			
			int backgroundHeight = (int) slotSprite[0].getHeight();
			int acc = 0;
			for (i = 0; i < slotSprite.length; i ++) {
				int x = (Gdx.graphics.getWidth() - backgroundWidth)/ 2 + acc;
				int y = (Gdx.graphics.getHeight() - backgroundHeight) / 2;
				slotSprite[i].setPosition(x, y);
				acc += slotSprite[i].getWidth();
			}
		} else {
			// Other groups use one foreground texture, centered and cast to whole pixels.
			Sprite backSprite = new Sprite(textureLoader.getSlotForeground());
			backSprite.setPosition((int)(Gdx.graphics.getWidth() - backSprite.getWidth()) / 2,
					(int)(Gdx.graphics.getHeight() - backSprite.getHeight()) / 2);
			slotSprite = new Sprite[]{backSprite};
		}
		
		stage = new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
		slotGame = new SlotGame(slotLevel);
		// An initial combination lets the rolls show symbols before the first spin.
		slotCombination = slotGame.runSlotMachine();
		setupInputHandling();
		float basicLeftX = background.getX();
		float basicLeftY = background.getY();
		float slotHeight = background.getHeight();
		float slotWidth = background.getWidth();
		Vector2 payoutUpButonPosition = new Vector2(basicLeftX + 0.0598f * slotWidth, basicLeftY + 0.8301f * slotHeight);
		Vector2 payoutDownButonPosition = new Vector2(basicLeftX + 0.0598f * slotWidth,
				basicLeftY + 0.6662f * slotHeight);
		BitmapFont payoutPanelFont = game.getGraphicsLoader().getFont(
				"data/font/hobostd.ttf", MenuScreensManager.getMenuScreensUtils().getPriceFontSize());
		payoutPanel = new PayoutPanel(stage, textureLoader, payoutPanelFont, payoutUpButonPosition, payoutDownButonPosition);
		Vector2 leftRollCoords = new Vector2(basicLeftX + 0.1227f * slotWidth,
				basicLeftY + 0.1386f * slotHeight);
		Vector2 centerRollCoords = new Vector2(basicLeftX + 0.2882f * slotWidth,
				basicLeftY + 0.1386f * slotHeight);
		Vector2 rightRollCoords = new Vector2(basicLeftX + 0.4536f * slotWidth,
				basicLeftY + 0.1386f * slotHeight);
		shadowSprite.setPosition((int) leftRollCoords.x, (int) leftRollCoords.y);
		rollsController = new RollsController(buffer, batch, textureLoader, slotCombination,
				this, leftRollCoords, centerRollCoords, rightRollCoords);
		slotEffects = new SlotEffects(textureLoader, rollsController.getRollsBounds(), tweenManager);
		BitmapFont levelsNumbersFont = game.getGraphicsLoader().getFont(
				"data/font/hobostd.ttf", MenuScreensManager.getMenuScreensUtils().getLpPriceFontSize());
		levelController = new GameLevelController(rollsController.getRollsBounds(), slotLevel,
				textureLoader, game.getGraphicsLoader(), this, slotGame, this);
		slotDataProvider = new SlotDataProvider(game, this, levelController, this);
		// The restore listener is registered only when no free spin is pending, because only then
		// can a restore arrive.
		freeSpinAvailable = slotDataProvider.isFreeSpinAvailable();
		if (!freeSpinAvailable) {
			this.game.setRestoreSlotFreeSpinListener(this);
		}
		Vector2 tearDownButtonCoords = new Vector2(basicLeftX + 0.0931f * slotWidth, basicLeftY);
		Vector2 raiseButtonCoords = new Vector2(basicLeftX + 0.3335f * slotWidth, basicLeftY);
		betController = new BetController(
				textureLoader, raiseButtonCoords, tearDownButtonCoords, slotGame, payoutPanel,
				this);
		// While a free spin is pending the bet cannot be changed; onRollStop unlocks the controls
		// once the free spin is used.
		if (freeSpinAvailable) {
			betController.lockBetControls();
		}

		statusBar = new StatusBar(textureLoader, levelsNumbersFont);
		Vector2 betPerLineLabelCenter = new Vector2(basicLeftX + 0.2532f * slotWidth,
				basicLeftY + 0.1148f * slotHeight);
		Vector2 betPerLineSumCenter = new Vector2(basicLeftX + 0.2479f * slotWidth,
				basicLeftY + 0.046f * slotHeight);
		statusBar.setLineBetCoordinates(betPerLineLabelCenter, betPerLineSumCenter);
		
		Vector2 betTotalLineLabelCenter = new Vector2(basicLeftX + 0.4848f * slotWidth,
				basicLeftY + 0.1148f * slotHeight);
		Vector2 betTotalLineSumCenter = new Vector2(basicLeftX + 0.4827f * slotWidth,
				basicLeftY + 0.046f * slotHeight);
		statusBar.setTotalBetCoordinates(betTotalLineLabelCenter, betTotalLineSumCenter);
		// Fills the bet labels with the starting total bet and bet per line.
		statusBar.refreshBetSums(slotGame.getTotalBet(), betController.getBetPerLine());
		Vector2 coinsCenter = new Vector2(
				basicLeftX + 0.715f * slotWidth, basicLeftY + 0.046f * slotHeight);
		statusBar.setCoinsCenter(coinsCenter, game.getDbAdapter().getMoney());
		Vector2 lifesCenter = new Vector2(
				basicLeftX + 0.9097f * slotWidth, basicLeftY + 0.048f * slotHeight);
		statusBar.setLifesCenter(lifesCenter, game.getDbAdapter().getLives());

		Vector2 shipSpritePosition = new Vector2(basicLeftX + 0.5475f * slotWidth,
				basicLeftY + 0.6244f * slotHeight);
		Vector2 progressPosition = new Vector2(basicLeftX + 0.3735f * slotWidth,
				basicLeftY + 0.5872f * slotHeight);
		Texture progressTexture = textureLoader.getProgressTexture();
		Vector2 progressLeft = new Vector2(
				basicLeftX + 0.0747f * slotWidth, basicLeftY + 0.570f * slotHeight);
		Vector2 progressRight = new Vector2(
				basicLeftX + 0.6756f * slotWidth, basicLeftY + 0.570f * slotHeight);
		Texture starTexture = textureLoader.getStarTexture();
		Vector2 starCenterCoords = new Vector2(
				basicLeftX + 0.8271f * slotWidth, basicLeftY + 0.5902f * slotHeight);
		Texture starAnimationTexture = textureLoader.getStarsAnimationTexture();
		Vector2 textPosition = new Vector2(basicLeftX + 0.7247f * slotWidth,
				basicLeftY + 0.9620f * slotHeight);
		
		slotProgressDrawer = new SlotProgressDrawer(
				game.getGraphicsLoader(), shipSpritePosition, progressPosition, progressTexture,
				progressLeft, progressRight, starTexture, starCenterCoords,
				starAnimationTexture, textPosition);
		slotDataProvider.registerObserver(slotProgressDrawer);

		Texture freeSpinTexture = textureLoader.getStatusBarIcons()[4];
		Vector2 timePanelPosition = new Vector2(
				basicLeftX + 0.678f * slotWidth, basicLeftY + 0.12f * slotHeight);
		slotControls = new SlotControls(
				freeSpinAvailable, slotDataProvider, textureLoader.getTimerLayoutTexture(),
				payoutPanelFont, timePanelPosition, freeSpinTexture);

		int x = (int) (basicLeftX + 0.677f * slotWidth);
		int y = (int) (basicLeftY + 0.270f * slotHeight);
		spinButton = new DecoratedButton(
				textureLoader.getSpinUpTexture(), textureLoader.getSpinDownTexture(),
				textureLoader.getStatusBarIcons()[3], x, y);
		Texture[] closeButtonTextures = textureLoader.getCloseButtonTextures();
		int closeButtonX = (int) (basicLeftX + 0.925f * slotWidth);
		int closeButtonY = (int) (basicLeftY + 0.90f * slotHeight);
		closeButton = new AnimatedButton(
				closeButtonTextures[0], closeButtonTextures[1], closeButtonX, closeButtonY);
		Texture buyCoinsTexture = textureLoader.getBuyCoinsButtonTexture();
		// Subtracting half the texture size centers the buy-coins button on the computed point.
		int buyCoinsButtonX = (int) (
				basicLeftX + 0.810f * slotWidth - buyCoinsTexture.getWidth() / 2);
		int buyCoinsButtonY = (int) (
				basicLeftY + 0.051f * slotHeight - buyCoinsTexture.getHeight() / 2);
		buyCoinsButton = new AnimatedButton(buyCoinsTexture, buyCoinsTexture,
				buyCoinsButtonX, buyCoinsButtonY);

		lifeWinAnimator = new LifeWinAnimator(textureLoader, tweenManager);
	}

	/**
	 * Releases the frame buffer and its region; onResume must rebuild them before render runs
	 * again, since render draws slotRegion.
	 */
	public void onPause() {
		slotRegion.getTexture().dispose();
		slotRegion = null;
		buffer.dispose();
		buffer = null;
	}

	/**
	 * Recreates the buffer exactly as initGraphics does and rereads the free-spin flag from the
	 * database instead of keeping the in-memory value.
	 */
	public void onResume() {
		buffer = new FrameBuffer(Pixmap.Format.RGBA8888, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight(), false);
		slotRegion = new TextureRegion(buffer.getColorBufferTexture());
		slotRegion.flip(false, true);
		// The rolls controller gets the new buffer, and resending the current combination lets it
		// redraw there after the old one was disposed on pause.
		rollsController.setBuffer(buffer);
		rollsController.setSlotCombination(slotCombination);

		freeSpinAvailable = game.getDbAdapter().hasFreeSpinForSlot();
		System.out.println("free spin available - " + freeSpinAvailable);
		slotControls.setFreeSpinAvailable(freeSpinAvailable);

	}

	/**
	 * The stage comes first in the multiplexer, so popups on the stage see events before this
	 * machine's own handlers.
	 */
	private void setupInputHandling() {
		savedInputProcessor = Gdx.input.getInputProcessor();
		InputMultiplexer multiplexer = new InputMultiplexer(stage, this);
		Gdx.input.setInputProcessor(multiplexer);
	}

	/**
	 * Without enough money for the minimal bet and without a free spin, no spin happens and the
	 * buy-coins popup starts loading. Otherwise a paid spin first lowers the bet until it is
	 * affordable. Money is not charged here but in onRollStop after the rolls stop.
	 */
	private void rotateRolls() {
		if (!slotDataProvider.hasMoneyForMinimalBet() && !freeSpinAvailable) {
			initBuyCoinsPopupLoading();
		} else {
			if (!freeSpinAvailable) {
				checkIsEnoughMoneyForBetAndTearDownIfNeed();
			}
			System.out.println("Rotate... TotalBet = " + slotGame.getTotalBet());
			slotEffects.skipAnimationIfLaunched();
			payoutPanel.stopAnimation();
			slotCombination = slotGame.runSlotMachine();
			// A scroll win starts loading chest assets right away; update shows the animation once
			// loading is done and the rolls have stopped.
			if (checkIfChestsWon()) {
				loadResourcesForChestAnimator();

				// The scroll is picked and stored before the rolls start, and kept in scrollPrize
				// for the WinScrollPopup shown after the chest animation.
				scrollPrize = getRandomScroll();
				List<Chest> buyedChests = game.getDbAdapter().getPurchasedChests();
				int i = buyedChests.contains(Chest.SCROLLS) ? 4 : 3;
				game.getDbAdapter().purchaseScroll(scrollPrize.getId(), 0, i);

			}
			rollsController.spin(slotCombination);
			statusBar.refreshBetSums(slotGame.getTotalBet(), betController.getBetPerLine());
			if (freeSpinAvailable) {
				spinForFree = true;
			}
		}
	}

	/**
	 * Returns true as soon as any winning line pays a SCROLL prize.
	 */
	private boolean checkIfChestsWon() {
		boolean result = false;
		Map<Integer, SlotConfig.Prizes> linesWithPrizes = slotGame.getLinesAndPrizes(slotCombination);
		for (SlotConfig.Prizes prize : linesWithPrizes.values()) {
			if (prize.getType().equals(PrizeType.SCROLL)) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Lowers the bet per line first, then the game level, one step at a time. The total is reread
	 * after each step because those controllers change it on slotGame. Each loop ends when the bet
	 * is affordable or its minimum is reached.
	 */
	public void checkIsEnoughMoneyForBetAndTearDownIfNeed() {
		int bet = slotGame.getTotalBet();
		while (!slotDataProvider.isEnoughMoneyForBet(bet) && !betController.isMinBet()) {
			betController.onBetTearDown();
			bet = slotGame.getTotalBet();
		}
		while (!slotDataProvider.isEnoughMoneyForBet(bet) && !levelController.isMinLevel()) {
			levelController.decreaseGameLevel();
			bet = slotGame.getTotalBet();
		}
	}

	private void drawSpritesArray(SpriteBatch batch, Sprite[] sprites) {
		int max = sprites.length;
		for (int i = 0; i < max; i ++) {
			sprites[i].draw(batch);
		}
	}
	
	/**
	 * Draws back to front, so the foreground comes first, then the roll buffer stretched from the
	 * origin and the controls over it. The caller must have begun the batch. Stage draws with its
	 * own batch, so this one is ended and restarted around stage.draw. The chest animation is
	 * drawn after that, over any popups.
	 */
	public void render(SpriteBatch batch) {
		drawSpritesArray(batch, slotSprite);
		batch.draw(slotRegion, 0, 0);
		shadowSprite.draw(batch);
		betController.render(batch);
		payoutPanel.render(batch);
		slotEffects.render(batch);
		statusBar.render(batch);
		slotProgressDrawer.present(batch);
		levelController.render(batch);
		slotControls.present(batch);
		spinButton.render(batch);
		closeButton.render(batch);
		buyCoinsButton.render(batch);
		lifeWinAnimator.render(batch);
		batch.end();
		stage.draw();
		batch.begin();
		if (chestAnimator != null) {
			chestAnimator.render(batch);
		}
	}

	/**
	 * A free spin is consumed here and re-enables the bet controls, while a paid spin is charged
	 * the total bet. Winning lines are then lit and animated, and their symbols hidden on the
	 * rolls. Prizes are saved scaled by the bet ratio. Coins are refreshed after both the charge
	 * and the saved prizes, so the bar shows the resulting balance.
	 */
	@Override
	public void onRollStop() {
		if (spinForFree) {
			spinForFree = false;
			slotDataProvider.freeSpinUsed(this);
			freeSpinAvailable = false;
			slotControls.setFreeSpinAvailable(freeSpinAvailable);
			betController.unlockBetControls();
		} else {
			slotDataProvider.writeOffMoney(slotGame.getTotalBet());
		}

		boolean showWinSum = false;
		int winSum = 0;
		Map<Integer, SlotConfig.Prizes> linesWithPrizes = slotGame.getLinesAndPrizes(slotCombination);
		if (linesWithPrizes.size() > 0) {
			slotEffects.lightWonLines(linesWithPrizes);
			rollsController.hideWonLinesElements(linesWithPrizes.keySet());
			slotEffects.animateWonElements(linesWithPrizes, slotCombination);
			int prizeCount = getCoinsPrizesSum(linesWithPrizes.values());
			if (prizeCount > 0) {
				winSum = prizeCount;
				showWinSum = true;
			}
			slotDataProvider.savePrizes(linesWithPrizes.values(), betController.getBetRatio());
			for (SlotConfig.Prizes prize : linesWithPrizes.values()) {
				payoutPanel.setPrizeToTop(prize);
			}
		}

		statusBar.refreshCoins(game.getDbAdapter().getMoney());
		slotDataProvider.refreshSlotProgress(slotGame.getTotalBet());
		if (showWinSum) {
			statusBar.showWinMessage(winSum);
		}
	}

	public void updateLives() {
		statusBar.refreshLifes(game.getDbAdapter().getLives());
	}
	
	/**
	 * Only COINS prizes count, each scaled by the bet ratio; for example, counts 10 and 5 with
	 * ratio 3 give 45.
	 */
	private int getCoinsPrizesSum(Collection<SlotConfig.Prizes> prizes) {
		int sum = 0;
		for (SlotConfig.Prizes prise : prizes) {
			if (prise.getType().equals(PrizeType.COINS)) {
				sum += prise.getCount() * betController.getBetRatio();
			}
		}
		return sum;
	}

	/**
	 * The null checks cover a dispose that follows onPause, which already freed the buffer.
	 * Detaching the free-spin listener and restoring the saved input processor undo what the
	 * constructor set up.
	 */
	public void dispose() {
		System.out.println("SLOT disposed()");
		if (slotRegion != null) {
			slotRegion.getTexture().dispose();
			slotRegion = null;
		}
		if (buffer != null) {
			buffer.dispose();
			buffer = null;
		}
		slotProgressDrawer.dispose();
		slotEffects.dispose();
		levelController.dispose();
		statusBar.dispose();
		slotControls.dispose();
		lifeWinAnimator.dispose();
		payoutPanel.dispose();

		game.setRestoreSlotFreeSpinListener(null);
		rollsController.setBatch(null);
		stage.dispose();
		Gdx.input.setInputProcessor(savedInputProcessor);
	}

	/**
	 * A pending free-spin restore is applied before anything else. In the loading chain each
	 * branch calls updateManager only when its flag is set, so at most one popup or animation
	 * starts per frame. The chest animation also waits for the rolls to stop, even when its assets
	 * are ready.
	 */
	public void update(float delta) {
		if (needUpdateFreeSpinStatus) {
			setFreeSpinAvailable();
		}
		statusBar.update(delta);
		slotEffects.update(delta);
		slotProgressDrawer.update(delta);
		tweenManager.update(delta);
		rollsController.update();
		stage.act(delta);

		if (chestAnimator != null) {
			chestAnimator.udpate(delta);
		}
		if (buyCoinsPopupResourcesLoadingInProgress && game.getGraphicsLoader().updateManager()) {
			buyCoinsPopupResourcesLoadingInProgress = false;
			showBuyCoinsPopup();
		} else if (areaUnlockPopupIsLoading && game.getGraphicsLoader().updateManager()) {
			areaUnlockPopupIsLoading = false;
			showAreaUnlockPopup();
		} else if (chestAnimatorIsLoading && game.getGraphicsLoader().updateManager()) {
			if (!rollsController.isSpin()) {
				chestAnimatorIsLoading = false;
				showChestAnimation();
			}
		}
	}

	/**
	 * Keeps only scrolls whose star requirement is met by the player's total stars. If none
	 * qualify it refetches the full list, then picks one at random.
	 */
	private ScrollItem getRandomScroll() {
		List<ScrollItem> scrolls = game.getDbAdapter().getScrollsData();
		int totalStars = game.getDbAdapter().getTotalStars();
		Iterator<ScrollItem> iterator = scrolls.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().getUnlockStars() > totalStars) {
				iterator.remove();
			}
		}
		if (scrolls.size() == 0) {
			scrolls = game.getDbAdapter().getScrollsData();
		}
		return scrolls.get(game.getGraphicsLoader().getRandom().nextInt(scrolls.size()));
	}
	
	private void showChestAnimation() {
		Vector2[] pos = new Vector2[3];
		Map<Integer, SlotConfig.Prizes> prizesWithCombinations = slotGame.getLinesAndPrizes(slotCombination);
		int chestLine = -1;
		for (Map.Entry<Integer, SlotConfig.Prizes> entry : prizesWithCombinations.entrySet()) {
			if (entry.getValue().getType().equals(PrizeType.SCROLL)) {
				chestLine = entry.getKey();
			}
		}
		if (chestLine >= 0) {
			switch (chestLine) {
			case 0:
				pos[0] = rollsController.getCellCenter(0,CENTER_CELL_ID);
				pos[1] = rollsController.getCellCenter(1,CENTER_CELL_ID);
				pos[2] = rollsController.getCellCenter(2,CENTER_CELL_ID);
				break;
			case 1:
				pos[0] = rollsController.getCellCenter(0,BOTTOM_CELL_ID);
				pos[1] = rollsController.getCellCenter(1,BOTTOM_CELL_ID);
				pos[2] = rollsController.getCellCenter(2,BOTTOM_CELL_ID);
				break;
			case 2:
				pos[0] = rollsController.getCellCenter(0,0);
				pos[1] = rollsController.getCellCenter(1,0);
				pos[2] = rollsController.getCellCenter(2,0);
				break;
			case 3:
				pos[0] = rollsController.getCellCenter(0,2);
				pos[1] = rollsController.getCellCenter(1,1);
				pos[2] = rollsController.getCellCenter(2,0);
				break;
			case 4:
				pos[0] = rollsController.getCellCenter(0,0);
				pos[1] = rollsController.getCellCenter(1,1);
				pos[2] = rollsController.getCellCenter(2,2);
				break;
			}
			chestAnimator = new ChestAnimator(
					game.getGraphicsLoader(), tweenManager, pos,
					rollsController.getRollsBounds(), slotProgressDrawer.getStarsAnimationTexture(), this);

		}
	}

	private void showAreaUnlockPopup() {
		new BonusLevelUnlockPopup(game, stage, newAreaId, this);
	}

	/**
	 * Closing the popup refreshes the coin display, because a purchase may have changed the
	 * balance.
	 */
	private void showBuyCoinsPopup() {
		new BuyingCoinsPopup(game, stage, new BasePopup.IPopupIsClosedListener() {
			
			@Override
			public void popupIsClosed() {
				statusBar.refreshCoins(game.getDbAdapter().getMoney());
			}
		});
	}

	/**
	 * Only queues assets; update opens the popup once the manager has finished loading.
	 */
	private void initBuyCoinsPopupLoading() {
		BuyingCoinsPopup.loadAssetsToAssetManager(game.getGraphicsLoader().getManager());
		buyCoinsPopupResourcesLoadingInProgress = true;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	/**
	 * Two key codes close the slot through the listener, but only while the rolls are stopped and
	 * a listener is set.
	 */
	@Override
	public boolean keyUp(int keyCode) {
		if (!rollsController.isSpin() && (keyCode == 131 || keyCode == 4)
				&& slotClosedListener != null) {
			slotClosedListener.onSlotClosed();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The win-scroll popup's assets are queued together with the chest assets, so they are ready
	 * when the animation ends.
	 */
	private void loadResourcesForChestAnimator() {
		chestAnimatorIsLoading = true;
		ChestAnimator.loadResources(game.getGraphicsLoader());
		WinScrollPopup.loadPopupResources(game.getGraphicsLoader());
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	/**
	 * Input y counts from the top while sprites count from the bottom, so y is flipped; on a
	 * 768-high screen a touch at 100 becomes 668. An open locale tooltip takes the touch and is
	 * removed. Otherwise controls are tried in order, and the first one that accepts stops the
	 * chain.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		boolean handled = true;
		if (game.getCurScreen().getLocaleTooltip() != null) {
			game.getCurScreen().removeLocaleTooltip();
		} else if (!rollsController.isSpin() && chestAnimator == null) {
			y = Gdx.graphics.getHeight() - y;
			if (levelController.touchDown(x, y) != true &&
					buyCoinsButton.handleTouchDown(x, y) != true &&
					spinButton.handleTouchDown(x, y) != true &&
					betController.onTouchDown(x, y) != true &&
					payoutPanel.onTouchDown(x, y) != true &&
					closeButton.handleTouchDown(x, y) != true) {
				handled = false;
			}
		} else {
			handled = false;
		}
		return handled;
	}

	/**
	 * Uses the same gating as touchDown: there is no drag handling while the rolls spin or the
	 * chest animation exists.
	 */
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		boolean handled = false;
		if (!rollsController.isSpin() && chestAnimator == null) {
			screenY = Gdx.graphics.getHeight() - screenY;
			if (levelController.touchDrag() ||
					buyCoinsButton.handleDrag(screenX, screenY) ||
					betController.onTouchDragged(screenX, screenY) ||
					payoutPanel.onTouchDrag(screenX, screenY) ||
					spinButton.handleDrag(screenX, screenY) ||
					closeButton.handleDrag(screenX, screenY)) {
				handled = true;
			}
		}
		return handled;
	}

	@Override
	public boolean touchMoved(int screenX, int screenY) {
		return false;
	}

	/**
	 * The first control that accepts the release acts; a release on the spin button also starts
	 * rotateRolls. While the chest animation exists, releases go only to the animator, and only
	 * once the rolls have stopped.
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		boolean handled = true;
		if (!rollsController.isSpin() && chestAnimator == null) {
			y = Gdx.graphics.getHeight() - y;
			if (levelController.touchUp(x, y)) {
				slotClosedListener.playSound();
			} else if (betController.onTouchUp(x, y)) {
				slotClosedListener.playSound();
			} else if (payoutPanel.onTouchUp(x, y)) {
				slotClosedListener.playSound();
			} else if(spinButton.handleTouchUp(x, y)) {
				slotClosedListener.playSound();
				rotateRolls();
			} else if (closeButton.handleTouchUp(x, y)) {
				if (slotClosedListener != null) {
					slotClosedListener.onSlotClosed();
				}
			} else if (buyCoinsButton.handleTouchUp(x, y)) {
				slotClosedListener.playSound();
				initBuyCoinsPopupLoading();
			}
		} else if (!rollsController.isSpin() && chestAnimator != null) {
			y = Gdx.graphics.getHeight() - y;
			handled = chestAnimator.touchUp(x, y);
		} else {
			handled = false;
		}
		return handled;
	}
	
	/**
	 * Prints one line per cell row, listing that row across rolls 0, 1 and 2.
	 */
	@SuppressWarnings("unused")
	private void printSlotCombination(int[][] combination) {
		for (int i = 0; i < 3; i++) {
			System.out.println(combination[0][i] + " - " + combination[1][i]
					+ " - " + combination[2][i]);
		}
		System.out.println("----------------------------------------");
	}

	/**
	 * Frame buffer textures come out upside down relative to SpriteBatch, hence the vertical flip
	 * of the region.
	 */
	private void initGraphics(SlotTextureLoader textureLoader) {
		buffer = new FrameBuffer(Pixmap.Format.RGBA8888, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight(), false);
		slotRegion = new TextureRegion(buffer.getColorBufferTexture());
		slotRegion.flip(false, true);
		shadowSprite = new Sprite(textureLoader.getShadowsTexture());
	}
	
	public void setSlotClosedListener(SlotPopupController slotClosedListener) {
		this.slotClosedListener = slotClosedListener;
	}

	/**
	 * Bet changes only refresh the status bar labels from slotGame's new total.
	 */
	@Override
	public int onBetIncreased(int betLevel) {
		int totalBet = slotGame.getTotalBet();
		statusBar.refreshBetSums(totalBet, betController.getBetPerLine());
		return 0;
	}

	@Override
	public int onBetDecreased(int betLevel) {
		int totalBet = slotGame.getTotalBet();
		statusBar.refreshBetSums(totalBet, betController.getBetPerLine());
		return 0;
	}

	@Override
	public void onGameLevelChanged(int currentLevel) {
		int totalBet = slotGame.getTotalBet();
		statusBar.refreshBetSums(totalBet, betController.getBetPerLine());
	}

	public String getFreeSpinRestoreRemainingTime() {
		return game.getRemainingLifeRestoreTime();
	}

	/**
	 * Only sets a flag; setFreeSpinAvailable applies it on the next update.
	 */
	@Override
	public void onFreeSpinRestored() {
		needUpdateFreeSpinStatus = true;
	}

	/**
	 * Stores the free spin, drops the bet to its minimum and locks the bet controls, so the free
	 * spin runs at the minimal bet until onRollStop unlocks them.
	 */
	private void setFreeSpinAvailable() {
		needUpdateFreeSpinStatus = false;
		freeSpinAvailable = true;
		slotControls.setFreeSpinAvailable(freeSpinAvailable);
		game.getDbAdapter().setFreeSpinForSlot(1);
		betController.setBetToMinimal();
		betController.lockBetControls();
	}

	/**
	 * The event is always forwarded first. The popup is deferred while the chest animation is
	 * loading or running, so it appears after the win-scroll popup.
	 */
	@Override
	public void onAreaUnlocked(int areaId) {
		newAreaId = areaId;
		// call main listener
		gameProgressCallbackListener.onAreaUnlocked(areaId);
		
		if (chestAnimator != null || chestAnimatorIsLoading) {
			areaUnlockPopupDeferred = true;
		} else {
			initAreaUnlockPopupLoading();
		}
	}

	private void initAreaUnlockPopupLoading() {
		BonusLevelUnlockPopup.loadResources(game.getGraphicsLoader(), newAreaId);
		areaUnlockPopupIsLoading = true;
	}

	@Override
	public void onMoneyCountChanged() {
		// call main listener
		gameProgressCallbackListener.onMoneyCountChanged();
	}

	@Override
	public void onLifesCountChanged() {
		// call main listener
		gameProgressCallbackListener.onLifesCountChanged();
	}

	@Override
	public void openArea(int areaId) { }

	/**
	 * Closes the slot, then opens the area stored by onAreaUnlocked.
	 */
	@Override
	public void moveToIsland(int areaId) {
		slotClosedListener.onSlotClosed();
		gameProgressCallbackListener.openArea(newAreaId);
	}

	/**
	 * Clearing chestAnimator returns input to the normal controls, and the cells hidden for the
	 * win animation are shown again. A deferred area-unlock popup starts loading only after the
	 * win-scroll popup closes.
	 */
	@Override
	public void onChestAnimationOver() {
		chestAnimator.dispose(game.getGraphicsLoader());
		chestAnimator = null;
		slotEffects.skipAnimationIfLaunched();
		rollsController.clearCellsHide();
		new WinScrollPopup(game, stage, scrollPrize, new BasePopup.IPopupIsClosedListener() {
			
			@Override
			public void popupIsClosed() {
				if (areaUnlockPopupDeferred) {
					areaUnlockPopupDeferred = false;
					initAreaUnlockPopupLoading();
				}
			}
		});
	}

	/**
	 * The animation plays only for a positive restored count.
	 */
	@Override
	public void onLifesRestored(int count) {
		if (count > 0) {
			lifeWinAnimator.playRestoreLifeAnimation(count);
		}
	}

	@Override
	public void onLinesUnlocked(int minLineNumber) {
		MenuScreensUtils screenUtils = MenuScreensManager.getMenuScreensUtils();
		MenuLocaleUtils localeUtils = MenuLocaleManager.getMenuLocaleUtils();
		String text = (minLineNumber == 2) ?
				localeUtils.getSlotLine23Unlocked() : localeUtils.getSlotLine45Unlocked();
		text = StringSplitter.setNewlinesAccordingToLength(text, 30);
		Vector2 size = InfoPopup.getScrollNinepatchSize(game.getGraphicsLoader(), screenUtils, text);
		int popupX = (int) (Gdx.graphics.getWidth() - size.x) / 2;
		int popupY = (int) (Gdx.graphics.getHeight() - size.y) / 2;
		new InfoPopup(game, stage, screenUtils, localeUtils, text, popupX, popupY, false, 0, 0);
	}

	/**
	 * Implemented by the owner of the machine: onSlotClosed runs for the close button, the close
	 * keys and moveToIsland, and playSound runs on control taps.
	 */
	public interface SlotPopupController {
		void onSlotClosed();
		void playSound();
	}
}
