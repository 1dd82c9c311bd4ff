/*
 * One trail dot: an id, a position vector and an angle, whose position can be rescaled and shifted
 * in place.
 */
package com.jaltatec.bubblepiratequest.map;

import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

public class PathPoint {
	
	private int id;
	private Vector2 pos;
	private float angle;
	
	
	/* constructor */

	public PathPoint(int id, float pX, float pY, float angle) {
		this.id = id;
		pos = new Vector2(pX, pY);
		this.angle = angle;
	}
	
	
	/* public methods */
	
	public void dispose() {
		// getPos returns null after this.
		pos = null;
	}
	
	
	/* getters */

	public int getId() {
		return id;
	}
	
	public Vector2 getPos() {
		return pos;
	}
	
	public float getAngle() {
		return angle;
	}
	
	
	public void applyScale(float scale, float deltaX, float deltaY) {
		// Scales about the origin, then shifts: (100, 200) with scale 2 and delta (10, 5) becomes
		// (210, 405).
		pos.x = pos.x*scale + deltaX;
		pos.y = pos.y*scale + deltaY;
	}
	
	public void applySoftPanelOffset() {
		pos.x -= (GameUtils.getRightOffset() / 2.0f);
		pos.y -= (GameUtils.getBottomOffset() / 2.0f);
	}

}
