/*
 * Holds the ordered dots of a map trail leading to one level and draws them with a ShapeRenderer
 * according to that level's status. Points come in through addPoint, are moved by applyPathScale,
 * and are drawn by either render overload; both overloads share the reveal-animation fields
 * startTrailAnim and curPointToRender. For status 3 the trail is revealed one dot per render call,
 * and the MapObjects overload also tells a listener once when the last dot is shown. After dispose
 * the list is null, so render does nothing until addPoint makes a new list.
 */
package com.jaltatec.bubblepiratequest.map;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.screen.MainMenuScreen;

import java.util.ArrayList;

public class Path {
	
	private ArrayList<PathPoint> path;
	private int leadsToLevelId;
	private int leadsToLevelStat;
	private boolean startTrailAnim = false;
	/**
	 * Index of the last revealed dot in the status-3 animation; -1 means none revealed yet.
	 */
	private int curPointToRender = -1;
	/**
	 * Keeps trailAnimationFinished from firing more than once.
	 */
	private boolean notifyTrailAnimationFinished = false;
	
	/* constructor */
	
	public Path(int levelId) {
		leadsToLevelId = levelId;
		path = new ArrayList<PathPoint>();
	}
	
	
	
	/* public methods */
	
	public void addPoint(PathPoint pointData) {
		addPoint(pointData.getId(), pointData.getPos().x, pointData.getPos().y, pointData.getAngle());
	}
	
	public void addPoint(int id, float pX, float pY, float angle) {
		// The list is null after dispose, so adding again starts a fresh trail.
		if (path==null) {
			path = new ArrayList<PathPoint>();
		}
		path.add(new PathPoint(id, pX, pY, angle));
	}
	
	public void render(ShapeRenderer shapeRenderer, float trailDotSize, MapObjects mapObjects, MainMenuScreen.ILevelOpeningAnimationListener levelOpeningAnimationListener) {
		if (path != null) {
			leadsToLevelStat = mapObjects.getLevelStatById(leadsToLevelId);
			// Status 1 or 2 draws the whole trail, 3 runs the reveal animation, and any other
			// value draws nothing.
			switch (leadsToLevelStat) {
				case 1:
				case 2:
					for (int i=0; i<path.size(); i++) {
						shapeRenderer.filledCircle(path.get(i).getPos().x, path.get(i).getPos().y, trailDotSize);
					}
					break;
				// Reveal animation: the first call only arms it and draws nothing, and each later
				// call shows one more dot. With 4 points, calls 2 to 5 show 1, 2, 3 and 4 dots,
				// and call 5 notifies the listener. After that the index goes to 4 and is clamped
				// back to 3, so all dots stay drawn.
				case 3:
					if(!startTrailAnim && curPointToRender==-1)
						{
						startTrailAnim = true;
						break;
						}
					if(startTrailAnim && curPointToRender <= path.size()-1)
						{
						curPointToRender++;
						// Clamping keeps the index in range; on an empty path size()-1 is -1, so
						// the index returns to -1, the listener is notified and the loop draws
						// nothing.
						if(curPointToRender >= path.size()-1)
							{
							curPointToRender = path.size()-1;
							if(!notifyTrailAnimationFinished)
							{
								levelOpeningAnimationListener.trailAnimationFinished();
								notifyTrailAnimationFinished = true;
							}
							}
						for (int i=0; i<=curPointToRender; i++) {
							shapeRenderer.filledCircle(path.get(i).getPos().x, path.get(i).getPos().y, trailDotSize);
						}
						}
						break;
				default:
					break;
			}
		}
	}
	public void render(ShapeRenderer shapeRenderer, float trailDotSize, IDbAdapter dbAdapter) {
		if (path != null) {
			// Same drawing rules as the other overload, but the status is read from dbAdapter and
			// no listener is notified when the animation ends.
			int leadsToLevelStat = dbAdapter.getLevelStatById(leadsToLevelId, 4);
			switch (leadsToLevelStat) {
				case 1:
				case 2:
					for (int i=0; i<path.size(); i++) {
						shapeRenderer.filledCircle(path.get(i).getPos().x, path.get(i).getPos().y, trailDotSize);
					}
					break;
				case 3:
					if(!startTrailAnim && curPointToRender==-1)
						{
						startTrailAnim = true;
						break;
						}
					if(startTrailAnim && curPointToRender <= path.size()-1)
						{
						curPointToRender++;
						if(curPointToRender >= path.size()-1)
							{
							curPointToRender = path.size()-1;
							}
						for (int i=0; i<=curPointToRender; i++) {
							shapeRenderer.filledCircle(path.get(i).getPos().x, path.get(i).getPos().y, trailDotSize);
						}
						}
						break;
				default:
					break;
			}
		}
	}
	
	public PathPoint getPathPoint(int index) {
		if (path!=null) {
			if (index >= 0 && index < path.size()) {
				return path.get(index);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}
	
	/**
	 * Returns -1, not 0, once dispose has nulled the list.
	 */
	public int getPathPointCnt() {
		return (path==null) ? -1 : path.size();
	}

	public void dispose() {
		if (path != null) {
			for (int i=0; i<path.size(); i++) {
				path.get(i).dispose();
				path.set(i, null);
			}
			path.clear();
			path = null;
		}
	}
	
	
	/* getters */
	
	public int getLeadsToLevelId() {
		return leadsToLevelId;
	}
	
	
	/* utils */
	
	public void applyPathScale(float scale, float deltaX, float deltaY) {
		// Each point is scaled and shifted, then moved by half the soft panel offsets, in that
		// order.
		for (int i=0, size=path.size() ; i<size ; i++) { 
			path.get(i).applyScale(scale, deltaX, deltaY);
			path.get(i).applySoftPanelOffset();
		}
	}
	
}
