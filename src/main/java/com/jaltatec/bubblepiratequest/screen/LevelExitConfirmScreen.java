/*
 * Shows a modal confirmation overlay on an existing stage: a half-transparent dimming layer, a
 * background panel, a close button, a title and two labelled buttons. Their textures, regions and
 * offsets come from a ShopDescription read from XML. The static load and unload helpers manage
 * those textures in an AssetManager around the overlay's life. The constructor takes over input
 * with a local multiplexer that puts this handler ahead of the stage. startScreen then builds and
 * adds the actors, and exitFromScreen removes them and hands input back to the saved processor.
 * Presses are tracked between touchDown and touchUp, and only a press and release on the same
 * button fires its action.
 */
package com.jaltatec.bubblepiratequest.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jaltatec.bubblepiratequest.interfaces.ILevelExitConfirmActions;
import com.jaltatec.bubblepiratequest.settings.SettingsData;
import com.jaltatec.bubblepiratequest.shop.ShopDescription;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.StringUtils;

import java.util.List;

public class  LevelExitConfirmScreen extends InputAdapter {

	
	/**
	 * Colour of the title text; the two button labels are drawn in white instead.
	 */
	Color fontColor = new Color(0.3725f, 0.2275f, 0.1137f, 1f);
	
	private BPQGame game;
	private Stage stage;
	
	ILevelExitConfirmActions actions;
	
	String titleName;
	String nameButton1;
	String nameButton2;
	
	private ShopDescription description;

	/**
	 * The input processor that was active before this overlay opened, restored by exitFromScreen;
	 * the constructor casts it, so the active processor must be an InputMultiplexer or
	 * construction throws.
	 */
	InputMultiplexer calledInputMultiplexer;
	
	/**
	 * Holds this handler first and the stage second, so this class sees every event before the
	 * stage does.
	 */
	InputMultiplexer localInputMultiplexer;
	    
	private Image bkg;
	
	private Image transparentBkg;
	
	private ImageButton closeButton; 
	  
	private Label title; 
	
	private ImageButton button1; 
	
	private Label button1Title; 
	
	private ImageButton button2; 
	
	private Label button2Title; 

	/**
	 * Applied to the background image and, through scale(), to button sizes and to every layout
	 * offset read from the description.
	 */
	private final float screenScaleFactor;	

	private BitmapFont titleFont;

	/**
	 * Builds a throwaway description from the XML only to learn the texture paths and queue each
	 * one; if the list is null, nothing is queued.
	 */
	public static void loadAssetsToAssetManager(AssetManager assetManager) {
		// create shopdescription
        ShopDescription description = getShopDescription();
        // load textures
        List<String> texturesToLoad = description.getAllTextureNames();

        if (texturesToLoad != null) {
	        for (String imageFile : texturesToLoad) {
	            assetManager.load(imageFile, Texture.class);
	        }
        }
	}
	
	/**
	 * Mirrors loadAssetsToAssetManager by unloading the same paths, then disposes the temporary
	 * description it built.
	 */
	public static void unloadAssetsFromAssetManager(AssetManager assetManager) {
		// create shopdescription
        ShopDescription description = getShopDescription();
        // unload textures
        List<String> texturesToLoad = description.getAllTextureNames();

        if (texturesToLoad != null) {
	        for (String imageFile : texturesToLoad) {
	            assetManager.unload(imageFile);
	        }
        }
        description.dispose();
	}

