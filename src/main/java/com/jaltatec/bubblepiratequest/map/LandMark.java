/*
 * A landmark on the map: its sprite recentred horizontally within the area width, a star panel
 * below it, and a fixed total/unlock star label. Label text and position are computed once in the
 * constructor, so the label keeps showing the counts given at construction. The type, inventory id
 * and prize are only stored and returned. isTouched accepts hits on the sprite or the panel, and
 * getStat reports whether the total has reached the unlock count.
 */
package com.jaltatec.bubblepiratequest.map;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class LandMark extends MapItem
{
	private boolean isTouched=false;
	private Sprite starPanelSprite;
	private int starPanelOffset;
	private float textLblW;
	private float textLblH;
	private String starCountLabelText;
	private int starCountLabelX;
	private int starCountLabelY;

	private int totalStars;
	private int unlockStars;
	private int lmType;
	
	private int invId;
	private int invPrize;
	
	public LandMark(Texture landTex, int landW, int landH, int areaW, float landDeltaX, float landDeltaY, Texture starTex, int starPanelW, int starPanelH, int starW, int pTotalStars, int pUnlockStars, int areaId, int landId, int landType, int pInvId, int pInvPrize, BitmapFont lblFont)
	{
		super(areaId, landId, landTex, landW, landH, landDeltaX, landDeltaY, false, true);
		// Recentres x on the middle of the area plus the delta and keeps the y the parent set.
		// Example: areaW 400, delta 10 and width 60 give x = 200+10-30 = 180.
		itemSprite.setPosition((int)(areaW/2f+landDeltaX-itemSprite.getWidth()/2f), (int)itemSprite.getY());
		starPanelSprite = new Sprite();
		starPanelSprite.setRegion(new TextureRegion(starTex, 0, 0,  starPanelW, starPanelH));
		starPanelSprite.setSize(starPanelW, starPanelH);
		// The panel is centred under the sprite, with a gap of a third of its own height.
		starPanelSprite.setPosition((int)(itemSprite.getX()+itemSprite.getWidth()/2f-starPanelSprite.getWidth()/2f), (int)(itemSprite.getY()-starPanelSprite.getHeight()-starPanelSprite.getHeight()*1f/3f));
		
		lmType = landType;
		invId = pInvId;
		invPrize = pInvPrize;
		starPanelOffset = starW;
		totalStars = pTotalStars;
		unlockStars = pUnlockStars;
		
		textLblW = lblFont.getBounds(Integer.toString(pTotalStars)+"/"+Integer.toString(pUnlockStars)).width;
		textLblH = lblFont.getBounds(Integer.toString(pTotalStars)+"/"+Integer.toString(pUnlockStars)).height;
		starCountLabelText = Integer.toString(pTotalStars)+"/"+Integer.toString(pUnlockStars);
		// The label centre is shifted right by half the star width. Example: panel x 100, width
		// 120, starW 30 and text width 40 give 100+60+15-20 = 155.
		starCountLabelX = (int)(starPanelSprite.getX()+starPanelSprite.getWidth()/2f+starPanelOffset/2f-textLblW/2f);
		starCountLabelY = (int)(starPanelSprite.getY()+starPanelSprite.getHeight()-textLblH/2.5f);
	}
	
	public void present(SpriteBatch sb, BitmapFont lblFont)
	{
		super.present(sb);
		if (starPanelSprite!=null && starPanelSprite.getTexture()!=null)
		{	starPanelSprite.draw(sb);}
		
		lblFont.setColor(0.33725F, 0.12159F, 0.0f, 1);
		lblFont.draw(sb, starCountLabelText, starCountLabelX, starCountLabelY);
	}
	
	public boolean isTouched(float px, float py)
	{
		isTouched = super.isTouched(px, py);
		if (isTouched) { return isTouched;}
		if (starPanelSprite.getX()<=px && px<=starPanelSprite.getX()+starPanelSprite.getWidth() && starPanelSprite.getY()<=py && py<=starPanelSprite.getY()+starPanelSprite.getHeight()){ return true;}
		return false;
	}
	
	public void dispose()
	{
		starPanelSprite = null;
		super.dispose();
	}
	
	public int getLmtype()
	{	return lmType;}
	
	public int getInvId()
	{	return invId;}
	
	public int getInvPrize()
	{	return invPrize;}
	
	public boolean getStat()
	{
		// Equal counts unlock: 10 of 10 returns true, 9 of 10 returns false.
		if (totalStars>=unlockStars){ return true;}
		return false;
	}
	
	public int getUnlockStars()
	{	return unlockStars;}
}
