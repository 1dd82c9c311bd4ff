/*
 * A map item for one cloud that mirrors its sprite horizontally when the flip flag is exactly 1,
 * and keeps the direction code given at construction for getFlyDir.
 */
package com.jaltatec.bubblepiratequest.map;

import com.badlogic.gdx.graphics.Texture;

public class Cloud extends MapItem
{
	public static final int DEL_POS = 32;
	public static final int DEL_DIAG_POS = 40;
	
	private int flyDir;
	
	public Cloud(int areaId, int cloudId, Texture cloudTex, int cloudW, int cloudH, float cloudX, float cloudY, int cloudDir, int cloudIsFlip)
	{
		super(areaId, cloudId, cloudTex, cloudW, cloudH, cloudX, cloudY, false, true);
		if (cloudIsFlip==1)
		{	itemSprite.flip(true, false);}
		flyDir = cloudDir;
	}

	public int getFlyDir()
	{	return flyDir;}
}
