/*
 * Builds and runs a three-tab settings panel on a scene2d Stage: general sound and music, shot
 * controls, and share, notification, rate and reset options. Each widget is placed from named
 * regions in a static ShopDescription. loadAssetsToAssetManager must fill that description before
 * the constructor runs, and close() unloads it again. The constructor creates every actor once,
 * stores each tab's actors in its own array, and setActiveTab swaps which array is on the stage.
 * Clicks write through a SettingsModel and tell an optional listener. The view puts itself ahead
 * of the stage in input handling, and close() restores the earlier input processor.
 */
package com.jaltatec.bubblepiratequest.settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jaltatec.bubblepiratequest.bg.Background1Image;
import com.jaltatec.bubblepiratequest.bg.BackgroundImageManager;
import com.jaltatec.bubblepiratequest.game.tutorial.TutorialManager;
import com.jaltatec.bubblepiratequest.interfaces.ILevelExitConfirmActions;
import com.jaltatec.bubblepiratequest.popup.InfoPopup;
import com.jaltatec.bubblepiratequest.screen.LevelExitConfirmScreen;
import com.jaltatec.bubblepiratequest.screen.SettingsScreen;
import com.jaltatec.bubblepiratequest.shop.ShopDescription;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;
import com.jaltatec.bubblepiratequest.utils.GameScreenStringUtils;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleManager;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;
import com.jaltatec.bubblepiratequest.utils.StringUtils;
import com.jaltatec.bubblepiratequest.widgets.Toggle;

import java.util.List;

public class SettingsView extends InputAdapter {
	/**
	 * Brown used for the tab captions and for the dark-on-light labels inside the tabs.
	 */
	private static  final Color cLabel = new Color(0.3725f, 0.2275f, 0.1137f, 1.0f);
	
    /**
     * Indices into localeStrings, so their order must match the array returned by
     * GameScreenStringUtils.getSettingsText().
     */
    private static final int STR_SETTINGS				= 0;
    private static final int STR_CONTROLS				= 1;
    private static final int STR_OPTIONS				= 2;
    private static final int STR_SOUND					= 3;
    private static final int STR_MUSIC					= 4;
    private static final int STR_TAP_TO_SHOOT			= 5;
    private static final int STR_AIM_AND_SHOOT			= 6;
    private static final int STR_CHANGE_BUBBLE_BUTTON	= 7;
    private static final int STR_RIGHT					= 8;
    private static final int STR_LEFT					= 9;
    private static final int STR_SEND_TO_FRIEND			= 10;
    private static final int STR_SMS					= 11;
    private static final int STR_EMAIL					= 12;
    private static final int STR_NOTIFICATIONS			= 13;
    private static final int STR_ON						= 14;
    private static final int STR_OFF					= 15;
    private static final int STR_RATE					= 16;
    private static final int STR_RESET_PROGRESS			= 17;
    private static final int STR_RESET_PROGRESS_QUESTION= 18;
    private static final int STR_RESET					= 19;
    private static final int STR_CANCEL					= 20;

    
    private final BPQGame game;
    private final Stage stage;
    private final SettingsScreen ownerScreen;
    private final SettingsModel model;
    /**
     * Localised texts, indexed by the STR_ constants above.
     */
    private final String[] localeStrings;
    private final BitmapFont mediumFont;
    private final BitmapFont bigFont;
    private final BitmapFont toggleFont;
    /**
     * Set only by showControlTutorialTooltip; close() disposes it when it is present.
     */
    private InfoPopup controlsTutorialPopup;

    /**
     * Factor applied to every region size and pad read from the description, so one layout fits
     * several screen sizes.
     */
    private float  screenScaleFactor;
    private Background1Image background;
    /**
     * Offset of the background region in screen units, plus half the side margin; subtracted from
     * every computed position so layout coordinates start at the background's own origin.
     */
    private final float deltaX;
    private final float deltaY;

    private ImageButton closeButton;
    private ImageButton[] tabButton = new ImageButton[3];
    private Label tabCaption0;
    private Label tabCaption1;
    private Label tabCaption2;

    /**
     * Nine slots: the left and optional right background halves, the close button, three tab
     * buttons and three tab captions.
     */
    private Actor[] permanentActors = new Actor[9];
    private int permanentActorCounter = 0;

    /**
     * Actors of tabs 0, 1 and 2. Tab 1 fills seven of its eight slots; addActors and removeActors
     * skip null entries. activeTab is -1 until the first setActiveTab call.
     */
    private Actor[][] tabActors = {new Actor[4], new Actor[8], new Actor[11]};
    private int activeTab = -1;

    private Image tapToShoot;
    private Image aimAndShoot;
    private Image frame;

    /**
     * Shared by all instances and read in the constructor, so loadAssetsToAssetManager must have
     * run first; unloadAssetsFromAssetManager sets it back to null.
     */
    private static ShopDescription description;

    /**
     * True only while a press that started on the close button is still held, so a release lands
     * as a close only when the press began there.
     */
    private boolean exitIsDown = false;

    /**
     * Captured before this view installs its own multiplexer, so close() can hand input back.
     */
    private final InputProcessor savedInputProcessor;

    /**
     * Set when the screen is larger than the 1366 by 768 layout area; xOffset and yOffset are then
     * the widths of the black side and top bars.
     */
    private boolean overscreen;
    private int xOffset, yOffset;
    private Image[] overscreenDummies;
    
