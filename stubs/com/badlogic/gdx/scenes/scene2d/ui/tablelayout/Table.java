// Stand-in for libGDX 0.9.6 com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table (headless engine stand-in, see README).
package com.badlogic.gdx.scenes.scene2d.ui.tablelayout;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.esotericsoftware.tablelayout.Cell;

/**
 * A plain table layout: cells in rows, each column as wide and each row as tall as its largest
 * cell with pads, expanding cells sharing the spare room and scroll panes giving up what is
 * missing, the whole centred (or aligned) inside the table's pads. A table is hit inside its
 * bounds and fires its click listener on touch-up.
 */
public class Table extends WidgetGroup {
	private final List<Cell> cells = new ArrayList<Cell>();
	private int row, column;
	private int align = Cell.CENTER;
	private float padTop, padLeft, padBottom, padRight;
	private boolean fillParent;
	private NinePatch background;
	protected ClickListener clickListener;

	public Table() {
	}

	public Table(String name) {
		super(name);
	}

	public Cell add() {
		return add(null);
	}

	public Cell add(Actor actor) {
		// Each cell takes exactly one column; this stub has no column span, unlike TableLayout.
		Cell cell = new Cell(actor, row, column++);
		cells.add(cell);
		if (actor != null)
			addActor(actor);
		invalidate();
		return cell;
	}

	public Cell row() {
		if (column > 0) {
			row++;
			column = 0;
		}
		return cells.isEmpty() ? null : cells.get(cells.size() - 1);
	}

	public Table align(int align) {
		this.align = align;
		invalidate();
		return this;
	}

	public Table pad(int top, int left, int bottom, int right) {
		padTop = top;
		padLeft = left;
		padBottom = bottom;
		padRight = right;
		invalidate();
		return this;
	}

	public void setFillParent(boolean fillParent) {
		this.fillParent = fillParent;
	}

	/**
	 * The patch is only kept and counted in the preferred size; this table draws nothing of its
	 * own, unlike libGDX's table, which draws its background.
	 */
	public void setBackground(NinePatch background) {
		this.background = background;
	}

	public NinePatch getBackgroundPatch() {
		return background;
	}

	public void setClickListener(ClickListener listener) {
		clickListener = listener;
	}

	/** Removes every child and cell. */
	public void clear() {
		for (Cell cell : cells)
			if (cell.actor != null)
				removeActor(cell.actor);
		cells.clear();
		row = column = 0;
		invalidate();
	}

	/** Clears the table and its own settings. */
	public void reset() {
		clear();
		align = Cell.CENTER;
		padTop = padLeft = padBottom = padRight = 0;
	}

	private static float prefWidth(Actor actor) {
		// An actor that is not a widget group is measured by its current size. This stub's Widget
		// reports no preferred size, unlike libGDX, whose widgets all do.
		return actor instanceof WidgetGroup ? ((WidgetGroup) actor).getPrefWidth() : actor.width;
	}

	private static float prefHeight(Actor actor) {
		return actor instanceof WidgetGroup ? ((WidgetGroup) actor).getPrefHeight() : actor.height;
	}

	private float cellWidth(Cell cell) {
		return cell.width >= 0 ? cell.width : cell.actor == null ? 0 : prefWidth(cell.actor);
	}

	private float cellHeight(Cell cell) {
		return cell.height >= 0 ? cell.height : cell.actor == null ? 0 : prefHeight(cell.actor);
	}

	private float[] columnWidths() {
		float[] widths = new float[columns()];
		for (Cell cell : cells)
			widths[cell.column] = Math.max(widths[cell.column], cellWidth(cell) + cell.padLeft + cell.padRight);
		return widths;
	}

	private float[] rowHeights() {
		float[] heights = new float[rows()];
		for (Cell cell : cells)
			heights[cell.row] = Math.max(heights[cell.row], cellHeight(cell) + cell.padTop + cell.padBottom);
		return heights;
	}

	private int columns() {
		int columns = 0;
		for (Cell cell : cells)
			columns = Math.max(columns, cell.column + 1);
		return columns;
	}

	private int rows() {
		return cells.isEmpty() ? 0 : cells.get(cells.size() - 1).row + 1;
	}

	private static float sum(float[] values) {
		float sum = 0;
		for (float value : values)
			sum += value;
		return sum;
	}

	@Override
	public float getPrefWidth() {
		float width = sum(columnWidths()) + padLeft + padRight;
		return background == null ? width : Math.max(width, background.getTotalWidth());
	}

	@Override
	public float getPrefHeight() {
		float height = sum(rowHeights()) + padTop + padBottom;
		return background == null ? height : Math.max(height, background.getTotalHeight());
	}

