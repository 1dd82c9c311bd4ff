/*
 * Shows a popup over an existing scene2d Stage that offers one amulet to buy or, optionally, to
 * try for free. The constructor reads a per-amulet flag from the database to choose info mode,
 * then puts a multiplexer of this object and the stage in front of all input; startScreen builds
 * every actor from a ShopDescription layout parsed from XML. touchDown marks a button as pressed,
 * and touchUp acts only when the release lands on a still-pressed button. A purchase goes through
 * the billing helper: on Android a spinner blocks input until onPurchaseStateChange arrives, while
 * on desktop the purchase completes at once. exitFromScreen takes every actor off the stage,
 * restores the previous input processor and unloads the layout textures.
 */
package com.jaltatec.bubblepiratequest.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.RotateBy;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;
import com.jaltatec.bubblepiratequest.bg.Background1Image;
import com.jaltatec.bubblepiratequest.bg.BackgroundImageManager;
import com.jaltatec.bubblepiratequest.billing.BillingMessages;
import com.jaltatec.bubblepiratequest.goods.Inventory;
import com.jaltatec.bubblepiratequest.interfaces.IAvailableAmuletActions;
import com.jaltatec.bubblepiratequest.interfaces.IBillingUIListener;
import com.jaltatec.bubblepiratequest.popup.InfoPopup;
import com.jaltatec.bubblepiratequest.popup.TipTextProcessor;
import com.jaltatec.bubblepiratequest.settings.SettingsData;
import com.jaltatec.bubblepiratequest.shop.ShopDescription;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;
import com.jaltatec.bubblepiratequest.utils.GameScreenStringUtils;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;
import com.jaltatec.bubblepiratequest.utils.StringUtils;
import com.jaltatec.bubblepiratequest.widgets.TooltipAsActor;

import java.util.List;

/**
 * Listens to raw input before the stage does and receives purchase callbacks from the billing
 * helper while a buy is pending.
 */
public class AvailableAmuletScreen extends InputAdapter implements IBillingUIListener {
	
	/**
	 * Indices into the array from GameScreenStringUtils.getAvailableAmuletScreenText, so they must
	 * follow that array's order.
	 */
	private static final int STR_TITLE=0;
	private static final int STR_BUY=1;
	private static final int STR_TRY=2;
	private static final int STR_CHARM_AVAIL=3;
	private static final int STR_AT_STORE=4;
	private static final int STR_AMULET_DESC=5;
		
	private Background1Image bkg;
	private ImageButton closeButton;	
	private Label title;
	private ImageButton buyButton;
	private Label buyButtonTitle;
	private ImageButton tryButton;
	private Label tryButtonTitle;

	private Label text1;
	private Label text2;
	private Label amuletNameLab;
	private Label amuletDesc;
	private Image amuletImage;	
	private Image descImage;
	private Label amuletPrice;	
	private Inventory amuletInv;
	
	private TooltipAsActor amuletTip = null;
	private Image wheel;
	private Image waitingBG;
	private boolean showInfoTooltip = false;
	private InfoPopup infoTip;
	
	/**
	 * Dark brown text colour, about 64, 36 and 12 out of 255 (0.25*255 ≈ 64), used for the info
	 * lines and the price.
	 */
	Color fontColor = new Color(0.25f, 0.14f, 0.047f, 1);
	
	private Stage stage;
	private BPQGame game;
	private int amuletId;
	private IAvailableAmuletActions actions;
	private boolean isTryPresent;
	private ShopDescription description;
	private boolean infoMode;
	
	 /**
	  * The processor that was active before this screen, restored on exit; the cast in the
	  * constructor throws unless it is an InputMultiplexer or null.
	  */
	 InputMultiplexer calledInputMultiplexer;
	 InputMultiplexer localInputMultiplexer;	
	 
	/**
	 * deltaW and deltaH are half the right and bottom screen offsets; layout code subtracts them
	 * to cancel the half offsets that the create helpers add.
	 */
	private final float screenScaleFactor;
	private final float deltaW;
	private final float deltaH;
	
	private final String[] localeStrings;

	private BitmapFont titleFont;
	private BitmapFont mediumFont;
	private BitmapFont amuletPricelFont;

