/*
 * Builds a nine-patch tooltip box sized to fit multi-line text and placed at one corner of an
 * anchor point. The constructor splits the text into lines, measures the widest line and the total
 * height, adds the border sizes, and then picks a position and patch insets from the orientation.
 * present draws the box and each line centred within the text width, and dispose drops the patch
 * so that later present calls draw nothing.
 */
package com.jaltatec.bubblepiratequest.popup;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

import java.util.ArrayList;

public class Tooltip {
	
	private int x;
	private int y;
	private int textX;
	private int textY;
	private int tipW;
	private int tipH;
	private int textW;
	private int textH;
	private NinePatch tooltipNinePatch;
	private String tooltipText;
	private ArrayList<String> tooltipTextStrings;
	
	/**
	 * The tip must contain at least one character, because the first line is read to measure the
	 * line height. For example, a line height of 20 with 3 lines gives textH = 20 × (1 + 2 × 4/3)
	 * ≈ 73. The box adds l+r to the width and t+b to the height.
	 */
	public Tooltip(final int orientation, final Texture tex, final int rgnW, final int rgnH, final int l, final int r, final int t, final int b, int x, int y, final String tip, final BitmapFont f) {
		tooltipText = tip;
		tooltipTextStrings = TipTextProcessor.splitTipTextIntoStrings(tooltipText);
		textW = TipTextProcessor.getTipTextStringsMaxWidth(tooltipTextStrings, f);
		textH = (int) (f.getBounds(tooltipTextStrings.get(0)).height * (1 + (tooltipTextStrings.size() - 1) * 4.0f / 3));
		tipW = textW + l + r;
		tipH = textH + t + b;
		
		switch (orientation) {
			case 1: // anchored at the top right corner
				// For right-anchored boxes the left and right insets are passed swapped, and for
				// top-anchored boxes the top and bottom insets are swapped, so the patch's borders
				// are mirrored to match the corner.
				tooltipNinePatch = new NinePatch(new TextureRegion(tex, 0, 0, rgnW, rgnH), r, l, b, t);
				this.x = x - tipW; 
				this.y = y - tipH;
				textX = this.x + r;
				// Top-anchored boxes move the text up by a further 8 pixels scaled to the screen
				// width, for example 8 at a width of 1280 and 6 at 960.
				textY = this.y + t + textH + (int)(8.0f * GameUtils.SCREEN_WIDTH / 1280.0f);
				break;
				
			case 2: // anchored at the top left corner
				tooltipNinePatch = new NinePatch(new TextureRegion(tex, 0, 0, rgnW, rgnH), l, r, b, t);
				this.x = x;
				this.y = y - tipH;
				textX = this.x + l;
				textY = this.y + t + textH + (int)(8.0f * GameUtils.SCREEN_WIDTH / 1280.0f);
				break;
				
			case 4: // anchored at the bottom right corner
				tooltipNinePatch = new NinePatch(new TextureRegion(tex, 0, 0, rgnW, rgnH), r, l, t, b);
				this.x = x - tipW; 
				this.y = y;
				textX = this.x + r;
				textY = this.y + b + textH;
				break;
				
			default: // anchored at the bottom left corner
				tooltipNinePatch = new NinePatch(new TextureRegion(tex, 0, 0, rgnW, rgnH), l, r, t, b);
				this.x = x;
				this.y = y;
				textX = this.x + l;
				textY = this.y + b + textH;
				break;
		}
	}
	
	public void present(final SpriteBatch batch, final BitmapFont f) 
	{
		if (tooltipNinePatch != null)
		{
			tooltipNinePatch.draw(batch, x, y, tipW, tipH);
			// The colour is set on the font passed in each time the tooltip is drawn.
			f.setColor(0.33725f, 0.12159f, 0f, 1);
			
			if (tooltipTextStrings != null)
			{
				int yy = textY;
				for (String str : tooltipTextStrings)
				{
					// Each line is centred within the widest line's width. For example, with textW
					// 200 and a 120-wide line, xx = textX + 100 − 60 = textX + 40.
					int xx = (int) (textX + textW/2.0f - (f.getBounds(str)).width/2.0f);
					f.draw(batch, str, xx, yy);
					// Each line steps down by 4/3 of its own height, the same spacing that was
					// used to compute textH.
					yy -= (int) ((f.getBounds(str)).height * 4.0f / 3);
				}
			}
		}
	}

	public void dispose() 
	{
		tooltipNinePatch = null;
		if (tooltipTextStrings != null)
		{
			tooltipTextStrings.clear();
		}
	}

}