    /**
     * In tutorial mode Back and the close button do nothing, and picking a shot mode closes the
     * view and reports the end of the tutorial.
     */
    private boolean tutorialMode;
    /**
     * Keeps the alternating fade of the two shot-mode buttons running; clearing it ends the loop
     * after the current fade.
     */
    private boolean showButtonsInTutorialMode;
    
    private SettingsChangedListener settingsChangedListener;
    private SettingsTutorialOverListener settingsTutorialOverListener;

    public SettingsView(BPQGame game, Stage stage, SettingsScreen ownerScreen, boolean tutorialMode) {
    	this.tutorialMode = tutorialMode;
    	this.game = game;
    	this.stage = stage;
    	this.ownerScreen = ownerScreen;
    	
    	// The model wraps the database adapter and the platform communicator, and all reads and
    	// writes of settings go through it.
    	model = new SettingsModel(game.getDbAdapter(), game.getCommunicator());
    	
        localeStrings = GameScreenStringUtils.getSettingsText();

        MenuScreensUtils menuScreenUtils =
        		MenuScreensManager.getMenuScreensUtils();
        mediumFont = game.getGraphicsLoader().getFont(StringUtils.pirateFontPath,
        		menuScreenUtils.getCollectionPopupMediumFontSize());
        // Integer positions keep glyphs aligned to whole pixels, so scaled text is not blurred.
        mediumFont.setUseIntegerPositions(true);
        bigFont = game.getGraphicsLoader().getFont(StringUtils.pirateFontPath,
        		menuScreenUtils.getCollectionBigFontSize());
        bigFont.setUseIntegerPositions(true);
        toggleFont = game.getGraphicsLoader().getFont("data/font/myriadproregular.ttf",
        		menuScreenUtils.getSettingsToggleFontSize());
        toggleFont.setUseIntegerPositions(true);

        // This view comes first in the multiplexer, so its key and touch handlers see events
        // before the stage. A true return from them keeps the stage from getting the event.
        savedInputProcessor = Gdx.input.getInputProcessor();
        Gdx.input.setInputProcessor(new InputMultiplexer(this, stage));

        screenScaleFactor = MenuScreensManager.getMenuScreensUtils().getSettingsScreenScaleFactor();
        ShopDescription.TextureRegionDescription bkgD = description.getTextureRegionDescription("Background");
        ShopDescription.TextureRegionDescription bkg2D = description.getTextureRegionDescription("Background2");
        // With a "Background2" region the background is built from two textures; without one, null
        // and -1 values ask for the single texture alone.
        if (bkg2D != null)
            background = BackgroundImageManager.getBackgroundImage(
                        game.getGraphicsLoader().getTexture2(bkgD.getTexturePath()),
                        bkgD.getRx(), bkgD.getRy(), bkgD.getRw(), bkgD.getRh(),
                        game.getGraphicsLoader().getTexture2(bkg2D.getTexturePath()),
                        bkg2D.getRx(), bkg2D.getRy(), bkg2D.getRw(), bkg2D.getRh(),
                        screenScaleFactor, false, false);
        else
        	background = BackgroundImageManager.getBackgroundImage(
                    game.getGraphicsLoader().getTexture2(bkgD.getTexturePath()),
                    bkgD.getRx(), bkgD.getRy(), bkgD.getRw(), bkgD.getRh(),
                    null, -1, -1, -1, -1,
                    screenScaleFactor, false, false);
        background.addToStage(stage);
        // Records the background halves as permanent actors only; they were already added to the
        // stage by addToStage.
        addPermanentBGActor(background);
        float deltaW = GameUtils.getRightOffset() / 2;
        float deltaH = GameUtils.getBottomOffset() / 2;
        // For example, region x 40 at scale 1.5 with a right offset of 100 gives deltaX = 60 + 50
        // = 110.
        deltaX = bkgD.getRx() * screenScaleFactor + deltaW;
        deltaY = bkgD.getRy() * screenScaleFactor + deltaH;

        // The close button has no click listener; touchDown and touchUp hit-test it by hand.
        closeButton = createImageButton("Close", "Close_pressed", null, game.getGraphicsLoader());
        addPermanentActor(closeButton);
        
        tabButton[0] = createImageButton("Tab0", "Tab0", "Tab0_checked", game.getGraphicsLoader());
        addPermanentActor(tabButton[0]);
        tabButton[0].setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y) {
            	playButtonSound();
                setActiveTab(0);
            }
        });

        tabButton[1] = createImageButton("Tab1", "Tab1", "Tab1_checked", game.getGraphicsLoader());
        addPermanentActor(tabButton[1]);
        tabButton[1].setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y) {
            	playButtonSound();
                setActiveTab(1);
            }
        });
        
        tabButton[2] = createImageButton("Tab2", "Tab2", "Tab2_checked", game.getGraphicsLoader());
        addPermanentActor(tabButton[2]);
        tabButton[2].setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y) {
            	playButtonSound();
                setActiveTab(2);
            }
        });

        Label.LabelStyle labelStyle1 = new Label.LabelStyle(mediumFont, cLabel);
        // Captions reuse the tab buttons' description keys for their position, so each caption is
        // centred over its tab ("Tab0_label" for the first one).
        tabCaption0 = createLabel("Tab0_label", localeStrings[STR_SETTINGS], labelStyle1);
        addPermanentActor(tabCaption0);
        tabCaption1 = createLabel("Tab1", localeStrings[STR_CONTROLS], labelStyle1);
        addPermanentActor(tabCaption1);
        tabCaption2 = createLabel("Tab2", localeStrings[STR_OPTIONS], labelStyle1);
        addPermanentActor(tabCaption2);
        
        Label.LabelStyle labelStyle2 = new Label.LabelStyle(bigFont, cLabel);
        Label.LabelStyle toggleLabelStyle = new Label.LabelStyle(toggleFont, Color.WHITE);
        Label.LabelStyle buttonStyle = new Label.LabelStyle(bigFont, Color.WHITE);
        
        createTab0Actors(labelStyle2);
        createTab1Actors(labelStyle1, toggleLabelStyle);
        createTab2Actors(labelStyle1, toggleLabelStyle, buttonStyle);

        // Shows tab 0 and sets its button checked; activeTab changes from -1 here.
        setActiveTab(0);
        
        // Runs last so the black border bars are added after, and so drawn above, every other
        // actor.
        checkOverscreen();
    }



    /**
     * Parses the settings XML only when no description is loaded yet, then queues every texture it
     * names on the asset manager. A second call before an unload queues the same files again
     * without parsing again.
     */
    public static void loadAssetsToAssetManager(AssetManager assetManager) {
        if (description == null) {
        	description = new ShopDescription();
        	description.loadFromXML(
        			MenuScreensManager.getMenuScreensUtils().getSettingsScreenXmlPath());
        }
        List<String> texturesToLoad = description.getAllTextureNames();
        if (texturesToLoad != null) {
            for (String imageFile : texturesToLoad) {
                assetManager.load(imageFile, Texture.class);
            }
        }
    }

    /**
     * Unloads the textures and disposes the description. The static is then null, so a new
     * SettingsView needs loadAssetsToAssetManager to run again first.
     */
    public static void unloadAssetsFromAssetManager(AssetManager assetManager) {
        if (description != null) {
            List<String> texturesToLoad = description.getAllTextureNames();
            if (texturesToLoad != null) {
                for (String imageFile : texturesToLoad) {
                    assetManager.unload(imageFile);
                }
            }
            description.dispose();
            description = null;
        }
    }

    private void checkOverscreen(){
        // For example, a 1566 by 868 screen gives xOffset 100 and yOffset 50. Four strips of the
        // tip background texture then frame the centred 1366 by 768 area: left, top, bottom and
        // right.
        int width = (int)(GameUtils.SCREEN_WIDTH + GameUtils.rightOffset);
        int height = (int)(GameUtils.SCREEN_HEIGHT + GameUtils.bottomOffset);

        if (width > 1366 && height > 768){
            overscreen = true;
            xOffset = (width - 1366) / 2;
            yOffset = (height - 768) / 2;
            Texture black;
            overscreenDummies = new Image[4];
        	black = game.getGraphicsLoader().getTexture(
        			MenuScreensManager.getMenuScreensUtils().getTipBGTexPath());
            overscreenDummies[0] = new Image(black);
            overscreenDummies[0].x = 0;
            overscreenDummies[0].y = 0;
            overscreenDummies[0].width = xOffset;
            overscreenDummies[0].height = Gdx.graphics.getHeight() - yOffset;

            overscreenDummies[1] = new Image(black);
            overscreenDummies[1].x = 0;
            overscreenDummies[1].y = Gdx.graphics.getHeight() - yOffset;
            overscreenDummies[1].width = Gdx.graphics.getWidth();
            overscreenDummies[1].height = yOffset;

            overscreenDummies[2] = new Image(black);
            overscreenDummies[2].x = xOffset;
            overscreenDummies[2].y = 0;
            overscreenDummies[2].width = Gdx.graphics.getWidth() - xOffset;
            overscreenDummies[2].height = yOffset;

            overscreenDummies[3] = new Image(black);
            overscreenDummies[3].x = Gdx.graphics.getWidth() - xOffset;
            overscreenDummies[3].y = yOffset;
            overscreenDummies[3].width = xOffset;
            overscreenDummies[3].height = Gdx.graphics.getHeight() - yOffset;

            stage.addActor(overscreenDummies[0]);
            stage.addActor(overscreenDummies[1]);
            stage.addActor(overscreenDummies[2]);
            stage.addActor(overscreenDummies[3]);
        }
    }
    
    
    /**
     * Dims the screen with an overlay and shows a centred info popup. Tapping the overlay or the
     * popup's close button removes the overlay and starts the blinking of the shot-mode buttons.
     */
    public void showControlTutorialTooltip(TextureRegion overlayRegion){
        String tutorialMessage = GameScreenStringUtils.getPopupTextForControlsTutorial();
        final Image overlay = new Image(overlayRegion){
        	@Override
        	public void draw(SpriteBatch batch, float parentAlpha) {
        		// Always draws at half opacity, whatever alpha the parent passes, so the overlay
        		// dims without hiding the view.
        		super.draw(batch, 0.5f);
        	}
        };
        overlay.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				stage.removeActor(overlay);
	            controlsTutorialPopup.close();
	            animateButtonsForTutorial();
			}
		});
        // Sized to 1.5 times the screen, so it covers the whole screen and catches taps outside
        // the popup as well.
        overlay.width = Gdx.graphics.getWidth() * 1.5f;
        overlay.height = Gdx.graphics.getHeight() * 1.5f;
        stage.addActor(overlay);
        // Created after the overlay is added, so the popup is drawn above the overlay.
        controlsTutorialPopup = createInfoPopupForControlsTutorial(tutorialMessage);
        controlsTutorialPopup.setOnCloseButtonListener(new InfoPopup.OnCloseButtonListener() {
            @Override
            public void onCloseButton() {
            	stage.removeActor(overlay);
            	animateButtonsForTutorial();
            }
        });
    }    
    
    /**
     * Measures the scroll nine-patch the message needs, then asks TutorialManager for the position
     * that centres a popup of that size.
     */
    private InfoPopup createInfoPopupForControlsTutorial(String message){
    	MenuScreensUtils screenUtils = MenuScreensManager.getMenuScreensUtils();
        MenuLocaleUtils localeUtils = MenuLocaleManager.getMenuLocaleUtils();
        Vector2 size = InfoPopup.getScrollNinepatchSize(game.getGraphicsLoader(), screenUtils, message);
        Vector2 pos = TutorialManager.getScrollPosition(TutorialManager.PopupPosition.CENTER,
                size.x, size.y);
        return new InfoPopup(game, stage, screenUtils, localeUtils, message,
        		(int) pos.x, (int) pos.y, false, 0, 0, true, null);
    }
    
    /**
     * Sent after each change to sound, music, shot mode or bubble button side.
     */
    private void notificateObserver(){
    	if (settingsChangedListener != null)
    		settingsChangedListener.onSettingsChanged();
    }
    
    
    private void createTab0Actors(Label.LabelStyle labelStyle) {
        final ImageButton soundBtn = createImageButton("Sound", "Sound", "Sound_checked", game.getGraphicsLoader());
        soundBtn.setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y) {
            	playButtonSound();
                // By the time the click listener runs, the ImageButton's checked state has already
                // flipped, so isChecked() is the new choice.
                model.setSoundOn(soundBtn.isChecked());
                notificateObserver();
            }
        });
        // Starts the button in the stored state, so opening the view shows the current settings.
        soundBtn.setChecked(model.isSoundOn());

        final ImageButton musicBtn = createImageButton("Music", "Music", "Music_checked", game.getGraphicsLoader());
        musicBtn.setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y) {
            	playButtonSound();
                model.setMusicOn(musicBtn.isChecked());
                notificateObserver();
            }
        });
        musicBtn.setChecked(model.isMusicOn());

        int count = 0;
        tabActors[0][count++] = soundBtn;
        // A factor of 0.9 puts the caption 0.9 of the region's scaled height below the button
        // centre.
        tabActors[0][count++] = createLabelBelow("Sound", localeStrings[STR_SOUND], labelStyle, 0.9f);
        tabActors[0][count++] = musicBtn;
        tabActors[0][count  ] = createLabelBelow("Music", localeStrings[STR_MUSIC], labelStyle, 0.9f);
    }
    
    /**
     * Starts the blink loop on the aim-and-shoot button with the frame on it. It also removes the
     * listeners from tabs 0 and 2 and makes them untouchable, so the player stays on the controls
     * tab.
     */
    public void animateButtonsForTutorial(){
    	animateAimAndShootButton();
    	setFrameToButton(aimAndShoot);
    	showButtonsInTutorialMode = true;
    	tabButton[0].touchable = false;
    	tabButton[0].setClickListener(null);
    	tabButton[2].touchable = false;
    	tabButton[2].setClickListener(null);
    }
    
    private void animateAimAndShootButton(){
    	// One cycle is a 0.5 s fade out, a 0.5 s fade in and a 0.2 s pause (1.2 s in all). Its
    	// completion hands off to the other button, so the two alternate while
    	// showButtonsInTutorialMode stays true.
    	aimAndShoot.action(Sequence.$(FadeOut.$(0.5f), FadeIn.$(0.5f), Delay.$(0.2f)).setCompletionListener(new OnActionCompleted() {
			
			@Override
			public void completed(Action action) {
				if (showButtonsInTutorialMode){
					animateTapToShootButton();
					setFrameToButton(tapToShoot);
				}
			}
		}));
    }
    
    private void animateTapToShootButton(){
    	tapToShoot.action(Sequence.$(FadeOut.$(0.5f), FadeIn.$(0.5f), Delay.$(0.2f)).setCompletionListener(new OnActionCompleted() {
			
			@Override
			public void completed(Action action) {
				if (showButtonsInTutorialMode){
					animateAimAndShootButton();
					setFrameToButton(aimAndShoot);
				}
			}
		}));
    }
    
    /**
     * Copies only the origin, so the frame lines up with a button only because both images come
     * from regions of matching size.
     */
    private void setFrameToButton(Image button){
    	frame.x = button.x;
    	frame.y = button.y;
    }
    
    private void clearTutorialAnimation(){
		showButtonsInTutorialMode = false;
		// A near-instant fade in restores full opacity, since a loop stopped by the flag may end
		// mid-fade.
		aimAndShoot.action(FadeIn.$(0.01f));
		tapToShoot.action(FadeIn.$(0.01f));
    }

    
    private void createTab1Actors(Label.LabelStyle labelStyle, Label.LabelStyle toggleLabelStyle) {
        tapToShoot = createImage("TapToShoot", game.getGraphicsLoader());
        aimAndShoot = createImage("AimAndShoot", game.getGraphicsLoader());
        frame = createImage("Frame", game.getGraphicsLoader());
        // The frame marks the current shot mode read from the model.
        if (model.isTapToShootOn())
        	setFrameToButton(tapToShoot);
        else
        	setFrameToButton(aimAndShoot);
        tapToShoot.setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y) {
            	playButtonSound();
            	// Stops the tutorial blink before the frame moves, so the loop cannot move the
            	// frame back after the choice.
            	clearTutorialAnimation();
                frame.x = tapToShoot.x;
                frame.y = tapToShoot.y;
                model.setTapToShoot(true);
                notificateObserver();
                if (tutorialMode){
                	// In tutorial mode the first choice finishes the tutorial: the view closes
                	// first, then the listener is told.
                	close();
                	if (settingsTutorialOverListener != null)
        				settingsTutorialOverListener.onTutorialOver();
                }
                game.getLogger().shotModeChanged();
            }
        });
        aimAndShoot.setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y) {
            	playButtonSound();
            	clearTutorialAnimation();
            	frame.x = aimAndShoot.x;
            	frame.y = aimAndShoot.y;
                model.setTapToShoot(false);
                notificateObserver();
                if (tutorialMode){
                	close();
                	if (settingsTutorialOverListener != null)
        				settingsTutorialOverListener.onTutorialOver();
                }
                game.getLogger().shotModeChanged();
            }
        });
        // The region name is used as written in the description file; only its bottom pad matters
        // here, to set the toggle row's height.
        ShopDescription.TextureRegionDescription toggleTRD = description.getTextureRegionDescription("ShangeBubbleButton");
        
        // deltaY is subtracted only for y; the toggle row is centred across the screen width by
        // createToggleAndLabel.
        float cy = background.getBGl().y +
        		GameUtils.getBottomOffset() / 2 + toggleTRD.getBottomPad() * screenScaleFactor - deltaY;
        Actor[] togglePair = createToggleAndLabel("Toggle_bkg", "Toggle_slider1", cy,
    			localeStrings[STR_CHANGE_BUBBLE_BUTTON], labelStyle,
    			localeStrings[STR_RIGHT], localeStrings[STR_LEFT], toggleLabelStyle); 
        final Toggle toggle = (Toggle) togglePair[1];
        // Toggle on means the change-bubble button sits on the right.
        toggle.setOn(model.isBubbleButtonRight());
        toggle.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor actor, float x, float y) {
				playButtonSound();
                model.setBubbleButtonRight(toggle.isOn());
                notificateObserver();
                game.getLogger().shotButtonPositionChanged();
			}
		});

        int count = 0;
        tabActors[1][count++] = tapToShoot;
        tabActors[1][count++] = aimAndShoot;
        tabActors[1][count++] = frame;
        tabActors[1][count++] = createLabelBelow("TapToShoot", localeStrings[STR_TAP_TO_SHOOT], labelStyle, 0.6f);
        tabActors[1][count++] = createLabelBelow("AimAndShoot", localeStrings[STR_AIM_AND_SHOOT], labelStyle, 0.6f);
        tabActors[1][count++] = togglePair[0];
        tabActors[1][count++] = toggle;
    }
    
    private void createTab2Actors(Label.LabelStyle labelStyle, Label.LabelStyle toggleLabelStyle, Label.LabelStyle buttonStyle) {
    	ShopDescription.TextureRegionDescription tab2area = description.getTextureRegionDescription("Tab2_area");
        // The "Tab2_area" pads bound the vertical band that the options tab splits into five equal
        // rows.
        float topY = background.getBGl().y + GameUtils.getBottomOffset() / 2 + tab2area.getTopPad() * screenScaleFactor;
        float bottomY = background.getBGl().y + GameUtils.getBottomOffset() / 2 + tab2area.getBottomPad() * screenScaleFactor;
        // For example, a 500-unit band gives dy = 100. The rows are then centred at 50, 150, 250,
        // 350 and 450 below topY: heading, SMS and e-mail, notifications, rate, reset.
        float dy = (topY - bottomY) / 5;
        
        float cy = topY - 0.5f * dy - deltaY;
        float cx = GameUtils.SCREEN_WIDTH * 0.5f;
        // The heading sits a tenth of a row below the row centre.
        Label label1 = createLabel(cx, cy - 0.1f * dy, localeStrings[STR_SEND_TO_FRIEND], labelStyle);
        cy -= dy;
        // The SMS and e-mail buttons sit at 37% and 63% of the screen width, mirrored about the
        // centre.
        float cx0 = GameUtils.SCREEN_WIDTH * 0.37f;
        float cx1 = GameUtils.SCREEN_WIDTH - cx0;
        // Buttons in this row are raised by 0.2 of a row above the row centre.
        Actor[] smsButtonPair = createImageButtonWithCaption(cx0, cy + 0.2f * dy, "Small_button", "Small_button_pressed",
        		localeStrings[STR_SMS], buttonStyle);
        ((ImageButton) smsButtonPair[0]).setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor actor, float x, float y) {
				playButtonSound();
				model.sendSMS();
				game.getLogger().shareAppSms();
			}
		});
        Actor[] emailButtonPair = createImageButtonWithCaption(cx1, cy + 0.2f * dy, "Small_button", "Small_button_pressed",
        		localeStrings[STR_EMAIL], buttonStyle);
        ((ImageButton) emailButtonPair[0]).setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor actor, float x, float y) {
				playButtonSound();
				model.sendEmail();
				game.getLogger().shareAppEmail();
			}
		});
        cy -= dy;
        
        Actor[] togglePair = createToggleAndLabel("Toggle_bkg", "Toggle_slider2", cy,
        		localeStrings[STR_NOTIFICATIONS], labelStyle,
        		localeStrings[STR_ON], localeStrings[STR_OFF], toggleLabelStyle);
        final Toggle toggle = (Toggle) togglePair[1];
        toggle.setOn(model.isNotificationsOn());
        toggle.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor actor, float x, float y) {
				playButtonSound();
				model.setNotificationsOn(toggle.isOn());
			}
		});
        cy -= dy;
        
        Actor[] rateButtonPair = createImageButtonWithCaption(cx, cy, "Small_button", "Small_button_pressed",
        		localeStrings[STR_RATE], buttonStyle);
        ((ImageButton) rateButtonPair[0]).setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor actor, float x, float y) {
				playButtonSound();
				model.rateGame();
			}
		});
        cy -= dy;
        
        Actor[] resetButtonPair = createImageButtonWithCaption(cx, cy, "Big_button", "Big_button_pressed",
        		localeStrings[STR_RESET_PROGRESS], buttonStyle);
        ((ImageButton) resetButtonPair[0]).setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor actor, float x, float y) {
				playButtonSound();
				// Shows a confirm dialog; progress is only reset if the player confirms.
				resetProgress();
			}
		});

        int count = 0;
        tabActors[2][count++] = label1;
        tabActors[2][count++] = smsButtonPair[0];
        tabActors[2][count++] = smsButtonPair[1];
        tabActors[2][count++] = emailButtonPair[0];
        tabActors[2][count++] = emailButtonPair[1];
        tabActors[2][count++] = togglePair[0];
        tabActors[2][count++] = togglePair[1];
        tabActors[2][count++] = rateButtonPair[0];
        tabActors[2][count++] = rateButtonPair[1];
        tabActors[2][count++] = resetButtonPair[0];
        tabActors[2][count  ] = resetButtonPair[1];
    }



    /**
     * Cuts the region at the description's pixel rectangle out of the texture it names.
     */
    private TextureRegion defineTextureRegion(ShopDescription.TextureRegionDescription dscr) {
    	String texturePath = dscr.getTexturePath();
        Texture texture = game.getGraphicsLoader().getTexture2(texturePath);
        return new TextureRegion(texture, dscr.getRx(), dscr.getRy(), dscr.getRw(), dscr.getRh());
    }

    /**
     * The button's centre is placed at the region's left and bottom pads, scaled and taken
     * relative to the background. With no checked region, the button has only up and pressed
     * states.
     */
    private ImageButton createImageButton(String nameUp, String namePressed, String nameChecked,
    		BPQGameLoader gameLoader) {
        ShopDescription.TextureRegionDescription trdUp = description.getTextureRegionDescription(nameUp);
    	
        TextureRegion textureRegionUp = defineTextureRegion(trdUp);
        TextureRegion textureRegionPressed = defineTextureRegion(description.getTextureRegionDescription(namePressed));
        ImageButton button;
        if (nameChecked != null){
        	TextureRegion textureRegionChecked = defineTextureRegion(description.getTextureRegionDescription(nameChecked));
        	button = new ImageButton(textureRegionUp, textureRegionPressed, textureRegionChecked);
        }else
        	button = new ImageButton(textureRegionUp, textureRegionPressed);

        // The image cell and the actor bounds are scaled together, so the drawn image and the
        // touch area keep the same size.
        if (screenScaleFactor != 1) {
            button.getImageCell().width((int) (button.width * screenScaleFactor));
            button.getImageCell().height((int) (button.height * screenScaleFactor));
            button.width *= screenScaleFactor;
            button.height *= screenScaleFactor;
        }

        float x = background.getBGl().x + GameUtils.getRightOffset() / 2 + trdUp.getLeftPad() * screenScaleFactor;
        float y = background.getBGl().y + GameUtils.getBottomOffset() / 2 + trdUp.getBottomPad() * screenScaleFactor;

        float w = button.width;
        float h = button.height;
        // Cast to int so buttons land on whole pixels.
        button.x = (int) (x - deltaX - 0.5f * w);
        button.y = (int) (y - deltaY - 0.5f * h);

        return button;
    }
    
    
    /**
     * Centres the button horizontally on cx and sets its bottom 0.4 of its height below cy. The
     * caption is centred on cx, cy, so it sits just above the button's middle.
     */
    private Actor[] createImageButtonWithCaption(float cx, float cy, String nameUp, String namePressed, String caption, Label.LabelStyle style) {
        ShopDescription.TextureRegionDescription trdUp = description.getTextureRegionDescription(nameUp);
        
        TextureRegion textureRegionUp = defineTextureRegion(trdUp);
        TextureRegion textureRegionPressed = defineTextureRegion(description.getTextureRegionDescription(namePressed));
        ImageButton button = new ImageButton(textureRegionUp, textureRegionPressed);

        if (screenScaleFactor != 1) {
            button.getImageCell().width((int) (button.width * screenScaleFactor));
            button.getImageCell().height((int) (button.height * screenScaleFactor));
            button.width *= screenScaleFactor;
            button.height *= screenScaleFactor;
        }

        float w = button.width;
        float h = button.height;
        button.x = cx - 0.5f * w;
        button.y = cy - 0.4f * h;

        Label label = createLabel(cx, cy, caption, style);
        
        return new Actor[] { button, label };
    }

    /**
     * Looks up the region by key and centres the label on that region's pad point, relative to the
     * background.
     */
    private Label createLabel(String key, String text, Label.LabelStyle style) {
        ShopDescription.TextureRegionDescription trd = description.getTextureRegionDescription(key);
        float cx = background.getBGl().x + GameUtils.getRightOffset() / 2 + trd.getLeftPad() * screenScaleFactor;
        float cy = background.getBGl().y + GameUtils.getBottomOffset() / 2 + trd.getBottomPad() * screenScaleFactor;
        return createLabel(cx - deltaX, cy - deltaY, text, style);
    }
    
    private Label createLabel(float cx, float cy, String text, Label.LabelStyle style) {
        // Measures the text first, so the label is centred on cx and cy rather than starting
        // there.
        BitmapFont.TextBounds bounds = style.font.getMultiLineBounds(text);
        Label result = new Label(text, style);
        result.x = cx - bounds.width * 0.5f;
        result.y = cy - bounds.height * 0.5f;
        return result;
    }
    
    /**
     * Like createLabel by key, but moved down by delta times the region's scaled height. For
     * example, Rh 80 at scale 1 and delta 0.6 lowers it by 48.
     */
    private Label createLabelBelow(String key, String text, Label.LabelStyle style, float delta) {
        ShopDescription.TextureRegionDescription trd = description.getTextureRegionDescription(key);
        float cx = background.getBGl().x + GameUtils.getRightOffset() / 2 + trd.getLeftPad() * screenScaleFactor;
        float cy = background.getBGl().y + GameUtils.getBottomOffset() / 2 + trd.getBottomPad() * screenScaleFactor -
    			trd.getRh() * screenScaleFactor * delta;
        return createLabel(cx - deltaX, cy - deltaY, text, style);
    }
    
    private Image createImage(String name, BPQGameLoader gameLoader) {
        ShopDescription.TextureRegionDescription trd = description.getTextureRegionDescription(name);
    	
        TextureRegion tr = defineTextureRegion(trd);
        Image image = new Image(tr);
        // Scaling goes through scaleX and scaleY, which leave width and height unscaled; the
        // centring below therefore multiplies them by the factor itself.
        image.scaleX = screenScaleFactor;
        image.scaleY = screenScaleFactor;

        float x = background.getBGl().x + GameUtils.getRightOffset() / 2 + trd.getLeftPad() * screenScaleFactor;
        float y = background.getBGl().y + GameUtils.getBottomOffset() / 2 + trd.getBottomPad() * screenScaleFactor;
        float w = image.width * screenScaleFactor;
        float h = image.height * screenScaleFactor;
        image.x = x - deltaX - w * 0.5f;
        image.y = y - deltaY - h * 0.5f;

        return image;
    }


    /**
     * Centres the label, a gap of 3.5% of the screen width and the toggle as one row. For example,
     * with screen width 800, label width 300 and toggle width 100: the gap is 28, the total 428
     * and the margin 186. The label starts at x 186 and the toggle centre is at 800 - 186 - 50 =
     * 564. Returns the label first, then the toggle.
     */
    private Actor[] createToggleAndLabel(String toggleBkgKey, String toggleSliderKey, float cy,
    			String labelText, Label.LabelStyle labelStyle, String strOn, String strOff, Label.LabelStyle toggleLabelStyle) {
        TextureRegion toggleBkg = defineTextureRegion(description.getTextureRegionDescription(toggleBkgKey));
        TextureRegion toggleSlider = defineTextureRegion(description.getTextureRegionDescription(toggleSliderKey));
  
        BitmapFont.TextBounds bounds = labelStyle.font.getMultiLineBounds(labelText);
        float spaceW = GameUtils.SCREEN_WIDTH * 0.035f;
        float toggleW = toggleBkg.getRegionWidth() * screenScaleFactor;
        float totalW = bounds.width + spaceW + toggleW;
        float margin = (GameUtils.SCREEN_WIDTH - totalW) * 0.5f;
        Toggle toggle = new Toggle(toggleBkg, toggleSlider, strOn, strOff, toggleLabelStyle, true,
    			GameUtils.SCREEN_WIDTH - margin - 0.5f * toggleW, cy, screenScaleFactor);
        Label toggleLabel = new Label(labelText, labelStyle);
        toggleLabel.x = margin;
        toggleLabel.y = cy - bounds.height * 0.5f;
        
        return new Actor[] {toggleLabel, toggle };
    }


    private void addPermanentActor(Actor actor) {
        // Overflows the nine-slot array if more permanent actors are added than the background
        // halves, close button, tabs and captions.
        permanentActors[permanentActorCounter++] = actor;
        stage.addActor(actor);
    }

    private void addPermanentBGActor(Background1Image bg) {
        // Reads the background field, not the parameter. The right half is stored only when it
        // exists, so the slot count drops by one for a single-texture background.
        permanentActors[permanentActorCounter++] = background.getBGl();
        if (background.getBGr() != null)
            permanentActors[permanentActorCounter++] = background.getBGr();
    }



    /**
     * Always updates the checked state of all three tab buttons. The actors swap only when the tab
     * really changes, so a repeated click on the open tab adds nothing twice.
     */
    public void setActiveTab(int tab) {
    	for (int i=0; i<tabButton.length; i++) {
    		tabButton[i].setChecked(i == tab);
    	}
    	
        if (activeTab != tab) {
            if (activeTab != -1) {
                removeActors(tabActors[activeTab]);
            }
            addActors(tabActors[tab]);
            activeTab = tab;
        }
    }

    private void resetProgress() {
        final LevelExitConfirmScreen confirmScreen = new LevelExitConfirmScreen(game, stage, localeStrings[STR_RESET_PROGRESS_QUESTION],
                localeStrings[STR_RESET], localeStrings[STR_CANCEL], null);
        // Button 1 is Reset: it closes the dialog, wipes progress, and restarts the life-restoring
        // timer so it starts fresh after the reset. Button 2 only closes the dialog.
        confirmScreen.setActions(new ILevelExitConfirmActions() {
            @Override
            public void pressButton1() {
                confirmScreen.exitFromScreen();
                model.resetProgress();
                game.cancelLifeRestoringTimer();
    			game.setLifeRestoringTimer();
    			game.getLogger().resetGameProgress();
            }
            @Override
            public void pressButton2() {
                confirmScreen.exitFromScreen();
            }
        });
        confirmScreen.startScreen();
    }

    /**
     * Undoes the constructor's setup: input goes back to the saved processor, all actors and
     * border bars leave the stage, the owner screen is closed, and the shared textures and
     * description are unloaded.
     */
    private void close() {
        Gdx.input.setInputProcessor(savedInputProcessor);

        // The open tab's actors are not among the permanent ones, so they are removed separately.
        if (activeTab != -1) {
            removeActors(tabActors[activeTab]);
        }
        removeActors(permanentActors);
        if (ownerScreen != null)
            ownerScreen.close();
        if (controlsTutorialPopup != null){
        	controlsTutorialPopup.dispose();
        }

        if (overscreen){
            stage.removeActor(overscreenDummies[0]);
            stage.removeActor(overscreenDummies[1]);
            stage.removeActor(overscreenDummies[2]);
            stage.removeActor(overscreenDummies[3]);
        }
        unloadAssetsFromAssetManager(game.getGraphicsLoader().getManager());
    }

    private void addActors(Actor[] actors) {
        for (Actor actor : actors) {
            if (actor != null)
                stage.addActor(actor);
        }
    }

    private void removeActors(Actor[] actors) {
        for (Actor actor : actors) {
            if (actor != null)
                stage.removeActor(actor);
        }
    }

    private void playButtonSound(){
    	// Reads the stored sound flag at each click rather than caching it, so the sound follows
    	// the latest saved setting.
    	SettingsData set = game.getDbAdapter().getSettingsData();
    	if (set.soundOn)
    		game.getGraphicsLoader().getSoundManager().playButtonClick();
    }




    // key and touch input

    @Override
    public boolean keyUp(int keycode) {
        boolean handled = false;
        // Back on Android and Escape on desktop both close the view, but only outside tutorial
        // mode. When ignored, the key is left unhandled for the stage.
        if ((keycode == Input.Keys.BACK) || (keycode == Input.Keys.ESCAPE)) {
        	if (!tutorialMode){
        		playButtonSound();
                close();
                handled = true;
        	}
        }
        return handled;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        boolean handled = false;

        // Only the first pointer (index 0) or a negative pointer index is handled, so a second
        // finger cannot press the close button.
        if (pointer <= 0) {
            // Touch y grows downward while actor y grows upward, so y is flipped against the
            // screen height before the hit test.
            if (isInside(x, (int) (GameUtils.SCREEN_HEIGHT - y), closeButton)) {
                exitIsDown = true;
                closeButton.isPressed = true;
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        boolean handled = false;
        if (pointer <= 0) {
            // The pressed look is always cleared on release, even when the release is outside the
            // button.
            closeButton.isPressed = false;
            // Closing needs the release inside the enlarged area, a press that began on the
            // button, and no tutorial. Otherwise the press is forgotten.
            if (isInside(x, (int) (GameUtils.SCREEN_HEIGHT - y), closeButton) && exitIsDown && !tutorialMode) {
            	playButtonSound();
                close();
                handled = true;
            }
            else
                exitIsDown = false;
        }
        return handled;
    }

    /**
     * Accepts a box three times the actor's size in each direction, centred on it. For example, x
     * 100 and width 50 accept touches from 50 to 200.
     */
    private boolean isInside(int x, int y, Actor actor) {
        return (x >= actor.x - actor.width && x <= actor.x + actor.width * 2 &&
                y >= actor.y - actor.height && y <= actor.y + actor.height * 2);
    }
    
    
    public void setSettingsChangedListener(SettingsChangedListener settingsChangedListener) {
		this.settingsChangedListener = settingsChangedListener;
	}
    
    public void setSettingsTutorialOverListener(
			SettingsTutorialOverListener settingsTutorialOverListener) {
		this.settingsTutorialOverListener = settingsTutorialOverListener;
	}
    
    /**
     * Set through setSettingsChangedListener; onSettingsChanged fires after each sound, music,
     * shot-mode or bubble-side change.
     */
    public interface SettingsChangedListener{
    	void onSettingsChanged();
    	void onGameProgressSkipped();
    }
    
    /**
     * Told once a shot mode is chosen in tutorial mode, after the view has closed.
     */
    public interface SettingsTutorialOverListener{
    	void onTutorialOver();
    }
}
