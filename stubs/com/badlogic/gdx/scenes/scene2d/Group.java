// Stand-in for libGDX 0.9.6 com.badlogic.gdx.scenes.scene2d.Group (headless engine stand-in, see README).
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

/** An actor holding an ordered list of children, hit-tested last to first in their own coordinates. */
public class Group extends Actor {
	/** The actor that took the last touch-down, for the stage to keep it focused. */
	static Actor taker;
	private final List<Actor> children = new ArrayList<Actor>();

	public Group() {
	}

	public Group(String name) {
		super(name);
	}

	public void addActor(Actor actor) {
		if (actor.parent != null)
			actor.parent.removeActor(actor);
		children.add(actor);
		actor.parent = this;
	}

	public void removeActor(Actor actor) {
		if (children.remove(actor))
			actor.parent = null;
	}

	public List<Actor> getActors() {
		return children;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		for (Actor child : new ArrayList<Actor>(children)) {
			child.act(delta);
			if (child.toRemove)
				removeActor(child);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		for (Actor child : new ArrayList<Actor>(children))
			if (child.visible)
				child.draw(batch, parentAlpha * color.a);
	}

	@Override
	public Actor hit(float x, float y) {
		Vector2 point = new Vector2();
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor child = children.get(i);
			if (!child.visible || !child.touchable)
				continue;
			toChildCoordinates(child, x, y, point);
			Actor hit = child.hit(point.x, point.y);
			if (hit != null)
				return hit;
		}
		return null;
	}

	/** Offers the touch to the children hit at the point, last to first, until one takes it. */
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		Vector2 point = new Vector2();
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor child = children.get(i);
			if (!child.visible || !child.touchable)
				continue;
			toChildCoordinates(child, x, y, point);
			if (child.hit(point.x, point.y) == null)
				continue;
			taker = null;
			if (child.touchDown(point.x, point.y, pointer)) {
				if (taker == null)
					taker = child;
				return true;
			}
		}
		return false;
	}

	/** The point given in a parent's coordinates, in the child's: translated, unrotated and unscaled about its origin. */
	public static void toChildCoordinates(Actor child, float x, float y, Vector2 out) {
		float dx = x - child.x - child.originX, dy = y - child.y - child.originY;
		double angle = Math.toRadians(-child.rotation);
		float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
		out.x = (dx * cos - dy * sin) / child.scaleX + child.originX;
		out.y = (dx * sin + dy * cos) / child.scaleY + child.originY;
	}
}