	@Override
	protected void validate() {
		if (fillParent && parent != null) {
			width = parent.width;
			height = parent.height;
		}
		super.validate();
	}

	@Override
	protected void layout() {
		float[] widths = columnWidths(), heights = rowHeights();
		spread(widths, width - padLeft - padRight, true);
		spread(heights, height - padTop - padBottom, false);
		shrink(widths, width - padLeft - padRight, true);
		shrink(heights, height - padTop - padBottom, false);
		float contentWidth = sum(widths), contentHeight = sum(heights);
		float left = padLeft, top = padTop;
		if ((align & Cell.LEFT) == 0)
			left += (align & Cell.RIGHT) != 0 ? width - padLeft - padRight - contentWidth
					: (width - padLeft - padRight - contentWidth) / 2;
		if ((align & Cell.TOP) == 0)
			top += (align & Cell.BOTTOM) != 0 ? height - padTop - padBottom - contentHeight
					: (height - padTop - padBottom - contentHeight) / 2;
		for (Cell cell : cells) {
			if (cell.actor == null)
				continue;
			float cellX = left, cellY = top;
			for (int i = 0; i < cell.column; i++)
				cellX += widths[i];
			for (int i = 0; i < cell.row; i++)
				cellY += heights[i];
			Actor actor = cell.actor;
			float spaceWidth = widths[cell.column] - cell.padLeft - cell.padRight;
			float spaceHeight = heights[cell.row] - cell.padTop - cell.padBottom;
			actor.width = Math.min(cellWidth(cell), spaceWidth);
			actor.height = Math.min(cellHeight(cell), spaceHeight);
			// Actors are always centred across their cell and never stretched to fill it, unlike
			// TableLayout, which can also align them left or right and fill the cell.
			actor.x = cellX + cell.padLeft + (spaceWidth - actor.width) / 2;
			float offsetY = cell.align == Cell.TOP ? 0
					: cell.align == Cell.BOTTOM ? spaceHeight - actor.height : (spaceHeight - actor.height) / 2;
			actor.y = height - (cellY + cell.padTop + offsetY) - actor.height;
			if (actor instanceof WidgetGroup)
				((WidgetGroup) actor).invalidate();
		}
	}

	/**
	 * Where the sizes' sum is more than the room, takes the excess from the columns or rows that
	 * can do with less: those holding a scroll pane, which shows its widget in any room.
	 */
	private void shrink(float[] sizes, float room, boolean columns) {
		float[] least = new float[sizes.length];
		for (Cell cell : cells) {
			int index = columns ? cell.column : cell.row;
			float explicit = columns ? cell.width : cell.height;
			float size = explicit >= 0 ? explicit : cell.actor == null ? 0 : least(cell.actor, columns);
			least[index] = Math.max(least[index], size + (columns ? cell.padLeft + cell.padRight : cell.padTop + cell.padBottom));
		}
		float excess = sum(sizes) - room;
		for (int i = 0; i < sizes.length && excess > 0; i++) {
			float cut = Math.min(excess, Math.max(0, sizes[i] - least[i]));
			sizes[i] -= cut;
			excess -= cut;
		}
	}

	/** The least room an actor can be shown in: none for a scroll pane, else its preferred size. */
	private static float least(Actor actor, boolean width) {
		if (actor instanceof FlickScrollPane)
			return 0;
		if (actor instanceof Table) {
			Table table = (Table) actor;
			float[] sizes = width ? table.columnWidths() : table.rowHeights();
			table.shrink(sizes, 0, width);
			return sum(sizes) + (width ? table.padLeft + table.padRight : table.padTop + table.padBottom);
		}
		return width ? prefWidth(actor) : prefHeight(actor);
	}

	/** Gives the room beyond the sizes' sum to the expanding columns or rows, in equal shares. */
	private void spread(float[] sizes, float room, boolean columns) {
		boolean[] expanding = new boolean[sizes.length];
		int count = 0;
		for (Cell cell : cells) {
			int index = columns ? cell.column : cell.row;
			if (cell.expand && !expanding[index]) {
				expanding[index] = true;
				count++;
			}
		}
		float extra = room - sum(sizes);
		if (count == 0 || extra <= 0)
			return;
		for (int i = 0; i < sizes.length; i++)
			if (expanding[i])
				sizes[i] += extra / count;
	}

	@Override
	public Actor hit(float x, float y) {
		Actor child = super.hit(x, y);
		if (child != null)
			return child;
		return x > 0 && x < width && y > 0 && y < height ? this : null;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		return super.touchDown(x, y, pointer) || clickListener != null;
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		if (clickListener != null && x > 0 && x < width && y > 0 && y < height)
			clickListener.click(this, x, y);
	}
}
