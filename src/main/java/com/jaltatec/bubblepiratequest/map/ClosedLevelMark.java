/*
 * A level marker on the map: the base item sprite, a star sprite placed just under it, and the
 * level number as a label. All label positions are computed once in the constructor from the item
 * sprite's position, so moving the sprite later leaves the label and star where they were. present
 * and presentForBonusAreas differ only in the label's y, and both skip the label while the area
 * status is 0. isTouched accepts hits on either the item or the star.
 */
package com.jaltatec.bubblepiratequest.map;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

public class ClosedLevelMark extends MapItem
{
	private boolean isTouched=false;
	protected Sprite starSprite;
	protected float textLblW;
	protected float textLblH;
	protected int areaStat;
	private String idString;
	private int idX;
	private int idY;
	private int idBonusY;
	
	public ClosedLevelMark(Texture itemTex, int itemW, int itemH, float itemX, float itemY, Texture starTex, int starW, int starH, int areaId, int areaStat, int levelNum, BitmapFont lblFont, boolean extraSize)
	{
		super(areaId, levelNum, itemTex, itemW, itemH, itemX, itemY, true, extraSize);
		this.areaStat = areaStat;
		starSprite = new Sprite();
		starSprite.setRegion(new TextureRegion(starTex, 0, 0,  starW, starH));
		starSprite.setSize(starW, starH);
		// The star is centred under the item, nudged left by a tenth of its width and up by a
		// tenth of its height so it overlaps. Example: item x 100 and width 80 with star width 40
		// give x = 100+40-20-4 = 116.
		starSprite.setPosition((int)(itemSprite.getX()+itemSprite.getWidth()/2f-starSprite.getWidth()/2f-starSprite.getWidth()/10f), (int)(itemSprite.getY()-starSprite.getHeight() + starSprite.getHeight()/10f));
		
		textLblW = lblFont.getBounds(Integer.toString(levelNum)).width;
		textLblH = lblFont.getBounds(Integer.toString(levelNum)).height;
		
		idString = Integer.toString(levelNum);
		idX = (int)(itemSprite.getX()+itemSprite.getWidth()/2f-textLblW/2f);
		// High-resolution screens lower the label by the full text height, others by half;
		// idBonusY always uses half.
		idY = GameUtils.isHighResolutionScreen() 
				? (int)(itemSprite.getY()+itemSprite.getHeight()-textLblH) 
				: (int)(itemSprite.getY()+itemSprite.getHeight()-textLblH/2f);
		idBonusY = (int)(itemSprite.getY()+itemSprite.getHeight()-textLblH/2f);
	}
	
	public void present(SpriteBatch sb, BitmapFont lblFont, boolean isLastLevel)
	{
		super.present(sb);
		// The star is drawn at half alpha and left out for the last level.
		if (starSprite.getTexture()!=null && isLastLevel==false){ starSprite.draw(sb, 0.5f);}
		
		if (areaStat==0){ return;}
		lblFont.setColor(1, 1, 1, 1);
		lblFont.draw(sb, idString, idX, idY);
	}
	
	public void presentForBonusAreas(SpriteBatch sb, BitmapFont lblFont, boolean isLastLevel)
	{
		super.present(sb);
		if (starSprite.getTexture()!=null && isLastLevel==false){ starSprite.draw(sb, 0.5f);}
		
		if (areaStat==0){ return;}
		lblFont.setColor(1, 1, 1, 1);
		lblFont.draw(sb, idString, idX, idBonusY);
	}
	
	public boolean isTouched(float px, float py)
	{
		isTouched = super.isTouched(px, py);
		if (isTouched) { return isTouched;}
		if (starSprite.getX()<=px && px<=starSprite.getX()+starSprite.getWidth() && starSprite.getY()<=py && py<=starSprite.getY()+starSprite.getHeight()){ return true;}
		return false;
	}
	
	public void dispose()
	{
		// After this, present and isTouched would throw NullPointerException on the star.
		starSprite = null;
		super.dispose();
	}
	
	public void saveAreaNewStat(int status)
	{	this.areaStat = status;}
}