	public AvailableAmuletScreen(BPQGame game, Stage stage, int amuletId, IAvailableAmuletActions actions, boolean isTryPresent) {
		this.game=game;
		this.stage=stage;
		this.amuletId=amuletId;
		this.actions=actions;
		this.isTryPresent=isTryPresent;
		this.description = getShopDescription();
		// The default label sits before case 0 with no break, so any value other than 1 or 2
		// leaves info mode off; value 2 turns info mode on and also writes a new state for this
		// amulet to the database.
		switch(game.getDbAdapter().getNeedShowPopupForAmulet(amuletId)){
		default:
			case 0:
				infoMode = false;
				break;
			case 1:
				infoMode = true;
				break;
			case 2:
				infoMode = true;
				game.getDbAdapter().markAmuletAsNeedShowBuyPopup(amuletId);
				break;
		}
		// This screen is placed ahead of the stage, and an InputMultiplexer stops at the first
		// processor that returns true, so pointer-0 touches and all key-ups never reach the stage;
		// buttons are pressed by hand through isPressed for that reason.
		calledInputMultiplexer = (InputMultiplexer) Gdx.input.getInputProcessor();
		localInputMultiplexer = new InputMultiplexer(this, stage);
		Gdx.input.setInputProcessor(localInputMultiplexer);	
		screenScaleFactor = MenuScreensManager.getMenuScreensUtils().getAvailableAmuletsScreenScaleFactor();
		deltaW = GameUtils.getRightOffset()/2.0f;
		deltaH = GameUtils.getBottomOffset()/2.0f;	
		
		localeStrings = GameScreenStringUtils.getAvailableAmuletScreenText();
		// Fonts borrow size settings from other screens and snap to integer positions.
		this.titleFont = game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, MenuScreensManager.getMenuScreensUtils().getBuyingLivesTitleFontSize());
		this.titleFont.setUseIntegerPositions(true);
		this.mediumFont  = game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, MenuScreensManager.getMenuScreensUtils().getBonusesButtonsFontSize());
		this.mediumFont.setUseIntegerPositions(true);
		this.amuletPricelFont  = game.getGraphicsLoader().getFont("data/font/hobostd.ttf", MenuScreensManager.getMenuScreensUtils().getTimeFontSize());
		this.amuletPricelFont.setUseIntegerPositions(true);
	}
	
    // Row and column of the amulet in the amulet sprite sheet, or null for an unknown id.
    public static int[] getAmuletPosition(int id){
    	int[] position;
    	
        // The twelve mapped ids fill each cell of a 3×4 grid exactly once; startScreen indexes the
        // result without a null check, so it requires one of these ids.
        if(id == 7)
            position = new int[] {2, 2};
        else
        if(id == 8)
            position = new int[] {0, 2};
        else
        if(id == 9)
            position = new int[] {1, 1};
        else
        if(id == 10)
            position = new int[] {2, 1};
        else
        if(id == 17)
            position = new int[] {2, 0};
        else
        if(id == 18)
            position = new int[] {0, 3};
        else
        if(id == 19)
            position = new int[] {0, 0};
        else
        if(id == 20)
            position = new int[] {1, 3};
        else
        if(id == 21)
            position = new int[] {1, 0};
        else
        if(id == 22)
            position = new int[] {0, 1};
        else
        if(id == 23)
            position = new int[] {1, 2};
        else
        if(id == 24)
            position = new int[] {2, 3};
        else
            position = null;
        return position;	
    } 
    
    /**
     * Parses the layout XML again on every call, so each caller gets its own description.
     */
    private static ShopDescription getShopDescription(){
		ShopDescription description = new ShopDescription();
		description.loadFromXML(MenuScreensManager.getMenuScreensUtils().getAvailableAmuletsScreenXmlPath());	
		return description;
    }
	    
	/**
	 * Only queues the textures; the AssetManager loads them when it is updated or told to finish,
	 * and a null list queues nothing.
	 */
	public static void loadAssetsToAssetManager(AssetManager assetManager){
		ShopDescription description = getShopDescription();

		List<String> texturesToLoad = description.getAllTextureNames();
		if(texturesToLoad == null)
			return;

		for(String imageFile : texturesToLoad){
	        assetManager.load(imageFile, Texture.class);	    
		}		
	}
	
	public static void unloadAssetsFromAssetManager(AssetManager assetManager){
		ShopDescription description = getShopDescription();
		List<String> texturesToLoad = description.getAllTextureNames();
		if(texturesToLoad != null){
			for(String imageFile : texturesToLoad){
		        assetManager.unload(imageFile);
			}
		}
		// Disposes only the description parsed here, not the one the instance holds.
		description.dispose();    
	}

    /**
     * The background has to be built first, because createImageButton, createImage and createLable
     * all position against bkg.getBGl().
     */
    public void startScreen(){
    	this.amuletInv=game.getDbAdapter().getInventoryById(amuletId);  
    	String amuletName = amuletInv.getName();
		// "#10" inside stored names marks a line break.
		if(amuletName != null)
			amuletName = amuletName.replace("#10", "\n");
		
		BPQGameLoader gameLoader = game.getGraphicsLoader();
		ShopDescription.TextureRegionDescription bkgD = description.getTextureRegionDescription("Background");
		ShopDescription.TextureRegionDescription bkg2D = description.getTextureRegionDescription("Background2");
		// Background2 is optional; without it the second texture is null and its region values are
		// -1.
		if(bkg2D != null)
			bkg = BackgroundImageManager.getBackgroundImage(
					game.getGraphicsLoader().getTexture2(bkgD.getTexturePath()), 
					bkgD.getRx(), bkgD.getRy(), bkgD.getRw(), bkgD.getRh(),
					game.getGraphicsLoader().getTexture2(bkg2D.getTexturePath()), 
					bkg2D.getRx(), bkg2D.getRy(), bkg2D.getRw(), bkg2D.getRh(),
					screenScaleFactor, false, false);
		else
			bkg = BackgroundImageManager.getBackgroundImage(
					game.getGraphicsLoader().getTexture2(bkgD.getTexturePath()), 
					bkgD.getRx(), bkgD.getRy(), bkgD.getRw(), bkgD.getRh(),
					null, -1, -1, -1, -1,
					screenScaleFactor, false, false);
		bkg.addToStage(stage);
		
		closeButton = createImageButton("Close", "Close_pressed", gameLoader); 	
		// createImageButton adds half the right offset inside the scaled sum, and this subtracts
		// it unscaled, so at scale 1 the two cancel exactly.
		closeButton.x-=deltaW;
		stage.addActor(closeButton);	

		// Here deltaW is subtracted before scaling, while text1 and the labels below subtract it
		// after scaling. With scale 0.5, a right offset of 100 and a left pad of 200, the title
		// gets 0.5*(200-50) = 75 and text1 gets 0.5*200-50 = 50; createLable then adds 50 to both.
		float xTitlePos = scale(description.getItemLeftPad("title_pos") + description.getShiftX() - deltaW);
		float yTitlePos = scale(description.getItemBottomPad("title_pos") + description.getShiftY() - deltaH);
		// Outside info mode the title is still created, but empty, so exitFromScreen can remove it
		// the same way.
		if(infoMode)
			title=createLable(localeStrings[STR_TITLE], titleFont, Color.RED, xTitlePos, yTitlePos, null);
		else
			title=createLable("", titleFont, Color.RED, xTitlePos, yTitlePos, null);
		stage.addActor(title);

		buyButton = createImageButton("BuyButton", "BuyButton_pressed", gameLoader);
		buyButton.x-=deltaW;
		stage.addActor(buyButton);
		// createLable centres a button label at height/1.8 of the button, slightly above its
		// middle.
		buyButtonTitle=createLable(localeStrings[STR_BUY], titleFont, Color.WHITE, 0, 0, buyButton);
		stage.addActor(buyButtonTitle);
		
		tryButton = createImageButton("Try", "Try_pressed", gameLoader);
		tryButton.x-=deltaW;
		stage.addActor(tryButton);
		float tryButtonTitlePad = scale(description.getItemBottomPad("try_button_pad"));
		tryButtonTitle=createLable(localeStrings[STR_TRY],  mediumFont, Color.WHITE, 0, 0, tryButton);
		// Half of the scaled pad lifts the smaller try label.
		tryButtonTitle.y+=0.5f*tryButtonTitlePad;
		stage.addActor(tryButtonTitle);
		// The try button is hidden rather than left out, so the removal and nulling in
		// exitFromScreen stay the same in both cases.
		if(!isTryPresent){
			tryButton.visible=false;
			tryButtonTitle.visible=false;
		}
		
		float xText1Pos = scale(description.getItemLeftPad("text1_pos") + description.getShiftX()) - deltaW;
		float yText1Pos = scale(description.getItemBottomPad("text1_pos") + description.getShiftY()) - deltaH;
		// In info mode the two lines show the availability strings; otherwise they show the
		// description string flattened to one line and the name in upper case.
		if(infoMode)
			text1=createLable(localeStrings[STR_CHARM_AVAIL], mediumFont, fontColor,xText1Pos, yText1Pos, null);
		else
			text1=createLable(localeStrings[STR_AMULET_DESC].replace("\n", " "), mediumFont, fontColor,xText1Pos, yText1Pos, null);
		stage.addActor(text1);

		float xText2Pos = scale(description.getItemLeftPad("text2_pos") + description.getShiftX()) - deltaW;
		float yText2Pos = scale(description.getItemBottomPad("text2_pos") + description.getShiftY()) - deltaH;
		if(infoMode)
			text2=createLable(localeStrings[STR_AT_STORE], mediumFont, fontColor, xText2Pos, yText2Pos, null);
		else
			text2=createLable(amuletName.replace("\n", " ").toUpperCase(), mediumFont, fontColor, xText2Pos, yText2Pos, null);
		stage.addActor(text2);
		
		float xDescPos = scale(description.getItemLeftPad("desc_pos") + description.getShiftX()) - deltaW;
		float yDescPos = scale(description.getItemBottomPad("desc_pos") + description.getShiftY()) - deltaH;
		// The description label and descImage are both tap targets that open the amulet tooltip.
		this.amuletDesc=createLable(localeStrings[STR_AMULET_DESC], mediumFont, Color.WHITE, xDescPos, yDescPos, null);
		stage.addActor(amuletDesc);		
		
		float xAmuletnamePos = scale(description.getItemLeftPad("amulet_name_pos") + description.getShiftX()) - deltaW;
		float yAmuletnamePos = scale(description.getItemBottomPad("amulet_name_pos") + description.getShiftY()) - deltaH;
		this.amuletNameLab=createLable(amuletName, mediumFont, Color.WHITE, xAmuletnamePos, yAmuletnamePos, null);
		stage.addActor(amuletNameLab);	
		
		int row = getAmuletPosition(amuletId)[0];
		int col = getAmuletPosition(amuletId)[1];
		amuletImage = createImage("Amulet", gameLoader, row, col);
		amuletImage.x-=deltaW;
		stage.addActor(amuletImage);

		// Row and column of -1 make createImage use the region exactly as described, with no grid
		// offset.
		descImage = createImage("DescButton", gameLoader, -1, -1);
		descImage.x-=deltaW;
		stage.addActor(descImage);
		
		// The stored price is in cents: 199 becomes 1.99f and prints as "1.99 $", while 100 prints
		// as "1.0 $".
		float amuletPriceDollar = amuletInv.getInventoryPrice()/100.0f;

		float xmuletPricePos = scale(description.getItemLeftPad("amulet_price_pos") + description.getShiftX()) - deltaW;
		float yAmuletPricePos = scale(description.getItemBottomPad("amulet_price_pos") + description.getShiftY()) - deltaH;
		this.amuletPrice=createLable(amuletPriceDollar+" $", amuletPricelFont,fontColor , xmuletPricePos, yAmuletPricePos, null);
		stage.addActor(amuletPrice);
    } 
	
	/**
	 * Tooltip type 4 selects the tooltip texture, and the tip is anchored at the centre of
	 * descImage; touchDown has already removed any earlier tip, so at most one exists.
	 */
	private void showAmuletTooltip(){	
		playButtonSound();
		int tipType = 4;
		String amuletDescText;
        amuletDescText = amuletInv.getDescription();
        amuletTip = new TooltipAsActor(tipType, game.getGraphicsLoader().getTooltipTexture(tipType),  
        		(int)MenuScreensManager.getMenuScreensUtils().getLmTooltipRgnBounds().width,
        		(int)MenuScreensManager.getMenuScreensUtils().getLmTooltipRgnBounds().height,
				(int)MenuScreensManager.getMenuScreensUtils().getLmTooltipNinePatchBounds().x,
				(int)MenuScreensManager.getMenuScreensUtils().getLmTooltipNinePatchBounds().y,
        		(int)MenuScreensManager.getMenuScreensUtils().getLmTooltipNinePatchBounds().width,
				(int)MenuScreensManager.getMenuScreensUtils().getLmTooltipNinePatchBounds().height,
                (int)(descImage.x + descImage.width / 2.0f),
                (int)(descImage.y + descImage.height / 2.0f),
                TipTextProcessor.prepareTipText(amuletDescText),
				game.getGraphicsLoader().getFont("data/font/myriadproregular.ttf", MenuScreensManager.getMenuScreensUtils().getTooltipFontSize()));
         stage.addActor(amuletTip);
	}
	
    /**
     * Truncates to int so actors land on whole pixels.
     */
    private void setCenteredXY(Actor actor, float x, float y, float scalefactor){
        actor.x = (int) (x - actor.width * scalefactor / 2.0f);
        actor.y = (int) (y - actor.height * scalefactor / 2.0f);
    }

    /**
     * Returns the value unchanged when the factor is 1, which is the same result as multiplying.
     */
    private float scale(float value){
    	return (screenScaleFactor != 1.0f) ? value*screenScaleFactor:value;
    }

	/**
	 * After this call the widget fields are null and the handlers would fail on them, so restoring
	 * the previous input processor is what stops further events from reaching this object.
	 */
	public void exitFromScreen(){		
		if(bkg!=null)
			bkg.removeFromStage(stage);
		stage.removeActor(closeButton);
		stage.removeActor(title);
		stage.removeActor(buyButton);
		stage.removeActor(buyButtonTitle);
		stage.removeActor(tryButton);
		stage.removeActor(tryButtonTitle);	
		stage.removeActor(text1);
		stage.removeActor(text2);
		stage.removeActor(amuletNameLab);
		stage.removeActor(amuletDesc);
		stage.removeActor(amuletImage);
		stage.removeActor(descImage);
		stage.removeActor(amuletPrice);
		
		if(bkg!=null)
			bkg.dispose();
		bkg=null;
		closeButton=null;
		title=null;
		buyButton=null;
		buyButtonTitle=null;
		tryButton=null;
		tryButtonTitle=null;
		text1=null;
		text2=null;
		amuletNameLab=null;
		amuletDesc=null;
		amuletImage=null;
		descImage=null;
		amuletPrice=null;	
		
		if(amuletTip != null){
			stage.removeActor(amuletTip);
			amuletTip.dispose();
			amuletTip = null;
		}
		// Clearing drops the multiplexer's references to this screen and the stage.
		if(localInputMultiplexer!=null){
			localInputMultiplexer.clear();
			localInputMultiplexer = null;
		}
		Gdx.input.setInputProcessor(calledInputMultiplexer);
		// Frees the texture list that loadAssetsToAssetManager queued; this runs after every actor
		// using those textures has been removed.
		unloadAssetsFromAssetManager(game.getGraphicsLoader().getManager());
	}


	/**
	 * Builds the up and pressed regions from two layout entries, sizes the image cell by the scale
	 * factor, and centres the button on the scaled layout point of the "up" entry.
	 */
	private ImageButton createImageButton(String nameForUp, String nameForPressed, BPQGameLoader gameLoader){

		ShopDescription.TextureRegionDescription textureRegionDescriptionForUp = description.getTextureRegionDescription(nameForUp);
		String texturePathForUp = textureRegionDescriptionForUp.getTexturePath();
		Texture textureForUp = gameLoader.getTexture2(texturePathForUp);
		TextureRegion textureRegionForUp = new TextureRegion(textureForUp, textureRegionDescriptionForUp.getRx(), textureRegionDescriptionForUp.getRy(), textureRegionDescriptionForUp.getRw(), textureRegionDescriptionForUp.getRh());
		
		ShopDescription.TextureRegionDescription textureRegionDescriptionForPressed = description.getTextureRegionDescription(nameForPressed);
		String texturePathForPressed = textureRegionDescriptionForPressed.getTexturePath();
		Texture textureForPressed = gameLoader.getTexture2(texturePathForPressed);
		TextureRegion textureRegionPressed = new TextureRegion(textureForPressed, textureRegionDescriptionForPressed.getRx(), textureRegionDescriptionForPressed.getRy(), textureRegionDescriptionForPressed.getRw(), textureRegionDescriptionForPressed.getRh());
		
		ImageButton button = new ImageButton(textureRegionForUp, textureRegionPressed);
		button.getImageCell().width((int)scale(button.width));
		button.getImageCell().height((int)scale(button.height));
	    float x = scale(bkg.getBGl().x + GameUtils.getRightOffset()/2.0f + textureRegionDescriptionForUp.getLeftPad() + description.getShiftX());
	    // y subtracts deltaH here, while x leaves deltaW for the caller to subtract.
	    float y = scale(bkg.getBGl().y + GameUtils.getBottomOffset()/2.0f + textureRegionDescriptionForUp.getBottomPad() + description.getShiftY()) - deltaH;
	    float w = button.width;
	    float h = button.height;	    	   
        button.x = (int)(x - w / 2.0f);
        button.y = (int)(y - h / 2.0f);
		return button;
	}
	

	
	/**
	 * For a grid cell, rightPad and topPad of the entry hold the whole sheet size: with rightPad
	 * 400, topPad 300, column 2 and row 1, the region starts at rx+200 and ry+100 and keeps the
	 * entry's rw by rh size.
	 */
	private Image createImage(String imageName, BPQGameLoader gameLoader, int row, float col){

		ShopDescription.TextureRegionDescription textureRegionDescriptionForImage = description.getTextureRegionDescription(imageName);
		String texturePathForUp = textureRegionDescriptionForImage.getTexturePath();
		Texture textureForUp = gameLoader.getTexture2(texturePathForUp);
		TextureRegion textureRegionForImage;
		if((row >= 0) && (col >= 0)){
			float imageWidth = textureRegionDescriptionForImage.getRightPad();
			float ImageHeight = textureRegionDescriptionForImage.getTopPad();
			int x= (int)(textureRegionDescriptionForImage.getRx()+(imageWidth/4)*col);
			int y = (int)(textureRegionDescriptionForImage.getRy()+(ImageHeight/3)*row);
			textureRegionForImage = new TextureRegion(textureForUp, x, y, textureRegionDescriptionForImage.getRw(), textureRegionDescriptionForImage.getRh());
		}else
			textureRegionForImage = new TextureRegion(textureForUp, textureRegionDescriptionForImage.getRx(), textureRegionDescriptionForImage.getRy(), textureRegionDescriptionForImage.getRw(), textureRegionDescriptionForImage.getRh());
		
		Image image = new Image(textureRegionForImage);
		// Scaling is applied through scaleX and scaleY, so width and height stay unscaled, which
		// is why centring below uses scale(w) and scale(h).
		image.scaleX = screenScaleFactor;
		image.scaleY = screenScaleFactor;
		
		float xC = scale(bkg.getBGl().x + GameUtils.getRightOffset()/2.0f + textureRegionDescriptionForImage.getLeftPad() + description.getShiftX());
		// Unlike createImageButton, deltaH is subtracted inside the scaled sum here.
		float yC = scale(bkg.getBGl().y + GameUtils.getBottomOffset()/2.0f + textureRegionDescriptionForImage.getBottomPad() + description.getShiftY() - deltaH);
		float w = image.width;
		float h = image.height;	
        image.x = (int)(xC - scale(w) / 2.0f);
        image.y = (int)(yC - scale(h) / 2.0f);

		return image;
	}	
	
	/**
	 * With a button, the label is centred on it; otherwise x and y are offsets from the background
	 * origin plus the half right and bottom offsets.
	 */
	private Label createLable(String LableText, BitmapFont font, Color color, float x, float y, ImageButton button){
		
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = font;
		labelStyle.fontColor = color;
		Label label=new Label(LableText, labelStyle);
		if(button != null)
			setCenteredXY(label, button.x + button.width/2.0f, button.y + button.height/1.8f, 1.0f);
		else
			setCenteredXY(label, bkg.getBGl().x + x + GameUtils.getRightOffset()/2.0f, bkg.getBGl().y + y + GameUtils.getBottomOffset()/2.0f, 1.0f);
		// centered both horizontally and vertically
		label.setAlignment(1, 1);
		return label;
	}
	
    /**
     * Always returns true, so the stage never receives key-up events. Back or Escape closes the
     * screen unless a purchase is pending, and exitFromScreen runs before the caller is told, so
     * input is already restored when closeAmuletWindow runs.
     */
    public boolean keyUp(int keycode) {
    	if(!waitingIsOn())
            if(keycode == Keys.BACK || keycode == Keys.ESCAPE) {
            	playButtonSound();
				exitFromScreen();
				actions.closeAmuletWindow();;
            }
           return true;
    }
	
	/**
	 * Touches from a second finger return false and fall through to the stage. While an info popup
	 * is open, the first touch only dismisses it.
	 */
	public boolean touchDown(int x, int y, int pointer, int button) {
		boolean result = true;
		if(!waitingIsOn()){
			if(pointer>0)
				result = false;
			else if(showInfoTooltip && infoTip != null){
				playButtonSound();
				removeInfoTooltip();
			}
			else{
				// Converts from top-left screen coordinates to the stage's bottom-left origin:
				// with SCREEN_HEIGHT 480, y 100 becomes 380.
				int yTouch = (int)(GameUtils.SCREEN_HEIGHT - y);				
				// Any new touch dismisses an open tooltip; a tap on the description areas then
				// opens a fresh one.
				if(amuletTip != null){
					stage.removeActor(amuletTip);
					amuletTip.dispose();
					amuletTip = null;
				}					
				if(this.isInside(x, yTouch, amuletDesc))
					showAmuletTooltip();
				else if(this.isInside(x, yTouch, descImage))
					showAmuletTooltip();			
				else if (x>=closeButton.x-closeButton.width && x<=closeButton.x+closeButton.width*2 && yTouch>=closeButton.y-closeButton.height && yTouch<=closeButton.y+closeButton.height*2) {
					closeButton.isPressed=true;
					playButtonSound();
				}
				else if (this.isInside(x, yTouch,buyButton)){						
					buyButton.isPressed=true;
					playBuySound();
				}
				else if (this.isInside(x, yTouch,tryButton)){						
					tryButton.isPressed=true;
					playButtonSound();
				}
			}				
		}
		return result;
	}
    /**
     * Bounds are inclusive and use the actor's x, y, width and height only.
     */
    public boolean isInside(int x, int y, Actor actor){
    	return (x>= actor.x && x<= actor.x+actor.width && y>= actor.y && y<= actor.y+actor.height);
    }	
	
	/**
	 * An action runs only if the release lands on the same target that touchDown marked as
	 * pressed; any other release clears every pressed flag, so sliding off a button cancels it.
	 */
	public boolean touchUp(int x, int y, int pointer, int button) {
		boolean result = true;
		if(!waitingIsOn()){
			if(pointer>0)
				result = false;
			else{
				int yTouch = (int)(GameUtils.SCREEN_HEIGHT-y);
				if (x>=closeButton.x-closeButton.width && x<=closeButton.x+closeButton.width*2 && yTouch>=closeButton.y-closeButton.height && yTouch<=closeButton.y+closeButton.height*2 && closeButton.isPressed ){
					closeButton.isPressed=false;
					logPopupResult("closed");
					exitFromScreen();
					actions.closeAmuletWindow();
				}	
				else if (this.isInside(x, yTouch,buyButton) && buyButton.isPressed){			
					buyButton.isPressed=false;
					buyAmulet();
				}
				else if (this.isInside(x, yTouch,tryButton) && tryButton.isPressed){	
					tryButton.isPressed=false;
					logPopupResult("tried");
					// Trying does not close this screen; the callback decides what happens next.
					actions.TryAmuletForFree(amuletId);
				}
				else{		
					buyButton.isPressed=false;
					tryButton.isPressed=false;
					closeButton.isPressed=false;
				}
			}				
		}
		return result;
	}
	
	/**
	 * Settings are read on each call, so a sound toggle takes effect at once.
	 */
	private void playButtonSound(){
		SettingsData set = game.getDbAdapter().getSettingsData();
		if(set.soundOn)
			game.getGraphicsLoader().getSoundManager().playButtonClick();
	}
	
	private void playBuySound(){
		SettingsData set = game.getDbAdapter().getSettingsData();
		if(set.soundOn)
			game.getGraphicsLoader().getSoundManager().playBuyItem();
	}
	
	/**
	 * If the billing helper refuses, billing message 0 is shown in a centred popup. On Android the
	 * screen shows a blocking spinner and waits for onPurchaseStateChange. On desktop the purchase
	 * is treated as done at once: the life-restoring timer is cancelled for the life and
	 * immortality amulets, then the screen closes. Other application types take neither branch and
	 * the screen stays open.
	 */
	private void buyAmulet(){	
		if(game.getBillingHelper().buyAmulet(amuletId)){	
			System.out.println("buyAmulet started");
			if(Gdx.app.getType().equals(Application.ApplicationType.Android)){
				startWaiting();
				this.game.getBillingHelper().addUIListener(this);
			}
			if(Gdx.app.getType().equals(Application.ApplicationType.Desktop)){
				if(amuletId == InventoryUtils.amuletTypes.getAmuletOfLife().getAmuletOrderNum() || amuletId == InventoryUtils.amuletTypes.getAmuletOfImmortality().getAmuletOrderNum())
					game.cancelLifeRestoringTimer();
				exitFromScreen();
				actions.BuyAmulet(amuletId);
			}
		}
		else{
			String msg = BillingMessages.getMessage(0, GameUtils.getCurLocale());		
			createInfoTooltip(msg);
		}
	}
	
	/**
	 * The null check stops a second overlay from being added. The overlay draws at alpha 0.5 and
	 * is stretched to the full screen: bounds 64 wide on an 800-wide screen give scaleX 12.5.
	 */
	protected void startWaiting(){
		if(this.waitingBG==null){
			MenuScreensUtils menuScreenUtils=MenuScreensManager.getMenuScreensUtils();
			this.waitingBG =new Image(new TextureRegion(this.game.getGraphicsLoader().getTexture(menuScreenUtils.getTipBGTexPath()), (int)menuScreenUtils.getTipBGBounds().x,  (int)menuScreenUtils.getTipBGBounds().y,  (int)menuScreenUtils.getTipBGBounds().width,  (int)menuScreenUtils.getTipBGBounds().height), Scaling.none, 1){
				public void draw(SpriteBatch batch, float parentAlpha) {
					super.draw(batch, 0.5f);
				}
			};
	        this.waitingBG.scaleX = GameUtils.SCREEN_WIDTH/menuScreenUtils.getTipBGBounds().width;
	        this.waitingBG.scaleY = GameUtils.SCREEN_HEIGHT/menuScreenUtils.getTipBGBounds().height;
	        this.waitingBG.x = 0;
	        this.waitingBG.y = 0;
	        stage.addActor(waitingBG);          
	        this.wheel=new Image(new TextureRegion(this.game.getGraphicsLoader().getTexture(menuScreenUtils.getWheelTexPath()), (int)menuScreenUtils.getWheelBounds().x,  (int)menuScreenUtils.getWheelBounds().y,  (int)menuScreenUtils.getWheelBounds().width,  (int)menuScreenUtils.getWheelBounds().height), Scaling.none, 1);
	        this.wheel.scaleX = menuScreenUtils.getLpScaleCoef();
	        this.wheel.scaleY = menuScreenUtils.getLpScaleCoef();
	        this.wheel.x = (int)(GameUtils.SCREEN_WIDTH/2.0f - wheel.width/2);
	        this.wheel.y = (int)(GameUtils.SCREEN_HEIGHT/2.0f - wheel.height/2);
	        // The origin is set to the wheel's centre so the endless rotate action spins it in
	        // place.
	        this.wheel.originX=this.wheel.width/2;
	        this.wheel.originY=this.wheel.height/2;
	        stage.addActor(wheel);
	        this.wheel.action(Forever.$(RotateBy.$(-2*3.14f, 0.5f)));
		}
	}
	protected void stopWaiting(){
	        // The wheel and the overlay are created together, so one null check covers both.
	        if(this.waitingBG!=null){
	        	stage.removeActor(wheel);
	        	wheel=null;
		        stage.removeActor(waitingBG);
		        waitingBG=null;
	        }		
	}
	
	/**
	 * A non-null overlay means a purchase is pending, and every input handler ignores events while
	 * this returns true.
	 */
	protected boolean waitingIsOn(){
		return (this.waitingBG!=null);
	}
	
	/**
	 * Sets the flag that makes the next touchDown dismiss the popup, and centres the popup on
	 * screen using its scroll nine-patch size.
	 */
	private void createInfoTooltip(String tip){
		showInfoTooltip = true;
		Vector2 tipScrollSize = InfoPopup.getScrollNinepatchSize(this.game.getGraphicsLoader(), 
				MenuScreensManager.getMenuScreensUtils(), tip).cpy();
		infoTip = new InfoPopup(this.game, this.stage, MenuScreensManager.getMenuScreensUtils(), MenuLocaleManager.getMenuLocaleUtils(), tip, 
        		(int)(GameUtils.SCREEN_WIDTH/2f - tipScrollSize.x/2f), (int)(GameUtils.SCREEN_HEIGHT/2f - tipScrollSize.y/2f), false, 0, 0);
	}
	
	private void removeInfoTooltip(){		
		infoTip.dispose();
		infoTip = null;
		showInfoTooltip = false;
	}
	
    /**
     * Billing callback. On Android it removes the spinner and unregisters the listener, then
     * re-reads the inventory record. A stat of 0 is treated as no purchase and just closes the
     * screen. Any other stat records the purchase: it cancels the timer for the life amulets,
     * credits achievements, logs the result, closes the screen and notifies the caller.
     */
    public void onPurchaseStateChange(String itemId){
    	System.out.println("AvailableAmuletScreen: onPurchaseStateChange");
		if(Gdx.app.getType().equals(Application.ApplicationType.Android)){
			this.stopWaiting();
			this.game.getBillingHelper().removeUIListener(this);	
		}
		
		Inventory buyingAmulet = game.getDbAdapter().getInventoryById(amuletId);
		if(buyingAmulet.getStat() == 0){
			exitFromScreen();
			actions.closeAmuletWindow();
		}
		else {
			if(amuletId == InventoryUtils.amuletTypes.getAmuletOfLife().getAmuletOrderNum() || amuletId == InventoryUtils.amuletTypes.getAmuletOfImmortality().getAmuletOrderNum())
				game.cancelLifeRestoringTimer();
			
			// Maps the order number to a type index, then the index to the amulet type.
			InventoryUtils.amuletTypes amulet = InventoryUtils.amuletTypes.getAmuletTypeByIndex(InventoryUtils.amuletTypes.getAmuletTypeIndexByOrderNum(amuletId));
			game.getAchievementManager().onAmuletBuyed(amulet);
			game.getLogger().amuletPurchased(amulet.getAmuletName());
			logPopupResult("purchased");
			exitFromScreen();
			actions.BuyAmulet(amuletId);
		}
    }
	
	/**
	 * Logs the popup outcome as "closed", "tried" or "purchased".
	 */
	private void logPopupResult(String action){
		game.getLogger().showAmuletPopup(action);
	}
}
