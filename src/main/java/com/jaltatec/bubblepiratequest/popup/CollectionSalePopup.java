/*
 * Shows a popup offering to sell one area's five-item collection for that area's collection price.
 * The constructor loads the layout description from XML, records that the popup was shown, builds
 * the close and sell buttons and two headers, then places the area's five item images in a row.
 * touchDown shows a tooltip with the tapped item's name. Selling reaches the database only when
 * every item in the area's block of five has a nonzero count. dispose unloads the same texture
 * list that loadAssetsToAssetManager loads.
 */
package com.jaltatec.bubblepiratequest.popup;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jaltatec.bubblepiratequest.goods.CollectionItem;
import com.jaltatec.bubblepiratequest.map.AreaData;
import com.jaltatec.bubblepiratequest.shop.ShopDescription;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.utils.GameScreenStringUtils;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.StringUtils;
import com.jaltatec.bubblepiratequest.widgets.TooltipAsActor;

import java.util.ArrayList;
import java.util.List;

public class CollectionSalePopup extends BasePopup {

	/**
	 * Items per area collection; area n owns collectionItems indices n*COLS to n*COLS+4, so area 2
	 * uses 10 to 14.
	 */
	private final static int COLS = 5;
	
	/**
	 * Indices into localeStrings: the popup title and the sell button's format string.
	 */
	private final static int STR_SCREEN_HEADER = 0;
	private final static int STR_SELL_BUTTON = 1;
		
	private final static Color cScreenHeader = new Color(0.3725f, 0.2275f, 0.1137f, 1.0f);
	private final static Color cCollectionHeader = new Color(0.3725f, 0.2275f, 0.1137f, 1.0f);
	private final static Color cSellBtn = new Color(0.25f, 0.14f, 0.047f, 1f);
	
	private float itemScaleFactor;
	/**
	 * Filled by prepareCollection in column order and hit-tested by touchDown; its length matches
	 * COLS.
	 */
	private final Image[] items = new Image[5];
	
	/**
	 * At most one tooltip exists at a time; it is removed on every first-pointer touch and on
	 * dispose.
	 */
	private TooltipAsActor itemTip = null;
	
	/**
	 * Zero-based area index; database calls receive area + 1.
	 */
	private final int area;
	private ShopDescription description;
	private final String[] localeStrings;
	private final ArrayList<AreaData> areas;
	private List<CollectionItem> collectionItems;
	
	private final BitmapFont mediumFont;
	private final BitmapFont bigFont;
	private final BitmapFont tooltipFont;

