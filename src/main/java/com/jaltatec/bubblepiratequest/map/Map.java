package com.jaltatec.bubblepiratequest.map;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

import java.util.ArrayList;

/**
 * Builds a centered grid of tile sprites with a matching overlay of text sprites, plus the grid's
 * bounding rectangle.
 */
public class Map {

	/**
	 * Map tile sprites
	 */
	private ArrayList<Sprite> mapSprite;
	
	/**
	 * Map text sprites
	 */
	private ArrayList<Sprite> mapTextSprite;
	
	/**
	 * Map size rectangle (tile column count * map tile width and tile row count * map tile height)
	 */
	private Rectangle mapBorder;

	/**
	 * Create map level tiles
	 * 
	 * @param mainMenuScreenLoader
	 * 			- loader that contains a map tile textures
	 * @param mapTileRowCnt
	 * 			- tile row count 
	 * @param mapTileColCnt
	 * 			- tile column count
	 * @param mapTileW
	 * 			- tile width
	 * @param mapTileH
	 * 			- tile height 
	 */
	public void createMap(BPQGameLoader mainMenuScreenLoader, String mapTexturePath, String mapTextTexturePath, 
											int mapTileRowCnt, int mapTileColCnt, int mapTileW, int mapTileH) {
		mapSprite = new ArrayList<Sprite>();
		mapTextSprite = new ArrayList<Sprite>();
				
		// Start at the top-left tile: x centers the grid horizontally, y is the top edge minus one
		// tile because sprite positions are bottom-left corners. With height 480, 2 rows of 256: y
		// = 240 + 256 - 256 = 240.
		float x = (GameUtils.SCREEN_WIDTH / 2f) - ((mapTileW * mapTileColCnt) / 2f);
		float y = (GameUtils.SCREEN_HEIGHT / 2f) + ((mapTileH * mapTileRowCnt) / 2f) - mapTileH;
		// Tile textures are numbered from 1, in row-major order from the top-left tile.
		int tileCnt = 1;
		for(int i = 0; i < mapTileRowCnt; i++) {
			for(int j = 0; j < mapTileColCnt; j++) {
				mapSprite.add(new Sprite(
						new TextureRegion(mainMenuScreenLoader.getMapTileTexture(tileCnt), 0, 0, mapTileW, mapTileH)));
				mapSprite.get(mapSprite.size() - 1).setSize(mapTileW, mapTileH);
				mapSprite.get(mapSprite.size() - 1).setPosition(x, y);
				mapTextSprite.add(new Sprite(
						new TextureRegion(mainMenuScreenLoader.getMapTextTileTexture(tileCnt), 0, 0, mapTileW, mapTileH)));
				mapTextSprite.get(mapTextSprite.size() - 1).setSize(mapTileW, mapTileH);
				mapTextSprite.get(mapTextSprite.size() - 1).setPosition(x, y);
				x += mapTileW;
				tileCnt++;
			}
			// Reset to the left column before moving one row down.
			x = (GameUtils.SCREEN_WIDTH / 2f) - ((mapTileW * mapTileColCnt) / 2f);
			y -= mapTileH;
		}
		
		// The border is computed from the same centering formula, so it matches the tiles'
		// combined extent exactly.
		createMapBorder(mapTileRowCnt, mapTileColCnt, mapTileW, mapTileH);
	}
	
	/**
	 * Create map border
	 * 
	 * @param mapTileRowCnt
	 * 			- tile row count 
	 * @param mapTileColCnt
	 * 			- tile column count
	 * @param mapTileW
	 * 			- tile width
	 * @param mapTileH
	 * 			- tile height 
	 */
	private void createMapBorder(int mapTileRowCnt, int mapTileColCnt, int mapTileW, int mapTileH) {
		mapBorder = new Rectangle();
		// Unlike y at the top of createMap, this is the bottom edge of the grid, since Rectangle y
		// is its lower corner.
		mapBorder.setX((GameUtils.SCREEN_WIDTH / 2f) - ((mapTileW * mapTileColCnt) / 2f));
		mapBorder.setY((GameUtils.SCREEN_HEIGHT / 2f) - ((mapTileH * mapTileRowCnt) / 2f));
		mapBorder.setWidth(mapTileW * mapTileColCnt);
		mapBorder.setHeight(mapTileH * mapTileRowCnt);
	}

	/**
	 * Present the map
	 * 
	 * @param sb
	 * 			- sprite batch
	 */
	public void presentMap(SpriteBatch sb) {		
		// Does nothing before createMap or after dispose. Map tiles are drawn before text so text
		// lies on top.
		if(mapSprite != null) {
			for(int i = 0; i < mapSprite.size(); i++) {
				if(mapSprite.get(i).getTexture() != null)				
					mapSprite.get(i).draw(sb);
			}
			for(int i = 0; i < mapTextSprite.size(); i++) {
				if(mapTextSprite.get(i).getTexture() != null)				
					mapTextSprite.get(i).draw(sb);
			}
		}
	}

	/**
	 * Dispose sprites and the map border
	 */
	public void dispose() {
		// Only the lists are released; the textures stay with the loader that supplied them.
		if(mapSprite != null) {
			mapSprite.clear();
			mapSprite = null;
		}
		if(mapTextSprite != null) {
			mapTextSprite.clear();
			mapTextSprite = null;
		}
		mapBorder = null;
	}

	public Rectangle getMapBorder() {
		return mapBorder;
	}
	
}
