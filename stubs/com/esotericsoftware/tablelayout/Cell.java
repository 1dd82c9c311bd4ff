// Stand-in for TableLayout's com.esotericsoftware.tablelayout.Cell as libGDX 0.9.6 bundles it (headless engine stand-in, see README).
package com.esotericsoftware.tablelayout;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** One cell of a table: its actor and the constraints the table lays it out with. */
public class Cell {
	/** Alignment bits, as Table.align takes them. */
	public static final int CENTER = 1, TOP = 2, BOTTOM = 4, LEFT = 8, RIGHT = 16;

	public final Actor actor;
	public final int row, column;
	/** Explicit size, or -1 for the actor's own. */
	public float width = -1, height = -1;
	public float padTop, padLeft, padBottom, padRight;
	public boolean expand;
	public int align = CENTER;

	public Cell(Actor actor, int row, int column) {
		this.actor = actor;
		this.row = row;
		this.column = column;
	}

	public Cell width(int width) {
		this.width = width;
		return this;
	}

	public Cell height(int height) {
		this.height = height;
		return this;
	}

	public Cell padTop(int padTop) {
		this.padTop = padTop;
		return this;
	}

	public Cell padLeft(int padLeft) {
		this.padLeft = padLeft;
		return this;
	}

	public Cell padBottom(int padBottom) {
		this.padBottom = padBottom;
		return this;
	}

	public Cell padRight(int padRight) {
		this.padRight = padRight;
		return this;
	}

	public Cell expand() {
		expand = true;
		return this;
	}

	public Cell center() {
		align = CENTER;
		return this;
	}

	public Cell top() {
		// Replaces all bits, so a left or right bit is lost; TableLayout keeps it.
		align = TOP;
		return this;
	}

	public Cell bottom() {
		align = BOTTOM;
		return this;
	}
}
