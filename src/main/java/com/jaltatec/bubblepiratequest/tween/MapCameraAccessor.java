/*
 * Lets the Universal Tween Engine animate a MapCamera, reading position and zoom through
 * getPosition and getZoom and writing them through move and setZoom.
 */
package com.jaltatec.bubblepiratequest.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.jaltatec.bubblepiratequest.camera.MapCamera;

public class MapCameraAccessor implements TweenAccessor<MapCamera>
{
	public static final int POS_XY 	= 1;
	public static final int ZOOM 	= 2;
	
	@Override
	public int getValues(MapCamera target, int tweenType, float[] returnValues)
	{
		// Two values for position and one for zoom; an unknown type returns -1.
		int cnt = 2;	// default, ok for POS_XY
		
		switch (tweenType)
		{
			case POS_XY:
				returnValues[0] = target.getPosition().x;
				returnValues[1] = target.getPosition().y;
				break;
			case ZOOM:
				returnValues[0] = target.getZoom();
				cnt = 1;
				break;
			default: assert false; cnt = -1; break;
		}
		
		return cnt;
	}

	@Override
	public void setValues(MapCamera target, int tweenType, float[] newValues)
	{
		switch (tweenType)
		{
			case POS_XY:
				// The tweened pair goes straight to move, and a null target is skipped, as it is
				// for zoom.
				if(target != null)
					target.move(newValues[0], newValues[1]);
				break;
			case ZOOM:
				if(target != null)
					target.setZoom(newValues[0]);
				break;
			default: assert false; break;
		}
	}
}
