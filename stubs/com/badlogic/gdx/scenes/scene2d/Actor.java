// Stand-in for libGDX 0.9.6 com.badlogic.gdx.scenes.scene2d.Actor (headless engine stand-in, see README).
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/** A node of the scene: public layout state, actions run by act(), touches in local coordinates. */
public abstract class Actor {
	public Group parent;
	public final String name;
	public boolean touchable = true;
	public boolean visible = true;
	public float x, y, width, height;
	public float originX, originY;
	public float scaleX = 1, scaleY = 1;
	public float rotation;
	public final Color color = new Color(1, 1, 1, 1);
	boolean toRemove;
	private final List<Action> actions = new ArrayList<Action>();

	public Actor() {
		this(null);
	}

	public Actor(String name) {
		this.name = name;
	}

	public abstract void draw(SpriteBatch batch, float parentAlpha);

	/** The actor at the local point, or null. */
	public abstract Actor hit(float x, float y);

	public boolean touchDown(float x, float y, int pointer) {
		return false;
	}

	public void touchUp(float x, float y, int pointer) {
	}

	public void touchDragged(float x, float y, int pointer) {
	}

	/** Runs the actions, firing the completion listener of each that ends. */
	public void act(float delta) {
		for (Action action : new ArrayList<Action>(actions)) {
			action.act(delta);
			if (action.isDone() && actions.remove(action))
				action.complete();
		}
	}

	public void action(Action action) {
		action.setTarget(this);
		actions.add(action);
	}

	public void clearActions() {
		actions.clear();
	}

	public void markToRemove(boolean remove) {
		toRemove = remove;
	}
}
