/*
 * Runs the world-map menu screen. It builds a tiled map, its areas and objects, a bottom panel of
 * buttons and counters on a scene2d Stage, and a MapCamera that tweens between a close zoom (the
 * min zoom value) and a whole-map zoom (the max zoom value). Each update advances tweens and
 * animations and polls the asset manager for whichever deferred-load flag is set, then swaps the
 * shared progress popup for the popup or screen that was waiting. Input passes through a
 * multiplexer in the order gesture detector, raw InputHandler, then stage. Camera tweens and area
 * opening animations detach Gdx.input's processor and restore the saved one on completion, so
 * startTweenAnim and savedInputProcessor change together. On entry a chain of checks picks which
 * popup appears first: intro or map tip, news popup, bonus island map, amulet offer, collection
 * sale, and finally the info tip and area opening animation.
 */
package com.jaltatec.bubblepiratequest.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Expo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Scaling;
import com.jaltatec.bubblejourney.slot.SlotDataProvider;
import com.jaltatec.bubblejourney.slot.SlotRulesHelper;
import com.jaltatec.bubblepiratequest.bg.Background1Image;
import com.jaltatec.bubblepiratequest.bg.BackgroundImageManager;
import com.jaltatec.bubblepiratequest.camera.MapCamera;
import com.jaltatec.bubblepiratequest.goods.Inventory;
import com.jaltatec.bubblepiratequest.interfaces.IAvailableAmuletActions;
import com.jaltatec.bubblepiratequest.map.Area;
import com.jaltatec.bubblepiratequest.map.Map;
import com.jaltatec.bubblepiratequest.map.MapAreas;
import com.jaltatec.bubblepiratequest.map.MapObjects;
import com.jaltatec.bubblepiratequest.popup.BasePopup;
import com.jaltatec.bubblepiratequest.popup.BonusLevelPopup;
import com.jaltatec.bubblepiratequest.popup.BuyingCoinsPopup;
import com.jaltatec.bubblepiratequest.popup.BuyingLivesPopup;
import com.jaltatec.bubblepiratequest.popup.ChestPopup;
import com.jaltatec.bubblepiratequest.popup.CollectionSalePopup;
import com.jaltatec.bubblepiratequest.popup.InfoPopup;
import com.jaltatec.bubblepiratequest.popup.IntroPopup;
import com.jaltatec.bubblepiratequest.popup.ProgressPopup;
import com.jaltatec.bubblepiratequest.popup.SlotAvailablePopup;
import com.jaltatec.bubblepiratequest.popup.SlotPopup;
import com.jaltatec.bubblepiratequest.popup.Tooltip;
import com.jaltatec.bubblepiratequest.popup.TreasureIslandFoundPopup;
import com.jaltatec.bubblepiratequest.settings.SettingsData;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleManager;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;

import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * The screen passes itself to popups as their close listener (popupIsClosed) and to
 * AvailableAmuletScreen as the receiver of its amulet actions, so both kinds of callback re-enter
 * the entry popup chain from here.
 */
