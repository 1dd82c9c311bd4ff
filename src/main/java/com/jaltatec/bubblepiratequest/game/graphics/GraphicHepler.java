/*
 * Cuts a sprite sheet into equal cells, returned in row-major order.
 */
package com.jaltatec.bubblepiratequest.game.graphics;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GraphicHepler {
	
	public static TextureRegion[] splitTexturesToFrames(final TextureRegion sticker, final int rows, final int cols){
		
		final TextureRegion[] result = new TextureRegion[rows * cols];
		
		// Integer division drops leftover pixels: a 100x50 region split into 2 rows and 3 columns
		// gives 33x25 cells, leaving the last pixel column unused.
		final int xSize = sticker.getRegionWidth() / cols;
		final int ySize = sticker.getRegionHeight() / rows;
		
		int startX;
		int startY;
	
		for (int i = 0;  i<rows; i++){
			
			startY = i * ySize;
			
			for (int j = 0;  j<cols; j++){
				
				startX = j * xSize;
				
				// Row 1, column 2 of a 3-column sheet lands at index 1 * 3 + 2 = 5.
				result[ (i * cols) + j] = new TextureRegion(sticker, startX, startY, xSize, ySize);
				
			}
		}
		
		return result;		
	}
	
	
	
	public static TextureRegion[] splitTexturesToFrames(final Texture sticker, final int rows, final int cols){			
		return splitTexturesToFrames(new TextureRegion(sticker), rows, cols);
	}
	


}
