/*
 * Maps tween types to public fields of a scene2d Image so the Universal Tween Engine can animate
 * its position, centre, scale and rotation.
 */
package com.jaltatec.bubblepiratequest.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ImageAccessor implements TweenAccessor<Image>
{
	public static final int POS_XY 	= 1;
	public static final int CPOS_XY = 2;
	public static final int SCALE_XY = 3;
	public static final int ROTATION = 4;
	
	@Override
	public int getValues(Image target, int tweenType, float[] returnValues)
	{
		// An unknown type returns -1 and fills nothing.
		int cnt = 2;	// default, ok for POS_XY, CPOS_XY, SCALE_XY
		
		switch (tweenType)
		{
			case POS_XY:
				returnValues[0] = target.x;
				returnValues[1] = target.y;
				break;
			case CPOS_XY:
				// The centre uses unscaled width and height, so x 10 with width 50 gives 35.
				returnValues[0] = target.x + target.width / 2;
				returnValues[1] = target.y + target.height / 2;
				break;
			case SCALE_XY:
				returnValues[0] = target.scaleX;
				returnValues[1] = target.scaleY;
				break;
			case ROTATION:
				returnValues[0] = target.rotation;
				cnt = 1;
				break;
			default:
				assert false; cnt = -1; break;
		}
		
		return cnt;
	}

	@Override
	public void setValues(Image target, int tweenType, float[] newValues)
	{
		switch (tweenType)
		{
		// Every write case skips a null target, while reads would throw on one.
		case POS_XY:
			if(target != null){
				target.x = newValues[0];
				target.y = newValues[1];
			}
			break;
		case CPOS_XY:
			if(target != null){
				// Places the corner so the centre lands on the tweened point: a target of 35 with
				// width 50 gives x 10.
				target.x = newValues[0] - target.width / 2;
				target.y = newValues[1] - target.height / 2;
			}
			break;
		case SCALE_XY:
			if(target != null){
				target.scaleX = newValues[0];
				target.scaleY = newValues[1];
			}
			
			break;
		case ROTATION:
			if(target != null){
				target.rotation = newValues[0];
			}
				
			
			break;
		default: assert false; break;
		}
	}
}
