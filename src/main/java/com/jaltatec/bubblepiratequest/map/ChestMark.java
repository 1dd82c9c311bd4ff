/*
 * A map item drawn with a fixed 67 by 79 chest icon, carrying a status that starts from the
 * constructor argument; setStatus stores any int, and the two constants give the closed and opened
 * values.
 */
package com.jaltatec.bubblepiratequest.map;

import com.badlogic.gdx.graphics.Texture;

public class ChestMark extends MapItem
{
	private static final int CHEST_ICON_WIDTH = 67;
	private static final int CHEST_ICON_HEIGHT = 79;
	
	public static final int CHEST_CLOSED = 0;
	public static final int CHEST_OPENED = 1;
	
	private int status;
	
	public ChestMark(int areaId, int levelId, Texture tex, float chestX, float chestY, int chestStat)
	{
		super(areaId, levelId, tex, CHEST_ICON_WIDTH, CHEST_ICON_HEIGHT, chestX, chestY, false, true);
		this.status = chestStat;
	}
	
	public int getStatus()
	{	return status;}
	
	public void setStatus(int status)
	{	this.status = status;}
}
