/*
 * Lets the Universal Tween Engine animate a Ship's position and alpha. Each write is also applied
 * to the ship's flag, so the two move and fade together.
 */
package com.jaltatec.bubblepiratequest.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.jaltatec.bubblepiratequest.map.Ship;

public class ShipAccessor implements TweenAccessor<Ship>
{
	public static final int POS_XY 	= 1;
	public static final int ALPHA 	= 2;
	
	@Override
	public int getValues(Ship target, int tweenType, float[] returnValues)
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
			default:
				assert false; cnt = -1; break;
		}
		
		return cnt;
	}

	@Override
	public void setValues(Ship target, int tweenType, float[] newValues)
	{
		switch (tweenType)
		{
		case POS_XY:
			if(target != null)
			{
				// setFlagPosition takes no arguments and is called only after the ship has its new
				// position.
				target.setPosition(newValues[0], newValues[1]);
				target.setFlagPosition();
			}
			break;
			case ALPHA:
				if(target != null)
				{
					// Only alpha changes, and the same Color object, altered by set, is handed to
					// both the ship and its flag.
					Color a = target.getColor();
					a.set(a.r, a.g, a.b, newValues[0]);
					target.setColor(a);
					target.setFlagColor(a);
				}
				break;
			default: assert false; break;
		}
	}
}
