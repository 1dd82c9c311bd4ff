/*
 * Builds and lays out the scene2d actors for one buyable scroll in the shop list: a slot with icon
 * and shine, a price tag with its amount, and a buy button with a caption. create copies a
 * scroll's data into this item, fill builds the actors and touch handlers from that data, and show
 * places them inside a rectangle on the stage. fill reads the price that create sets, and show
 * uses the actors that fill builds, so the calls must come in that order. Releasing a press on the
 * buy button asks the shop to buy the entry at this item's list index.
 */
package com.jaltatec.bubblepiratequest.scrolls;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;
import com.jaltatec.bubblepiratequest.interfaces.IBoostsPurchaseListener;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils;

public class ScrollItemOpened extends ScrollItem{

	private Image slotImg;
	private Image iconImg;

	private Image priceImg;
	private Image buyBtnImg;
	private Label priceLbl;
	private Label buyBtnLbl;
	
	public ScrollItemOpened() {
		super();
	}

	/**
	 * Type and list index come from the arguments, not from scroll; the index is what the buy
	 * button later passes to the shop.
	 */
	public void create(int index, ScrollItem scroll, InventoryUtils.ScrollTypes type) {
		this.setListIndex(index);
		this.setId(scroll.getId());
		this.setType(type);
		this.setName_ru(scroll.getName_ru());
		this.setDesc_ru(scroll.getDesc_ru());
		this.setName_en(scroll.getName_en());
		this.setDesc_en(scroll.getDesc_en());
		this.setPrice(scroll.getPrice());
		this.setUnlockLevel(scroll.getUnlockLevel());
		this.setUnlockStars(scroll.getUnlockStars());
		this.setStat(scroll.getStat());
		this.setCnt(scroll.getCnt());
	}
	
	/**
	 * Images are cut from the top-left of their textures at the given sizes, except the icon,
	 * which uses an explicit region. Every image shares scaleCoef and the labels stay unscaled.
	 * Handlers ignore any pointer but the first and test hits against the unscaled width and
	 * height in local coordinates.
	 */
	public void fill(final IBoostsPurchaseListener boostsPurchaseListener, 
			final ScrollsShop scrollsShop,
			final Texture slotTex, final int slotRgnW, final int slotRgnH,
			final Texture icTex, final int icRgnX, final int icRgnY, final int icRgnW, final int icRgnH, 
			final Texture shineTex, final int shineRgnW, final int shineRgnH,
			final Texture priceTex, final int priceRgnW, final int priceRgnH,
			final Texture buyTex, final int buyRgnW, final int buyRgnH,
			final float scaleCoef,
			final BitmapFont priceFont, final String buyText, final BitmapFont buyFont,
			final Texture tipTex, final BitmapFont tipFont) {

		slotImg = new Image(new TextureRegion(slotTex, 0, 0, slotRgnW, slotRgnH), Scaling.none, 1) {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				if (pointer > 0) return false;

				// Claiming only in-bounds touches means touchUp arrives only for presses that
				// began on the slot.
				return 0 <= x && x <= slotImg.width && slotImg.height >= y && y >= 0;
			}
			@Override
			public void touchUp(float x, float y, int pointer) {
				if (pointer > 0) return;

				if (0 <= x && x <= slotImg.width && slotImg.height >= y && y >= 0) {
					showOpenedTooltip((int) (slotImg.x + slotImg.width * slotImg.scaleX / 2), 
							(int) (slotImg.y + slotImg.height * slotImg.scaleY / 2), 
							tipTex, tipFont);
				}

			}

		};
		slotImg.scaleX = scaleCoef;
		slotImg.scaleY = scaleCoef;

