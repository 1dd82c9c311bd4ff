/*
 * Shows the game's first menu: a background that is centred on screen and letterboxed with black
 * bars, and optionally a loading bar that fills while the game's graphics load. When loading is
 * needed, the constructor starts it, and update polls it each frame and advances the water-style
 * fill. When loading ends, the bar slides off and the button strip slides in through a tween
 * timeline. The button strip's touch handlers start the main menu (or the daily bonus screen
 * first), the settings screen or the score service. Settings, exit and bonus transitions queue
 * their assets on the shared asset manager and show a progress popup. update switches screens once
 * that manager reports the load is complete.
 */
package com.jaltatec.bubblepiratequest.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Back;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltatec.bubblepiratequest.bg.Background1Image;
import com.jaltatec.bubblepiratequest.bg.BackgroundImageManager;
import com.jaltatec.bubblepiratequest.goods.Inventory;
import com.jaltatec.bubblepiratequest.interfaces.IExitManager;
import com.jaltatec.bubblepiratequest.popup.InfoPopup;
import com.jaltatec.bubblepiratequest.popup.ProgressPopup;
import com.jaltatec.bubblepiratequest.settings.SettingsData;
import com.jaltatec.bubblepiratequest.settings.SettingsView;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.start.BPQGameLoadingManager;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleManager;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;
import com.jaltatec.bubblepiratequest.utils.StringSplitter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * localeTooltip, presentLocaleTooltip and removeLocaleTooltip are used below but not declared in
 * this class, so they come from Screen.
 */
public class GameMenuScreen extends Screen {
	
	
	/**
	 * Every actor on this screen (background, loading bar, buttons, popups) lives on this stage,
	 * which is sized to GameUtils' screen dimensions and is the second processor in the input
	 * multiplexer.
	 */
	private Stage		stage;
	
	private Background1Image bgImg	= null;
	/**
	 * The left background texture is always loaded, while bgTexr stays null when no right-half
	 * path is configured; dispose checks for that.
	 */
	private Texture		  bgTexl	= null;
	private Texture		  bgTexr	= null;
	
	private Image 		  progressPanelImg 	= null;
	private Texture		  progressPanelTex 	= null;
	private Texture		  progressBGTex 	= null;
	private Image 		  progressBGImg 	= null;
	private Texture		  progressTex 	= null;
	private Image		  progressImg 	= null;
	/**
	 * The extra horizontal scale the progress fill gains between 0 and 100 percent, computed once
	 * in createLoadingBar.
	 */
	private float		  maxScaleX		= 0.0f;
	/**
	 * True from the start of loading until proceedWaterAnimation sees progress reach 1. While it
	 * is set, the buttons are not built and the exit keys are ignored.
	 */
	private boolean		  startProgressAnim = false;
	/**
	 * True while the button slide-in timeline runs. Only the timeline's completion callback clears
	 * it.
	 */
	private boolean		  startTweenAnim = false;
	/**
	 * The latest loading progress in the range 0 to 1. It drives both the fill's scaleX and the
	 * percentage digits.
	 */
	private float		  progressVal = 0.0f;
	/**
	 * Created only in createProgressNums, so a non-null batch is how present knows that the
	 * loading bar exists.
	 */
	private SpriteBatch	  batch	   	  = null;
	private Texture  	  progressNumsTex = null;
	/**
	 * Indices 0 to 9 hold the digit sprites in digit order and index 10 holds the percent sign, so
	 * a digit value is used directly as an index.
	 */
	private ArrayList<Sprite> 	 progressNums 	 = null;
	private ArrayList<Integer> progressDigits = null;
	/**
	 * numX, numY, digit and digitsCnt are scratch values that proceedNumsAnimation overwrites
	 * every frame.
	 */
	private int 		  numX		  = 0;
	private int 		  numY 		  = 0;
	private int			  digit		  = 0;
	private int			  digitsCnt	  = 0;
	/**
	 * Seconds the buttons take to slide in; TIME2_ANIM is the time the loading bar takes to slide
	 * out.
	 */
	private static final float TIME1_ANIM = 0.5f;
	private static final float TIME2_ANIM = 1.5f;
	/**
	 * Digit spacing in texture pixels. The per-digit advance multiplies it by the scale
	 * coefficient, but the centring estimate uses it unscaled.
	 */
	private static final int   DIGITS_XOFFSET = 3;
	
	/**
	 * One image carries all the button artwork, and its touch handlers hit-test the individual
	 * button rectangles inside it.
	 */
	private Image		  btnsImg = null;
	
	private Image		  setImg = null;
	
	private Image		  startImg = null;
	
	private ShapeRenderer shapeRenderer = null;
	
	private MenuScreensUtils  menuScreensUtils = null;
	
	private InputMultiplexer inputMultiplexer = null;

	// loading ===========================================================================
	private BPQGameLoadingManager graphicsLoadingManager = null;
	/**
	 * Holds only the loading manager's answer for the current frame, while isGraphicsLoaded
	 * latches to true once that answer has been true.
	 */
	private boolean isGraphicsCreated	= false;
	private boolean isGraphicsLoaded	= false;
	/**
	 * Each of these three flags marks one pending asset-manager load. update polls the manager
	 * while a flag is set and changes screen when the load completes.
	 */
	private boolean bonusScreenResourcesLoading = false;
	private boolean exitScreenResourcesLoading = false;
	private boolean loadingSettingsScreen = false;
	/**
	 * The bonus inventory entries after the first, kept until BonusesScreen's assets finish
	 * loading and then handed to it.
	 */
	private Inventory[] savedBonusesList = null;
	/**
	 * Shared by the settings, exit and bonus flows. Each flow creates a new popup, and update
	 * stops and disposes it before switching screen.
	 */
	private ProgressPopup progressPopup = null;
	private boolean showAnim = false;	// menu buttons and their animation are created only once
	// end loading ===========================================================================
	
	
	@SuppressWarnings("deprecation")
	public GameMenuScreen(BPQGame game, boolean needLoadGameGraphics) {
		// The order of the calls below matters: init must come first because createBG and
		// createLoadingBar read menuScreensUtils, and the stage must exist before the background
		// is added to it.
		super(game);
		init();
		createStage();
		createBG();
		// When graphics must load, only the background and loading bar appear now, and update
		// builds the buttons later. Otherwise the buttons are placed directly at rest and no
		// loading manager exists, so the tween never runs.
		if (needLoadGameGraphics) {
			createLoadingBar();
			toMainMenuScreen();
			game.getLogger().enterMenu();
		}
		else {
			playMusic();
			createMenuBtns(needLoadGameGraphics);
		}
		
		// Input is wired last because the multiplexer forwards events to the stage.
		this.createInputHandler();
	}
	
