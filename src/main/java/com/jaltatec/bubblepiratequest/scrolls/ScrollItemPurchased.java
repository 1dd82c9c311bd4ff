/*
 * Builds and lays out the scene2d actors for one already-bought scroll: a slot with icon and shine
 * plus a label with the owned count. create copies a scroll's data, fill builds the actors from
 * it, show places them in a rectangle on the stage and hide removes them. show needs fill to have
 * run first. A press on the icon reports a click to the listener, and releases on the slot or icon
 * open the scroll tooltip.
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

public class ScrollItemPurchased extends ScrollItem{

	private Image slotImg;
	private Image iconImg;

	private Label cntLbl;
	
	public ScrollItemPurchased() {
		super();
	}
	
	/**
	 * Type and list index come from the arguments, and every other field is copied from scroll,
	 * including cnt, which fill turns into the label text.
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
		
	public void fill(final IBoostsPurchaseListener boostsPurchaseListener, 
			final Texture slotTex, final int slotRgnW, final int slotRgnH,
			final Texture icTex, final int icRgnX, final int icRgnY, final int icRgnW, final int icRgnH, 
			final Texture shineTex, final int shineRgnW, final int shineRgnH,
			final float scaleCoef,
			final BitmapFont cntFont,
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

				// This always claims the first pointer, so touchUp runs even after a press outside
				// the icon; itemClicked fires only inside.
				return true;
			}
			@Override
			public void touchUp(float x, float y, int pointer) {
				if (pointer > 0) return;

				if (0 <= x && x <= iconImg.width && iconImg.height >= y && y >= 0) {
					// The tooltip is anchored at the slot centre even when the icon is released.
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

		Label.LabelStyle cntFontStyle = new Label.LabelStyle(cntFont, new Color(1, 1, 1, 1));
		// The count is read once here, so a later change to cnt does not update this label.
		cntLbl = new Label(Integer.toString(cnt), cntFontStyle);
	}

	@Override
	public void show(Stage stage, Rectangle rect) {
		super.show(stage, rect);

		slotImg.x = (int)rect.x;
		slotImg.y = (int)(rect.y + rect.height / 2 - slotImg.height * slotImg.scaleY / 2);
		stage.addActor(slotImg);

		// The divisors 1.9 and 2.2 shift the icon slightly left of and above the slot centre.
		iconImg.x = (int)(slotImg.x + slotImg.width * slotImg.scaleX / 2 - iconImg.width * iconImg.scaleX / 1.9f);
		iconImg.y = (int)(slotImg.y + slotImg.height * slotImg.scaleY / 2 - iconImg.height * iconImg.scaleY / 2.2f);
		stage.addActor(iconImg);

		//shine
		shineImg.x = (int)(slotImg.x + slotImg.width * slotImg.scaleX / 2 - shineImg.width * shineImg.scaleX / 2);
		shineImg.y = (int)(slotImg.y + slotImg.height * slotImg.scaleY / 2 - shineImg.height * shineImg.scaleY / 2);
		stage.addActor(shineImg);

		//label
		cntLbl.x = (int)(iconImg.x + iconImg.width * iconImg.scaleX * 3 / 2);
		cntLbl.y = (int)(rect.y + rect.height / 2 - cntLbl.height / 2);
		stage.addActor(cntLbl);
	}

	@Override
	public void hide(Stage stage) {
		super.hide(stage);
		// The null checks let hide run before fill.
		if(slotImg != null) 
			stage.removeActor(slotImg);
		if(iconImg != null) 
			stage.removeActor(iconImg);
		if(shineImg != null) 
			stage.removeActor(shineImg);
		if(cntLbl != null) 
			stage.removeActor(cntLbl);
	}
	
	@Override
	public void dispose() {
		slotImg = null;
		iconImg = null;
		cntLbl = null;
		super.dispose();
	}
}
