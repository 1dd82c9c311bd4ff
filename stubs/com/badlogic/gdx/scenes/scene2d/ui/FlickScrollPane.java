// Stand-in for libGDX 0.9.6 com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane (headless engine stand-in, see README).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Shows one widget through its bounds, offset by the scroll amounts (0 = top left). A drag moves
 * the widget with the touch; the amounts stay between 0 and how far the widget overhangs.
 */
public class FlickScrollPane extends WidgetGroup {
	private Actor widget;
	protected float amountX, amountY;
	private float lastX, lastY;

	public FlickScrollPane() {
	}

	public void setWidget(Actor widget) {
		if (this.widget != null)
			removeActor(this.widget);
		this.widget = widget;
		if (widget != null)
			addActor(widget);
		invalidate();
	}

	protected float maxX() {
		return widget == null ? 0 : Math.max(0, widgetWidth() - width);
	}

	protected float maxY() {
		return widget == null ? 0 : Math.max(0, widgetHeight() - height);
	}

	private float widgetWidth() {
		return Math.max(width, widget instanceof WidgetGroup ? ((WidgetGroup) widget).getPrefWidth() : widget.width);
	}

	private float widgetHeight() {
		return Math.max(height, widget instanceof WidgetGroup ? ((WidgetGroup) widget).getPrefHeight() : widget.height);
	}

	@Override
	protected void layout() {
		if (widget == null)
			return;
		amountX = Math.max(0, Math.min(maxX(), amountX));
		amountY = Math.max(0, Math.min(maxY(), amountY));
		widget.width = widgetWidth();
		widget.height = widgetHeight();
		widget.x = -amountX;
		widget.y = height - widget.height + amountY;
	}

	public void setScrollY(float pixels) {
		amountY = pixels;
		invalidate();
	}

	public float getScrollY() {
		return amountY;
	}

	@Override
	public Actor hit(float x, float y) {
		if (x <= 0 || x >= width || y <= 0 || y >= height)
			return null;
		Actor child = super.hit(x, y);
		return child != null ? child : this;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		lastX = x;
		lastY = y;
		return true;
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {
		amountX -= x - lastX;
		amountY += y - lastY;
		lastX = x;
		lastY = y;
		invalidate();
		validate();
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
	}
}