	@Override
	public void update(float deltaTime) {
		// The loading manager is polled every frame while it exists. Once it reports completion,
		// isGraphicsLoaded stays true and unlocks the buttons and the slide-in.
		if (graphicsLoadingManager!=null) {
			isGraphicsCreated = graphicsLoadingManager.checkGraphicsLoaded(game);
			if (isGraphicsCreated) {
				isGraphicsLoaded = true;
				System.out.println("Diagnostics on load - " + game.getGraphicsLoader().getDiagnostics());
			}
		}
		// The fill is only updated while the water animation flag is set. That flag is cleared on
		// the frame progress reaches 1.
		if (startProgressAnim)
			proceedWaterAnimation();
		
		// This block runs exactly once: it needs the fill finished and graphics loaded, and
		// showAnim blocks rebuilding on later frames. In load mode createMenuBtns places the strip
		// above its resting place, and the tween moves it down.
		if (!startProgressAnim && isGraphicsLoaded && !startTweenAnim && !showAnim) {
			playMusic();
			createMenuBtns(true);
			createTweenAnimation();
			startTweenAnim = true;
			showAnim = true;
		}
		// The shared tween manager must be advanced each frame, or the timeline from
		// createTweenAnimation would never move.
		game.getGraphicsLoader().getTweenManager().update(deltaTime);
		
		// The asset manager's update() loads some of the queued work and returns true once
		// everything is done. The else-if chain allows at most one screen change per frame, and
		// each branch clears its flag and releases the popup first.
		if (bonusScreenResourcesLoading && game.getGraphicsLoader().getManager().update()) {
			bonusScreenResourcesLoading = false;
			progressPopup.stopWaiting();
			progressPopup.dispose();
			game.setScreen(new BonusesScreen(game, savedBonusesList));
		}
		else if (exitScreenResourcesLoading && game.getGraphicsLoader().getManager().update()) {
			exitScreenResourcesLoading = false;
			progressPopup.stopWaiting();
			progressPopup.dispose();
			toExitScreen();
		}
		else if (loadingSettingsScreen && game.getGraphicsLoader().getManager().update()) {
			loadingSettingsScreen = false;
			progressPopup.stopWaiting();
			progressPopup.dispose();
			loadSettingsScreen();
		}
	}

	@Override
	public void present(float deltaTime) {
		// Drawing order: the stage, then the digits over the loading bar, then black bars over
		// anything outside the background, and the tooltip last so it stays on top.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(deltaTime);
		stage.draw();
		// The batch exists only in load mode, so the percentage is drawn only when a loading bar
		// was created.
		if (batch!=null) {
			batch.begin();
			proceedNumsAnimation(batch);
			batch.end();
		}
		presentBlackPanels();
		if (localeTooltip!=null)
			presentLocaleTooltip();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// bgImg is disposed without a check because createBG always sets it in the constructor.
		// Textures built here with new Texture are disposed below, while the button textures came
		// from the game's graphics loader and are left to it.
		bgImg.dispose();
		bgImg = null;
		progressPanelImg = null;
		progressBGImg = null;
		progressImg = null;
		if (progressNums!=null) {
			progressNums.clear();
			progressNums = null;
		}
		btnsImg = null;
		startImg = null;
		setImg = null;
		if (inputMultiplexer!=null) {
			inputMultiplexer.clear();
			inputMultiplexer = null;
		}
		if (stage!=null) {
			stage.dispose();
			stage = null;
		}
		
		if (shapeRenderer!=null) {
			shapeRenderer.dispose();
			shapeRenderer = null;
		}
		if (batch!=null) {
			batch.dispose();
			batch = null;
		}
		if (bgTexl!=null) {
			bgTexl.dispose();
			bgTexl = null;
		}
		if (bgTexr!=null) {
			bgTexr.dispose();
			bgTexr = null;
		}
		if (progressPanelTex!=null) {
			progressPanelTex.dispose();
			progressPanelTex = null;
		}
		if (progressBGTex!=null) {
			progressBGTex.dispose();
			progressBGTex = null;
		}
		if (progressTex!=null) {
			progressTex.dispose();
			progressTex = null;
		}
		if (progressNumsTex!=null) {
			progressNumsTex.dispose();
			progressNumsTex = null;
		}
		if (progressDigits!=null) {
			progressDigits.clear();
			progressDigits = null;
		}
		if (menuScreensUtils!=null) {
			menuScreensUtils.dispose();
			menuScreensUtils = null;
		}
		removeLocaleTooltip();
		// game is cleared last. initScoreloop and launchScoreloop check it for null, so a late
		// call after dispose does nothing.
		game = null;
	}
	
	private void createStage() {
		stage = new Stage(GameUtils.SCREEN_WIDTH, GameUtils.SCREEN_HEIGHT, false);
	}
	
	private void createBG() {
		// A right background half is optional; getBackgroundImage receives a null bgTexr when no
		// path is configured, but the right bounds are still read.
		bgTexl = new Texture(Gdx.files.internal(menuScreensUtils.getGameMenuBGlPath()));
		if (menuScreensUtils.getGameMenuBGrPath()!=null)
			bgTexr = new Texture(Gdx.files.internal(menuScreensUtils.getGameMenuBGrPath()));
		bgImg = BackgroundImageManager.getBackgroundImage(bgTexl, (int)menuScreensUtils.getGameMenuBGlBounds().x,
				  											(int)menuScreensUtils.getGameMenuBGlBounds().y,
				  										    (int)menuScreensUtils.getGameMenuBGlBounds().width,
				  										    (int)menuScreensUtils.getGameMenuBGlBounds().height,
				  										    bgTexr, 
				  											(int)menuScreensUtils.getGameMenuBGrBounds().x,
				  											(int)menuScreensUtils.getGameMenuBGrBounds().y,
				  										    (int)menuScreensUtils.getGameMenuBGrBounds().width,
				  										    (int)menuScreensUtils.getGameMenuBGrBounds().height,
				  										    menuScreensUtils.getGameMenuScaleCoef(), true, false);
		// This centres the combined width. For example, with a screen width of 800, halves of 512
		// and 288 and scale 1: 400 - (800 * 1) / 2 = 0, so the background starts at the left edge.
		bgImg.addToStage(stage, (int)(GameUtils.SCREEN_WIDTH/2.0f-(menuScreensUtils.getGameMenuBGlBounds().width + menuScreensUtils.getGameMenuBGrBounds().width) * menuScreensUtils.getGameMenuScaleCoef()/2.0f));
	}
	