    /**
     * Creates collection sale popup instance with a specified parameters.
     * @param game instance of {@link BPQGame}
     * @param stage actor container
     * @param popupIsClosedListener a listener that will be executed on closing of this popup
     * @param area index of the area whose collection is offered for sale
     */
	public CollectionSalePopup(BPQGame game, Stage stage, IPopupIsClosedListener popupIsClosedListener, int area) {
		super(game, stage, popupIsClosedListener, 
				MenuScreensManager.getMenuScreensUtils().getBuyingCoinsScreenScaleFactor());
		
		this.area = area;
		description = getShopDescription();
		// The database takes a one-based area number, so area 0 is recorded as 1.
		game.getDbAdapter().rememberShowedCollectionSalePopup(area + 1);
		
		localeStrings = GameScreenStringUtils.getCollectionSaleText();
		areas = game.getDbAdapter().getAreasData();
		collectionItems = game.getDbAdapter().getCollectionsData();
		
		mediumFont = game.getGraphicsLoader().getFont(
												StringUtils.pirateFontPath, 
												menuScreenUtils.getCollectionPopupMediumFontSize()
		);
		mediumFont.setUseIntegerPositions(true);
		bigFont = game.getGraphicsLoader().getFont(
												StringUtils.pirateFontPath, 
												menuScreenUtils.getCollectionBigFontSize()
		);
		bigFont.setUseIntegerPositions(true);
		tooltipFont = game.getGraphicsLoader().getFont(
												"data/font/myriadproregular.ttf",
												menuScreenUtils.getTooltipFontSize()
		);
		tooltipFont.setUseIntegerPositions(true);
		
		defineBackground(
				description.getTextureRegionDescription("Background"),
				description.getTextureRegionDescription("Background2")
		);
		
		
		ImageButton closeButton = createImageButton(
										description, "Close", "Close_pressed", null);
		closeButton.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor actor, float x, float y) {
				dispose();
			}
		});
		// Enlarges the close button 2.5 times and shifts it left and down by 0.3 of the new size;
		// a 40-pixel width becomes 100 with x moved back by 30.
		closeButton.width *= 2.5f;
		closeButton.height *= 2.5f;
		closeButton.x -= 0.3f * closeButton.width;
		closeButton.y -= 0.3f * closeButton.height;
		addPermanentActor(closeButton);
		addButton(closeButton);
		
		
		// The sell caption embeds this area's collection price in the localized format string.
		String caption = String.format(localeStrings[STR_SELL_BUTTON], 
									areas.get(area).getCollectionPrice());
		Actor[] sellButtonPair = createImageButtonWithCaption(description, 
			"Sell", "Sell_pressed", caption, 
			new Label.LabelStyle(mediumFont, cSellBtn)
		);
		((ImageButton)sellButtonPair[0]).setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor actor, float x, float y) {
				playBuySound();
				sellCollection(area);
				dispose();
			}
		});
		addPermanentActor(sellButtonPair[0]);
		addPermanentActor(sellButtonPair[1]);
		addButton((Button) sellButtonPair[0]);

		// add header
		Label screenHeader = createLabel(
						description, "Popup_header", 
						localeStrings[STR_SCREEN_HEADER], 
						new Label.LabelStyle(bigFont, cScreenHeader),
						0.8f
		);
		addPermanentActor(screenHeader);

		
		Label collectionHeader = createLabel(
						description, "Collection_name",
						areas.get(area).getName(), 
						new Label.LabelStyle(mediumFont, cCollectionHeader),
						0.75f
		);
		addPermanentActor(collectionHeader);
		
		
        prepareCollection();
	}
	
	/**
	 * Each call parses the XML afresh, so the constructor and both static asset methods each work
	 * on their own instance.
	 */
	private static ShopDescription getShopDescription() {
		ShopDescription description = new ShopDescription();
		description.loadFromXML(MenuScreensManager.
						getMenuScreensUtils().getCollectionPopupXmlPath());
		
		return description;
	}
	
	public static void loadAssetsToAssetManager(AssetManager assetManager) {
		ShopDescription description = getShopDescription();
		
        List<String> texturesToLoad = description.getAllTextureNames();
        if (texturesToLoad != null) {
            for (String imageFile : texturesToLoad) {
            	
            	// small screens use the lower-resolution item textures
            	
        		switch(GameUtils.SCREEN_SIZE) {
        			// On the two smallest screen sizes, item textures are taken from the
        			// lower-resolution folder instead of the large one.
        			case s400x240: case s432x240:
        				imageFile = imageFile.replace("s1366x768/items", "s800x480/items");
        				break;
        			
        			default:break;
        		}
        		
                assetManager.load(imageFile, Texture.class);

            }
        }
	}
	
	/**
	 * Applies the same path remapping as loadAssetsToAssetManager so the unloaded names match the
	 * loaded ones, then disposes its own description.
	 */
	public static void unloadAssetsFromAssetManager(AssetManager assetManager) {
		
		ShopDescription description = getShopDescription();
		List<String> texturesToLoad = description.getAllTextureNames();
		if(texturesToLoad != null){
			for(String imageFile : texturesToLoad) {
				switch (GameUtils.SCREEN_SIZE) {
				case s400x240:
				case s432x240:
					imageFile = imageFile.replace("s1366x768/items",
							"s800x480/items");
					break;
				default:
					break;
				}

				assetManager.unload(imageFile);
			}
		}
		
		description.dispose();

	}
	
	private void prepareCollection() {
		// prepare a  row geometry data
		ShopDescription.TextureRegionDescription rowTRD = 
				description.getTextureRegionDescription("Row");
		// The "Row" region's pads are read as geometry: the left pad is the first column's x, the
		// bottom pad is the row's y and the right pad is the spacing between columns.
		float rowX = scale(rowTRD.getLeftPad()) - deltaW;	// from left
		float rowY = scale(rowTRD.getBottomPad()) - deltaH;	// from bottom
		float stepX = scale(rowTRD.getRightPad());			// horizontal step
		
		// prepare a single item geometry data
		ShopDescription.TextureRegionDescription itemsTRD = 
				description.getTextureRegionDescription("Collection_items");
		itemScaleFactor = itemsTRD.getScaleFactor();
		// Item images use the layout's own scale multiplied by the popup's screen scale.
		float sf = itemScaleFactor * screenScaleFactor;
		
		// prepare a collection items
		for(int i = 0; i < COLS; i++) {
			int idx = area * COLS + i;
			CollectionItem item = collectionItems.get(idx);
			TextureRegion tr = new TextureRegion(
								game.getGraphicsLoader().getTexture2(item.texturePath), 
								item.rx, item.ry, item.rw, item.rh);
			
			Image image = new Image(tr);
			image.scaleX = sf;
			image.scaleY = sf;
			float w = image.width * sf;
			float h = image.height * sf;
			
			// Centers each image horizontally on its column, truncated to whole pixels; with rowX
			// 100, stepX 80, w 60 and i = 2, the center is at base + 260 and x is base + 230.
			image.x = (int)(background.getBGl().x + rowX + 
					GameUtils.getRightOffset() / 2f + i * stepX - 0.5f * w);
			// The image's bottom edge sits 0.65 of its scaled height below the row line, so most
			// of the image lies under it.
			image.y = (int)(background.getBGl().y + rowY + 
					GameUtils.getBottomOffset() / 2f - 0.65f * h);
			addPermanentActor(image);
			
			items[i] = image;
		}
	}
	
	@Override
	public void dispose() {
		// Texture unloading runs first, then the tooltip is removed from the stage before the base
		// class disposes the rest.
		unloadAssetsFromAssetManager(game.getGraphicsLoader().getManager());
		
		if(itemTip != null) {
			stage.removeActor(itemTip);
			itemTip.dispose();
			itemTip = null;
		}
		
		super.dispose();
	}
	
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Touch coordinates count y from the top, while actor positions count from the bottom;
		// with SCREEN_HEIGHT 480, a touch at y 100 gives sy 380.
		int sy = (int) GameUtils.SCREEN_HEIGHT - y;
		
		// Only the first pointer is handled; any other pointer returns false without touching the
		// tooltip.
		if (pointer <= 0) {
			// hide current item tip
			if(itemTip != null) {
				stage.removeActor(itemTip);
				itemTip.dispose();
				itemTip = null;
			}
			
			for(int i = 0; i < COLS; i++) {
				Image item = items[i];
				// The first image containing the point wins and consumes the touch, so buttons
				// underneath never receive it.
				if(isInside(x, sy, item)) {
					// The tooltip is anchored at the center of the scaled image, not its unscaled
					// size.
					float cx = item.x + item.width * item.scaleX * 0.5f;
					float cy = item.y + item.height * item.scaleY * 0.5f;
					
					playButtonSound();
					showItemTip(area * COLS + i, cx, cy);
					
					return true;
				}
			}
			
			// The base class receives the original, unflipped y.
			return super.touchDown(x, y, pointer, button);
        } else {
                return false;
        }
	}
	
	private void showItemTip(int item, float x, float y) {
		
		// Picks the tooltip texture variant by column: the last two columns use 4 and the first
		// three use 3, so item 13 (13 % 5 = 3) gets 4.
		int i = (item % 5 > 2) ? 4 : 3;
		
		CollectionItem colItem = collectionItems.get(item);
		String text = colItem.name;
		
		itemTip = new TooltipAsActor(i, game.getGraphicsLoader().getTooltipTexture(i), 
				(int)menuScreenUtils.getLmTooltipRgnBounds().width, 
				(int)menuScreenUtils.getLmTooltipRgnBounds().height,
				(int)menuScreenUtils.getLmTooltipNinePatchBounds().x, 
				(int)menuScreenUtils.getLmTooltipNinePatchBounds().y,
				(int)menuScreenUtils.getLmTooltipNinePatchBounds().width, 
				(int)menuScreenUtils.getLmTooltipNinePatchBounds().height,
				(int)x, (int)y, text, tooltipFont);

		stage.addActor(itemTip);
	}
	
	/**
	 * After a sale, collectionItems is reloaded from the database so later checks see the updated
	 * counts.
	 */
	private void sellCollection(int area) {
		
		if(collectionMayBeSold(area)) {
			int price = areas.get(area).getCollectionPrice();
			game.getDbAdapter().sellCollection(area + 1, price);
			collectionItems = game.getDbAdapter().getCollectionsData();
			
			game.getLogger().collectionExchange(
								"Collection of Island " + (area + 1), price);
		}
		
	}
	
	/**
	 * Fails as soon as any item in the area's block has a count of zero; all five must be nonzero
	 * for a sale.
	 */
	private boolean collectionMayBeSold(int area) {
		int startIdx = area * COLS;
		int endIdx = area * COLS + COLS;
		
		for(int i = startIdx; i < endIdx; i++) {
			int cnt = collectionItems.get(i).cnt;
			
			if(cnt == 0) {
				return false;
			}
		} 
		
		return true;
	}
}
