// Stand-in for libGDX 0.9.6 com.badlogic.gdx.input.GestureDetector (headless engine stand-in, see README).
package com.badlogic.gdx.input;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;

/**
 * Turns touches into gestures: a touch that stays within 20 pixels and lifts within 0.4 s is a
 * tap, a drag is a pan and then a fling at the drag's speed, two pointers down make a pinch.
 */
public class GestureDetector extends InputAdapter {
	public interface GestureListener {
		public boolean touchDown(int x, int y, int pointer);

		public boolean tap(int x, int y, int count);

		public boolean longPress(int x, int y);

		public boolean fling(float velocityX, float velocityY);

		public boolean pan(int x, int y, int deltaX, int deltaY);

		public boolean zoom(float originalDistance, float currentDistance);

		public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2);
	}

	public static class GestureAdapter implements GestureListener {
		public GestureAdapter() {
		}

		public boolean touchDown(int x, int y, int pointer) {
			return false;
		}

		public boolean tap(int x, int y, int count) {
			return false;
		}

		public boolean longPress(int x, int y) {
			return false;
		}

		public boolean fling(float velocityX, float velocityY) {
			return false;
		}

		public boolean pan(int x, int y, int deltaX, int deltaY) {
			return false;
		}

		public boolean zoom(float originalDistance, float currentDistance) {
			return false;
		}

		public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
			return false;
		}
	}

	private static final float TAP_SQUARE = 20, TAP_SECONDS = 0.4f;
	private final GestureListener listener;
	private final Vector2 start = new Vector2(), last = new Vector2();
	private final Vector2 initial1 = new Vector2(), initial2 = new Vector2();
	private final Vector2 pointer1 = new Vector2(), pointer2 = new Vector2();
	private long startTime;
	private boolean inTapSquare, pinching;

	public GestureDetector(GestureListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if (pointer == 0) {
			start.set(x, y);
			last.set(x, y);
			pointer1.set(x, y);
			startTime = System.nanoTime();
			inTapSquare = true;
		} else if (pointer == 1) {
			pointer2.set(x, y);
			initial1.set(pointer1.x, pointer1.y);
			initial2.set(x, y);
			pinching = true;
			inTapSquare = false;
		}
		return listener.touchDown(x, y, pointer);
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		if (pointer > 1)
			return false;
		(pointer == 0 ? pointer1 : pointer2).set(x, y);
		if (pinching)
			return listener.pinch(initial1, initial2, pointer1, pointer2)
					| listener.zoom(initial1.dst(initial2), pointer1.dst(pointer2));
		if (Math.abs(x - start.x) > TAP_SQUARE || Math.abs(y - start.y) > TAP_SQUARE)
			inTapSquare = false;
		if (inTapSquare)
			return false;
		int deltaX = (int) (x - last.x), deltaY = (int) (y - last.y);
		last.set(x, y);
		return listener.pan(x, y, deltaX, deltaY);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if (pinching) {
			pinching = pointer > 1;
			return false;
		}
		if (pointer != 0)
			return false;
		float seconds = Math.max((System.nanoTime() - startTime) / 1e9f, 1e-3f);
		// The count is always 1 here; libGDX counts successive taps inside its tap interval.
		if (inTapSquare && seconds < TAP_SECONDS)
			return listener.tap(x, y, 1);
		// A long press is reported only on lift here, after 0.4 s; libGDX reports it while the
		// touch is still held.
		if (inTapSquare)
			return listener.longPress(x, y);
		// Speed here is the average over the whole touch; libGDX tracks recent movement instead.
		return listener.fling((x - start.x) / seconds, (y - start.y) / seconds);
	}
}