	private void createLoadingBar() {
		progressPanelTex = new Texture(Gdx.files.internal(menuScreensUtils.getGameMenuProgressPanelPath()));
		progressPanelImg = new Image(new TextureRegion(progressPanelTex, (int)menuScreensUtils.getGameMenuProgressPanelBounds().x,
															 			(int)menuScreensUtils.getGameMenuProgressPanelBounds().y,
															 			(int)menuScreensUtils.getGameMenuProgressPanelBounds().width,
															 			(int)menuScreensUtils.getGameMenuProgressPanelBounds().height), Scaling.none, 1);
		progressPanelImg.scaleX = menuScreensUtils.getGameMenuScaleCoef();
		progressPanelImg.scaleY = menuScreensUtils.getGameMenuScaleCoef();
		// The panel is centred on the configured position, measured from the left background's
		// origin. It is raised by half the bottom offset, as the other bottom-anchored elements
		// are.
		progressPanelImg.x = (int)(bgImg.getBGl().x + menuScreensUtils.getGameMenuProgressPanelPos().x - progressPanelImg.width * progressPanelImg.scaleX/2.0f);
		progressPanelImg.y = (int)(bgImg.getBGl().y + menuScreensUtils.getGameMenuProgressPanelPos().y - progressPanelImg.height * progressPanelImg.scaleY/2.0f + GameUtils.getBottomOffset()/2.0f);
		stage.addActor(progressPanelImg);
		
		progressBGTex = new Texture(Gdx.files.internal(menuScreensUtils.getGameMenuProgressBGPath()));
		progressBGImg = new Image(new TextureRegion(progressBGTex, (int)menuScreensUtils.getGameMenuProgressBGBounds().x,
															 (int)menuScreensUtils.getGameMenuProgressBGBounds().y,
															 (int)menuScreensUtils.getGameMenuProgressBGBounds().width,
															 (int)menuScreensUtils.getGameMenuProgressBGBounds().height), Scaling.none, 1);
		progressBGImg.scaleX = menuScreensUtils.getGameMenuScaleCoef();
		progressBGImg.scaleY = menuScreensUtils.getGameMenuScaleCoef();
		// The progress background uses the same centre point as the panel, so it sits inside it.
		progressBGImg.x = (int)(bgImg.getBGl().x + menuScreensUtils.getGameMenuProgressPanelPos().x - progressBGImg.width * progressBGImg.scaleX/2.0f);
		progressBGImg.y = (int)(bgImg.getBGl().y + menuScreensUtils.getGameMenuProgressPanelPos().y - progressBGImg.height * progressBGImg.scaleY/2.0f + GameUtils.getBottomOffset()/2.0f);
		stage.addActor(progressBGImg);
		
		progressTex = new Texture(Gdx.files.internal(menuScreensUtils.getGameMenuProgressPath()));
		progressImg = new Image(new NinePatch(progressTex,
												   (int)menuScreensUtils.getGameMenuProgressBounds().x,
												   (int)menuScreensUtils.getGameMenuProgressBounds().y,
												   (int)menuScreensUtils.getGameMenuProgressBounds().width,
												   (int)menuScreensUtils.getGameMenuProgressBounds().height));
		progressImg.scaleX = menuScreensUtils.getGameMenuScaleCoef();
		progressImg.scaleY = menuScreensUtils.getGameMenuScaleCoef();
		// The fill starts at the background's lower-left corner and grows to the right as
		// proceedWaterAnimation raises scaleX.
		progressImg.x = (int)progressBGImg.x;
		progressImg.y = (int)progressBGImg.y;
		stage.addActor(progressImg);
		// The fill must reach scaleX = EW / IW at full progress, and it starts at the scale
		// coefficient. For example, with a background 200 wide at scale 1 and a fill 20 wide:
		// maxScaleX = 200 / 20 - 1 = 9, and at 50 percent scaleX = 1 + 0.5 * 9 = 5.5, which is 110
		// pixels.
		float progressEW = progressBGImg.width * progressBGImg.scaleX;
		float progressIW = progressImg.width;
		maxScaleX = (progressEW/progressIW) - menuScreensUtils.getGameMenuScaleCoef();
		createProgressNums();
	}
	
	private void createProgressNums() {
		Sprite 		numImg;
		progressNumsTex = new Texture(Gdx.files.internal(menuScreensUtils.getGameMenuProgressNumsPath()));
		progressNums = new ArrayList<Sprite>();
		int x = 0;
		int y = 0;
		// The numeral sheet is read as 2 rows of 5 equal cells starting at (0, 0), in row-major
		// order. Sprite index row * 5 + column is therefore digit 0 to 9, which
		// proceedNumsAnimation relies on.
		for (int i=0;i<2;i++) {
			for (int j=0;j<5;j++) {
				numImg = new Sprite();
				numImg.setRegion(new TextureRegion(progressNumsTex, x,
																	y, 
																	(int)menuScreensUtils.getGameMenuNumBounds().width, 
																	(int)menuScreensUtils.getGameMenuNumBounds().height));
				numImg.setSize((int)menuScreensUtils.getGameMenuNumBounds().width * menuScreensUtils.getGameMenuScaleCoef(), 
						            (int)menuScreensUtils.getGameMenuNumBounds().height * menuScreensUtils.getGameMenuScaleCoef());
				progressNums.add(numImg);
				x = x + (int)menuScreensUtils.getGameMenuNumBounds().width;
			}
			x = 0;
			y = y + (int)menuScreensUtils.getGameMenuNumBounds().height;
		}
		
		// The percent sign has its own bounds in the same texture and is appended as index 10.
		Sprite	pcentImg = new Sprite();
		pcentImg.setRegion(new TextureRegion(progressNumsTex, (int)menuScreensUtils.getGameMenuPcentBounds().x,
																		   (int)menuScreensUtils.getGameMenuPcentBounds().y, 
																		   (int)menuScreensUtils.getGameMenuPcentBounds().width, 
																		   (int)menuScreensUtils.getGameMenuPcentBounds().height));
		pcentImg.setSize((int)menuScreensUtils.getGameMenuPcentBounds().width * menuScreensUtils.getGameMenuScaleCoef(), 
				              (int)menuScreensUtils.getGameMenuPcentBounds().height * menuScreensUtils.getGameMenuScaleCoef());
		progressNums.add(pcentImg);
		batch = new SpriteBatch();
	}
	
