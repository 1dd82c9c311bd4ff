// Stand-in for libGDX 0.9.6 com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane (headless engine stand-in, see README).
package com.badlogic.gdx.scenes.scene2d.ui;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Shows one widget through its bounds, offset by the scroll amounts (0 = top left). A drag moves
 * the widget with the touch; the amounts stay between 0 and how far the widget overhangs. A touch
 * that does not drag is a tap on the actor under it, which gets the touch-down and touch-up.
 */
public class FlickScrollPane extends WidgetGroup {
	private Actor widget;
	protected float amountX, amountY;
	private float lastX, lastY, downX, downY;
	private boolean dragged;
	private Actor tapped;
	private static final float TAP_SQUARE = 10;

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

	/** As large as its widget wants, unless the layout sizes it. */
	@Override
	public float getPrefWidth() {
		return widget instanceof WidgetGroup ? ((WidgetGroup) widget).getPrefWidth() : widget == null ? 0 : widget.width;
	}

	@Override
	public float getPrefHeight() {
		return widget instanceof WidgetGroup ? ((WidgetGroup) widget).getPrefHeight() : widget == null ? 0 : widget.height;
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

	/** The point in this pane's coordinates, in those of an actor inside it. */
	private Vector2 toLocal(Actor actor, float x, float y) {
		List<Actor> path = new ArrayList<Actor>();
		for (Actor a = actor; a != null && a != this; a = a.parent)
			path.add(0, a);
		Vector2 point = new Vector2(x, y);
		for (Actor a : path)
			Group.toChildCoordinates(a, point.x, point.y, point);
		return point;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		lastX = downX = x;
		lastY = downY = y;
		dragged = false;
		tapped = null;
		for (Actor actor = super.hit(x, y); actor != null && actor != this; actor = actor.parent) {
			Vector2 local = toLocal(actor, x, y);
			if (actor.touchDown(local.x, local.y, pointer)) {
				tapped = actor;
				break;
			}
		}
		return true;
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {
		if (Math.abs(x - downX) > TAP_SQUARE || Math.abs(y - downY) > TAP_SQUARE)
			dragged = true;
		amountX -= x - lastX;
		amountY += y - lastY;
		lastX = x;
		lastY = y;
		invalidate();
		validate();
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		if (tapped != null && !dragged) {
			Vector2 local = toLocal(tapped, x, y);
			tapped.touchUp(local.x, local.y, pointer);
		}
		tapped = null;
	}
}
