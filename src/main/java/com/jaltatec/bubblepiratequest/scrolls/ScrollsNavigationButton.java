/*
 * Builds a two-layer arrow button on a scene2d stage that moves the shop's visible item list one
 * step up or down. Both layers are cut from one texture strip of w-wide frames: frame 0 is a
 * static backing, frame 1 the normal arrow and frame 2 the pressed arrow. Each time the arrow
 * layer is drawn it reads the shop's scroll position and fades itself out at the end of the list.
 * A tap that is released inside the arrow calls back into the shop.
 */
package com.jaltatec.bubblepiratequest.scrolls;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.jaltatec.bubblepiratequest.interfaces.IBoostsPurchaseListener;

public class ScrollsNavigationButton 
{	
	public static enum navigationType
	{
		SCROLL_DOWN,
		SCROLL_UP
	}
	private static final float MAX_BTN_ALPHA=(float)1.0;
	private static final float MIN_BTN_ALPHA=(float)0;
	private static final float DEL_BTN_ALPHA=(float)0.05;
	/**
	 * Current opacity of the arrow layer. It is stepped in draw and read by touchDown, and at
	 * exactly 0 the arrow ignores touches.
	 */
	private float btnAlpha=(float)1;
	private navigationType btnType;
	private ScrollsShop shop;
	private Image bgImg;
	private Image fgImg;
	
	
	public ScrollsNavigationButton(final IBoostsPurchaseListener boostsPurchaseListener, Stage stage, final ScrollsShop shop, ScrollsNavigationButton.navigationType btnType, final Texture tex, final int w, final int h, int posx, int posy, float scaleCoef) 
	{
		this.btnType=btnType;
		this.shop=shop;
		this.bgImg=new Image(new TextureRegion(tex, 0, 0, w, h), Scaling.none, 1);
		this.bgImg.scaleX=scaleCoef;
		this.bgImg.scaleY=scaleCoef;
		// Centres the scaled image on (posx, posy): with width 64 and scale 0.5, x = posx - 16.
		this.bgImg.x=(int)(posx-this.bgImg.width*this.bgImg.scaleX/2);
		this.bgImg.y=(int)(posy-this.bgImg.height*this.bgImg.scaleY/2);
		stage.addActor(bgImg);
		this.fgImg=new Image(new TextureRegion(tex, w, 0, w, h), Scaling.none, 1)
		{
			@Override
			public boolean touchDown(float x, float y, int pointer) 
			{
				boolean result=false;
				// Only the first pointer is handled, so a second finger cannot press the button.
				if (pointer<=0)
				{
					if (btnAlpha!=0)
					{
						if (0<=x&&x<=this.width&&this.height>=y&&y>=0)
						{
							boostsPurchaseListener.itemClicked();
							// The pressed frame stays until touchUp. Returning true keeps this
							// actor as the touch target so that touchUp arrives.
							this.setRegion(new TextureRegion(tex, w*2, 0, w, h));
							result=true;
						}
					}
				}
				return result;
			}
			
			@Override
			public void touchUp(float x, float y, int pointer) 
			{
				if (pointer<=0)
				{
					// The normal frame comes back on any release, but the list only moves if the
					// finger is lifted inside the arrow.
					this.setRegion(new TextureRegion(tex, w, 0, w, h));
					if (0<=x&&x<=this.width&&this.height>=y&&y>=0)
					{
						switch (ScrollsNavigationButton.this.btnType) 
						{
							case SCROLL_DOWN:
								ScrollsNavigationButton.this.shop.moveItemsDown();
								break;
							case SCROLL_UP:
								ScrollsNavigationButton.this.shop.moveItemsUp();
								break;
						}
					}
				}
			}
			
			@Override
			public void draw(SpriteBatch batch, float parentAlpha) 
			{
				// Fade the arrow out when the list is at its end, fade it back in otherwise
				switch (ScrollsNavigationButton.this.btnType) 
				{
					// Each draw call moves the alpha by 0.05, so a full fade from 1 to 0 takes 20
					// frames. The limits checked are the shop's pointer bounds.
					case SCROLL_DOWN:
						if (ScrollsNavigationButton.this.shop.getScrollPointer()==ScrollsNavigationButton.this.shop.getScrollPointerMaxValue())
							{btnAlpha-=DEL_BTN_ALPHA; if (btnAlpha<=MIN_BTN_ALPHA) {btnAlpha=MIN_BTN_ALPHA;}}
						else
							{btnAlpha+=DEL_BTN_ALPHA; if (btnAlpha>=MAX_BTN_ALPHA) {btnAlpha=MAX_BTN_ALPHA;}}
						break;
					case SCROLL_UP:
						if (ScrollsNavigationButton.this.shop.getScrollPointer()==ScrollsNavigationButton.this.shop.getScrollPointerMinValue())
							{btnAlpha-=DEL_BTN_ALPHA; if (btnAlpha<=MIN_BTN_ALPHA) {btnAlpha=MIN_BTN_ALPHA;}}
						else
							{btnAlpha+=DEL_BTN_ALPHA; if (btnAlpha>=MAX_BTN_ALPHA) {btnAlpha=MAX_BTN_ALPHA;}}
						break;
				}
				// btnAlpha replaces the incoming parentAlpha, so only the arrow layer fades and
				// the backing image keeps its own opacity.
				super.draw(batch, btnAlpha);
			}
		};
		this.fgImg.scaleX=scaleCoef;
		this.fgImg.scaleY=scaleCoef;
		this.fgImg.x=(int)(posx-this.fgImg.width*this.fgImg.scaleX/2);
		this.fgImg.y=(int)(posy-this.fgImg.height*this.fgImg.scaleY/2);
		stage.addActor(this.fgImg);
	}
	
	/**
	 * Only clears the references held by this object. It does not touch the stage or the texture.
	 */
	public void dispose()
	{
		this.bgImg=null;
		this.fgImg=null;
		this.shop=null;
	}
}