	private void createMenuBtns(final boolean needLoadGameGraphics) {
		// The texture comes from the game's graphics loader, so it must already be loaded. In load
		// mode that is why this only runs after isGraphicsLoaded.
		btnsImg = new Image(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getGameMenuBtnsPath()), (int)menuScreensUtils.getGameMenuBtnsBounds().x,
																							 (int)menuScreensUtils.getGameMenuBtnsBounds().y,
																							 (int)menuScreensUtils.getGameMenuBtnsBounds().width,
																							 (int)menuScreensUtils.getGameMenuBtnsBounds().height), Scaling.none, 1) {
	    	
			// Hit tests use the image's local coordinates, where a rectangle's y is its top edge:
			// a point matches when bounds.y - height <= y <= bounds.y. Sounds play on any hit.
			// Start and settings claim the touch only when graphics are loaded or were never
			// needed, and the third button area always claims it. Returning true claims the touch
			// so that the release arrives in touchUp.
			@Override
	    	public boolean touchDown(float x, float y, int pointer) {
				boolean handled = false;
				if (pointer<=0) {
		    		if ((menuScreensUtils.getGameMenuStartBtnBounds().x<=x) && x<=(menuScreensUtils.getGameMenuStartBtnBounds().x+menuScreensUtils.getGameMenuStartBtnBounds().width) &&
		    		((menuScreensUtils.getGameMenuStartBtnBounds().y >= y) && (y>=(menuScreensUtils.getGameMenuStartBtnBounds().y-menuScreensUtils.getGameMenuStartBtnBounds().height)))) {
		    			playPaperSound();
		    			if (isGraphicsLoaded) {
		    				handled = true;
		    			}
		    			else {
		        			if (!needLoadGameGraphics)
		        				handled = true;
		        		}
		    		}
		    		else
		    		if ((menuScreensUtils.getGameMenuSetBtnBounds().x<=x) && x<=(menuScreensUtils.getGameMenuSetBtnBounds().x+menuScreensUtils.getGameMenuSetBtnBounds().width) &&
		    		((menuScreensUtils.getGameMenuSetBtnBounds().y >= y) && (y>=(menuScreensUtils.getGameMenuSetBtnBounds().y-menuScreensUtils.getGameMenuSetBtnBounds().height)))) {
		    			playButtonSound();
		    			if (isGraphicsLoaded) {
		    				handled = true;
		    			}
		    			else {
		        			if (!needLoadGameGraphics)
		        				handled = true;
		        		}
		    		}
		    		else
	    			if ((menuScreensUtils.getGameMenuOpenFeintBtnBounds().x<=x) && x<=(menuScreensUtils.getGameMenuOpenFeintBtnBounds().x+menuScreensUtils.getGameMenuOpenFeintBtnBounds().width) &&
	    		((menuScreensUtils.getGameMenuOpenFeintBtnBounds().y >= y) && (y>=(menuScreensUtils.getGameMenuOpenFeintBtnBounds().y-menuScreensUtils.getGameMenuOpenFeintBtnBounds().height)))) {
	    				playButtonSound();
	    				handled = true;
	    			}
				}
	    		return handled;
	    	}
	        
			// The release is tested again against all three rectangles, and the action belongs to
			// whichever rectangle contains the release point. The same loading gate as in
			// touchDown applies.
			@Override
	        public void touchUp(float x, float y, int pointer) {
				if (pointer<=0) {
		    		if ((menuScreensUtils.getGameMenuStartBtnBounds().x<=x) && x<=(menuScreensUtils.getGameMenuStartBtnBounds().x+menuScreensUtils.getGameMenuStartBtnBounds().width) &&
		    		((menuScreensUtils.getGameMenuStartBtnBounds().y >= y) && (y>=(menuScreensUtils.getGameMenuStartBtnBounds().y-menuScreensUtils.getGameMenuStartBtnBounds().height)))) {
		    			if (isGraphicsLoaded) {
		    				loadMainMenuScreen();
		    			}
		        		else {
		        			if (!needLoadGameGraphics)
		        				loadMainMenuScreen();
		        		}
		    		}
		    		else
		    		if ((menuScreensUtils.getGameMenuSetBtnBounds().x<=x) && x<=(menuScreensUtils.getGameMenuSetBtnBounds().x+menuScreensUtils.getGameMenuSetBtnBounds().width) &&
		    		((menuScreensUtils.getGameMenuSetBtnBounds().y >= y) && (y>=(menuScreensUtils.getGameMenuSetBtnBounds().y-menuScreensUtils.getGameMenuSetBtnBounds().height)))) {
		    			if (isGraphicsLoaded) {
		    				loadResourcesForSettingsScreen();
		    			}
		        		else {
		        			if (!needLoadGameGraphics)
		        				loadResourcesForSettingsScreen();
		        		}
		    		}
		    		else
	    			if ((menuScreensUtils.getGameMenuOpenFeintBtnBounds().x<=x) && x<=(menuScreensUtils.getGameMenuOpenFeintBtnBounds().x+menuScreensUtils.getGameMenuOpenFeintBtnBounds().width) &&
	    		((menuScreensUtils.getGameMenuOpenFeintBtnBounds().y >= y) && (y>=(menuScreensUtils.getGameMenuOpenFeintBtnBounds().y-menuScreensUtils.getGameMenuOpenFeintBtnBounds().height)))) {
	    				// The third button area opens the score service through launchScoreloop.
	    				launchScoreloop();
	    			}
				}
	        }
	    };
		btnsImg.scaleX = menuScreensUtils.getGameMenuScaleCoef();
		btnsImg.scaleY = menuScreensUtils.getGameMenuScaleCoef();
		// In load mode the strip starts with its bottom at the top of the screen (or at the top of
		// a shorter background), which is out of view. createTweenAnimation then brings it down to
		// the resting height computed in the else branch.
		if (needLoadGameGraphics) {
			btnsImg.x = (int)(bgImg.getBGl().x +
									   menuScreensUtils.getGameMenuBtnsPos().x*menuScreensUtils.getGameMenuScaleCoef() -
									   GameUtils.getRightOffset()/2.0f);
			if (GameUtils.SCREEN_HEIGHT<=(bgImg.getBGl().height * bgImg.getBGl().scaleY))
				btnsImg.y = (int)(GameUtils.SCREEN_HEIGHT);
			else
				btnsImg.y = (int)(bgImg.getBGl().y +
							bgImg.getBGl().height * bgImg.getBGl().scaleY + GameUtils.getBottomOffset()/2.0f);
		}
		else {
			btnsImg.x = (int)(bgImg.getBGl().x +
									   menuScreensUtils.getGameMenuBtnsPos().x*menuScreensUtils.getGameMenuScaleCoef() -
									   GameUtils.getRightOffset()/2.0f);
			// The resting height sits below the top edge by the strip's scaled height times the
			// configured offset factor. createTweenAnimation repeats this same formula as its
			// target.
			if (GameUtils.SCREEN_HEIGHT<=(bgImg.getBGl().height * bgImg.getBGl().scaleY))
				btnsImg.y = (int)(GameUtils.SCREEN_HEIGHT - btnsImg.height * btnsImg.scaleY * menuScreensUtils.getGameMenuBtnsOffset());
			else
				btnsImg.y = (int)(bgImg.getBGl().y +
									bgImg.getBGl().height * bgImg.getBGl().scaleY -
									btnsImg.height * btnsImg.scaleY * menuScreensUtils.getGameMenuBtnsOffset() + GameUtils.getBottomOffset()/2.0f);
		}
		
		stage.addActor(btnsImg);
		
		Rectangle startBtnBounds;
		// A player with saved history sees the resume label in place of the start label, at the
		// same position.
		if (game.getDbAdapter().hasHistory())
			startBtnBounds = menuScreensUtils.getGameMenuResumeLblBounds();
		else
			startBtnBounds = menuScreensUtils.getGameMenuStartLblBounds();
		startImg = new Image(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getGameMenuBtnsLblPath()), (int)startBtnBounds.x,
																							 	(int)startBtnBounds.y, 
																							 	(int)startBtnBounds.width, 
																							 	(int)startBtnBounds.height), Scaling.none, 1);
		startImg.scaleX = menuScreensUtils.getGameMenuScaleCoef();
		startImg.scaleY = menuScreensUtils.getGameMenuScaleCoef();
		// The label is centred horizontally within the start button's scaled width, measured from
		// the strip's left edge. It is centred vertically on the button rectangle, whose centre
		// lies half a height below its top edge.
		startImg.x = (int)(btnsImg.x + menuScreensUtils.getGameMenuStartBtnBounds().width*menuScreensUtils.getGameMenuScaleCoef()/2.0f - startImg.width*startImg.scaleX/2.0f);
		startImg.y = (int)(btnsImg.y + menuScreensUtils.getGameMenuStartBtnBounds().y*menuScreensUtils.getGameMenuScaleCoef() -
				 					    menuScreensUtils.getGameMenuStartBtnBounds().height*menuScreensUtils.getGameMenuScaleCoef()/2.0f - startImg.height*startImg.scaleY/2.0f);
		stage.addActor(startImg);
		
		setImg = new Image(new TextureRegion(game.getGraphicsLoader().getTexture(menuScreensUtils.getGameMenuBtnsLblPath()), (int)menuScreensUtils.getGameMenuSetLblBounds().x,
																							 (int)menuScreensUtils.getGameMenuSetLblBounds().y, 
																							 (int)menuScreensUtils.getGameMenuSetLblBounds().width, 
																							 (int)menuScreensUtils.getGameMenuSetLblBounds().height), Scaling.none, 1);
		setImg.scaleX = menuScreensUtils.getGameMenuScaleCoef();
		setImg.scaleY = menuScreensUtils.getGameMenuScaleCoef();
		setImg.x = (int)(btnsImg.x + menuScreensUtils.getGameMenuSetBtnBounds().width*menuScreensUtils.getGameMenuScaleCoef()/2.0f - setImg.width*setImg.scaleX/2.0f);
		setImg.y = (int)(btnsImg.y + menuScreensUtils.getGameMenuSetBtnBounds().y*menuScreensUtils.getGameMenuScaleCoef() -
				 			   menuScreensUtils.getGameMenuSetBtnBounds().height*menuScreensUtils.getGameMenuScaleCoef()/2.0f - setImg.height*setImg.scaleY/2.0f);
		stage.addActor(setImg);
	}
	
	private void presentBlackPanels() {
		// The total background width counts the right half only when one exists.
		float bgW = bgImg.getBGl().width * bgImg.getBGl().scaleX;
		if (bgImg.getBGr()!=null)
			bgW = bgW + bgImg.getBGr().width * bgImg.getBGr().scaleX;
		float bgH = bgImg.getBGl().height * bgImg.getBGl().scaleY;
		
		// The shape renderer is created on first use and freed in dispose.
		if (shapeRenderer==null)
			shapeRenderer = new ShapeRenderer();
		
		// Bars are drawn only when the screen is taller than the background. The top and bottom
		// bars are each half of the gap. For example, with a screen 480 high and a background 400
		// high, each bar is 40 high.
		if (GameUtils.SCREEN_HEIGHT > bgH && shapeRenderer!=null) {
			shapeRenderer.begin(ShapeRenderer.ShapeType.FilledRectangle);
			shapeRenderer.setColor(0.0f, 0.0f, 0.0f, 1.0f);
			shapeRenderer.filledRect(0.0f, bgImg.getBGl().y + bgH, GameUtils.SCREEN_WIDTH, (GameUtils.SCREEN_HEIGHT-bgH)/2.0f);
			shapeRenderer.filledRect(0.0f, 0.0f, GameUtils.SCREEN_WIDTH, (GameUtils.SCREEN_HEIGHT-bgH)/2.0f);
			shapeRenderer.end();
		}
		
		// The side bars fill half the horizontal gap on each side of the background. This block
		// has the same height condition as the one above.
		if (GameUtils.SCREEN_HEIGHT > bgH && shapeRenderer!=null) {
			shapeRenderer.begin(ShapeRenderer.ShapeType.FilledRectangle);
			shapeRenderer.setColor(0.0f, 0.0f, 0.0f, 1.0f);
			shapeRenderer.filledRect(0.0f, bgImg.getBGl().y, (GameUtils.SCREEN_WIDTH-bgW)/2.0f, bgH);
			shapeRenderer.filledRect(bgImg.getBGl().x + bgW, bgImg.getBGl().y, (GameUtils.SCREEN_WIDTH-bgW)/2.0f, bgH);
			shapeRenderer.end();
		}
	} 
	
	private void loadResourcesForSettingsScreen() {
		// The popup stays up, and update keeps polling the asset manager, until
		// loadingSettingsScreen is cleared there.
		progressPopup = new ProgressPopup(game, stage);
		progressPopup.startWaiting();
		loadingSettingsScreen = true;
		SettingsView.loadAssetsToAssetManager(game.getGraphicsLoader().getManager());
	}
	
	private void createInputHandler() {
		inputMultiplexer = new InputMultiplexer();
		// The handler comes before the stage so it sees touches first. Its touchDown returns
		// false, so the stage still gets every touch.
		inputMultiplexer.addProcessor(new InputHandler());
		inputMultiplexer.addProcessor(stage);
		Gdx.input.setInputProcessor(inputMultiplexer);
		// With the back key caught, it is delivered to keyUp below as a key event.
		Gdx.input.setCatchBackKey(true);
	}
	
	// WATER ANIMATION ============================================
	private void prepareProgressAnimation() {
		startProgressAnim = true;
	}
	
	private void proceedWaterAnimation() {
		// Progress is re-read each frame. x and y are reset to the background's corner after
		// scaleX changes, so the fill keeps its left anchor.
		progressVal = graphicsLoadingManager.getGraphicsLoadingProgress(game);
		progressImg.scaleX = menuScreensUtils.getGameMenuScaleCoef() + progressVal * maxScaleX;
		progressImg.x = (int)progressBGImg.x;
		progressImg.y = (int)progressBGImg.y;
		// Once progress reaches 1 the water animation stops and the manager is told to finish.
		// That lets update's one-time block build the buttons on a later frame.
		if (progressVal>=1.0f) {
			startProgressAnim = false;
			graphicsLoadingManager.finishGraphicsLoading(game);
		}
	}
	
	private void proceedNumsAnimation(SpriteBatch batch) {
		// Progress is truncated to a whole percent; for example, 0.576 shows as 57.
		progressDigits = parseProgress((int)(progressVal*100.0f));
		digitsCnt = progressDigits.size();
		// All three cases compute the same centring. For example, with the background at x 100, a
		// scaled width of 200, digits 16 wide and "57": 100 + 100 - (16 * 2 + 2 * 3) / 2 = 181.
		switch (digitsCnt) {
			case 1		:
						float x = progressBGImg.x;
						numX = (int)(progressBGImg.width*progressBGImg.scaleX/2.0f + x - (progressNums.get(0).getWidth() * digitsCnt + digitsCnt * DIGITS_XOFFSET)/2.0f);
							break;
			case 2		:
						x = progressBGImg.x;
						numX = (int)(progressBGImg.width*progressBGImg.scaleX/2.0f + x - (progressNums.get(0).getWidth() * digitsCnt + digitsCnt * DIGITS_XOFFSET)/2.0f);
							break;
			default		:
						x = progressBGImg.x;
						numX = (int)(progressBGImg.width*progressBGImg.scaleX/2.0f + x - (progressNums.get(0).getWidth() * digitsCnt + digitsCnt * DIGITS_XOFFSET)/2.0f);
		}
		// The digit list holds the least significant digit first, so the loop runs from the last
		// index down to draw left to right.
		digitsCnt = progressDigits.size()-1;
		float y = progressImg.y;
		numY = (int)(progressImg.height*progressImg.scaleY/2.0f + y - (progressNums.get(0).getHeight())/2.0f);
		// Each step advances by the digit's width minus the scaled spacing, so neighbouring digits
		// overlap slightly.
		for (int i=digitsCnt;i>=0;i--) {
			digit = progressDigits.get(i);
			progressNums.get(digit).setPosition(numX, numY);
			progressNums.get(digit).draw(batch);
			float prevX = numX;
			numX = (int)((progressNums.get(digit).getWidth()-menuScreensUtils.getGameMenuScaleCoef()*DIGITS_XOFFSET) + prevX);
		}
		// The percent sign goes one scaled spacing past the last advance, at the same height as
		// the digits.
		progressNums.get(10).setPosition(numX + menuScreensUtils.getGameMenuScaleCoef() * DIGITS_XOFFSET, numY);
		progressNums.get(10).draw(batch);
	}
	
	private void createTweenAnimation() {
		
		float progressPanelToX = progressPanelImg.x;
		// The panel's target puts its top edge at the bottom of the screen, fully out of view.
		float progressPanelToY = -progressPanelImg.height * progressPanelImg.scaleY;
		
		float progressBGToX = progressBGImg.x;
		// The background and fill keep their vertical offset from the panel, so all three leave
		// together.
		float progressBGToY = progressBGImg.y - progressPanelImg.y + progressPanelToY;
		
		float progressToX = progressImg.x;
		float progressToY = progressImg.y - progressPanelImg.y + progressPanelToY;
		
		float btnsToX = btnsImg.x;
		float btnsToY;
		// This is the same resting height formula as the non-loading branch of createMenuBtns.
		if (GameUtils.SCREEN_HEIGHT<=(bgImg.getBGl().height * bgImg.getBGl().scaleY))
			btnsToY = (int)(GameUtils.SCREEN_HEIGHT - btnsImg.height * btnsImg.scaleY * menuScreensUtils.getGameMenuBtnsOffset());
		else
			btnsToY = (int)(bgImg.getBGl().y +
						bgImg.getBGl().height * bgImg.getBGl().scaleY -
									   btnsImg.height * btnsImg.scaleY * menuScreensUtils.getGameMenuBtnsOffset() + GameUtils.getBottomOffset()/2.0f);
		
		float startBtnToX = startImg.x;
		// The labels move by the same distance as the strip, so they stay over their buttons.
		float startBtnToY = (int)(startImg.y + btnsToY - btnsImg.y);
		
		float setBtnToX = setImg.x;
		float setBtnToY = (int)(setImg.y + btnsToY - btnsImg.y);
		
		// The three bar pieces first move out together with a Back.IN ease. After they finish, the
		// strip and labels move in together with a Back.OUT overshoot.
		Timeline.createSequence()
	    .beginParallel()
	        .push(Tween.to(progressPanelImg, 1, TIME2_ANIM).target(progressPanelToX, progressPanelToY).ease(Back.IN))
	        .push(Tween.to(progressBGImg, 1, TIME2_ANIM).target(progressBGToX, progressBGToY).ease(Back.IN))
	        .push(Tween.to(progressImg, 1, TIME2_ANIM).target(progressToX, progressToY).ease(Back.IN))
	    .end()
	    .beginParallel()
        	.push(Tween.to(btnsImg, 1, TIME1_ANIM).target(btnsToX, btnsToY).ease(Back.OUT))
        	.push(Tween.to(startImg, 1, TIME1_ANIM).target(startBtnToX, startBtnToY).ease(Back.OUT))
    	    .push(Tween.to(setImg, 1, TIME1_ANIM).target(setBtnToX, setBtnToY).ease(Back.OUT))
    	.end()
	    .setCallback(new TweenCallback() {

				@Override
				public void onEvent(int type, BaseTween<?> source) {
					// Clearing this flag re-enables the exit keys. The score service is
					// initialised only once the menu is fully in place.
					startTweenAnim = false;
					initScoreloop();
				}
	    	
	    })
	    .setCallbackTriggers(TweenCallback.COMPLETE)
	    .start(game.getGraphicsLoader().getTweenManager());
	}
	
	private void createScoreloopHintDialog() {
		MenuScreensUtils screenUtils = MenuScreensManager.getMenuScreensUtils();
	    MenuLocaleUtils localeUtils = MenuLocaleManager.getMenuLocaleUtils();
		// The hint text is wrapped at 30 characters before the popup is sized to fit it.
		String text = StringSplitter.setNewlinesAccordingToLength(localeUtils.getScoreloopTooltip(), 30);
		Vector2 size = InfoPopup.getScrollNinepatchSize(game.getGraphicsLoader(), screenUtils, text);
		// The popup is centred horizontally, with its centre at three quarters of the screen
		// height, measured in the display's actual pixels.
		int popupX = (int)(Gdx.graphics.getWidth() - size.x) / 2;
		int popupY = (int)(Gdx.graphics.getHeight() * 0.75f - size.y / 2.0f);
	    Rectangle scoreloopBounds = screenUtils.getGameMenuOpenFeintBtnBounds();
	    // The arrow points a quarter of the way into the third button area of the strip, corrected
	    // by half the right and bottom offsets.
	    int arrowX = (int)(btnsImg.x + scoreloopBounds.x + scoreloopBounds.width / 4.0f - GameUtils.getRightOffset() / 2.0f);
	    int arrowY = (int)(btnsImg.y + scoreloopBounds.y - scoreloopBounds.height / 4.0f - GameUtils.getBottomOffset() / 2.0f);
	    new InfoPopup(game, stage, screenUtils, localeUtils, text, popupX, popupY, true, arrowX, arrowY);
	}
	
	private void loadExitScreenResources() {
		// This guard stops repeated presses of an exit key from stacking popups or queuing the
		// same assets again.
		if (!exitScreenResourcesLoading) {
			progressPopup = new ProgressPopup(game, stage);
			progressPopup.startWaiting();
			exitScreenResourcesLoading = true;
			ExitScreen.loadAssetsToAssetManager(game.getGraphicsLoader().getManager());
		}
	}
	
	private void toExitScreen() {
		playPaperSound();
		// Only exitGame acts: it runs the game's pause-time handlers and then ends the
		// application. continueGame only logs.
		IExitManager actions = new IExitManager() {

			@Override
			public void exitGame() {
				System.out.println("exit done");
				game.proceedFurtherLifeRestoreOnPause();
				game.proceedGamePlayOnPause();
				Gdx.app.exit();
			}

			@Override
			public void continueGame() {
				System.out.println("continue game");
			}
			
		};
		ExitScreen exitScreen = new ExitScreen(game, stage, actions);
		exitScreen.startScreen();
	}
	
	private boolean loadBonusesScreen() {
		boolean result = false;
		Calendar calendar = Calendar.getInstance();
		// This builds today's date as day.month.year with no zero padding. Calendar months start
		// at 0, hence the +1.
		String dateWithoutTime = calendar.get(Calendar.DAY_OF_MONTH) + "." + (calendar.get(Calendar.MONTH)+1) + "." + calendar.get(Calendar.YEAR);
		// The first entry of this list acts as the streak tracker: stat counts consecutive days
		// and params stores the last counted date. The code needs at least one entry.
		Inventory[] bonusesList = game.getDbAdapter().getInventoriesByType(11);
		String dateOfLastGameStart;
		// If today is already stored in any entry's params, today has been counted, and the main
		// menu follows with no changes.
		for (int i=0;i<bonusesList.length;i++) {
			dateOfLastGameStart = bonusesList[i].getParams();
			if (dateWithoutTime.equals(dateOfLastGameStart)) {
				return result;
			}
		}
		// The first item's count is the number of consecutive days needed. For example, stat 5
		// against count 5 opens the bonus screen; stat 3 does not.
		JsonArray items = BonusesScreen.getPkgItems(bonusesList[0]);
		int daysPassed = bonusesList[0].getStat();
		JsonElement item0 = items.get(0);
		int daysNeed = ((JsonObject)item0).get("count").getAsInt();
		// When the streak is long enough, the tracker entry is left out of what is passed on, and
		// the bonus assets start loading. Returning true makes loadMainMenuScreen stay on this
		// screen until update switches.
		if (daysPassed >= daysNeed) {
			savedBonusesList = new Inventory[bonusesList.length-1];
			for (int i=0;i<savedBonusesList.length;i++)
				savedBonusesList[i] = bonusesList[i+1];
			loadBonusesScreenResources();
			result = true;
		}
		else {
			// If the streak is still too short, it is updated. An empty date starts it at 1. A
			// date one day or less away adds a day; for example, stat 3 becomes 4. A larger gap
			// resets it to 1.
			dateOfLastGameStart = bonusesList[0].getParams();
			if (dateOfLastGameStart.equals("")) {
				game.getDbAdapter().updateInventoryParams(bonusesList[0].getId(), dateWithoutTime);
				game.getDbAdapter().updateInventoryState(bonusesList[0].getId(), 1); // first day of the bonuses series
			}
			else {
				int daysBetweenTwoDates = BonusesScreen.daysBetweenDates(dateWithoutTime, dateOfLastGameStart);
				if (daysBetweenTwoDates<=1) {
					game.getDbAdapter().updateInventoryParams(bonusesList[0].getId(), dateWithoutTime);
					daysPassed = daysPassed + 1; // one more consecutive day of playing
					game.getDbAdapter().updateInventoryState(bonusesList[0].getId(), daysPassed);
				}
				else {
					game.getDbAdapter().updateInventoryParams(bonusesList[0].getId(), dateWithoutTime);
					game.getDbAdapter().updateInventoryState(bonusesList[0].getId(), 1); // series broken, start over
				}
			}
		}
		return result;
	}

	private void loadBonusesScreenResources() {
		progressPopup = new ProgressPopup(game, stage);
		progressPopup.startWaiting();
		BonusesScreen.loadAssetsToAssetManager(game.getGraphicsLoader().getManager());
		// The flag is set after the assets are queued. update then polls the manager and opens
		// BonusesScreen with savedBonusesList.
		bonusScreenResourcesLoading = true;
	}
	
	private void toMainMenuScreen() {
		// The water animation is armed before loading starts, so the first update already drives
		// the fill.
		prepareProgressAnimation();
		graphicsLoadingManager = new BPQGameLoadingManager();
		graphicsLoadingManager.startGraphicsLoading(game);
	}
	
	private void loadMainMenuScreen() {
		// The bonus screen takes precedence; the main menu opens immediately only when no bonus is
		// due.
		if (!loadBonusesScreen())
			game.setScreen(new MainMenuScreen(game, GameUtils.mapCameraZoomMode.START_WITH_ZOOM_IN_MODE_FROM_MENU));
	}
	
	private void loadSettingsScreen() {
		game.setScreen(new SettingsScreen(game));
	}
	
	private void init() {
		menuScreensUtils = MenuScreensManager.getMenuScreensUtils();
	}

	private void playMusic() {
		SettingsData set = game.getDbAdapter().getSettingsData();
		// Music starts only if it is enabled and not already playing, so returning to this screen
		// does not restart the track.
		if (set.musicOn && !game.getGraphicsLoader().getSoundManager().isMusicPlaying())
			game.getGraphicsLoader().getSoundManager().playMainScreenMusic();
	}
	
	private void playButtonSound() {
		SettingsData set = game.getDbAdapter().getSettingsData();
		if (set.soundOn)
			game.getGraphicsLoader().getSoundManager().playButtonClick();
	}
	
	private void playPaperSound() {
		SettingsData set = game.getDbAdapter().getSettingsData();
		if (set.soundOn)
			game.getGraphicsLoader().getSoundManager().playPaperSound();
	}
	
	// digits are returned least significant first
	private ArrayList<Integer> parseProgress(int progress) {
		ArrayList<Integer> digits = new ArrayList<Integer>();
		int temp = progress;
		boolean flag = false;
		// The loop body always runs once, so 0 yields [0], and 100 yields [0, 0, 1].
		while(!flag) {
			int digit = temp%10;
			digits.add(digit);
			temp = temp / 10;
			if (temp==0)
				flag = true;
		}
		return digits;
	}
	
	private void initScoreloop() {
		if (game!=null && game.getDbAdapter()!=null) {
			Integer scoreloopStatus = game.getDbAdapter().getScoreloopTosStatus();
			// Status 1 greets the returning user and loads achievements and profile. Status 0
			// offers the terms only when online. Status 2 shows the hint about half the time. Any
			// other value does nothing.
			switch (scoreloopStatus) {
			case 1:
				game.getScoreloopProvider().showWelcomeBackToast();
				game.getScoreloopProvider().loadAchievements();
				game.getScoreloopProvider().loadUserProfile();
				break;
			case 0:
				if (game.getConnectionChecker().isOnline())
					game.getScoreloopProvider().showTOS();
				break;
			case 2:
				if (game.getGraphicsLoader().getRandom().nextInt()%2 == 0)
					createScoreloopHintDialog();
				break;
			}
		}
	}
	
	private void launchScoreloop() {
		if (game!=null && game.getDbAdapter()!=null) {
			game.getLogger().gameCenterButtonPressed();
			Integer scoreloopStatus = game.getDbAdapter().getScoreloopTosStatus();
			// Only status 1 opens the service directly. Any other status offers the terms, and
			// only while online.
			if (scoreloopStatus == 1)
				game.getScoreloopProvider().startScoreloopActivity();
			else if (game.getConnectionChecker().isOnline())
				game.getScoreloopProvider().showTOS();
		}
	}
	
	/**
	 * This handler sits ahead of the stage in the multiplexer, for tooltip dismissal and key
	 * handling.
	 */
	private class InputHandler extends InputAdapter {
		
		@Override
		public boolean touchDown(int x, int y, int pointer, int button) {
			// Any first-pointer touch dismisses the locale tooltip, and the touch still goes on to
			// the stage.
			if (pointer<=0) {
				if (localeTooltip!=null)
					removeLocaleTooltip();
			}
			return false;
		}
		
		@Override
		public boolean keyUp(int keycode) {
			boolean handled = true;
			// Key codes 131 and 4 start the exit flow only when neither the fill nor the slide-in
			// is running. When blocked, they fall through and are reported as not handled.
			if ((keycode == 131) && !startProgressAnim && !startTweenAnim)
				loadExitScreenResources();
			else
			if ((keycode == 4) && !startProgressAnim && !startTweenAnim)
				loadExitScreenResources();
			else {
				// Key code 29 opens the hint dialog, and the key is still reported as not handled.
				if (keycode == 29) {
					createScoreloopHintDialog();
				}
				handled = false;
			}
			return handled;
		}
	}

}