	public LevelExitConfirmScreen(BPQGame game, Stage stage, String titleName, 
		String nameButton1, String nameButton2, ILevelExitConfirmActions actions) {
		this.game = game;
		this.stage = stage;
		this.actions = actions;
		this.titleName = titleName;
		this.nameButton1 = nameButton1;
		this.nameButton2 = nameButton2;

		description = getShopDescription();
		
		// Saved before the swap below so exitFromScreen can restore it.
		calledInputMultiplexer = (InputMultiplexer)Gdx.input.getInputProcessor();
		 
		localInputMultiplexer = new InputMultiplexer(this, stage);
		Gdx.input.setInputProcessor(localInputMultiplexer); 
		
		screenScaleFactor = MenuScreensManager.getMenuScreensUtils().getAvailableAmuletsScreenScaleFactor();

		titleFont = game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, 
			MenuScreensManager.getMenuScreensUtils().getBuyingLivesTitleFontSize());
		titleFont.setUseIntegerPositions(true);

		
	}
	
	public void setActions(ILevelExitConfirmActions actions) {
		this.actions = actions;
	}
	
	/**
	 * Adds the actors in drawing order: the dimming layer first so it sits underneath everything,
	 * then the panel, and each label right after its button so the text draws on top.
	 */
	public void startScreen() {

		BPQGameLoader gameLoader = game.getGraphicsLoader();
		
		transparentBkg = createTransparentBackground();;		
		stage.addActor(transparentBkg);
		
        // create the background
		TextureRegion background = description.getTextureRegion("Background", gameLoader);
		bkg = new Image(background);
		bkg.scaleX = screenScaleFactor;
		bkg.scaleY = screenScaleFactor;
		
		
        // The panel is centred on the stage centre using its scaled size.
        setCenteredXY(bkg, stage.width()/2.0f, stage.height()/2.0f, screenScaleFactor);
        stage.addActor(bkg);
        
        
        // create the close, back button
		closeButton = createImageButton("Close", "Close_pressed", gameLoader);
        stage.addActor(closeButton);
        
        
        //create the title
		float xTitlePos = stage.width()/2.0f + scale(description.getItemLeftPad("title_pos"));
		float yTitlePos = stage.height()/2.0f + scale(description.getItemBottomPad("title_pos"));
		
        title = createLable(titleName, titleFont, fontColor, xTitlePos, yTitlePos, null);
        stage.addActor(title);

        //create button 1
		button1 = createImageButton("Button1", "Button1_pressed", gameLoader);
        stage.addActor(button1);
        
        button1Title = createLable(nameButton1, titleFont, Color.WHITE, 0, 0, button1);
        stage.addActor(button1Title);
        
        //create button 2
		button2 = createImageButton("Button2", "Button2_pressed", gameLoader);
        stage.addActor(button2);
        
        button2Title = createLable(nameButton2, titleFont, Color.WHITE, 0, 0, button2);
        stage.addActor(button2Title);
        
	}

	/**
	 * Fills a 32x32 pixmap with black at half alpha and stretches it as a nine-patch over the
	 * whole stage, which dims whatever lies beneath the panel.
	 */
	private Image createTransparentBackground() {
		
		Pixmap pixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
		pixmap.setColor(0, 0, 0, 0.5f);
		pixmap.fill();
		Texture transparentTexture = new Texture(pixmap);
		NinePatch bkg = new NinePatch(transparentTexture);
        Image transparent = new Image(bkg);
        transparent.width = stage.width();
        transparent.height = stage.height();
		return transparent;
	 }
	
    /**
     * Places the actor so that (x, y) is the centre of its scaled size, truncating to whole
     * pixels; for example, x=400 with width 200 and factor 0.5 gives actor.x = 350.
     */
    private void setCenteredXY(Actor actor, float x, float y, float scalefactor) {
        actor.x = (int) (x - (actor.width * scalefactor) / 2.0f);
    	actor.y = (int) (y - (actor.height * scalefactor) / 2.0f);
    }
    
	/**
	 * Returns the value multiplied by the scale factor, or unchanged when the factor is 1; for
	 * example, a pad of 40 at 1.5 becomes 60.
	 */
	private float scale(float value) {
		if (screenScaleFactor != 1) {
			value = value * screenScaleFactor;
		}
		return value;
	}

	/**
	 * Removes every actor that startScreen added and restores the input processor that was active
	 * before the constructor ran; the null check on the local multiplexer keeps a second call from
	 * failing.
	 */
	public void exitFromScreen() {
		
		stage.removeActor(bkg);
		stage.removeActor(closeButton);
		stage.removeActor(title);
		stage.removeActor(button1);
		stage.removeActor(button1Title);
		stage.removeActor(button2);
		stage.removeActor(button2Title);
		stage.removeActor(transparentBkg);
		
		bkg = null;
		closeButton = null;
		title = null;
		button1 = null;
		button1Title = null;
		button2 = null;
		button2Title = null;
		transparentBkg = null;
		
		if (localInputMultiplexer != null) {
			localInputMultiplexer.clear();
			localInputMultiplexer = null;
		}
		
		Gdx.input.setInputProcessor(calledInputMultiplexer);
		
	}

	/**
	 * Cuts the up and pressed regions from their textures using the rectangles in the description.
	 * It sizes the image cell to the scaled size and centres the button on the stage centre,
	 * shifted by the scaled pads of the up region.
	 */
	private ImageButton createImageButton(String nameForUp, String nameForPressed, BPQGameLoader gameLoader) {
		
		ShopDescription.TextureRegionDescription textureRegionDescriptionForUp
		= description.getTextureRegionDescription(nameForUp);
		String texturePathForUp = textureRegionDescriptionForUp.getTexturePath();
		Texture textureForUp = gameLoader.getTexture2(texturePathForUp);
		TextureRegion textureRegionForUp = new TextureRegion(textureForUp, 
		textureRegionDescriptionForUp.getRx(), 
		textureRegionDescriptionForUp.getRy(),
		textureRegionDescriptionForUp.getRw(),
		textureRegionDescriptionForUp.getRh());
		
		ShopDescription.TextureRegionDescription textureRegionDescriptionForPressed
		= description.getTextureRegionDescription(nameForPressed);
		String texturePathForPressed = textureRegionDescriptionForPressed.getTexturePath();
		Texture textureForPressed = gameLoader.getTexture2(texturePathForPressed);
		TextureRegion textureRegionPressed = new TextureRegion(textureForPressed, 
			textureRegionDescriptionForPressed.getRx(), 
			textureRegionDescriptionForPressed.getRy(),
			textureRegionDescriptionForPressed.getRw(),
			textureRegionDescriptionForPressed.getRh());
		
		ImageButton button = new ImageButton(textureRegionForUp, textureRegionPressed);
        button.getImageCell().width((int)scale(button.width));
        button.getImageCell().height((int)scale(button.height));
		
		
		float x = stage.width()/2.0f + scale(textureRegionDescriptionForUp.getLeftPad());
		float y = stage.height()/2.0f + scale(textureRegionDescriptionForUp.getBottomPad());
		float w = button.width;
		float h = button.height;
		
		// For example, on an 800-wide stage with a left pad of -100 at factor 1 and a width of
		// 120, x is 300 and button.x becomes 240.
		button.x = (int)(x - w/2.0f);
		button.y = (int)(y - h/2.0f);
		return button;
	}
	
	/**
	 * With a button, the label is centred horizontally on it and placed at height/1.8 above its
	 * bottom, a little above its middle; without one, it is centred on (x, y).
	 */
	private Label createLable(String LableText, BitmapFont font, Color color, float x, float y, ImageButton button){
		
		Label.LabelStyle labelStyle = new Label.LabelStyle(); 
        labelStyle.font = font; 
        labelStyle.fontColor = color; 

        Label label = new Label(LableText, labelStyle);

        if (button != null) {
        	setCenteredXY(label, button.x + button.width / 2.0f, button.y + button.height / 1.8f, 1.0f);
        } else {
        	setCenteredXY(label, x, y, 1.0f);
        }
        
        // center alignment
        label.setAlignment(1, 1);
        
		return label;
	}    

	/**
	 * Each call parses the XML again and returns a new instance.
	 */
	private static ShopDescription getShopDescription() {
		ShopDescription description = new ShopDescription();
		description.loadFromXML(MenuScreensManager.getMenuScreensUtils().getLevelExitConfirmScreenXmlPath());
		return description;
	}
	
    /**
     * Plays the click only when the stored settings have sound turned on.
     */
    private void playButtonSound() {
    	SettingsData set = game.getDbAdapter().getSettingsData();
        if (set.soundOn) {
        	game.getGraphicsLoader().getSoundManager().playButtonClick();
        }
    }
	
    // Just close without any action (back or escape key)
    @Override
    public boolean keyUp(int keycode) {
    	// The method returns true whatever the key is, so the stage never receives key releases
    	// while the overlay is open.
    	if (keycode == 4 || keycode == 131) {
    		exitFromScreen();
    	}
    	return true;
    }
    
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        boolean result = true;
        if (pointer > 0) result = false;

        else {
        	
            // Touch y counts down from the top while actor y counts up from the bottom, so the
            // value is flipped against the fixed screen height.
            int yTouch = (int)(GameUtils.SCREEN_HEIGHT - y);
            if (x >= closeButton.x - closeButton.width && x <= closeButton.x + closeButton.width * 2
                    && yTouch >= closeButton.y - closeButton.height && yTouch <= closeButton.y + closeButton.height * 2) {
            	closeButton.isPressed = true;
            	playButtonSound();
            } else if(isInside (x, yTouch, button1)) {
            	button1.isPressed = true;
            	playButtonSound();
            }  else if(isInside (x, yTouch, button2)) {
            	button2.isPressed = true;
            	playButtonSound();
            }             
        }
        return result;
    }

    /**
     * Hit test on the actor's unscaled bounds, with both edges included.
     */
    public boolean isInside (int x, int y, Actor actor) {
		return x >= actor.x && x <= actor.x + actor.width 
			&& y >= actor.y && y <= actor.y + actor.height;
	}

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {

        boolean result = false;
        if (pointer <= 0) {
            int yTouch = (int)(GameUtils.SCREEN_HEIGHT - y);
            if (x >= closeButton.x - closeButton.width && x <= closeButton.x + closeButton.width * 2
                    && yTouch >= closeButton.y - closeButton.height && yTouch <= closeButton.y + closeButton.height * 2
                    && closeButton.isPressed) {
            	closeButton.isPressed = false;
            	exitFromScreen();
            	result = true;
            } else if(isInside (x, yTouch, button1) && button1.isPressed) {
            	button1.isPressed = false;
        		actions.pressButton1();
            	result = true;
            } else if(isInside (x, yTouch, button2) && button2.isPressed) {
            	button2.isPressed = false;
        		actions.pressButton2();
            	result = true;
            } else {
            	// released outside a pressed button
            	closeButton.isPressed = false;
            	button1.isPressed = false;
            	button2.isPressed = false;
            	result = true;
            }
        }
        return result;
    }
	
}
