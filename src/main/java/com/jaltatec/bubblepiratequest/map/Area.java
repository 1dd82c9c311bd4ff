/*
 * Keeps one map area's state and draws it: a center point, a touch rectangle, lazily created lists
 * of clouds and trails, and a star-count panel. Loading code fills it in order: addTrail opens a
 * new trail, and each later addTrailPoint appends to the most recent one, while addCloud only
 * appends. The stat value gates drawing: 0 hides trails and the star panel, 1 hides clouds, and 2
 * hides the star panel while the area animation runs, for any area but id 1. dispose releases the
 * children and leaves the object unusable.
 */
package com.jaltatec.bubblepiratequest.map;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.screen.MainMenuScreen;

import java.util.ArrayList;

public class Area
{
	private int id;
	private int stat;
	private Vector2 center;
	/**
	 * Touch rectangle; isAreaTouched treats its y as the top edge and extends downward by height,
	 * relative to the map border.
	 */
	private Rectangle border;
	
	/**
	 * Null until the first add; render, present and dispose check for that.
	 */
	private ArrayList<Cloud> clouds;
	private ArrayList<Path> trails;
	
	private Sprite starPanelSprite;
	private int starPanelOffset;
	private int gainedStars;
	private int maxStars;
	private float textLblW;
	private float textLblH;
	
	public Area(int areaId, float areaX, float areaY, float boundX, float boundY, int boundW, int boundH, int stat)
	{
		this.id=areaId; 
		center = new Vector2(areaX, areaY);
		border = new Rectangle(boundX, boundY, boundW, boundH);
		this.stat = stat;
	}
	
	public void addCloud(Cloud cloud)
	{
		if (clouds==null){ clouds = new ArrayList<Cloud>();}
		clouds.add(cloud);
	}
	
	public void addTrail(int typeId)
	{
		if (trails==null){ trails = new ArrayList<Path>();}
		trails.add(new Path(typeId));
	}
	
	/**
	 * Applies scale and offset to every trail of the area
	 * 
	 * @param resAspectRatio scale ratio applied to trail points
	 */
	public void applyScaleToPath(float resAspectRatio, float mapXDelta, float mapYDelta)
	{
		// Iterates trails without a null check, so at least one addTrail must come before this
		// call.
		for (int i=0, n=trails.size(); i<n; i++) 
		{	trails.get(i).applyPathScale(resAspectRatio, mapXDelta, mapYDelta);}
	}
	
	/**
	 * Ignored when the point is null or no trail exists yet; otherwise the point joins only the
	 * last trail added, so points must follow their addTrail.
	 */
	public void addTrailPoint(PathPoint newPoint)
	{
		if (newPoint!=null && trails!=null && trails.size()>0)
		{
			trails.get(trails.size()-1).addPoint(newPoint);
		}
	}
	
	public void createStarPanel(Texture tex, int panelW, int panelH, float pstarX, float pstarY, int pgainedStars, int pmaxStars, BitmapFont lblFont)
	{
		starPanelSprite = new Sprite();
		starPanelSprite.setRegion(new TextureRegion(tex, 0, 0,  panelW, panelH));
		starPanelSprite.setSize(panelW, panelH);
		starPanelSprite.setPosition(pstarX, pstarY);
		// A quarter of the panel width; the label is shifted right by half of it. Example: panelW
		// 200 gives offset 50, so the label centre sits 25 px right of the panel centre.
		starPanelOffset = (int)(panelW/4f);
		
		gainedStars = pgainedStars;
		maxStars = pmaxStars;
		// Text size is measured once here, and both draw methods reuse it; gainedStars and
		// maxStars change only through the two create methods, so the size stays in step with the
		// label.
		textLblW = lblFont.getBounds(Integer.toString(pgainedStars)+"/"+Integer.toString(pmaxStars)).width;
		textLblH = lblFont.getBounds(Integer.toString(pgainedStars)+"/"+Integer.toString(pmaxStars)).height;
	}
	
	/**
	 * Same as createStarPanel, but scales the panel size and offset by scale and truncates the
	 * position to whole pixels; the label size is still measured unscaled.
	 */
	public void createStarPanelForBonusIsland(Texture tex, int panelW, int panelH, float pstarX, float pstarY, int pgainedStars, int pmaxStars, BitmapFont lblFont, float scale)
	{
		starPanelSprite = new Sprite();
		starPanelSprite.setRegion(new TextureRegion(tex, 0, 0,  panelW, panelH));
		starPanelSprite.setSize(panelW * scale, panelH * scale);
		starPanelSprite.setPosition((int)pstarX, (int)pstarY);
		starPanelOffset = (int)((panelW * scale)/4f);
		
		gainedStars = pgainedStars;
		maxStars = pmaxStars;
		textLblW = lblFont.getBounds(Integer.toString(pgainedStars)+"/"+Integer.toString(pmaxStars)).width;
		textLblH = lblFont.getBounds(Integer.toString(pgainedStars)+"/"+Integer.toString(pmaxStars)).height;
	}
	
