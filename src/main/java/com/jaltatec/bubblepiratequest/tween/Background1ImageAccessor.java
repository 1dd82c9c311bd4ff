/*
 * Lets the Universal Tween Engine read and write the position, centre, scale and rotation of a
 * two-piece background. Reads come only from the left piece returned by getBGl. Each write to the
 * left piece is copied to the right piece from getBGr when that piece exists, and the right piece
 * is kept just past the left's scaled width.
 */
package com.jaltatec.bubblepiratequest.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.jaltatec.bubblepiratequest.bg.Background1Image;

public class Background1ImageAccessor implements TweenAccessor<Background1Image>
{
	public static final int POS_XY 	= 1;
	public static final int CPOS_XY = 2;
	public static final int SCALE_XY = 3;
	public static final int ROTATION = 4;
	
	@Override
	public int getValues(Background1Image target, int tweenType, float[] returnValues)
	{
		// The return value tells the engine how many slots of returnValues were filled; an unknown
		// type gives -1.
		int cnt = 2;	// default, ok for POS_XY, CPOS_XY, SCALE_XY
		
		switch (tweenType)
		{
		case POS_XY:
				returnValues[0] = target.getBGl().x;
				returnValues[1] = target.getBGl().y;
				break;
			case CPOS_XY:
				// The centre uses unscaled width and height, so x 100 with width 480 gives 340.
				returnValues[0] = target.getBGl().x + target.getBGl().width / 2;
				returnValues[1] = target.getBGl().y + target.getBGl().height / 2;
				break;
			case SCALE_XY:
				returnValues[0] = target.getBGl().scaleX;
				returnValues[1] = target.getBGl().scaleY;
				break;
			case ROTATION:
				returnValues[0] = target.getBGl().rotation;
				cnt = 1;
				break;
			default:
				assert false; cnt = -1; break;
		}
		
		return cnt;
	}

	@Override
	public void setValues(Background1Image target, int tweenType, float[] newValues)
	{
		switch (tweenType)
		{
			case POS_XY:
				target.getBGl().x = newValues[0];
				target.getBGl().y = newValues[1];
				if(target.getBGr()!=null){
					// The right piece starts where the scaled left piece ends: x 0, width 480 and
					// scaleX 1.5 put it at 720.
					target.getBGr().x = target.getBGl().x + target.getBGl().width * target.getBGl().scaleX;
					target.getBGr().y = newValues[1];
				}
				break;
			case CPOS_XY:
				// This inverts the CPOS_XY read and again uses the unscaled size.
				target.getBGl().x = newValues[0] - target.getBGl().width / 2;
				target.getBGl().y = newValues[1] - target.getBGl().height / 2;
				if(target.getBGr()!=null){
					target.getBGr().x = target.getBGl().x + target.getBGl().width * target.getBGl().scaleX;
					target.getBGr().y = target.getBGl().y;
				}
				break;
			// Scaling alone does not move the right piece; its x changes only on the next POS_XY
			// or CPOS_XY write.
			case SCALE_XY:
				target.getBGl().scaleX = newValues[0];
				target.getBGl().scaleY = newValues[1];
				if(target.getBGr()!=null){
					target.getBGr().scaleX = newValues[0];
					target.getBGr().scaleY = newValues[1];
				}
				break;
			case ROTATION:
				
				target.getBGl().rotation = newValues[0];
				if(target.getBGr()!=null){
					target.getBGr().rotation = newValues[0];
				}
					
				
				break;
			default: assert false; break;
		}
	}
}
