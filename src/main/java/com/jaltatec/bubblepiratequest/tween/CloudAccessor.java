/*
 * Connects the Universal Tween Engine to a Cloud's position and colour alpha, using two values for
 * position and one for alpha.
 */
package com.jaltatec.bubblepiratequest.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.jaltatec.bubblepiratequest.map.Cloud;

public class CloudAccessor implements TweenAccessor<Cloud>
{
	public static final int POS_XY 	= 1;
	public static final int ALPHA 	= 2;
	
	@Override
	public int getValues(Cloud target, int tweenType, float[] returnValues)
	{
		int cnt = 2;	// default, ok for POS_XY
		
		switch (tweenType)
		{
			case POS_XY:
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				break;
			case ALPHA:
				returnValues[0] = target.getColor().a;
				cnt = 1;
				break;
			default: assert false; cnt = -1; break;
		}
		
		return cnt;
	}

	@Override
	public void setValues(Cloud target, int tweenType, float[] newValues)
	{
		switch (tweenType)
		{
		case POS_XY:
			// Writes skip a null target, while reads call methods on it directly.
			if(target != null)
				target.setPosition(newValues[0], newValues[1]);
			break;
		case ALPHA:
			if(target != null)
			{
				// set cloud color
				Color a  = target.getColor();
			    a.set(a.r, a.g, a.b, newValues[0]);
			    target.setColor(a);
			}
			break;
		default: assert false; break;
		}
	}
}
