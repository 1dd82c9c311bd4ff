// Stand-in for libGDX 0.9.6 com.badlogic.gdx.scenes.scene2d.Stage (headless engine stand-in, see README).
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

/**
 * The root of a scene. A touch goes down the groups to the actors hit at the point, last to
 * first, until one takes it; that actor keeps the pointer until touch-up. True only when an
 * actor took the touch.
 */
public class Stage extends InputAdapter {
	private final float width, height;
	private final Group root = new Group();
	private final OrthographicCamera camera;
	private final SpriteBatch batch = new SpriteBatch();
	private final Actor[] focus = new Actor[20];

	/**
	 * stretch is ignored here; libGDX's Stage uses it to decide whether the view keeps its aspect
	 * ratio.
	 */
	public Stage(float width, float height, boolean stretch) {
		this.width = width;
		this.height = height;
		root.width = width;
		root.height = height;
		camera = new OrthographicCamera(width, height);
		camera.position.set(width / 2, height / 2, 0);
	}

	public float width() {
		return width;
	}

	public float height() {
		return height;
	}

	public Camera getCamera() {
		return camera;
	}

	public SpriteBatch getSpriteBatch() {
		return batch;
	}

	public void addActor(Actor actor) {
		root.addActor(actor);
	}

	/** Removes the actor from whichever group holds it; null or a removed actor is left alone. */
	public void removeActor(Actor actor) {
		if (actor != null && actor.parent != null)
			actor.parent.removeActor(actor);
	}

	public void act(float delta) {
		root.act(delta);
	}

	/**
	 * Unlike libGDX, this draws without updating the camera or opening the batch.
	 */
	public void draw() {
		root.draw(batch, 1);
	}

	public Actor hit(float x, float y) {
		return root.hit(x, y);
	}

	/** Window coordinates (origin top left) to stage coordinates. */
	public void toStageCoordinates(int x, int y, Vector2 out) {
		out.x = x * width / Gdx.graphics.getWidth();
		out.y = (Gdx.graphics.getHeight() - y) * height / Gdx.graphics.getHeight();
	}

	/** The stage point in the actor's own coordinates. */
	private Vector2 toLocal(Actor actor, Vector2 stagePoint) {
		List<Actor> path = new ArrayList<Actor>();
		for (Actor a = actor; a != null && a != root; a = a.parent)
			path.add(0, a);
		Vector2 point = new Vector2(stagePoint);
		for (Actor a : path)
			Group.toChildCoordinates(a, point.x, point.y, point);
		return point;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		Vector2 stagePoint = new Vector2();
		toStageCoordinates(x, y, stagePoint);
		Group.taker = null;
		if (!root.touchDown(stagePoint.x, stagePoint.y, pointer))
			return false;
		focus[pointer] = Group.taker;
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		Actor actor = focus[pointer];
		if (actor == null)
			return false;
		Vector2 stagePoint = new Vector2();
		toStageCoordinates(x, y, stagePoint);
		Vector2 local = toLocal(actor, stagePoint);
		actor.touchDragged(local.x, local.y, pointer);
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		Actor actor = focus[pointer];
		if (actor == null)
			return false;
		focus[pointer] = null;
		Vector2 stagePoint = new Vector2();
		toStageCoordinates(x, y, stagePoint);
		Vector2 local = toLocal(actor, stagePoint);
		actor.touchUp(local.x, local.y, pointer);
		return true;
	}

	public void dispose() {
		batch.dispose();
	}
}
