package com.jaltatec.bubblepiratequest.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;

/**
 * Horizontal scroll area that pages the shop table. A drag moves it with the finger; on release
 * it flings on at the drag's speed, slowing to a stop within the fling time. setScrollXSmooth
 * glides to a given scroll. The listener hears each step of a fling or glide and its end.
 */
public class Scroller extends FlickScrollPane {

	public interface Listener {
		void ScrollIsFinished();

		void ScrollStepIsDone();
	}

	/**
	 * A glide to a set scroll takes this long.
	 */
	private static final float SMOOTH_SCROLL_TIME = 0.5f;
	/**
	 * Slower releases stop at once instead of flinging.
	 */
	private static final float MIN_FLING_VELOCITY = 50f;

	private Listener listener;
	private boolean overscroll = true;
	private boolean scrollingDisabledX;
	private boolean scrollingDisabledY;
	private float flingTime = 1f;
	private float flingTimer;
	private float velocityX;
	/**
	 * NaN means no glide is running. step() checks the glide before the fling timer, so a glide
	 * overrides a fling.
	 */
	private float target = Float.NaN;
	private float lastDragX;
	private long lastDragTime;

	public Scroller(Actor widget, String name) {
		setWidget(widget);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * Without overscroll the scroll never leaves the widget's bounds; with it a drag may pull past
	 * them, and the pane springs back when the drag ends.
	 */
	public void setOverscroll(boolean overscroll) {
		this.overscroll = overscroll;
	}

	public void setScrollingDisabled(boolean x, boolean y) {
		scrollingDisabledX = x;
		scrollingDisabledY = y;
	}

	public void setFlingTime(float flingTime) {
		this.flingTime = flingTime;
	}

	public float getScrollX() {
		return amountX;
	}

	public float getVelocityX() {
		return velocityX;
	}

	/**
	 * Glides to the scroll given, the first step taken at once with the given frame time.
	 */
	public void setScrollXSmooth(float pixels, float delta) {
		// Clamped to the scroll range. With maxX 800, 1000 becomes 800, and from 200 the speed is
		// (800 - 200) / 0.5 = 1200 px/s.
		target = Math.max(0, Math.min(maxX(), pixels));
		// A constant speed reaches the target in SMOOTH_SCROLL_TIME. If the target equals the
		// current scroll, the speed is 0 and the first step finishes.
		velocityX = (target - amountX) / SMOOTH_SCROLL_TIME;
		flingTimer = 0;
		step(delta);
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// A touch cancels any glide or fling in progress.
		target = Float.NaN;
		flingTimer = 0;
		velocityX = 0;
		lastDragX = x;
		lastDragTime = System.nanoTime();
		return super.touchDown(x, y, pointer);
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {
		float oldX = amountX, oldY = amountY;
		long now = System.nanoTime();
		// The interval is floored at 1 ms, so two events close together cannot divide by zero. A
		// finger moving 10 px left in 20 ms gives +500 px/s.
		float seconds = Math.max((now - lastDragTime) / 1e9f, 1e-3f);
		velocityX = (lastDragX - x) / seconds;
		lastDragX = x;
		lastDragTime = now;
		super.touchDragged(x, y, pointer);
		// Undoes the base class's move along a disabled axis.
		if (scrollingDisabledX) {
			amountX = oldX;
		}
		if (scrollingDisabledY) {
			amountY = oldY;
		}
		if (!overscroll) {
			invalidate();
		}
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		super.touchUp(x, y, pointer);
		if (!scrollingDisabledX && Math.abs(velocityX) >= MIN_FLING_VELOCITY) {
			flingTimer = flingTime;
		} else {
			velocityX = 0;
			// A slow or disabled release reports finished at once.
			finish();
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		step(delta);
	}

	private void step(float delta) {
		if (!Float.isNaN(target)) {
			amountX += velocityX * delta;
			// A speed of 0 means the glide is already at its target.
			if (velocityX == 0 || (velocityX > 0 ? amountX >= target : amountX <= target)) {
				amountX = target;
				target = Float.NaN;
				velocityX = 0;
				invalidate();
				finish();
				return;
			}
		} else if (flingTimer > 0) {
			amountX += velocityX * delta;
			// Each frame scales the speed by 1 - delta / remaining time, so the speed falls
			// linearly. With 1 s and frames of 0.25 s it goes v, 0.75v, 0.5v, 0.25v, 0.
			velocityX *= flingTimer > delta ? 1 - delta / flingTimer : 0;
			flingTimer -= delta;
			// A fling also stops at either end of the range.
			if (flingTimer <= 0 || amountX <= 0 || amountX >= maxX()) {
				flingTimer = 0;
				velocityX = 0;
				invalidate();
				finish();
				return;
			}
		} else {
			return;
		}
		// Only a step that does not finish reports ScrollStepIsDone. The last step reports
		// ScrollIsFinished instead.
		invalidate();
		if (listener != null) {
			listener.ScrollStepIsDone();
		}
	}

	private void finish() {
		if (listener != null) {
			listener.ScrollIsFinished();
		}
	}
}