public class MainMenuScreen extends Screen implements
		BasePopup.IPopupIsClosedListener, IAvailableAmuletActions {
	private static final float BTN_MAX_ALPHA = 1.0f;
	private static final float BTN_MIN_ALPHA = 0.0f;
	/**
	 * Compared against nextFloat() when several amulets are ready, so the last id in the list is
	 * offered about 70% of the time and a random earlier one the rest.
	 */
	private static final float LAST_AMULET_SHOW_PROBABILITY = 0.7f;
	/**
	 * Duration of every camera tween, in the same units as the deltaTime that update feeds to the
	 * tween manager.
	 */
	private static final int MAPCAMERA_TWEEN_ANIM_TIME = 1;
	/**
	 * World-unit tolerance used by the zoom-in button: if the camera is within 200 of the opened
	 * level mark target on both axes, the button launches that level instead of moving the camera.
	 */
	private static final int ZOOMIN_POS_DIF = 200;

	private Map map;
	private MapAreas mapAreas;
	private MapObjects mapObjects;
	private MapCamera mapCamera;
	private SpriteBatch batch;
	private ShapeRenderer trailsRenderer;
	private ShapeRenderer shapeRenderer;
	private BitmapFont mainMenuFont;
	private BitmapFont areaStarPanelFont;
	private BitmapFont panelFont;
	private BitmapFont timeFont;
	private BitmapFont tooltipFont;
	private BitmapFont starPanelBonusIslandsFont;
	/**
	 * Last classification from whoTouched(int, int); it is recomputed on every down, drag and
	 * click, so it only holds the most recent touch.
	 */
	private menuBtns whoTouched;
	private Actor hitActor;
	private String btnsTexPath;
	private Image shopActiveImg, setActiveImg, collectActiveImg,
			moneyActiveImg, lifeActiveImg;
	private Image zoomInActiveImg, zoomOutActiveImg;
	private Image shopImg, setImg, collectImg, moneyImg, lifeImg;
	private Image zoomInImg, zoomOutImg;
	private Image shopLbl, setLbl, collectLbl;
	private Label moneyLbl, livesLbl, starsLbl, lifeTimeLbl;
	private Background1Image panelImg;
	private Stage stage;
	private InputMultiplexer inputMultiplexer;

	private final int BONUS_AREA_TOOLTIP_MODE = 2;
	private Texture tooltipTexture;
	private Tooltip tooltip;

	private IntroPopup introPopup;
	private InfoPopup infoTip;
	/**
	 * While set, panel button touchDown handlers refuse presses, and InputHandler leaves touches
	 * to the stage so the intro popup can receive them.
	 */
	private boolean showIntroPopup = false;
	/**
	 * While set, panel presses are refused, update advances the tween manager, and the next map
	 * touch dismisses the tooltip instead of acting on the map.
	 */
	private boolean showInfoTooltip = false;
	private MenuScreensUtils menuScreenUtils;
	private MenuLocaleUtils menuLocaleUtils;

	private BonusLevelPopup bonusIslandPopup;
	/**
	 * Id of the bonus island (17 to 19) whose map is loading or open; it is stored through the DB
	 * adapter before a bonus level starts so that the constructor can reopen the island on return.
	 */
	private int bonusIslandMapOpened;
	/**
	 * The flags below each mark one deferred asset load; update polls them in a fixed order and
	 * opens the matching popup once its load has finished.
	 */
	private boolean bonusIslandMapLoading;
	private boolean slotResourcesLoading;
	private boolean slotAdvertisingResourcesLoading;
	private boolean helloTreasureIslanPopupIsLoading;
	/**
	 * Recomputed in the zoom-out button's draw: 1 at min zoom, 0 otherwise. Touch handlers and
	 * whoTouched read it to tell whether that button is currently visible.
	 */
	private float zoomOutImgAlpha = 0f;
	/**
	 * Pressed-highlight alphas: each is set to 1 in its button's touchDown and back to 0 in
	 * touchUp, and the overridden draw of the matching active image renders with it instead of the
	 * parent alpha.
	 */
	private float zoomInActiveImgAlpha = 0f;
	private float zoomOutActiveImgAlpha = 0f;
	private float shopActiveImgAlpha = 0f;
	private float collectActiveImgAlpha = 0f;
	private float setActiveImgAlpha = 0f;
	private float moneyActiveImgAlpha = 0f;
	private float lifeActiveImgAlpha = 0f;
	/**
	 * Reusable target vectors so that the frequent zoom computations do not allocate.
	 */
	private Vector2 zoomInToAreaCenter = new Vector2();
	private Vector2 zoomOutToMapCenter = new Vector2();
	/**
	 * Screen position of the previous drag sample; each drag step moves the camera by the
	 * difference and then replaces it. Reset to (0, 0) on touch up.
	 */
	private Vector2 lastMapTouch = new Vector2(0, 0);
	/**
	 * Stage-space position of the current touch, filled by toStageCoordinates for hit testing.
	 */
	private Vector2 panelTouch = new Vector2(0, 0);
	private Vector3 screenTouchToWorld = new Vector3();
	/**
	 * Screen position of the last accepted touch down; touchUp compares its x with the release x
	 * to tell a tap from a drag.
	 */
	private Vector2 lastDownTouch = new Vector2(0, 0);
	/**
	 * Pointer that started a map touch, or -1 when none; drags only pan the map for this pointer.
	 */
	private int pointerMap = -1;
	private int difX, difY;
	private float dif;
	/**
	 * Pinch distances in screen pixels: initial finger spacing and current finger spacing.
	 */
	private float pinchZoomOrigDist;
	private float pinchZoomCurDist;
	/**
	 * isDown and isDrag describe the current gesture; touchUp uses them to classify a tap and then
	 * clears both.
	 */
	private boolean isDown = false;
	private boolean isDrag = false;
	/**
	 * Area index from mapAreas.isAreaTouched, -1 when the tap missed every area.
	 */
	private int touchedAreaNum = -1;
	/**
	 * Pair returned by mapObjects: when [0] is 3 the tap hit a chest whose inventory id is [1];
	 * otherwise [1] and [0] are passed in that order to LevelPreloaderScreen.
	 */
	private int[] touchedLevelInfo = new int[2];
	/**
	 * True while a camera tween or area opening animation runs. It gates tween manager updates in
	 * update and makes the touch, drag and pinch handlers ignore input.
	 */
	private boolean startTweenAnim = false;
	/**
	 * Gates trail drawing in present. It is set once the entry popups are done or dismissed, and
	 * cleared while a bonus area is opened from the slot popup.
	 */
	private boolean needStartTrailAnim = false;
	/**
	 * Input processor detached at the start of a tween or opening animation and reinstalled when
	 * it completes.
	 */
	private InputProcessor savedInputProcessor;
	/**
	 * Starting camera mode. It selects the initial camera position and suppresses the amulet offer
	 * for the zoom-out and from-menu modes.
	 */
	private GameUtils.mapCameraZoomMode zoomMode;
	/**
	 * Given to mapAreas.render so that the end of a trail animation pans the camera to the opened
	 * level mark.
	 */
	private ILevelOpeningAnimationListener levelOpeningAnimationListener;
	private boolean collectionScreenLoadingInProgress;

	private boolean shopScreenLoadingInProgress;

	private boolean buyLivesPopusLoadingInProgress;
	private ProgressPopup progressPopup;
	/**
	 * Set when the treasure island news popup is chosen and cleared once that popup is shown.
	 * While it is still set, every move-only camera tween that completes starts loading that
	 * popup's resources.
	 */
	private boolean treasurePopupLoadingDeferred;
	private BuyingLivesPopup buyLivesPopup;
	/**
	 * Chest picked by a map tap, handed to ChestPopup once its atlas has loaded.
	 */
	private Inventory selectedChest;
	private boolean loadingResourcesForUnlockChestPopup;
	private ChestPopup unlockChestPopup;
	private SlotPopup slotPopup;
	/**
	 * Amulet order number waiting for AvailableAmuletScreen assets to finish loading.
	 */
	private int amuletIdToShow;
	private boolean amuletAvailableResourceLoading;
	private boolean collectionSaleResourceLoading;
	/**
	 * Area id returned by the DB adapter for the collection sale popup, -1 when no sale is due.
	 */
	private int saleCollectionAreaId;

	/**
	 * The build order is required: init fetches the utils and fonts that everything else uses; the
	 * map must exist before the areas read its border; objects need the areas and font; the panel
	 * creates the stage and panel image that the camera reads for its viewport; input is wired
	 * only after the stage exists; the entry popups run last.
	 */
	public MainMenuScreen(BPQGame game, GameUtils.mapCameraZoomMode zoomMode) {
		super(game);
		this.zoomMode = zoomMode;
		init();
		createMap();
		createMapAreas();
		createMapObjects();
		createPanel();
		createMapCamera(zoomMode);
		createBatch();
		createInputHandler();
		restoreBonusAreaMapOrShowAdvertising(game);
	}

	/**
	 * Chooses at most one entry popup. When the last opened level is 1, the intro popup is shown
	 * if its DB flag is 0; when it is 2, the map tip is shown if its DB flag is 0. If neither
	 * appeared, the chain continues: a news popup the first time per session, otherwise a stored
	 * bonus island map, otherwise the amulet offer chain. Example: level 1 with the intro already
	 * seen leaves popupShowed false, so on a later entry in the same session the stored bonus
	 * island or the amulet check is reached.
	 */
	public void restoreBonusAreaMapOrShowAdvertising(final BPQGame game) {
		boolean popupShowed = false;
		int justOpenedLevelId = game.getDbAdapter().getLastOpenedLevelId();
		switch (justOpenedLevelId) {
		case 1:
			popupShowed = createIntroPopupIfNotShowed(game);
			break;

		case 2:
			popupShowed = createIntroTooltipIfNotShowed();
			break;

		default:
			break;
		}

		// The session flag is set right after the first news popup, so later entries in the same
		// session skip this branch.
		if (!popupShowed && !game.getSessionInfoProvider().newsPopupShowed()) {
			game.getLogger().enterMap();
			showOneOfNewsPopups(game);
			game.getSessionInfoProvider().setNewsPopupShowed(true);
		} else if (!popupShowed
				&& game.getDbAdapter().getBonusLevelMapOpened() > 0) {
			showAdditionalLevelMenu(game.getDbAdapter()
					.getBonusLevelMapOpened());
		} else if (!popupShowed) {
			checkNeedShowAmuletPurchasePopup();
		}
	}

	/**
	 * Even random ints choose the treasure island popup and odd ones the slot advertisement. A
	 * negative odd value gives -1 under %, so the split stays about half and half.
	 */
	public void showOneOfNewsPopups(final BPQGame game) {
		if (game.getGraphicsLoader().getRandom().nextInt() % 2 == 0) {
			// The treasure branch enables trails at once, while the slot branch enables them only
			// when the advertisement popup is closed.
			needStartTrailAnim = true;
			treasurePopupLoadingDeferred = true;
			loadResourcesForHelloTreasureIslandPopup();
		} else {
			loadResourcesForSlotAdvertising();
		}
	}

	/**
	 * Returns true only when the DB flag is 0 and the intro popup was created, which tells the
	 * caller to skip the other entry popups.
	 */
	private boolean createIntroPopupIfNotShowed(BPQGame game) {
		boolean result = false;
		int needShowInfoPopup = game.getDbAdapter().getNeedShowGame1Popup();
		if (needShowInfoPopup == 0) {
			createGameIntroPopup();
			result = true;
		}
		return result;
	}

	/**
	 * Logs the map entry, then shows the map tip only when its DB flag is 0, returning true in
	 * that case.
	 */
	private boolean createIntroTooltipIfNotShowed() {
		game.getLogger().enterMap();
		boolean result = false;
		int needShowInfoPopup = game.getDbAdapter().getNeedShowMapPopup();
		if (needShowInfoPopup == 0) {
			createInfoTooltip(menuLocaleUtils.getMapTipText());
			result = true;
		}
		return result;
	}

	/**
	 * Opens the intro popup and zooms in to the opened level mark. The y target is lowered by half
	 * the window border's y scaled by the current zoom; for example, a border y of 80 at zoom 2
	 * puts the target 80 world units below the mark.
	 */
	public void createGameIntroPopup() {
		playPaperSound();
		createIntroPopup();
		zoomInToAreaCenter.x = mapObjects.getOpenedLevelMarkCenterX();
		zoomInToAreaCenter.y = mapObjects.getOpenedLevelMarkCenterY()
				- menuScreenUtils.getWindowBorder().getY() / 2
				* mapCamera.getZoom();
		createMapCameraTweenAnimation(zoomInToAreaCenter.x,
				zoomInToAreaCenter.y, true);
	}

	/**
	 * Per-frame logic. It refreshes the life timer, advances tweens and map animations, finishes
	 * at most one deferred load, then ticks any open popups.
	 */
	public void update(float deltaTime) {
		lifeTimeLbl.setText(game.getRemainingLifeRestoreTime());

		if (startTweenAnim) {
			// The tween manager only advances while a camera tween or opening animation is
			// flagged, so no tween progresses between those phases.
			game.getGraphicsLoader().getTweenManager().update(deltaTime);
		}
		// The ship animation only advances while an area opening animation is pending.
		if (mapAreas != null && mapAreas.isNeedOpeningAnimation()) {
			mapAreas.shipUpdate(deltaTime);
		}
		if (mapObjects != null) {
			mapObjects.update(deltaTime);
		}
		// The tween manager is also advanced while the info tooltip is shown.
		if (showInfoTooltip) {
			game.getGraphicsLoader().getTweenManager().update(deltaTime);
		}
		
		// Each branch calls updateManager only when its own flag is set. The first branch whose
		// load reports done closes the shared progress popup, clears its flag and opens its
		// target, so at most one target opens per frame. progressPopup always refers to the popup
		// created by the most recent load start.
		if (collectionScreenLoadingInProgress && game.getGraphicsLoader().updateManager()) {
			progressPopup.stopWaiting();
			progressPopup.dispose();
			collectionScreenLoadingInProgress = false;			
			toCollectionsScreen();
		} else if (shopScreenLoadingInProgress && game.getGraphicsLoader().updateManager()) {
			progressPopup.stopWaiting();
			progressPopup.dispose();
			shopScreenLoadingInProgress = false;
			toShopScreen();
		} else if (buyLivesPopusLoadingInProgress && game.getGraphicsLoader().updateManager()) {
			progressPopup.stopWaiting();
			progressPopup.dispose();
			buyLivesPopusLoadingInProgress = false;
			toBuyingLivesPopup();
		} else if (collectionSaleResourceLoading && game.getGraphicsLoader().updateManager()) {
			progressPopup.stopWaiting();
			progressPopup.dispose();
			collectionSaleResourceLoading = false;
			toCollectionSalePopup(saleCollectionAreaId);
		} else if (buyCoinsResourceLoading && game.getGraphicsLoader().updateManager()) {
			progressPopup.stopWaiting();
			progressPopup.dispose();
			buyCoinsResourceLoading = false;
			launchBuyingCoinsPopup();
		} else if (amuletAvailableResourceLoading && game.getGraphicsLoader().updateManager()) {
			progressPopup.stopWaiting();
			progressPopup.dispose();
			amuletAvailableResourceLoading = false;
			toAmuletPurchasePopup(amuletIdToShow);
		} else if (loadingResourcesForUnlockChestPopup 
				&& game.getGraphicsLoader().updateManager()) {
			progressPopup.stopWaiting();
			progressPopup.dispose();	
			loadingResourcesForUnlockChestPopup = false;
			showUnlockChestPopup();
		} else if (helloTreasureIslanPopupIsLoading 
				&& game.getGraphicsLoader().updateManager()) {
			progressPopup.stopWaiting();
			progressPopup.dispose();
			helloTreasureIslanPopupIsLoading = false;
			showHelloTreasureIslandPopup();
		} else if (slotResourcesLoading && game.getGraphicsLoader().updateManager()) {
			progressPopup.stopWaiting();
			progressPopup.dispose();
			slotResourcesLoading = false;
			showSlot();
		} else if (bonusIslandMapLoading
				&& game.getGraphicsLoader().updateManager()) {
			progressPopup.stopWaiting();
			progressPopup.dispose();
			bonusIslandMapLoading = false;
			showIslandMenu();
		} else if (slotAdvertisingResourcesLoading
				&& game.getGraphicsLoader().updateManager()) {
			progressPopup.stopWaiting();
			progressPopup.dispose();
			slotAdvertisingResourcesLoading = false;
			showSlotAdvertisingPopup();
		}
		
		// Open popups are ticked every frame; each reference is nulled by its own close callback,
		// which stops the ticking.
		if (buyLivesPopup != null) {
			buyLivesPopup.update();
		}
		
		if (unlockChestPopup != null) {
			unlockChestPopup.update();
		}
		
		if (bonusIslandPopup != null) {
			bonusIslandPopup.update(deltaTime);
		}
		if (slotPopup != null) {
			slotPopup.update(deltaTime);
		}
	}

	/**
	 * Accepting the advertisement starts the slot asset load; closing it enables trail drawing.
	 */
	private void showSlotAdvertisingPopup() {
		new SlotAvailablePopup(game, stage,
				new SlotAvailablePopup.TrySlotListener() {
					@Override
					public void onTrySlotAccepted() {
						loadResourcesForSlot();
					}
				}, new BasePopup.IPopupIsClosedListener() {
					@Override
					public void popupIsClosed() {
						needStartTrailAnim = true;
					}
				});
	}

	/**
	 * While the slot popup is open only the slot is drawn, through the stage's batch. Otherwise
	 * the order is map tiles, trails, map objects and areas, the stage panel, the area tooltip,
	 * then black bars. The bonus island popup and the locale tooltip are drawn last in either
	 * case.
	 */
	public void present(float deltaTime) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		if (slotPopup == null) {
			mapCamera.present();

			batch.setProjectionMatrix(mapCamera.getCameraCombined());
			batch.begin();
			map.presentMap(batch);
			batch.end();

			// Trails are drawn only at minimum zoom, after the popups that gate them have set
			// needStartTrailAnim, and not while an island's opening animation holds the tweens.
			if (mapCamera.isMinZoom() && needStartTrailAnim && !mapAreas.isNeedOpeningAnimation()) {
				// The sprite batch is ended before this and begun again after, because the trails
				// use their own ShapeRenderer pass with the same map projection.
				trailsRenderer.setProjectionMatrix(mapCamera
						.getCameraCombined());
				trailsRenderer.setColor(Color.WHITE);
				trailsRenderer.begin(ShapeType.FilledCircle);
				mapAreas.render(trailsRenderer,
						menuScreenUtils.getPathWidth(), mapObjects,
						levelOpeningAnimationListener);
				trailsRenderer.end();
			}

			batch.begin();

			// Objects and areas receive the opening-animation flag and the zoom state so that they
			// can change what they draw during an opening or at whole-map zoom.
			mapObjects.present(batch, mapAreas.isNeedOpeningAnimation(),
					mainMenuFont);
			mapAreas.present(batch, mapCamera.isMaxZoom(),
					starPanelBonusIslandsFont);
			// Star panels for the areas appear only at the whole-map zoom.
			if (mapCamera.isMaxZoom()) {
				mapAreas.presentStarPanels(batch,
						mapAreas.isNeedOpeningAnimation(), areaStarPanelFont);
			}
			mapObjects.presentLandMarkTooltip(batch, tooltipFont);

			batch.end();

			// The stage is stepped with Gdx.graphics.getDeltaTime() rather than the deltaTime
			// passed in.
			stage.act(Gdx.graphics.getDeltaTime());
			stage.draw();

			// The area unlock tooltip was positioned in map coordinates, so it is drawn with the
			// map camera, after the stage so it sits above the panel.
			if (tooltip != null) {
				batch.setProjectionMatrix(mapCamera.getCameraCombined());
				batch.begin();
				tooltip.present(batch, tooltipFont);
				batch.end();
			}

			// Black bars come last so they cover anything drawn outside the panel background.
			presentBlackPanels();
		} else {
	        stage.getSpriteBatch().begin();
			slotPopup.render(stage.getSpriteBatch());
			stage.getSpriteBatch().end();
		}

		// The bonus island popup draws its own layers with the stage's batch and camera on top of
		// either branch.
		if (bonusIslandPopup != null) {
			bonusIslandPopup.present(stage.getSpriteBatch());
			bonusIslandPopup.render(stage.getCamera());
			bonusIslandPopup.renderMapItems(stage.getSpriteBatch());
		}
			
		if (localeTooltip != null) {
			presentLocaleTooltip();
		}
	}

	@Override
	public void resize(int width, int height) {
		// Only logs the size; every layout value comes from the fixed GameUtils screen constants.
		System.out.println("ZZZ screen resize w = " + width + ", h=" + height);
	}

	/**
	 * Only the slot popup is told about pause and resume.
	 */
	@Override
	public void pause() {
		if (slotPopup != null) {
			slotPopup.onPause();
		}
	}

	@Override
	public void resume() {
		if (slotPopup != null) {
			slotPopup.onResume();
		}
	}

	/**
	 * Disposes the renderers, stage, map parts, batch, camera, popups and screen utils. Fonts and
	 * textures obtained from the graphics loader are only dropped here, not disposed. game is
	 * nulled last, so nothing may call into this screen after dispose.
	 */
	public void dispose() {
		panelImg.dispose();
		panelImg = null;

		zoomInImg = null;
		zoomOutImg = null;
		shopImg = null;
		collectImg = null;
		setImg = null;
		moneyImg = null;
		lifeImg = null;

		zoomInActiveImg = null;
		zoomOutActiveImg = null;
		shopActiveImg = null;
		collectActiveImg = null;
		setActiveImg = null;
		moneyActiveImg = null;
		lifeActiveImg = null;

		hitActor = null;
		shopLbl = null;
		collectLbl = null;
		setLbl = null;
		moneyLbl = null;
		livesLbl = null;
		starsLbl = null;
		lifeTimeLbl = null;

		tooltipTexture = null;

		savedInputProcessor = null;
		// The multiplexer is cleared so that its processors, which hold this screen's handlers,
		// are dropped.
		if (inputMultiplexer != null) {
			inputMultiplexer.clear();
			inputMultiplexer = null;
		}
		if (stage != null) {
			stage.dispose();
			stage = null;
		}
		if(trailsRenderer != null){
			trailsRenderer.dispose();
			trailsRenderer = null;
		}
		if(shapeRenderer != null){
			shapeRenderer.dispose();
			shapeRenderer = null;
		}
		if (map != null) {
			map.dispose();
			map = null;
		}
		if (mapAreas != null) {
			mapAreas.dispose();
			mapAreas = null;
		}
		if (mapObjects != null) {
			mapObjects.dispose();
			mapObjects = null;
		}
		if (batch != null) {
			batch.dispose();
			batch = null;
		}
		if (mapCamera != null) {
			mapCamera.dispose();
			mapCamera = null;
		}

		mainMenuFont = null;
		areaStarPanelFont = null;
		panelFont = null;
		timeFont = null;
		tooltipFont = null;

		lastMapTouch = null;
		panelTouch = null;
		lastDownTouch = null;
		zoomInToAreaCenter = null;
		zoomOutToMapCenter = null;
		screenTouchToWorld = null;

		touchedLevelInfo = null;

		whoTouched = null;

		if (introPopup != null) {
			introPopup.dispose();
			introPopup = null;
		}

		if (infoTip != null) {
			infoTip.dispose();
			infoTip = null;
		}

		if (menuScreenUtils != null) {
			menuScreenUtils.dispose();
			menuScreenUtils = null;
		}
		menuLocaleUtils = null;
		removeLocaleTooltip();

		this.game = null;
	}

	/**
	 * Builds the tile grid from the texture paths, row and column counts and tile size supplied by
	 * MenuScreensUtils.
	 */
	private void createMap() {
		map = new Map();
		map.createMap(game.getGraphicsLoader(),
				menuScreenUtils.getMapTexturePath(),
				menuScreenUtils.getMapTextTexturePath(),
				menuScreenUtils.getMapTileRowCnt(),
				menuScreenUtils.getMapTileColCnt(),
				menuScreenUtils.getMapTileW(), menuScreenUtils.getMapTileH());
	}

	/**
	 * The listener brackets an area opening animation. On start it enables tween updates and
	 * detaches input; on finish it restores input, updates the area stats in the DB and refreshes
	 * the state of the opened area. The map border x and y place the areas over the map.
	 */
	private void createMapAreas() {
		IMapAreaOpeningAnimationListener mapAreaOpeningAnimationListener = new IMapAreaOpeningAnimationListener() {
			public void openingAnimationStarted() {
				startTweenAnim = true;
				savedInputProcessor = Gdx.input.getInputProcessor();
				Gdx.input.setInputProcessor(null);
			}

			public void openingAnimationFinished(int justOpenedAreaId) {
				startTweenAnim = false;
				Gdx.input.setInputProcessor(savedInputProcessor);
				game.getDbAdapter().updateAreaStat();
				mapAreas.updateAreaState(justOpenedAreaId);
			}
		};
		mapAreas = new MapAreas();
		mapAreas.createMapAreas(game, mapAreaOpeningAnimationListener,
				map.getMapBorder().x, map.getMapBorder().y);
	}

	/**
	 * The trail listener pans the camera, without changing zoom, to the opened level mark once a
	 * trail animation has finished.
	 */
	private void createMapObjects() {
		mapObjects = new MapObjects();
		mapObjects.createMapObjects(game, mapAreas, mainMenuFont);

		levelOpeningAnimationListener = new ILevelOpeningAnimationListener() {
			public void trailAnimationFinished() {
				createMapCameraMoveOnlyTweenAnimation(
						mapObjects.getOpenedLevelMarkCenterX(),
						mapObjects.getOpenedLevelMarkCenterY());
			}
		};
	}

	/**
	 * The camera viewport rectangle spans the panel background: left piece width times its scale,
	 * plus the right piece if one exists. For example, 400 at scale 1.5 plus 200 at 1.5 gives 900.
	 * The shared window border is shifted in place by half of the right and bottom offsets before
	 * the camera receives it.
	 */
	private void createMapCamera(GameUtils.mapCameraZoomMode zoomMode) {
		float bgW = panelImg.getBGl().width * panelImg.getBGl().scaleX;
		if (panelImg.getBGr() != null) {
			bgW += panelImg.getBGr().width * panelImg.getBGr().scaleX;
		}
		Rectangle r = new Rectangle(panelImg.getBGl().x, panelImg.getBGl().y,
				bgW, panelImg.getBGl().height * panelImg.getBGl().scaleY);
		menuScreenUtils.getWindowBorder().x += GameUtils.getRightOffset() / 2f;
		menuScreenUtils.getWindowBorder().y += GameUtils.getBottomOffset() / 2f;
		switch (zoomMode) {
		case START_WITH_ZOOM_IN_MODE:
		case START_WITH_ZOOM_IN_MODE_FROM_MENU:
			// The stored position is copied, so the camera never holds the DB adapter's vector.
			Vector2 pos = game.getDbAdapter().getMapCameraPosition().cpy();
			mapCamera = new MapCamera(GameUtils.SCREEN_WIDTH,
					GameUtils.SCREEN_HEIGHT, pos.x, pos.y,
					menuScreenUtils.getMapCamMaxZoom(), zoomMode,
					map.getMapBorder(), menuScreenUtils.getWindowBorder(), r);
			break;

		// Other modes start centred on the virtual screen.
		default:
			mapCamera = new MapCamera(GameUtils.SCREEN_WIDTH,
					GameUtils.SCREEN_HEIGHT, GameUtils.SCREEN_WIDTH / 2f,
					GameUtils.SCREEN_HEIGHT / 2f,
					menuScreenUtils.getMapCamMaxZoom(), zoomMode,
					map.getMapBorder(), menuScreenUtils.getWindowBorder(), r);
			break;
		}
	}

	/**
	 * true zooms in to the min zoom value, false zooms out to the max zoom value. Position (tween
	 * type 1, x and y) and zoom (tween type 2) run in parallel for one time unit with Expo.OUT
	 * easing. Input is detached until the COMPLETE callback restores it and clears startTweenAnim.
	 */
	private void createMapCameraTweenAnimation(float toX, float toY,
			boolean zoomMode) {
		float toZoomValue;
		if (zoomMode) { // zoom in
			toZoomValue = mapCamera.getMinZoomValue();
		} else { // zoom out
			toZoomValue = mapCamera.getMaxZoomValue();
		}

		// startTweenAnim is set before the timeline starts, so the next update advances it and
		// every input handler already ignores touches.
		startTweenAnim = true;
		savedInputProcessor = Gdx.input.getInputProcessor();
		Gdx.input.setInputProcessor(null);

		Timeline.createSequence()
				.beginParallel()
				.push(Tween.to(mapCamera, 1, MAPCAMERA_TWEEN_ANIM_TIME)
						.target(toX, toY).ease(Expo.OUT))
				.push(Tween.to(mapCamera, 2, MAPCAMERA_TWEEN_ANIM_TIME)
						.target(toZoomValue).ease(Expo.OUT)).end()
				.setCallback(new TweenCallback() {
					public void onEvent(int type, BaseTween<?> source) {
						startTweenAnim = false;
						Gdx.input.setInputProcessor(savedInputProcessor);
					}
				}).setCallbackTriggers(TweenCallback.COMPLETE)
				.start(game.getGraphicsLoader().getTweenManager());
	}

	/**
	 * Pans only, keeping the zoom, with the same input detaching as the zoom tween. On completion
	 * it also starts the deferred treasure island load when that flag is still set.
	 */
	private void createMapCameraMoveOnlyTweenAnimation(float toX, float toY) {
		startTweenAnim = true;
		savedInputProcessor = Gdx.input.getInputProcessor();
		Gdx.input.setInputProcessor(null);

		Tween.to(mapCamera, 1, MAPCAMERA_TWEEN_ANIM_TIME)
				.target(toX, toY).ease(Expo.OUT)
				.setCallback(new TweenCallback() {
					public void onEvent(int type, BaseTween<?> source) {
						startTweenAnim = false;
						Gdx.input.setInputProcessor(savedInputProcessor);
						if (treasurePopupLoadingDeferred) {
							loadResourcesForHelloTreasureIslandPopup();
						}
					}
				}).setCallbackTriggers(TweenCallback.COMPLETE)
				.start(game.getGraphicsLoader().getTweenManager());
	}

	/**
	 * Zooms in to a world point given by a pinch, lowered by half the window border's y scaled by
	 * the current zoom, the same offset used for level marks.
	 */
	private void prepareZoomIn(Vector3 zoomInCoord) {
		playZoomInButtonSound();
		zoomInToAreaCenter.x = zoomInCoord.x;
		zoomInToAreaCenter.y = zoomInCoord.y
				- menuScreenUtils.getWindowBorder().getY() / 2
				* mapCamera.getZoom();
		createMapCameraTweenAnimation(zoomInToAreaCenter.x,
				zoomInToAreaCenter.y, true);
	}

	/**
	 * The target is the screen centre shifted by half the window border's x and y scaled by the
	 * current zoom. Example: width 800, border x 40 and zoom 2 give x = 400 - 40 = 360.
	 */
	private void prepareZoomOut(boolean isPlaySound) {
		if (isPlaySound) {
			playZoomOutButtonSound();
		}
		zoomOutToMapCenter.x = GameUtils.SCREEN_WIDTH / 2f
				- menuScreenUtils.getWindowBorder().getX() / 2
				* mapCamera.getZoom();
		zoomOutToMapCenter.y = GameUtils.SCREEN_HEIGHT / 2f
				- menuScreenUtils.getWindowBorder().getY() / 2
				* mapCamera.getZoom();
		createMapCameraTweenAnimation(zoomOutToMapCenter.x,
				zoomOutToMapCenter.y, false);
	}

	/**
	 * The stage is created first because the panel image, buttons and labels are all added to it.
	 */
	private void createStage() {
		stage = new Stage(GameUtils.SCREEN_WIDTH, GameUtils.SCREEN_HEIGHT,
				false);
	}

	/**
	 * The panel is built from left and right texture regions scaled by the panel coefficient.
	 * Buttons are added before labels, so labels are drawn above them in stage order.
	 */
	private void createPanel() {
		createStage();
		panelImg = BackgroundImageManager.getBackgroundImage(
				game.getGraphicsLoader().getTexture(
						menuScreenUtils.getPanellTexturePath()),
				(int) menuScreenUtils.getPanellBounds().x,
				(int) menuScreenUtils.getPanellBounds().y,
				(int) menuScreenUtils.getPanellBounds().width,
				(int) menuScreenUtils.getPanellBounds().height,
				game.getGraphicsLoader().getTexture(
						menuScreenUtils.getPanelrTexturePath()),
				(int) menuScreenUtils.getPanelrBounds().x,
				(int) menuScreenUtils.getPanelrBounds().y,
				(int) menuScreenUtils.getPanelrBounds().width,
				(int) menuScreenUtils.getPanelrBounds().height,
				menuScreenUtils.getPanelScaleCoef(), false, true);
		panelImg.addToStage(stage);
		createPanelBtns();
		createPanelLbls();
	}

	/**
	 * Each button is a pair of Images with the same name: a highlight image drawn at its alpha
	 * field, added first, and the normal image with the touch handlers added above it, so stage
	 * hits land on the normal image.
	 */
	private void createPanelBtns() {
		createShopBtns();
		createCollectBtns();
		createSetBtns();
		createMoneyBtns();
		createLifeBtns();
		createZoomInBtns();
		createZoomOutBtns();
	}

	/**
	 * Both images are centred on the panel position: left panel x + button pos x - scaled width /
	 * 2 + half the right offset, truncated to int. Example: panel x 0, pos x 100, width 80, scale
	 * 1.5 and right offset 20 give 100 - 60 + 10 = 50.
	 */
	private void createShopBtns() {
		shopActiveImg = new Image(new TextureRegion(
				game.getGraphicsLoader().getTexture(
						menuScreenUtils.getBtnActiveTexturePath()),
				(int) menuScreenUtils.getShopActiveBtnBounds().x,
				(int) menuScreenUtils.getShopActiveBtnBounds().y,
				(int) menuScreenUtils.getShopActiveBtnBounds().width,
				(int) menuScreenUtils.getShopActiveBtnBounds().height),
				Scaling.none, 1, "shopBtn") {
			// Ignores the parent alpha so that the highlight is only visible while the press field
			// is 1.
			public void draw(SpriteBatch batch, float parentAlpha) {
				super.draw(batch, shopActiveImgAlpha);
			}
		};
		shopActiveImg.scaleX = menuScreenUtils.getPanelScaleCoef();
		shopActiveImg.scaleY = menuScreenUtils.getPanelScaleCoef();
		shopActiveImg.x = (int) (panelImg.getBGl().x
				+ menuScreenUtils.getShopBtnPos().x - shopActiveImg.width
				* shopActiveImg.scaleX / 2 + GameUtils.getRightOffset() / 2f);
		shopActiveImg.y = (int) (panelImg.getBGl().y
				+ menuScreenUtils.getShopBtnPos().y - shopActiveImg.height
				* shopActiveImg.scaleY / 2 + GameUtils.getBottomOffset() / 2f);
		stage.addActor(shopActiveImg);
		shopImg = new Image(
				new TextureRegion(game.getGraphicsLoader().getTexture(
						btnsTexPath),
						(int) menuScreenUtils.getShopBtnBounds().x,
						(int) menuScreenUtils.getShopBtnBounds().y,
						(int) menuScreenUtils.getShopBtnBounds().width,
						(int) menuScreenUtils.getShopBtnBounds().height),
				Scaling.none, 1, "shopBtn") {
			// Accepts only the first pointer, only when no intro popup or info tooltip is shown,
			// and only inside the image's local bounds. Returning true makes the stage deliver the
			// matching touchUp to this actor.
			public boolean touchDown(float x, float y, int pointer) {
				boolean handled = false;
				if (pointer <= 0) {
					if (!showIntroPopup && !showInfoTooltip) {
						if ((0 <= x && x <= shopImg.width && shopImg.height >= y && y >= 0)) {
							playButtonSound();
							shopActiveImgAlpha = 1f;
							handled = true;
						}
					}

				}
				return handled;
			}

			// The highlight is cleared on any release, but the shop load starts only if the finger
			// is still inside the button.
			public void touchUp(float x, float y, int pointer) {
				if (pointer <= 0) {
					shopActiveImgAlpha = 0f;
					if ((0 <= x && x <= shopImg.width && shopImg.height >= y && y >= 0)) {
						loadShopScreenResources();
					}
				}
			}
		};
		shopImg.scaleX = menuScreenUtils.getPanelScaleCoef();
		shopImg.scaleY = menuScreenUtils.getPanelScaleCoef();
		shopImg.x = (int) (panelImg.getBGl().x
				+ menuScreenUtils.getShopBtnPos().x - shopImg.width
				* shopImg.scaleX / 2 + GameUtils.getRightOffset() / 2f);
		shopImg.y = (int) (panelImg.getBGl().y
				+ menuScreenUtils.getShopBtnPos().y - shopImg.height
				* shopImg.scaleY / 2 + GameUtils.getBottomOffset() / 2f);
		stage.addActor(shopImg);
	}
	
	/**
	 * Shows a waiting popup, queues the shop screen assets and the amulet icon texture, and sets
	 * the flag that update polls to switch to ShopScreen once loading is done.
	 */
	private void loadShopScreenResources() {
		progressPopup = new ProgressPopup(game, stage);
		progressPopup.startWaiting();
		
		System.out.println("PP loadShopScreenResorces");
		
		String shopIconsPath = game.getDbAdapter().getAmuletsTexturePath();
		System.out.println("amulets icons path = " + shopIconsPath);
		
		ShopScreen.loadAssetsToAssetManager(game.getGraphicsLoader().getManager());
		game.getGraphicsLoader().loadTextureByPath(shopIconsPath);
		shopScreenLoadingInProgress = true;
	}

	private void createCollectBtns() {
		collectActiveImg = new Image(new TextureRegion(game.getGraphicsLoader()
				.getTexture(menuScreenUtils.getBtnActiveTexturePath()),
				(int) menuScreenUtils.getCollectActiveBtnBounds().x,
				(int) menuScreenUtils.getCollectActiveBtnBounds().y,
				(int) menuScreenUtils.getCollectActiveBtnBounds().width,
				(int) menuScreenUtils.getCollectActiveBtnBounds().height),
				Scaling.none, 1, "collectBtn") {
			public void draw(SpriteBatch batch, float parentAlpha) {
				super.draw(batch, collectActiveImgAlpha);
			}
		};
		collectActiveImg.scaleX = menuScreenUtils.getPanelScaleCoef();
		collectActiveImg.scaleY = menuScreenUtils.getPanelScaleCoef();
		collectActiveImg.x = (int) (panelImg.getBGl().x
				+ menuScreenUtils.getCollectBtnPos().x - collectActiveImg.width
				* collectActiveImg.scaleX / 2 + GameUtils.getRightOffset() / 2f);
		collectActiveImg.y = (int) (panelImg.getBGl().y
				+ menuScreenUtils.getCollectBtnPos().y
				- collectActiveImg.height * collectActiveImg.scaleY / 2 + GameUtils
				.getBottomOffset() / 2f);
		stage.addActor(collectActiveImg);
		collectImg = new Image(new TextureRegion(game.getGraphicsLoader()
				.getTexture(btnsTexPath),
				(int) menuScreenUtils.getCollectBtnBounds().x,
				(int) menuScreenUtils.getCollectBtnBounds().y,
				(int) menuScreenUtils.getCollectBtnBounds().width,
				(int) menuScreenUtils.getCollectBtnBounds().height),
				Scaling.none, 1, "collectBtn") {
			public boolean touchDown(float x, float y, int pointer) {
				boolean handled = false;
				if (pointer <= 0) {
					if (!showIntroPopup && !showInfoTooltip) {
						if ((0 <= x && x <= collectImg.width
								&& collectImg.height >= y && y >= 0)) {
							playCollectionsButtonSound();
							collectActiveImgAlpha = 1f;
							handled = true;
						}
					}
				}
				return handled;
			}

			public void touchUp(float x, float y, int pointer) {
				if (pointer <= 0) {
					collectActiveImgAlpha = 0f;
					if ((0 <= x && x <= collectImg.width
							&& collectImg.height >= y && y >= 0)) {
						loadCollectionScreenResources();
					}
				}
			}
		};
		collectImg.scaleX = menuScreenUtils.getPanelScaleCoef();
		collectImg.scaleY = menuScreenUtils.getPanelScaleCoef();
		collectImg.x = (int) (panelImg.getBGl().x
				+ menuScreenUtils.getCollectBtnPos().x - collectImg.width
				* collectImg.scaleX / 2 + GameUtils.getRightOffset() / 2f);
		collectImg.y = (int) (panelImg.getBGl().y
				+ menuScreenUtils.getCollectBtnPos().y - collectImg.height
				* collectImg.scaleY / 2 + GameUtils.getBottomOffset() / 2f);
		stage.addActor(collectImg);
	}
	
	/**
	 * Queues the collection textures; update opens CollectionScreen once they have loaded.
	 */
	private void loadCollectionScreenResources() {
		progressPopup = new ProgressPopup(game, stage);
		progressPopup.startWaiting();
		
		System.out.println("PP loadCollectionScreenResorces");
		
		game.getGraphicsLoader().loadCollectionsTextures();
		
		collectionScreenLoadingInProgress = true;
	}

	/**
	 * Unlike the other buttons, the press plays no sound here; toGameMenuScreen plays it on
	 * release.
	 */
	private void createSetBtns() {
		setActiveImg = new Image(new TextureRegion(game.getGraphicsLoader()
				.getTexture(menuScreenUtils.getBtnActiveTexturePath()),
				(int) menuScreenUtils.getSetActiveBtnBounds().x,
				(int) menuScreenUtils.getSetActiveBtnBounds().y,
				(int) menuScreenUtils.getSetActiveBtnBounds().width,
				(int) menuScreenUtils.getSetActiveBtnBounds().height),
				Scaling.none, 1, "setBtn") {
			public void draw(SpriteBatch batch, float parentAlpha) {
				super.draw(batch, setActiveImgAlpha);
			}
		};
		setActiveImg.scaleX = menuScreenUtils.getPanelScaleCoef();
		setActiveImg.scaleY = menuScreenUtils.getPanelScaleCoef();
		setActiveImg.x = (int) (panelImg.getBGl().x
				+ menuScreenUtils.getSetBtnPos().x - setActiveImg.width
				* setActiveImg.scaleX / 2 + GameUtils.getRightOffset() / 2f);
		setActiveImg.y = (int) (panelImg.getBGl().y
				+ menuScreenUtils.getSetBtnPos().y - setActiveImg.height
				* setActiveImg.scaleY / 2 + GameUtils.getBottomOffset() / 2f);
		stage.addActor(setActiveImg);
		setImg = new Image(new TextureRegion(game.getGraphicsLoader()
				.getTexture(btnsTexPath),
				(int) menuScreenUtils.getSetBtnBounds().x,
				(int) menuScreenUtils.getSetBtnBounds().y,
				(int) menuScreenUtils.getSetBtnBounds().width,
				(int) menuScreenUtils.getSetBtnBounds().height),
				Scaling.none, 1, "setBtn") {
			public boolean touchDown(float x, float y, int pointer) {
				boolean handled = false;
				if (pointer <= 0) {
					if (!showIntroPopup && !showInfoTooltip) {
						if ((0 <= x && x <= setImg.width && setImg.height >= y && y >= 0)) {
							setActiveImgAlpha = 1f;
							handled = true;
						}
					}
				}
				return handled;
			}

			public void touchUp(float x, float y, int pointer) {
				if (pointer <= 0) {
					setActiveImgAlpha = 0f;
					if ((0 <= x && x <= setImg.width && setImg.height >= y && y >= 0)) {
						game.getLogger().backToMenu();
						toGameMenuScreen();
					}
				}
			}
		};
		setImg.scaleX = menuScreenUtils.getPanelScaleCoef();
		setImg.scaleY = menuScreenUtils.getPanelScaleCoef();
		setImg.x = (int) (panelImg.getBGl().x
				+ menuScreenUtils.getSetBtnPos().x - setImg.width
				* setImg.scaleX / 2 + GameUtils.getRightOffset() / 2f);
		setImg.y = (int) (panelImg.getBGl().y
				+ menuScreenUtils.getSetBtnPos().y - setImg.height
				* setImg.scaleY / 2 + GameUtils.getBottomOffset() / 2f);
		stage.addActor(setImg);
	}

	/**
	 * Release inside the button starts the coin popup asset load instead of opening the popup
	 * directly.
	 */
	private void createMoneyBtns() {
		moneyActiveImg = new Image(new TextureRegion(game.getGraphicsLoader()
				.getTexture(menuScreenUtils.getBtnActiveTexturePath()),
				(int) menuScreenUtils.getMoneyActiveBtnBounds().x,
				(int) menuScreenUtils.getMoneyActiveBtnBounds().y,
				(int) menuScreenUtils.getMoneyActiveBtnBounds().width,
				(int) menuScreenUtils.getMoneyActiveBtnBounds().height),
				Scaling.none, 1, "moneyBtn") {
			public void draw(SpriteBatch batch, float parentAlpha) {
				super.draw(batch, moneyActiveImgAlpha);
			}
		};
		moneyActiveImg.scaleX = menuScreenUtils.getPanelScaleCoef();
		moneyActiveImg.scaleY = menuScreenUtils.getPanelScaleCoef();
		moneyActiveImg.x = (int) (panelImg.getBGl().x
				+ menuScreenUtils.getMoneyBtnPos().x - moneyActiveImg.width
				* moneyActiveImg.scaleX / 2 + GameUtils.getRightOffset() / 2f);
		moneyActiveImg.y = (int) (panelImg.getBGl().y
				+ menuScreenUtils.getMoneyBtnPos().y - moneyActiveImg.height
				* moneyActiveImg.scaleY / 2 + GameUtils.getBottomOffset() / 2f);
		stage.addActor(moneyActiveImg);
		moneyImg = new Image(new TextureRegion(game.getGraphicsLoader()
				.getTexture(btnsTexPath),
				(int) menuScreenUtils.getMoneyBtnBounds().x,
				(int) menuScreenUtils.getMoneyBtnBounds().y,
				(int) menuScreenUtils.getMoneyBtnBounds().width,
				(int) menuScreenUtils.getMoneyBtnBounds().height),
				Scaling.none, 1, "moneyBtn") {
			public boolean touchDown(float x, float y, int pointer) {
				boolean handled = false;
				if (pointer <= 0) {
					if (!showIntroPopup && !showInfoTooltip) {
						if ((0 <= x && x <= moneyImg.width && moneyImg.height >= y && y >= 0)) {
							playPaperSound();
							moneyActiveImgAlpha = 1f;
							handled = true;
						}
					}
				}
				return handled;
			}

			public void touchUp(float x, float y, int pointer) {
				if (pointer <= 0) {
					moneyActiveImgAlpha = 0f;
					if ((0 <= x && x <= moneyImg.width && moneyImg.height >= y && y >= 0)) {
						toBuyingCoinsPopup();
					}
				}
			}
		};
		moneyImg.scaleX = menuScreenUtils.getPanelScaleCoef();
		moneyImg.scaleY = menuScreenUtils.getPanelScaleCoef();
		moneyImg.x = (int) (panelImg.getBGl().x
				+ menuScreenUtils.getMoneyBtnPos().x - moneyImg.width
				* moneyImg.scaleX / 2 + GameUtils.getRightOffset() / 2f);
		moneyImg.y = (int) (panelImg.getBGl().y
				+ menuScreenUtils.getMoneyBtnPos().y - moneyImg.height
				* moneyImg.scaleY / 2 + GameUtils.getBottomOffset() / 2f);
		stage.addActor(moneyImg);
	}

	/**
	 * Release inside the button goes through checkNeedRestoreLives, which may show a tooltip
	 * instead of the purchase popup.
	 */
	private void createLifeBtns() {
		lifeActiveImg = new Image(new TextureRegion(game.getGraphicsLoader()
				.getTexture(menuScreenUtils.getBtnActiveTexturePath()),
				(int) menuScreenUtils.getLifeActiveBtnBounds().x,
				(int) menuScreenUtils.getLifeActiveBtnBounds().y,
				(int) menuScreenUtils.getLifeActiveBtnBounds().width,
				(int) menuScreenUtils.getLifeActiveBtnBounds().height),
				Scaling.none, 1, "lifeBtn") {
			public void draw(SpriteBatch batch, float parentAlpha) {
				super.draw(batch, lifeActiveImgAlpha);
			}
		};
		lifeActiveImg.scaleX = menuScreenUtils.getPanelScaleCoef();
		lifeActiveImg.scaleY = menuScreenUtils.getPanelScaleCoef();
		lifeActiveImg.x = (int) (panelImg.getBGl().x
				+ menuScreenUtils.getLifeBtnPos().x - lifeActiveImg.width
				* lifeActiveImg.scaleX / 2 + GameUtils.getRightOffset() / 2f);
		lifeActiveImg.y = (int) (panelImg.getBGl().y
				+ menuScreenUtils.getLifeBtnPos().y - lifeActiveImg.height
				* lifeActiveImg.scaleY / 2 + GameUtils.getBottomOffset() / 2f);
		stage.addActor(lifeActiveImg);
		lifeImg = new Image(
				new TextureRegion(game.getGraphicsLoader().getTexture(
						btnsTexPath),
						(int) menuScreenUtils.getLifeBtnBounds().x,
						(int) menuScreenUtils.getLifeBtnBounds().y,
						(int) menuScreenUtils.getLifeBtnBounds().width,
						(int) menuScreenUtils.getLifeBtnBounds().height),
				Scaling.none, 1, "lifeBtn") {
			public boolean touchDown(float x, float y, int pointer) {
				boolean handled = false;
				if (pointer <= 0) {
					if (!showIntroPopup && !showInfoTooltip) {
						if ((0 <= x && x <= lifeImg.width && lifeImg.height >= y && y >= 0)) {
							playPaperSound();
							lifeActiveImgAlpha = 1f;
							handled = true;
						}
					}
				}
				return handled;
			}

			public void touchUp(float x, float y, int pointer) {
				if (pointer <= 0) {
					lifeActiveImgAlpha = 0f;
					if ((0 <= x && x <= lifeImg.width && lifeImg.height >= y && y >= 0)) {
						checkNeedRestoreLives();
					}
				}
			}
		};
		lifeImg.scaleX = menuScreenUtils.getPanelScaleCoef();
		lifeImg.scaleY = menuScreenUtils.getPanelScaleCoef();
		lifeImg.x = (int) (panelImg.getBGl().x
				+ menuScreenUtils.getLifeBtnPos().x - lifeImg.width
				* lifeImg.scaleX / 2 + GameUtils.getRightOffset() / 2f);
		lifeImg.y = (int) (panelImg.getBGl().y
				+ menuScreenUtils.getLifeBtnPos().y - lifeImg.height
				* lifeImg.scaleY / 2 + GameUtils.getBottomOffset() / 2f);
		stage.addActor(lifeImg);
	}

	/**
	 * Zoom-in button. Its press is also refused while a tween runs, and it plays the zoom sound
	 * only when the camera is far enough away that the release will move it.
	 */
	private void createZoomInBtns() {
		zoomInActiveImg = new Image(
				new TextureRegion(game.getGraphicsLoader().getTexture(
						menuScreenUtils.getBtnActiveTexturePath()),
						(int) menuScreenUtils.getZoomInActiveBtnBounds().x,
						(int) menuScreenUtils.getZoomInActiveBtnBounds().y,
						(int) menuScreenUtils.getZoomInActiveBtnBounds().width,
						(int) menuScreenUtils.getZoomInActiveBtnBounds().height),
				Scaling.none, 1, "zoomInBtn") {
			public void draw(SpriteBatch batch, float parentAlpha) {
				super.draw(batch, zoomInActiveImgAlpha);
			}
		};
		zoomInActiveImg.scaleX = menuScreenUtils.getPanelScaleCoef();
		zoomInActiveImg.scaleY = menuScreenUtils.getPanelScaleCoef();
		zoomInActiveImg.x = (int) (panelImg.getBGl().x
				+ menuScreenUtils.getZoomInBtnPos().x - zoomInActiveImg.width
				* zoomInActiveImg.scaleX / 2 + GameUtils.getRightOffset() / 2f);
		zoomInActiveImg.y = (int) (panelImg.getBGl().y
				+ menuScreenUtils.getZoomInBtnPos().y - zoomInActiveImg.height
				* zoomInActiveImg.scaleY / 2 + GameUtils.getBottomOffset() / 2f);
		stage.addActor(zoomInActiveImg);
		zoomInImg = new Image(
				new TextureRegion(game.getGraphicsLoader().getTexture(
						btnsTexPath),
						(int) menuScreenUtils.getZoomInBtnBounds().x,
						(int) menuScreenUtils.getZoomInBtnBounds().y,
						(int) menuScreenUtils.getZoomInBtnBounds().width,
						(int) menuScreenUtils.getZoomInBtnBounds().height),
				Scaling.none, 1, "zoomInBtn") {
			public boolean touchDown(float x, float y, int pointer) {
				boolean handled = false;
				if (pointer <= 0) {
					if (!showIntroPopup && !showInfoTooltip && !startTweenAnim) {
						if ((0 <= x && x <= zoomInImg.width
								&& zoomInImg.height >= y && y >= 0)) {
							// The target is the opened level mark lowered by half the window
							// border's y times the current zoom, the same target used by touchUp.
							zoomInToAreaCenter.x = mapObjects
									.getOpenedLevelMarkCenterX();
							zoomInToAreaCenter.y = mapObjects
									.getOpenedLevelMarkCenterY()
									- menuScreenUtils.getWindowBorder().getY()
									/ 2 * mapCamera.getZoom();
							float xdif = Math.abs(zoomInToAreaCenter.x
									- mapCamera.getPosition().x);
							float ydif = Math.abs(zoomInToAreaCenter.y
									- mapCamera.getPosition().y);
							zoomInActiveImgAlpha = 1f;
							// Both outcomes consume the press so that touchUp is delivered; the
							// branches differ only in whether the sound plays.
							if (xdif <= ZOOMIN_POS_DIF
									&& ydif <= ZOOMIN_POS_DIF) {
								handled = true;
							} else {
								playZoomInButtonSound();
								handled = true;
							}
						}
					}
				}
				return handled;
			}

			public void touchUp(float x, float y, int pointer) {
				if (pointer <= 0) {
					zoomInActiveImgAlpha = 0f;
					if ((0 <= x && x <= zoomInImg.width
							&& zoomInImg.height >= y && y >= 0)) {
						// zoom in
						zoomInToAreaCenter.x = mapObjects
								.getOpenedLevelMarkCenterX();
						zoomInToAreaCenter.y = mapObjects
								.getOpenedLevelMarkCenterY()
								- menuScreenUtils.getWindowBorder().getY() / 2
								* mapCamera.getZoom();
						float xdif = Math.abs(zoomInToAreaCenter.x
								- mapCamera.getPosition().x);
						float ydif = Math.abs(zoomInToAreaCenter.y
								- mapCamera.getPosition().y);
						// Example: camera at (500, 300) and target (650, 420) give differences of
						// 150 and 120, so the opened level launches; a target at (800, 300) gives
						// 300 on x, so the camera tweens instead. launchOpenedLevel may return
						// null, in which case nothing happens.
						if (xdif <= ZOOMIN_POS_DIF && ydif <= ZOOMIN_POS_DIF) {
							touchedLevelInfo = mapObjects
									.launchOpenedLevel();
							if (touchedLevelInfo != null) {
								toGameScreen();
							}
						} else {
							createMapCameraTweenAnimation(zoomInToAreaCenter.x,
									zoomInToAreaCenter.y, true);
						}
					}
				}
			}
		};
		zoomInImg.scaleX = menuScreenUtils.getPanelScaleCoef();
		zoomInImg.scaleY = menuScreenUtils.getPanelScaleCoef();
		zoomInImg.x = (int) (panelImg.getBGl().x
				+ menuScreenUtils.getZoomInBtnPos().x - zoomInImg.width
				* zoomInImg.scaleX / 2 + GameUtils.getRightOffset() / 2f);
		zoomInImg.y = (int) (panelImg.getBGl().y
				+ menuScreenUtils.getZoomInBtnPos().y - zoomInImg.height
				* zoomInImg.scaleY / 2 + GameUtils.getBottomOffset() / 2f);
		stage.addActor(zoomInImg);
	}

	/**
	 * Zoom-out button, visible and usable only at min zoom. Its handlers also require no running
	 * tween, a visible image and a camera not already at max zoom.
	 */
	private void createZoomOutBtns() {
		zoomOutActiveImg = new Image(
				new TextureRegion(
						game.getGraphicsLoader().getTexture(
								menuScreenUtils.getBtnActiveTexturePath()),
						(int) menuScreenUtils.getZoomOutActiveBtnBounds().x,
						(int) menuScreenUtils.getZoomOutActiveBtnBounds().y,
						(int) menuScreenUtils.getZoomOutActiveBtnBounds().width,
						(int) menuScreenUtils.getZoomOutActiveBtnBounds().height),
				Scaling.none, 1, "zoomOutBtn") {
			public void draw(SpriteBatch batch, float parentAlpha) {
				super.draw(batch, zoomOutActiveImgAlpha);
			}
		};
		zoomOutActiveImg.scaleX = menuScreenUtils.getPanelScaleCoef();
		zoomOutActiveImg.scaleY = menuScreenUtils.getPanelScaleCoef();
		zoomOutActiveImg.x = (int) (panelImg.getBGl().x
				+ menuScreenUtils.getZoomOutBtnPos().x - zoomOutActiveImg.width
				* zoomOutActiveImg.scaleX / 2 + GameUtils.getRightOffset() / 2f);
		zoomOutActiveImg.y = (int) (panelImg.getBGl().y
				+ menuScreenUtils.getZoomOutBtnPos().y
				- zoomOutActiveImg.height * zoomOutActiveImg.scaleY / 2 + GameUtils
				.getBottomOffset() / 2f);
		stage.addActor(zoomOutActiveImg);
		zoomOutImg = new Image(
				new TextureRegion(game.getGraphicsLoader().getTexture(
						btnsTexPath),
						(int) menuScreenUtils.getZoomOutBtnBounds().x,
						(int) menuScreenUtils.getZoomOutBtnBounds().y,
						(int) menuScreenUtils.getZoomOutBtnBounds().width,
						(int) menuScreenUtils.getZoomOutBtnBounds().height),
				Scaling.none, 1, "zoomOutBtn") {
			public boolean touchDown(float x, float y, int pointer) {
				boolean handled = false;
				if (pointer <= 0) {
					if (!showIntroPopup && !showInfoTooltip && !startTweenAnim
							&& zoomOutImgAlpha != 0 && !mapCamera.isMaxZoom()) {
						if ((0 <= x && x <= zoomOutImg.width
								&& zoomOutImg.height >= y && y >= 0)) {
							playZoomOutButtonSound();
							zoomOutActiveImgAlpha = 1f;
							handled = true;
						}
					}
				}
				return handled;
			}

			public void touchUp(float x, float y, int pointer) {
				if (pointer <= 0) {
					if (!startTweenAnim && zoomOutImgAlpha != 0
							&& !mapCamera.isMaxZoom()) {
						if ((0 <= x && x <= zoomOutImg.width
								&& zoomOutImg.height >= y && y >= 0)) {
							// zoom out
							prepareZoomOut(false);
						}
						// The highlight is reset only when the same guard passes.
						zoomOutActiveImgAlpha = 0f;
					}
				}
			}

			// Visibility is recomputed at every draw, so zoomOutImgAlpha always follows the
			// camera's zoom state from the last frame.
			public void draw(SpriteBatch batch, float parentAlpha) {
				if (mapCamera.isMinZoom()) {
					zoomOutImgAlpha = 1f;
				} else {
					zoomOutImgAlpha = 0f;
				}
				super.draw(batch, zoomOutImgAlpha);
			}
		};
		zoomOutImg.scaleX = menuScreenUtils.getPanelScaleCoef();
		zoomOutImg.scaleY = menuScreenUtils.getPanelScaleCoef();
		zoomOutImg.x = (int) (panelImg.getBGl().x
				+ menuScreenUtils.getZoomOutBtnPos().x - zoomOutImg.width
				* zoomOutImg.scaleX / 2 + GameUtils.getRightOffset() / 2f);
		zoomOutImg.y = (int) (panelImg.getBGl().y
				+ menuScreenUtils.getZoomOutBtnPos().y - zoomOutImg.height
				* zoomOutImg.scaleY / 2 + GameUtils.getBottomOffset() / 2f);
		stage.addActor(zoomOutImg);
	}

	/**
	 * The text images reuse the button names, so whoTouched classifies a tap on a label as that
	 * button, but they carry no touch handlers. The numeric labels are created with their current
	 * DB values and centred on their panel positions.
	 */
	private void createPanelLbls() {
		shopLbl = new Image(
				new TextureRegion(game.getGraphicsLoader().getTexture(
						menuScreenUtils.getPanelTextTexturePath()),
						(int) menuScreenUtils.getShopLblBounds().x,
						(int) menuScreenUtils.getShopLblBounds().y,
						(int) menuScreenUtils.getShopLblBounds().width,
						(int) menuScreenUtils.getShopLblBounds().height),
				Scaling.none, 1, "shopBtn");
		shopLbl.scaleX = menuScreenUtils.getPanelScaleCoef();
		shopLbl.scaleY = menuScreenUtils.getPanelScaleCoef();
		shopLbl.x = (int) (panelImg.getBGl().x
				+ menuScreenUtils.getShopLblPos().x - shopLbl.width
				* shopLbl.scaleX / 2 + GameUtils.getRightOffset() / 2f);
		shopLbl.y = (int) (panelImg.getBGl().y
				+ menuScreenUtils.getShopLblPos().y - shopLbl.height
				* shopLbl.scaleY / 2 + GameUtils.getBottomOffset() / 2f);
		stage.addActor(shopLbl);
		collectLbl = new Image(new TextureRegion(game.getGraphicsLoader()
				.getTexture(menuScreenUtils.getPanelTextTexturePath()),
				(int) menuScreenUtils.getCollectLblBounds().x,
				(int) menuScreenUtils.getCollectLblBounds().y,
				(int) menuScreenUtils.getCollectLblBounds().width,
				(int) menuScreenUtils.getCollectLblBounds().height),
				Scaling.none, 1, "collectBtn");
		collectLbl.scaleX = menuScreenUtils.getPanelScaleCoef();
		collectLbl.scaleY = menuScreenUtils.getPanelScaleCoef();
		collectLbl.x = (int) (panelImg.getBGl().x
				+ menuScreenUtils.getCollectLblPos().x - collectLbl.width
				* collectLbl.scaleX / 2 + GameUtils.getRightOffset() / 2f);
		collectLbl.y = (int) (panelImg.getBGl().y
				+ menuScreenUtils.getCollectLblPos().y - collectLbl.height
				* collectLbl.scaleY / 2 + GameUtils.getBottomOffset() / 2f);
		stage.addActor(collectLbl);
		setLbl = new Image(
				new TextureRegion(game.getGraphicsLoader().getTexture(
						menuScreenUtils.getPanelTextTexturePath()),
						(int) menuScreenUtils.getSetLblBounds().x,
						(int) menuScreenUtils.getSetLblBounds().y,
						(int) menuScreenUtils.getSetLblBounds().width,
						(int) menuScreenUtils.getSetLblBounds().height),
				Scaling.none, 1, "setBtn");
		setLbl.scaleX = menuScreenUtils.getPanelScaleCoef();
		setLbl.scaleY = menuScreenUtils.getPanelScaleCoef();
		setLbl.x = (int) (panelImg.getBGl().x
				+ menuScreenUtils.getSetLblPos().x - setLbl.width * setLbl.scaleX
				/ 2 + GameUtils.getRightOffset() / 2f);
		setLbl.y = (int) (panelImg.getBGl().y
				+ menuScreenUtils.getSetLblPos().y - setLbl.height
				* setLbl.scaleY / 2 + GameUtils.getBottomOffset() / 2f);
		stage.addActor(setLbl);

		int money = game.getDbAdapter().getMoney();
		LabelStyle moneyLblStyle = new LabelStyle(panelFont, new Color(
				0.33725f, 0.12159f, 0.0f, 1.f));
		moneyLbl = new Label(Integer.toString(money), moneyLblStyle);
		moneyLbl.x = (int) (panelImg.getBGl().x
				+ menuScreenUtils.getMoneyLblPos().x - moneyLbl.width / 2 + GameUtils.getRightOffset() / 2f);
		moneyLbl.y = (int) (panelImg.getBGl().y
				+ menuScreenUtils.getMoneyLblPos().y - moneyLbl.height / 2 + GameUtils.getBottomOffset() / 2f);
		stage.addActor(moneyLbl);

		String livesCnt;
		int hasAmulImmortality = game.getDbAdapter()
				.isAmuletOfImmortalityPurchased();
		// A purchased immortality amulet (flag 1) shows the infinity sign instead of a count.
		if (hasAmulImmortality == 1) {
			livesCnt = "\u221E";
		} else {
			livesCnt = Integer.toString(game.getDbAdapter().getLives());
		}
		LabelStyle lifeLblStyle = new LabelStyle(panelFont, new Color(1.f, 1.f,
				1.f, 1.f));
		livesLbl = new Label(livesCnt, lifeLblStyle);
		livesLbl.x = (int) (panelImg.getBGl().x
				+ menuScreenUtils.getLivesLblPos().x - livesLbl.width / 2 + GameUtils.getRightOffset() / 2f);
		livesLbl.y = (int) (panelImg.getBGl().y
				+ menuScreenUtils.getLivesLblPos().y - livesLbl.height / 2
				+ GameUtils.getBottomOffset() / 2f);
		// For the infinity sign the y offset uses height / 2.5 instead of height / 2, lifting the
		// label; a height of 30 gives an offset of 12 instead of 15, i.e. 3 pixels higher.
		if (hasAmulImmortality == 1) {
			livesLbl.y = (int) (panelImg.getBGl().y
					+ menuScreenUtils.getLivesLblPos().y - livesLbl.height
					/ 2.5f + GameUtils.getBottomOffset() / 2f);
		}
		stage.addActor(livesLbl);

		LabelStyle lifeTimeLblStyle = new LabelStyle(timeFont, new Color(
				0.33725f, 0.12159f, 0.0f, 1.f));
		lifeTimeLbl = new Label(game.getRemainingLifeRestoreTime(),
				lifeTimeLblStyle);
		lifeTimeLbl.x = (int) (panelImg.getBGl().x
				+ menuScreenUtils.getLifeTimeLblPos().x - lifeTimeLbl.width / 2 + GameUtils.getRightOffset() / 2f);
		lifeTimeLbl.y = (int) (panelImg.getBGl().y
				+ menuScreenUtils.getLifeTimeLblPos().y - lifeTimeLbl.height / 2
				+ GameUtils.getBottomOffset() / 2f);
		// The same smaller offset lifts the timer label on the 320x240 size group.
		if (GameUtils.SCREEN_SIZE.equals(GameUtils.screenSizeGroups.s320x240)) {
			lifeTimeLbl.y = (int) (panelImg.getBGl().y
					+ menuScreenUtils.getLifeTimeLblPos().y - lifeTimeLbl.height
					/ 2.5f + GameUtils.getBottomOffset() / 2f);
		}
		stage.addActor(lifeTimeLbl);

		int stars = game.getDbAdapter().getTotalStars();
		LabelStyle starLblStyle = new LabelStyle(panelFont, new Color(
				0.33725f, 0.12159f, 0.0f, 1.f));
		starsLbl = new Label(Integer.toString(stars), starLblStyle);
		starsLbl.x = (int) (panelImg.getBGl().x
				+ menuScreenUtils.getStarsLblPos().x - starsLbl.width / 2 + GameUtils.getRightOffset() / 2f);
		starsLbl.y = (int) (panelImg.getBGl().y
				+ menuScreenUtils.getStarsLblPos().y - starsLbl.height / 2 + GameUtils.getBottomOffset() / 2f);
		stage.addActor(starsLbl);
	}

	/**
	 * Re-centres the money label with the font's measured width of the new text. Example: pos x
	 * 300 and text width 40 put it at 280 plus half the right offset. The int cast applies before
	 * the offset is added.
	 */
	private void updateMoneyLabelText() {
		int money = game.getDbAdapter().getMoney();
		String moneyCnt = Integer.toString(money);
		moneyLbl.setText(moneyCnt);
		moneyLbl.x = (int) (panelImg.getBGl().x
				+ menuScreenUtils.getMoneyLblPos().x - panelFont.getBounds(
				moneyCnt).width / 2) + GameUtils.getRightOffset() / 2f;
	}

	/**
	 * Refreshes the lives label the same way as on creation, including the infinity sign and its
	 * raised y, and forwards the new count to an open slot popup.
	 */
	public void updateLivesLabelText() {
		String livesCnt;
		int hasAmulImmortality = game.getDbAdapter()
				.isAmuletOfImmortalityPurchased();
		if (hasAmulImmortality == 1) {
			livesCnt = "\u221E";
		} else {
			int lives = game.getDbAdapter().getLives();
			livesCnt = Integer.toString(lives);
		}
		livesLbl.setText(livesCnt);
		livesLbl.x = (int) (panelImg.getBGl().x
				+ menuScreenUtils.getLivesLblPos().x - panelFont.getBounds(
				livesCnt).width / 2) + GameUtils.getRightOffset() / 2f;
		livesLbl.y = (int) (panelImg.getBGl().y
				+ menuScreenUtils.getLivesLblPos().y - livesLbl.height / 2 + GameUtils.getBottomOffset() / 2f);
		if (hasAmulImmortality == 1) {
			livesLbl.y = (int) (panelImg.getBGl().y
					+ menuScreenUtils.getLivesLblPos().y - livesLbl.height
					/ 2.5f + GameUtils.getBottomOffset() / 2f);
		}
		if (slotPopup != null) {
			slotPopup.updateLifesCount();
		}
	}

	/**
	 * shapeRenderer for the black bars is not made here; presentBlackPanels creates it on first
	 * use.
	 */
	private void createBatch() {
		batch = new SpriteBatch();
		trailsRenderer = new ShapeRenderer();
	}

	/**
	 * When the screen is taller than the scaled panel background, fills a bar above and below it,
	 * each (screen height - bg height) / 2 tall, and then one bar on each side, each (screen width
	 * - bg width) / 2 wide. Example: height 800 and bg height 720 give 40-pixel bars. No
	 * projection is set, so the renderer's default matrix is used.
	 */
	private void presentBlackPanels() {
		float bgW = panelImg.getBGl().width * panelImg.getBGl().scaleX;
		if (panelImg.getBGr() != null) {
			bgW += panelImg.getBGr().width * panelImg.getBGr().scaleX;
		}
		float bgH = panelImg.getBGl().height * panelImg.getBGl().scaleY;

		if (shapeRenderer == null) {
			shapeRenderer = new ShapeRenderer();
		}
		if (GameUtils.SCREEN_HEIGHT > bgH && shapeRenderer != null) {
			shapeRenderer.begin(ShapeType.FilledRectangle);
			shapeRenderer.setColor(0f, 0f, 0f, 1f);
			shapeRenderer.filledRect(0, panelImg.getBGl().y + bgH,
					GameUtils.SCREEN_WIDTH, (GameUtils.SCREEN_HEIGHT - bgH) / 2);
			shapeRenderer.filledRect(0, 0, GameUtils.SCREEN_WIDTH,
					(GameUtils.SCREEN_HEIGHT - bgH) / 2);
			shapeRenderer.end();
		}

		if (GameUtils.SCREEN_HEIGHT > bgH && shapeRenderer != null) {
			shapeRenderer.begin(ShapeType.FilledRectangle);
			shapeRenderer.setColor(0f, 0f, 0f, 1f);
			shapeRenderer.filledRect(0, panelImg.getBGl().y,
					(GameUtils.SCREEN_WIDTH - bgW) / 2, bgH);
			shapeRenderer.filledRect(panelImg.getBGl().x + bgW,
					panelImg.getBGl().y, (GameUtils.SCREEN_WIDTH - bgW) / 2,
					bgH);
			shapeRenderer.end();
		}
	}

	/**
	 * Gestures are seen first so that pinch zoom works, then the raw handler for map taps and
	 * drags, then the stage for panel buttons. The back key is caught so that keyUp can leave to
	 * the game menu.
	 */
	private void createInputHandler() {
		inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(new GestureDetector(new GestureHandler()));
		inputMultiplexer.addProcessor(new InputHandler());
		inputMultiplexer.addProcessor(stage);
		Gdx.input.setInputProcessor(inputMultiplexer);
		Gdx.input.setCatchBackKey(true);
	}

	/**
	 * Sets showIntroPopup, which blocks panel presses and map handling while the popup exists.
	 */
	private void createIntroPopup() {
		showIntroPopup = true;
		introPopup = new IntroPopup(this, stage, game.getGraphicsLoader(),
				menuScreenUtils, menuLocaleUtils, game.getDbAdapter()
						.getSettingsData().soundOn);
	}

	/**
	 * Records through the DB adapter that the game-1 intro popup was shown.
	 */
	public void rememberShowedIntroPopup() {
		game.getDbAdapter().rememberShowedGame1Popup();
	}

	/**
	 * Centres an info popup of the measured scroll size on the screen and enables trail drawing.
	 * Example: width 800 with a scroll width of 300 puts it at x = 250.
	 */
	private void createInfoTooltip(String tip) {
		showInfoTooltip = true;
		Vector2 tipScrollSize = InfoPopup.getScrollNinepatchSize(
				game.getGraphicsLoader(), menuScreenUtils, tip).cpy();
		infoTip = new InfoPopup(game, stage, menuScreenUtils, menuLocaleUtils,
				tip, (int) (GameUtils.SCREEN_WIDTH / 2f - tipScrollSize.x / 2),
				(int) (GameUtils.SCREEN_HEIGHT / 2f - tipScrollSize.y / 2),
				false, 0, 0);
		needStartTrailAnim = true;
	}

	/**
	 * Marks the map popup as shown in the DB whichever text the tooltip carried.
	 */
	private void removeInfoTooltip() {
		infoTip.dispose();
		infoTip = null;
		showInfoTooltip = false;
		game.getDbAdapter().rememberShowedMapPopup();
	}

	/**
	 * Panel hits are tested first in stage coordinates; otherwise a touch inside the window border
	 * rectangle, compared in raw screen coordinates, counts as MAP, and anything else is NONE.
	 * Because && binds tighter than ||, zoomInBtn always maps to ZOOM_BTN, while zoomOutBtn does
	 * so only when its alpha is 1 and otherwise falls through to the map test.
	 */
	private menuBtns whoTouched(int x, int y) {
		stage.toStageCoordinates(x, y, panelTouch);
		hitActor = stage.hit(panelTouch.x, panelTouch.y);
		if (hitActor != null && hitActor instanceof Image && hitActor.name != null) {
			if (hitActor.name.equals("zoomInBtn")
					|| hitActor.name.equals("zoomOutBtn")
					&& zoomOutImgAlpha == 1f) {
				return menuBtns.ZOOM_BTN;
			} else if (hitActor.name.equals("shopBtn")) {
				return menuBtns.SHOP_BTN;
			} else if (hitActor.name.equals("collectBtn")) {
				return menuBtns.COLLECTIONS_BTN;
			} else if (hitActor.name.equals("setBtn")) {
				return menuBtns.SETTINGS_BTN;
			} else if (hitActor.name.equals("moneyBtn")) {
				return menuBtns.MONEY_BTN;
			} else if (hitActor.name.equals("lifeBtn")) {
				return menuBtns.LIFE_BTN;
			}
		}
		if (menuScreenUtils.getWindowBorder().getX() <= x
				&& x <= menuScreenUtils.getWindowBorder().getX()
						+ menuScreenUtils.getWindowBorder().getWidth()
				&& menuScreenUtils.getWindowBorder().getY() <= y
				&& y <= menuScreenUtils.getWindowBorder().getY()
						+ menuScreenUtils.getWindowBorder().getHeight()) {
			return menuBtns.MAP;
		}
		return menuBtns.NONE;
	}

	private void toGameMenuScreen() {
		playButtonSound();
		game.setScreen(new GameMenuScreen(game, false));
	}

	/**
	 * Stores the camera position so that the zoom-in start modes can restore it on return, then
	 * preloads level 1 with 0 as the other argument.
	 */
	public void toGameScreenFromIntro() {
		game.getDbAdapter().storeMapCameraPosition(mapCamera.getPosition().x,
				mapCamera.getPosition().y);
		game.setScreen(new LevelPreloaderScreen(game, 1, 0));
	}

	/**
	 * Entry from the bonus island popup; it stores the open island id first so that the
	 * constructor reopens that island on return.
	 */
	public void toGameScreen(int[] touchedLevelInfo) {
		this.touchedLevelInfo = touchedLevelInfo;
		game.getDbAdapter().storeBonusLevelMapOpened(bonusIslandMapOpened);
		toGameScreen();
	}

	/**
	 * Relies on touchedLevelInfo having been set by a map tap, the zoom-in button or the bonus
	 * popup; element [1] is passed first and [0] second.
	 */
	private void toGameScreen() {
		playPaperSound();
		game.getDbAdapter().storeMapCameraPosition(mapCamera.getPosition().x,
				mapCamera.getPosition().y);
		game.setScreen(new LevelPreloaderScreen(game, touchedLevelInfo[1],
				touchedLevelInfo[0]));
	}

	/**
	 * The camera position is saved before leaving so that returning in a zoom-in mode restores the
	 * view.
	 */
	private void toShopScreen() {
		game.getDbAdapter().storeMapCameraPosition(mapCamera.getPosition().x,
				mapCamera.getPosition().y);
		game.setScreen(new ShopScreen(game, game.getDbAdapter()
				.getLastOpenedLevelId()));
	}

	private void toCollectionsScreen() {
		game.getDbAdapter().storeMapCameraPosition(mapCamera.getPosition().x,
				mapCamera.getPosition().y);
		game.setScreen(new CollectionScreen(game));
	}

	/**
	 * Queues the coin popup assets behind a waiting popup; update calls launchBuyingCoinsPopup
	 * once they are loaded.
	 */
	private void toBuyingCoinsPopup() {
		progressPopup = new ProgressPopup(game, stage);
		progressPopup.startWaiting();
		System.out.println("PP toBuyingCoinsPopup");
		BuyingCoinsPopup.loadAssetsToAssetManager(game.getGraphicsLoader().getManager());
		buyCoinsResourceLoading = true;
	}
	
	/**
	 * Polled by update; declared here beside the launch method rather than with the other load
	 * flags.
	 */
	private boolean buyCoinsResourceLoading;
	private void launchBuyingCoinsPopup() {
		new BuyingCoinsPopup(game, stage, this);
	}

	/**
	 * With immortality purchased, or with lives already at the limit, only a tooltip is shown.
	 * Example: lives 5 and limit 5 give the no-restore text, while lives 3 load the buying lives
	 * popup.
	 */
	private void checkNeedRestoreLives() {
		if (game.getDbAdapter().isAmuletOfImmortalityPurchased() == 1) {
			createInfoTooltip(menuLocaleUtils.getImmortalText());
		} else {
			int limit = game.getDbAdapter().getLivesLimit();
			int lives = game.getDbAdapter().getLives();
			if (lives >= limit) {
				createInfoTooltip(menuLocaleUtils.getNoRestoreText());
			} else {
				loadBuyLivesPopupResources();
			}
		}
	}

	private void loadBuyLivesPopupResources() {
		progressPopup = new ProgressPopup(game, stage);
		progressPopup.startWaiting();
		System.out.println("PP loadBuyLivesPopupResources");
		BuyingLivesPopup.loadAssetsToAssetManager(game.getGraphicsLoader().getManager());
		buyLivesPopusLoadingInProgress = true;
	}

	private void toBuyingLivesPopup() {
		buyLivesPopup = new BuyingLivesPopup(game, stage, this);
	}

	/**
	 * Skipped when no amulet is ready or the screen started in zoom-out or from-menu mode. A
	 * DB-chosen amulet (not -1) is shown first. Otherwise, on every fourth nonzero session count
	 * the counter is reset and one amulet is offered; any other count moves on to the collection
	 * sale check.
	 */
	private void checkNeedShowAmuletPurchasePopup() {
		ArrayList<Integer> amuletsId = game.getDbAdapter()
				.getAllReadyForPurchaseAmuletsOrderNums();
		if (amuletsId != null
				&& amuletsId.size() > 0
				&& !zoomMode.equals(GameUtils.mapCameraZoomMode.START_WITH_ZOOM_OUT_MODE)
				&& !zoomMode.equals(GameUtils.mapCameraZoomMode.START_WITH_ZOOM_IN_MODE_FROM_MENU)) {
			int amulId = game.getDbAdapter()
					.getAmuletOrderNumToShowBuyPopup();
			if (amulId != -1) {
				loadAmuletScreen(amulId);
			} else {
				if (game.getMainMenuSessionCounter() != 0
						&& game.getMainMenuSessionCounter() % 4 == 0) {
					game.resetMainMenuSessionCounter();
					if (amuletsId.size() == 1) {
						loadAmuletScreen(amuletsId.get(0));
					} else {
						// With several candidates the last is offered 70% of the time; otherwise
						// nextInt(size - 1) picks among all but the last. Example: with 3 ids,
						// index 2 is likely, else 0 or 1.
						if (game.getGraphicsLoader().getRandom()
								.nextFloat() <= LAST_AMULET_SHOW_PROBABILITY) {
							loadAmuletScreen(amuletsId.get(amuletsId.size() - 1));
						} else {
							loadAmuletScreen(amuletsId.get(game
									.getGraphicsLoader()
									.getRandom().nextInt(
											amuletsId.size() - 1)));
						}
					}
				} else {
					checkNeedShowCollectionSalePopup();
				}
			}
		} else {
			checkNeedShowCollectionSalePopup();
		}
	}
	
	/**
	 * Remembers the amulet and queues the AvailableAmuletScreen assets; update opens it once they
	 * are loaded.
	 */
	private void loadAmuletScreen(int amuletId) {
		amuletIdToShow = amuletId;
		progressPopup = new ProgressPopup(game, stage);
		progressPopup.startWaiting();
		AvailableAmuletScreen.loadAssetsToAssetManager(game.getGraphicsLoader().getManager());
		amuletAvailableResourceLoading = true;
	}

	/**
	 * Starts the amulet screen on the shared stage with this screen as its action receiver, then
	 * records that amulet as shown in the DB.
	 */
	private void toAmuletPurchasePopup(final int amuletId) {
		playPaperSound();
		AvailableAmuletScreen availableAmuletsScreen = new AvailableAmuletScreen(
				game, stage, amuletId, this, false);
		availableAmuletsScreen.startScreen();
		game.getDbAdapter().markAmuletAsShownBuyPopup(amuletId);
	}

	/**
	 * After a purchase the counters are refreshed and the entry chain continues with the sale
	 * check.
	 */
	public void BuyAmulet(int amuletId) {
		updateMoneyLabelText();
		updateLivesLabelText();
		checkNeedShowCollectionSalePopup();
	}

	public void TryAmuletForFree(int amuletId) {

	}

	/**
	 * Closing the amulet window continues the entry chain exactly as a purchase does.
	 */
	public void closeAmuletWindow() {
		updateMoneyLabelText();
		updateLivesLabelText();
		checkNeedShowCollectionSalePopup();
	}

	/**
	 * End of the amulet step. With no sale due (-1) it finishes the chain at once: map tip, area
	 * opening animation and trails. Otherwise it opens the sale popup, whose close reaches
	 * popupIsClosed, which finishes the chain there.
	 */
	private void checkNeedShowCollectionSalePopup() {
		saleCollectionAreaId = game.getDbAdapter()
				.isNeedShowCollectionSalePopup();

		if (saleCollectionAreaId == -1) {
			checkNeedShowInfoPopup();
			checkNeedStartAreaOpeningAnimation();
			needStartTrailAnim = true;
		} else {
			playPaperSound();
			loadCollectionSalePopupResources();
		}
	}
	
	private void loadCollectionSalePopupResources() {
		progressPopup = new ProgressPopup(game, stage);
		progressPopup.startWaiting();
		collectionSaleResourceLoading = true;
		CollectionSalePopup.loadAssetsToAssetManager(game.getGraphicsLoader().getManager());
	}

	/**
	 * The popup receives one less than the DB value, e.g. area 5 becomes 4.
	 */
	private void toCollectionSalePopup(int areaId) {
		new CollectionSalePopup(game, stage, this, areaId - 1);
	}

	/**
	 * Shared close callback for popups given this screen. It refreshes the counters, finishes the
	 * entry chain and drops the buying lives popup reference so update stops ticking it.
	 */
	public void popupIsClosed() {
		updateMoneyLabelText();
		updateLivesLabelText();
		checkNeedShowInfoPopup();
		checkNeedStartAreaOpeningAnimation();
		needStartTrailAnim = true;
		buyLivesPopup = null;
	}
	
	public void onPurchaseStateChange(String itemId) {
		updateMoneyLabelText();
		updateLivesLabelText();
	}

	/**
	 * Shows the map tip only for last opened level 2 and only while its DB flag is 0.
	 */
	private void checkNeedShowInfoPopup() {
		if (game.getDbAdapter().getLastOpenedLevelId() == 2) {
			int needShowInfoPopup = game.getDbAdapter()
					.getNeedShowMapPopup();
			if (needShowInfoPopup == 0) {
				createInfoTooltip(menuLocaleUtils.getMapTipText());
			}
		}
	}

	/**
	 * Asks the areas to prepare an opening animation around the opened level mark. When none is
	 * needed, the area stats are updated right away instead of in the animation's finish callback,
	 * and the from-menu mode pans to the opened level unless that level's stat is 3.
	 */
	private void checkNeedStartAreaOpeningAnimation() {
		if (mapAreas != null) {
			mapAreas.prepareAreaOpeningAnimation(mapCamera,
					map.getMapBorder(),
					mapObjects.getOpenedLevelMarkCenterX(),
					mapObjects.getOpenedLevelMarkCenterY());
			if (!mapAreas.isNeedOpeningAnimation()) {
				game.getDbAdapter().updateAreaStat();
				if (zoomMode
						.equals(GameUtils.mapCameraZoomMode.START_WITH_ZOOM_IN_MODE_FROM_MENU)
						&& mapObjects.getLevelStatById(mapObjects
								.getOpenedLevelId()) != 3) {
					createMapCameraMoveOnlyTweenAnimation(
							mapObjects.getOpenedLevelMarkCenterX(),
							mapObjects.getOpenedLevelMarkCenterY());
				}
			}
		}
	}

	/**
	 * Queues the slot assets behind a waiting popup; update calls showSlot once they are loaded.
	 */
	private void loadResourcesForSlot() {
		progressPopup = new ProgressPopup(game, stage);
		progressPopup.startWaiting();
		System.out.println("PP loadResourcesForSlot");
		slotResourcesLoading = true;
		SlotPopup.startResourcesLoading(game.getGraphicsLoader());
	}

	/**
	 * The callbacks keep the map in step with the slot: unlocked bonus areas are written to the DB
	 * and the areas refreshed, counters follow money and lives changes, and opening an area turns
	 * off trails and loads that island. If the popup throws FileNotFoundException, slotPopup stays
	 * null and the map keeps being drawn.
	 */
	private void showSlot() {
		try {
			slotPopup = new SlotPopup(game, stage, stage.getSpriteBatch(),
					new BasePopup.IPopupIsClosedListener() {

						@Override
						public void popupIsClosed() {
							// Clearing the reference makes present draw the map again and stops
							// per-frame slot updates.
							slotPopup = null;
						}
					}, new SlotDataProvider.GameProgressCallbackListener() {

						@Override
						public void onAreaUnlocked(int areaId) {
							game.getDbAdapter().unlockBonusArea(areaId);
							mapAreas.refreshAreas(game);
						}

						@Override
						public void onMoneyCountChanged() {
							updateMoneyLabelText();
						}

						@Override
						public void onLifesCountChanged() {
							updateLivesLabelText();
						}

						@Override
						public void openArea(int areaId) {
							needStartTrailAnim = false;
							showAdditionalLevelMenu(areaId);
						}
					});
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Disposes the area tooltip; the next map touch after it is shown goes here instead of to the
	 * map.
	 */
	private void removeTooltip() {
		tooltip.dispose();
		tooltip = null;
	}

	/**
	 * Builds the unlock message from the localized format and the area's availability value, sizes
	 * the tooltip from the landmark tooltip bounds, and places it at the given map coordinates,
	 * which present draws with the map camera.
	 */
	private void showAreaUnlockTooltip(int areaId, int x, int y) {
		MenuLocaleUtils localeUtils = MenuLocaleManager.getMenuLocaleUtils();
		String message = String.format(
				localeUtils.getAreaWillBeAvailable(),
				SlotRulesHelper.getAreaAvailableAt(areaId));

		MenuScreensUtils screenUtils = MenuScreensManager
				.getMenuScreensUtils();
		int ttRegionWidth = (int) screenUtils.getLmTooltipRgnBounds().width;
		int ttRegionHeight = (int) screenUtils.getLmTooltipRgnBounds().height;

		int ttNinePathBoundsX = (int) screenUtils.getLmTooltipNinePatchBounds().x;
		int ttNinePathBoundsY = (int) screenUtils.getLmTooltipNinePatchBounds().y;
		int ttNinePathBoundsWidth = (int) screenUtils
				.getLmTooltipNinePatchBounds().width;
		int ttNinePathBoundsHeight = (int) screenUtils
				.getLmTooltipNinePatchBounds().height;

		tooltipFont.setUseIntegerPositions(true);

		tooltip = new Tooltip(2, tooltipTexture, ttRegionWidth,
				ttRegionHeight, ttNinePathBoundsX, ttNinePathBoundsY,
				ttNinePathBoundsWidth, ttNinePathBoundsHeight, x, y,
				message, tooltipFont);
	}

	/**
	 * Queues the slot advertisement assets; update shows the advertisement once they are loaded.
	 */
	private void loadResourcesForSlotAdvertising() {
		progressPopup = new ProgressPopup(game, stage);
		progressPopup.startWaiting();
		slotAdvertisingResourcesLoading = true;
		SlotAvailablePopup.loadResourcesForPopup(game.getGraphicsLoader());
	}

	/**
	 * Ids 17, 18 and 19 open their bonus island map, id 20 opens the slot, and any other id does
	 * nothing.
	 */
	private void showAdditionalLevelMenu(int areaId) {
		switch (areaId) {
		case 17:
		case 18:
		case 19:
			startLoadingResourcesForAddIsland(areaId);
			break;

		case 20:
			loadResourcesForSlot();
			break;

		default:
			break;
		}
	}

	/**
	 * The controller lets the island popup start levels through toGameScreen(int[]) and read
	 * areas. Its close stores -1 so the island is not reopened on the next entry, and enables
	 * trails again.
	 */
	private void showIslandMenu() {
		bonusIslandPopup = new BonusLevelPopup(game, bonusIslandMapOpened,
				mapAreas.getAreaStatById(bonusIslandMapOpened),
				new BonusLevelPopup.MapScreenController() {

					@Override
					public void runLevel(int[] touchedLevelInfo) {
						toGameScreen(touchedLevelInfo);
					}

					@Override
					public void onLevelPopupClosed() {
						game.getDbAdapter().storeBonusLevelMapOpened(-1);
						bonusIslandPopup = null;
						needStartTrailAnim = true;
					}

					@Override
					public Area getAreaById(int id) {
						return mapAreas.getAreaById(id);
					}
				});
	}

	/**
	 * The id is stored before the load starts because showIslandMenu reads it when update reports
	 * the load finished.
	 */
	private void startLoadingResourcesForAddIsland(int id) {
		bonusIslandMapOpened = id;
		bonusIslandMapLoading = true;
		progressPopup = new ProgressPopup(game, stage);
		progressPopup.startWaiting();
		BonusLevelPopup.loadResources(game, id);
	}
	
	/**
	 * Queues the chest popup atlas; update opens the popup for selectedChest once it is loaded.
	 */
	private void loadResourcesForUnlockChestPopup() {
		progressPopup = new ProgressPopup(game, stage);
		progressPopup.startWaiting();
		loadingResourcesForUnlockChestPopup = true;
		
		String unlockChestTexturePath = menuScreenUtils.getUnlockChestPopupPackPath();
		game.getGraphicsLoader().loadTextureAtlas(unlockChestTexturePath);
	}

	/**
	 * On dispose the popup refreshes the counters and the treasure island objects and drops its
	 * reference so update stops ticking it.
	 */
	private void showUnlockChestPopup() {
		unlockChestPopup = new ChestPopup(game, stage, selectedChest, 
				new ChestPopup.PopupDisposedListener() {
					@Override
					public void onPopupDisposed() {
						updateMoneyLabelText();
						updateLivesLabelText();

						mapObjects.refreshTreasureIsland();

						unlockChestPopup = null;
					}
		});
	}
	
	/**
	 * Queues the treasure island atlas; it is reached directly from the news popup choice or from
	 * a completed move-only tween while the deferred flag is set.
	 */
	private void loadResourcesForHelloTreasureIslandPopup() {
		progressPopup = new ProgressPopup(game, stage);
		progressPopup.startWaiting();
		helloTreasureIslanPopupIsLoading = true;
		
		String treasureIslandTexturePath = menuScreenUtils.getTreasureIslandFoundedPackPath();
		game.getGraphicsLoader().loadTextureAtlas(treasureIslandTexturePath);
	}

	/**
	 * The deferred flag is cleared first, so later move-only tweens no longer reload this popup.
	 * Accepting the invite disposes it and zooms in to the treasure island focus point.
	 */
	private void showHelloTreasureIslandPopup() {
		treasurePopupLoadingDeferred = false;
		final TreasureIslandFoundPopup popup = new TreasureIslandFoundPopup(game, 
				stage, null, null);
		popup.setInviteAcceptedListener(new TreasureIslandFoundPopup.InviteAcceptedListener() {
			
			@Override
			public void onInviteAccepted() {
				popup.dispose();
				Vector2 focusCoords = MenuScreensManager.getMenuScreensUtils()
						.getTreasureIslandFocusCoordinates();
				createMapCameraTweenAnimation(focusCoords.x, 
						focusCoords.y, 
						true);
			}
		});
	}
	
	/**
	 * Runs first in the constructor. It fetches the shared screen and locale utils, the tooltip
	 * texture and every font, each set to integer positions. The button texture falls back to the
	 * panel texture when no separate one is configured.
	 */
	private void init() {
		menuScreenUtils = MenuScreensManager.getMenuScreensUtils();
		menuLocaleUtils = MenuLocaleManager.getMenuLocaleUtils();
		tooltipTexture = game.getGraphicsLoader().getTooltipTexture(2); 
		btnsTexPath = menuScreenUtils.getBtnTexturePath() == null ? 
				menuScreenUtils.getPanellTexturePath() : 
					menuScreenUtils
				.getBtnTexturePath();
		mainMenuFont = game.getGraphicsLoader().getFont(
				"data/font/hobostd.ttf",
				menuScreenUtils.getMainMenuFontSize());
		mainMenuFont.setUseIntegerPositions(true);
		areaStarPanelFont = game.getGraphicsLoader().getFont(
				"data/font/hobostd.ttf",
				menuScreenUtils.getAreaStarPanelFontSize());
		areaStarPanelFont.setUseIntegerPositions(true);
		panelFont = game.getGraphicsLoader().getFont("data/font/hobostd.ttf",
				menuScreenUtils.getPanelFontSize());
		panelFont.setUseIntegerPositions(true);
		timeFont = game.getGraphicsLoader().getFont("data/font/hobostd.ttf",
				menuScreenUtils.getTimeFontSize());
		timeFont.setUseIntegerPositions(true);
		tooltipFont = game.getGraphicsLoader().getFont(
				"data/font/myriadproregular.ttf",
				menuScreenUtils.getTooltipFontSize());
		tooltipFont.setUseIntegerPositions(true);
		starPanelBonusIslandsFont = game.getGraphicsLoader().getFont(
				"data/font/hobostd.ttf",
				menuScreenUtils.getLpPriceFontSize());
		starPanelBonusIslandsFont.setUseIntegerPositions(true);
	}

	/**
	 * Each sound helper reads the settings at call time, so a sound toggle takes effect without
	 * rebuilding the screen.
	 */
	private void playPaperSound() {
		SettingsData set = game.getDbAdapter().getSettingsData();
		if (set.soundOn) {
			game.getGraphicsLoader().getSoundManager().playPaperSound();
		}
	}

	private void playButtonSound() {
		SettingsData set = game.getDbAdapter().getSettingsData();
		if (set.soundOn) {
			game.getGraphicsLoader().getSoundManager().playButtonClick();
		}
	}

	private void playCollectionsButtonSound() {
		SettingsData set = game.getDbAdapter().getSettingsData();
		if (set.soundOn) {
			game.getGraphicsLoader().getSoundManager()
					.playButtonCollectionsClick();
		}
	}

	private void playZoomInButtonSound() {
		SettingsData set = game.getDbAdapter().getSettingsData();
		if (set.soundOn) {
			game.getGraphicsLoader().getSoundManager().playZoomIn();
		}
	}

	private void playZoomOutButtonSound() {
		SettingsData set = game.getDbAdapter().getSettingsData();
		if (set.soundOn) {
			game.getGraphicsLoader().getSoundManager().playZoomOut();
		}
	}

	/**
	 * A pinch that at least doubles the finger spacing at whole-map zoom zooms in at the midpoint;
	 * one that at least halves it at close zoom zooms out. Example: spacing 100 growing to 200
	 * zooms in, shrinking to 50 zooms out. Once the tween starts, startTweenAnim makes later pinch
	 * events return false.
	 */
	private class GestureHandler extends GestureDetector.GestureAdapter {
		public boolean pinch(Vector2 initialFirstPointer,
				Vector2 initialSecondPointer, Vector2 firstPointer,
				Vector2 secondPointer) {
			boolean handled;
			if (startTweenAnim) {
				handled = false;
			} else {
				pinchZoomOrigDist = initialFirstPointer
						.dst(initialSecondPointer);
				pinchZoomCurDist = firstPointer.dst(secondPointer);

				if (mapCamera.isMaxZoom()
						&& pinchZoomCurDist >= 2 * pinchZoomOrigDist) {
					screenTouchToWorld = mapCamera.unproject(
							(int) ((firstPointer.x + secondPointer.x) / 2),
							(int) ((firstPointer.y + secondPointer.y) / 2))
							.cpy();
					prepareZoomIn(screenTouchToWorld);
				}
				if (mapCamera.isMinZoom()
						&& pinchZoomOrigDist / 2 >= pinchZoomCurDist) {
					prepareZoomOut(true);
				}
				handled = super.pinch(initialFirstPointer,
						initialSecondPointer, firstPointer, secondPointer);
			}
			return handled;
		}
	}

	private enum menuBtns {
		SHOP_BTN, COLLECTIONS_BTN, SETTINGS_BTN, MONEY_BTN, LIFE_BTN, ZOOM_BTN, MAP, NONE;
	}

	/**
	 * Raw touch handling for the map, first pointer only. Map touches are consumed, and the rest
	 * are left for the stage.
	 */
	private class InputHandler extends InputAdapter {
		/**
		 * Priority on touch down: a locale tooltip is removed without consuming the touch; during
		 * the intro popup the touch is left for the stage; an info tooltip or area tooltip is
		 * dismissed and the touch consumed. Otherwise, with no tween running, the touch is
		 * recorded and consumed only when it lands on the map.
		 */
		public boolean touchDown(int x, int y, int pointer, int button) {
			boolean handled = false;
			if (pointer <= 0) {
				if (localeTooltip != null) {
					removeLocaleTooltip();
				} else {
					if (showIntroPopup && introPopup != null) {
						// touches are ignored while the intro popup is shown
					} else if (showInfoTooltip && infoTip != null) {
						playButtonSound();
						removeInfoTooltip();
						handled = true;
					} else if (tooltip != null) {
						removeTooltip();
						handled = true;
					} else if (!startTweenAnim) {
						if (mapObjects != null) {
							mapObjects.hideLandMarkTooltip();
						}

						isDown = true;
						lastDownTouch.set(x, y);

						whoTouched = whoTouched(x, y);

						if (whoTouched.equals(menuBtns.MAP)) {
							pointerMap = pointer;
							lastMapTouch.set(x, y);
							handled = true;
						}
					}
				}
			}
			return handled;
		}

		/**
		 * Pans the camera by the screen delta times the zoom, with y inverted because screen y
		 * grows downward. Example: a drag 10 pixels left at zoom 2 moves the camera x by +20.
		 */
		public boolean touchDragged(int x, int y, int pointer) {
			boolean handled = false;
			if (pointer <= 0) {
				if (showIntroPopup && introPopup != null) {
					// touches are ignored while the intro popup is shown
				} else if (!startTweenAnim) {
					isDrag = true;
					whoTouched = whoTouched(x, y);
					if (whoTouched.equals(menuBtns.MAP)
							&& pointer == pointerMap) {
						difX = (int) ((lastMapTouch.x - x) * mapCamera
								.getZoom());
						difY = (int) ((y - lastMapTouch.y) * mapCamera
								.getZoom());
						mapCamera.move(
								mapCamera.getPosition().x + difX,
								mapCamera.getPosition().y + difY);
						lastMapTouch.set(x, y);
						handled = true;
					}
				}
			}
			return handled;
		}

		/**
		 * A release counts as a tap when there was no drag, or when the release x is within 10
		 * pixels of the press x. At whole-map zoom a tapped area is zoomed into. At close zoom a
		 * tapped level opens, a tapped chest loads its popup, and a tapped area either shows its
		 * unlock tooltip or opens its bonus menu.
		 */
		public boolean touchUp(int x, int y, int pointer, int button) {
			boolean handled;
			if (pointer > 0) {
				handled = false;
			} else if (startTweenAnim) {
				handled = false;
			} else {
				dif = Math.abs(x - lastDownTouch.x);

				if (isDown && !isDrag || isDown && isDrag && dif <= 10) { // click
					whoTouched = whoTouched(x, y);

					if (whoTouched.equals(menuBtns.MAP)) {
						screenTouchToWorld = mapCamera.unproject(x, y).cpy();
						// The area centre is offset by the map border and lowered by half the
						// window border's y times the zoom, like the other zoom-in targets.
						if (mapCamera.isMaxZoom()) {
							touchedAreaNum = mapAreas.isAreaTouched(
									screenTouchToWorld.x, screenTouchToWorld.y,
									map.getMapBorder());
							if (touchedAreaNum != -1) {
								playZoomInButtonSound();
								zoomInToAreaCenter.x = map
										.getMapBorder().x
										+ mapAreas
												.getTouchedAreaCenterX(touchedAreaNum);
								zoomInToAreaCenter.y = map
										.getMapBorder().y
										+ mapAreas
												.getTouchedAreaCenterY(touchedAreaNum)
										- menuScreenUtils.getWindowBorder()
												.getY() / 2
										* mapCamera.getZoom();
								createMapCameraTweenAnimation(
										zoomInToAreaCenter.x,
										zoomInToAreaCenter.y, true);
							}
						} else if (mapCamera.isMinZoom()) {
							touchedLevelInfo = mapObjects.isLevelTouched(
									screenTouchToWorld.x, screenTouchToWorld.y,
									game, mapCamera, mapAreas);
							if (touchedLevelInfo != null
									&& touchedLevelInfo[0] != 3) {
								// level is touched -> open new screen
								toGameScreen();
								return true;
							} else if (touchedLevelInfo != null
									&& touchedLevelInfo[0] == 3) {
								// inventory is touched -> open unlocking 
								// inventory popup
								selectedChest = 
										game.getDbAdapter().getInventoryById(
												touchedLevelInfo[1]);
								loadResourcesForUnlockChestPopup();
								 
							} else if (touchedLevelInfo == null) {
								touchedAreaNum = mapAreas.isAreaTouched(
										screenTouchToWorld.x,
										screenTouchToWorld.y,
										map.getMapBorder());
								if (touchedAreaNum >= 0) {
									Area area = mapAreas
											.getAreaByIndex(touchedAreaNum);
									// Bonus areas 17 to 19 with stat 0 show when they become
									// available; any other tapped area goes to
									// showAdditionalLevelMenu, which ignores ids outside 17 to 20.
									if (area.getStat() == 0
											&& area.getId() < 20
											&& area.getId() > 16) {
										showAreaUnlockTooltip(area.getId(),
												(int) (mapAreas.getMapX() + area
														.getCenterX()),
												(int) (mapAreas.getMapY() + area
														.getCenterY()));
									} else {
										showAdditionalLevelMenu(area.getId());
									}
								}
							}
						}
					}
				}

				// Gesture state is reset after every first-pointer release not blocked by a tween,
				// and false is returned so that the stage still sees the release.
				lastMapTouch.set(0, 0);
				lastDownTouch.set(0, 0);
				pointerMap = -1;
				isDown = false;
				isDrag = false;
				handled = false;
			}
			return handled;
		}

		/**
		 * Back or Escape logs the return and leaves for the game menu screen.
		 */
		public boolean keyUp(int keycode) {
			boolean handled;
			if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
				game.getLogger().backToMenu();
				toGameMenuScreen();
				handled = true;
			} else {
				handled = false;
			}
			return handled;
		}
	}

	/**
	 * Called when a trail animation drawn by mapAreas.render has finished.
	 */
	public interface ILevelOpeningAnimationListener {
		public void trailAnimationFinished();
	}

	/**
	 * Brackets an area opening animation; the finish call carries the id of the area that was
	 * opened.
	 */
	public interface IMapAreaOpeningAnimationListener {
		public void openingAnimationStarted();

		public void openingAnimationFinished(int justOpenedAreaId);
	}
}