	/**
	 * Trails draw only when stat is not 0; this variant passes the level-opening listener to each
	 * trail, the other passes the database adapter instead.
	 */
	public void render(ShapeRenderer renderer, float mapXDelta, MapObjects mapObjects, MainMenuScreen.ILevelOpeningAnimationListener levelOpeningListener)
	{
		if (stat==0 || trails==null){ return;}
		for (int i=0, n=trails.size(); i<n; i++) 
		{	trails.get(i).render(renderer, mapXDelta, mapObjects, levelOpeningListener);}
	}
	
	public void render(ShapeRenderer renderer, float mapXDelta, IDbAdapter dbAdapter)
	{
		if (stat==0 || trails==null){ return;}
		for (int i=0, n=trails.size(); i<n; i++) 
		{	trails.get(i).render(renderer, mapXDelta, dbAdapter);}
	}
	
	public void present(SpriteBatch sb)
	{
		// Clouds draw for every stat except 1.
		if (stat==1 || clouds==null){ return;}
		for (int i=0, n=clouds.size(); i<n; i++) 
		{	clouds.get(i).present(sb);}
	}
	
	public void presentStarPanel(SpriteBatch sb, boolean isAreaAnimActive, BitmapFont lblFont)
	{
		// The label below reads starPanelSprite without a null check, so one of the create methods
		// must have run even when the texture check skips the sprite.
		if (stat==0 || (stat==2 && isAreaAnimActive==true && id!=1)){ return;}
		if (starPanelSprite!=null && starPanelSprite.getTexture()!=null)
		{	starPanelSprite.draw(sb);}
		
		// Colour is set on every call because the font is shared, and ClosedLevelMark switches it
		// to white.
		lblFont.setColor(0.33725F, 0.12159F, 0.0f, 1);
		// The label sits textLblH/2.5 below the panel top, horizontally centred on the panel
		// centre plus half the offset.
		lblFont.draw(sb, Integer.toString(gainedStars)+"/"+Integer.toString(maxStars), (int)(starPanelSprite.getX()+starPanelSprite.getWidth()/2f+starPanelOffset/2f-textLblW/2f), (int)(starPanelSprite.getY()+starPanelSprite.getHeight()-textLblH/2.5f));
	}
	
	public void presentStarPanelForBonusIsland(SpriteBatch sb, boolean isAreaAnimActive, BitmapFont lblFont)
	{
		if (stat==0 || (stat==2 && isAreaAnimActive==true && id!=1)){ return;}
		if (starPanelSprite!=null && starPanelSprite.getTexture()!=null)
		{	starPanelSprite.draw(sb);}
		
		lblFont.setColor(0.33725F, 0.12159F, 0.0f, 1);
		// Only the vertical placement differs from presentStarPanel: y is the panel bottom plus
		// half of panel height plus text height.
		lblFont.draw(sb, Integer.toString(gainedStars)+"/"+Integer.toString(maxStars), (int)(starPanelSprite.getX()+starPanelSprite.getWidth()/2f+starPanelOffset/2f-textLblW/2f), (int)(starPanelSprite.getY()+(starPanelSprite.getHeight() + textLblH)/2f));
	}
	
	public boolean isAreaTouched(float px, float py, Rectangle mapBorder)
	{
		// Example: mapBorder at (100, 0) and border (20, 300, 50x100) accept x from 120 to 170 and
		// y from 200 to 300, edges included.
		if (mapBorder.x+border.x<=px && px<=mapBorder.x+border.x+border.width && mapBorder.y+border.y>=py && py>=mapBorder.y+border.y-border.height)
		{	return true;}
		return false;
	}
	
	public void dispose()
	{
		// After this, getCenterX, getCenterY and the star panel draw path throw
		// NullPointerException, so the area must not be used again.
		center = null;
		border = null;
		
		if (clouds!=null)
		{
			// Each child is disposed before its slot is nulled and the list dropped.
			for (int i=0, n=clouds.size(); i<n; i++) 
			{	clouds.get(i).dispose(); clouds.set(i, null);}
			clouds.clear(); clouds = null;
		}
		
		if (trails!=null)
		{
			for (int i=0, n=trails.size(); i<n; i++) 
			{	trails.get(i).dispose(); trails.set(i, null);}
			trails.clear(); trails = null;
		}
		
		starPanelSprite = null;
	}

	public float getCenterX()
	{	return center.x;}
	
	public float getCenterY()
	{	return center.y;}
	
	public void setStat(int stat)
	{	this.stat = stat;}
	
	public int getStat()
	{	return stat;}
	
	public int getId()
	{	return id;}
	
	public ArrayList<Cloud> getClouds()
	{	return clouds;}
	
	/**
	 * True once at least one trail was added, even if it has no points yet.
	 */
	public boolean isTrailsLoaded()
	{
		if (trails!=null && trails.size()>0){ return true;}
		return false;
	}
}