		iconImg = new Image(new TextureRegion(icTex, icRgnX, icRgnY, icRgnW, icRgnH), Scaling.none, 1) {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				if (pointer > 0) return false;

				if (0 <= x && x <= iconImg.width && iconImg.height >= y && y >= 0) {
					boostsPurchaseListener.itemClicked();
				}

				// This claims every first-pointer touch, even one outside the icon, so touchUp
				// always runs; the listener fires only for in-bounds presses.
				return true;
			}
			@Override
			public void touchUp(float x, float y, int pointer) {
				if (pointer > 0) return;

				if (0 <= x && x <= iconImg.width && iconImg.height >= y && y >= 0) {
					// The tooltip is anchored at the slot centre, not the icon's: a slot at x 10
					// with width 80 and scale 0.5 gives x 30.
					showOpenedTooltip((int) (slotImg.x + slotImg.width * slotImg.scaleX / 2), 
							(int) (slotImg.y + slotImg.height * slotImg.scaleY / 2), 
							tipTex, tipFont);
				}

			}

		};
		iconImg.scaleX = scaleCoef;
		iconImg.scaleY = scaleCoef;

		this.createShineAnimation(shineTex, shineRgnW, shineRgnH);
		shineImg = new Image(new TextureRegion(shineTex, 0, 0, shineRgnW, shineRgnH), Scaling.none, 1);
		shineImg.scaleX = scaleCoef;
		shineImg.scaleY = scaleCoef;

		priceImg = new Image(new TextureRegion(priceTex, 0, 0, priceRgnW, priceRgnH), Scaling.none, 1) {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				if (pointer > 0) return false;

				if (0 <= x && x <= priceImg.width && priceImg.height >= y && y >= 0) {
					boostsPurchaseListener.itemClicked();
				}

				return true;
			}
			@Override
			public void touchUp(float x, float y, int pointer) {
				if (pointer > 0) return;

				if (0 <= x && x <= priceImg.width && priceImg.height >= y && y >= 0) {
					showCoinsTooltip((int) (priceImg.x + priceImg.width * priceImg.scaleX / 2), 
							(int) (priceImg.y + priceImg.height * priceImg.scaleY / 2), 
							tipTex, tipFont);
				}

			}

		};
		priceImg.scaleX = scaleCoef;
		priceImg.scaleY = scaleCoef;

		buyBtnImg = new Image(new TextureRegion(buyTex, 0, 0, buyRgnW, buyRgnH), Scaling.none, 1) {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				if (pointer > 0) return false;

				if (0 <= x && x <= buyBtnImg.width && buyBtnImg.height >= y && y >= 0) {
					// Pressing swaps to the region one row lower in the same texture, at y =
					// buyRgnH. Returning false outside the bounds means no touchUp follows.
					setRegion(new TextureRegion(buyTex, 0, buyRgnH, buyRgnW, buyRgnH));
					return true;
				}

				return false;
			}
			@Override
			public void touchUp(float x, float y, int pointer) {
				if (pointer > 0) return;

				// The first region comes back on every first-pointer release, and the purchase
				// runs only if the release is still inside the button.
				setRegion(new TextureRegion(buyTex, 0, 0, buyRgnW, buyRgnH));
				if (0 <= x && x <= buyBtnImg.width && buyBtnImg.height >= y && y >= 0) {
					scrollsShop.purchaseScroll(listIndex);
				}

			}

		};
		buyBtnImg.scaleX = scaleCoef;
		buyBtnImg.scaleY = scaleCoef;

		Label.LabelStyle priceFontStyle = new Label.LabelStyle(priceFont, new Color(1, 1, 1, 1));
		// The text is fixed at fill time, so a later change to price does not update it.
		priceLbl = new Label(Integer.toString(price), priceFontStyle);

		Label.LabelStyle buyFontStyle = new Label.LabelStyle(buyFont, new Color(0.4f, 0.2784f, 0, 1));
		buyBtnLbl = new Label(buyText, buyFontStyle);
	}

	@Override
	public void show(Stage stage, Rectangle rect) {
		super.show(stage, rect);

		//slot
		slotImg.x = (int)rect.x;
		slotImg.y = (int)(rect.y + rect.height / 2 - slotImg.height * slotImg.scaleY / 2);
		stage.addActor(slotImg);

		// Dividing by 1.9 and 2.2 instead of 2 shifts the icon off the slot centre. For a scaled
		// icon 38 by 44, it starts 20 left of and 20 below the centre instead of 19 and 22, so it
		// sits 1 left and 2 up.
		iconImg.x = (int)(slotImg.x + slotImg.width * slotImg.scaleX / 2 - iconImg.width * iconImg.scaleX / 1.9f);
		iconImg.y = (int)(slotImg.y + slotImg.height * slotImg.scaleY / 2 - iconImg.height * iconImg.scaleY / 2.2f);
		stage.addActor(iconImg);

		//shine
		shineImg.x = (int)(slotImg.x + slotImg.width * slotImg.scaleX / 2 - shineImg.width * shineImg.scaleX / 2);
		shineImg.y = (int)(slotImg.y + slotImg.height * slotImg.scaleY / 2 - shineImg.height * shineImg.scaleY / 2);
		stage.addActor(shineImg);

		priceImg.x = (int)(rect.x + rect.width - priceImg.width * priceImg.scaleX);
		priceImg.y = (int)(rect.y + rect.height - priceImg.height * priceImg.scaleY);
		stage.addActor(priceImg);

		// The button is centred in the space right of the slot and in the height below the price
		// tag. With rect x 0 and width 300 and a scaled slot 100 wide, the centre is 100 + 200/2 =
		// 200, minus half the scaled button width.
		buyBtnImg.x = (int)((slotImg.x + slotImg.width * slotImg.scaleX) + (rect.width - slotImg.width * slotImg.scaleX) / 2 - buyBtnImg.width * buyBtnImg.scaleX / 2);
		buyBtnImg.y = (int)(rect.y + (rect.height - priceImg.height * priceImg.scaleY) / 2 - buyBtnImg.height * buyBtnImg.scaleY / 2);
		stage.addActor(buyBtnImg);

		//labels
		priceLbl.x = (int) (priceImg.x - priceLbl.width * 1.1f);
		priceLbl.y = (int) (priceImg.y + priceImg.height * priceImg.scaleY / 2 - priceLbl.height / 2f);
		stage.addActor(priceLbl);

		buyBtnLbl.x = (int) (buyBtnImg.x + buyBtnImg.width * buyBtnImg.scaleX / 2 - buyBtnLbl.width / 2f);
		buyBtnLbl.y = (int) (buyBtnImg.y + buyBtnImg.height * buyBtnImg.scaleY / 2 - buyBtnLbl.height / 2.4f);
		stage.addActor(buyBtnLbl);
	}

	@Override
	public void hide(Stage stage) {
		super.hide(stage);
		// The null checks let hide run on an item whose fill never ran.
		if(slotImg != null) 
			stage.removeActor(slotImg);
		if(iconImg != null) 
			stage.removeActor(iconImg);
		if(shineImg != null) 
			stage.removeActor(shineImg);
		if(priceImg != null) 
			stage.removeActor(priceImg);
		if(buyBtnImg != null) 
			stage.removeActor(buyBtnImg);
		if(priceLbl != null) 
			stage.removeActor(priceLbl);
		if(buyBtnLbl != null) 
			stage.removeActor(buyBtnLbl);
	}

	@Override
	public void dispose() {
		slotImg = null;
		iconImg = null;
		priceImg = null;
		buyBtnImg = null;
		priceLbl = null;
		buyBtnLbl = null;
		super.dispose();
	}
}
