/*
 * Maps between world coordinates and positions in a staggered bubble grid: even rows hold 17 cells
 * starting at the left edge, and odd rows hold 16 cells shifted right by half a cell. The
 * constructor fixes the horizontal geometry and a default top edge. updateMatrix then sets the
 * top, the bottom and the row count, which the coordinate lookups, the Y-area test and
 * getCellDirectChilds read; until it runs, endY and rows are 0. Every derived value passes through
 * roundFloat. Rows in GridPosition count from 0 at the top, while the row-number and row-Y methods
 * count from 1.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;

import java.math.BigDecimal;
import java.math.RoundingMode;

import static com.jaltatec.bubblepiratequest.game.physics.WorldConverter.WORLD_HEIGHT;
import static com.jaltatec.bubblepiratequest.game.physics.WorldConverter.WY_OFFSET;

public class AdvancedMatrixGrid {
    /**
     * Number of decimal places roundFloat keeps; extra digits are cut off, not rounded.
     */
    public static final int ROUND_DIGITS = 3;

    /**
     * Immutable grid address; row 0 is the top row, and valid cells run 0..16 in even rows and
     * 0..15 in odd rows.
     */
    public static class GridPosition {
        public final int row;
        public final int cell;

        public GridPosition(int row, int cell) {
            this.row = row;
            this.cell = cell;
        }
    }

    private float matrixHeight;
    private float matrixWidth;

    private float bubbleRectWidth;
    private float bubbleRectHeight;

    private float oddRowOffset;

    /**
     * Top edge of the grid; starts as the constructor default and is replaced by updateMatrix.
     */
    private float startY;
    private float endY;

    private float worldGridStartX;
    private float worldGridEndX;

    /**
     * Row count set by updateMatrix; it marks the last row for getCellDirectChilds and the row
     * past the bottom for getRowNumberByYCoordinate.
     */
    private int rows;

    // max count of balls per row. we expect it to be constant
    public static final int VISIBLE_ROWS = 9;
    public static final int ODD_ROW_BALLS = 16;
    public static final int EVEN_ROW_BALLS = ODD_ROW_BALLS + 1;
    public static final int MAX_BALLS_IN_ROW = EVEN_ROW_BALLS;

    public AdvancedMatrixGrid(int bubbleRectVisibleSize, float worldGridStartX, float worldGridEndX) {

        this.worldGridStartX = roundFloat(worldGridStartX);
        this.worldGridEndX = roundFloat(worldGridEndX);

        matrixWidth = roundFloat(worldGridEndX - worldGridStartX);
        // Dividing by 17 lets an even row fill the width exactly, e.g. a width of 8.5 gives cells
        // 0.5 wide; an odd row of 16 cells plus its half-cell offset leaves half a cell free on
        // the right.
        bubbleRectWidth = roundFloat(matrixWidth / MAX_BALLS_IN_ROW);

        // rows overlap, so a row is shorter than a cell is wide
        bubbleRectHeight = roundFloat(bubbleRectWidth - bubbleRectVisibleSize / WorldConverter.PTM);

        // odd row is shifted by half a cell
        oddRowOffset = roundFloat(bubbleRectWidth / 2f);

        // Default top, which the Init* coordinate methods also use.
        startY = roundFloat(WORLD_HEIGHT - WY_OFFSET);
    }

    public void updateMatrix(float startY, float endY, int rows) {
        this.startY = roundFloat(startY);
        this.endY = roundFloat(endY);
        matrixHeight = roundFloat(startY - endY);
        this.rows = rows;
    }

    /**
     * BigDecimal takes the exact binary value of the float and truncates it toward zero, e.g.
     * 1.23456 becomes 1.234 and -0.0019 becomes -0.001; converting back picks the nearest float,
     * so the result may not be exactly that decimal.
     */
    private float roundFloat(float value) {
        return new BigDecimal(value).setScale(ROUND_DIGITS, RoundingMode.DOWN).floatValue();
    }

    /**
     * Integer cast then clamp to 0..16, e.g. with cells 0.5 wide an x 1.7 right of the grid start
     * gives cell 3, and an x left of the start gives 0.
     */
    public int getCellAtFirstRowByX(float xCr) {
        int cellx = (int) ((xCr - worldGridStartX) / bubbleRectWidth);
        if (cellx > ODD_ROW_BALLS) {
            cellx = ODD_ROW_BALLS;
        }

        if (cellx < 0) {
            cellx = 0;
        }

        return cellx;
    }

    public GridPosition getGridPositionByCoords(Vector2 ballCoords) {
        // Rounds the caller's vector in place, so the passed Vector2 is changed.
        ballCoords.y = roundFloat(ballCoords.y);
        ballCoords.x = roundFloat(ballCoords.x);

        // Inverts getLeftBottomCellCoord, where row r has its bottom at startY - (r+1)*height;
        // e.g. startY 10, height 0.8, y 7.6 gives 3 - 1 = 2, and Math.round absorbs up to half a
        // row of error.
        float rowf = ((startY - ballCoords.y) / bubbleRectHeight - 1);
        int row = Math.round(rowf);

        if (row < 0) row = 0;

        float xInMatrix = roundFloat(ballCoords.x - worldGridStartX);
        int cell;
        if (row % 2 == 0) {
            // even row
            cell = (int) Math.floor(xInMatrix / bubbleRectWidth);
        } else {
            // The first and last 1.5 cell widths of an odd row snap to its end cells 0 and 15,
            // covering the half-cell gaps at both ends.
            if (xInMatrix < bubbleRectWidth * 1.5) {
                // far left...
                cell = 0;
            } else if (xInMatrix >= matrixWidth - bubbleRectWidth * 1.5) {
                // far right...
                cell = 15;
            } else {
                // odd row
                xInMatrix -= oddRowOffset;
                // Removes the half-cell shift first, e.g. width 1 and x 5.3 become 4.8, giving
                // cell 4, which spans 4.5 to 5.5.
                cell = (int) Math.floor(xInMatrix / bubbleRectWidth);
            }
        }

        // Caps the cell at the last index of the row's parity.
        if (row % 2 == 0 && cell > 16) {
            // if row is even and cell greater than 16
            cell = 16;
        } else if (row % 2 != 0 && cell > 15) {
            // if row is odd
            cell = 15;
        }

        return new GridPosition(row, cell);
    }

    public Vector2 getLeftTopCellCoord(GridPosition gridPosition) {

        // Rows step down from the current startY and odd rows move right by half a cell.
        float matrixY = gridPosition.row * bubbleRectHeight;
        float oddOffset = gridPosition.row % 2 == 0 ? 0f : oddRowOffset;
        float matrixX = gridPosition.cell * bubbleRectWidth + oddOffset;

        float x = roundFloat(worldGridStartX + matrixX);
        float y = roundFloat(startY - matrixY);

        return new Vector2(x, y);
    }

    public Vector2 getLeftBottomCellCoord(GridPosition gridPosition) {
        Vector2 cellLeftTop = getLeftTopCellCoord(gridPosition);
        cellLeftTop.y = roundFloat(cellLeftTop.y - bubbleRectHeight);
        return cellLeftTop;
    }

    /**
     * Uses the constructor's default top, not startY, so the result is unaffected by updateMatrix.
     */
    public Vector2 getInitLeftBottomCellCoord(int row, int cell) {
        float oddOffset = row % 2 != 0 ? oddRowOffset : 0f;

        float worldX = roundFloat(worldGridStartX + oddOffset + cell * bubbleRectWidth);
        float worldY = roundFloat(WORLD_HEIGHT - WY_OFFSET - row * bubbleRectHeight - bubbleRectHeight);

        return new Vector2(worldX, worldY);
    }

    public Vector2 getInitCenterCellCoord(int row, int cell) {
        float oddOffset = row % 2 != 0 ? oddRowOffset : 0f;

        float worldX = roundFloat(worldGridStartX + oddOffset + cell * bubbleRectWidth + bubbleRectWidth * 0.5f);
        float worldY = roundFloat(WORLD_HEIGHT - WY_OFFSET - row * bubbleRectHeight - bubbleRectHeight + bubbleRectHeight * 0.5f);

        return new Vector2(worldX, worldY);
    }

    public Vector2 getRightBottomCoordOfCell(GridPosition gridPosition) {
        Vector2 cellBottom = getLeftBottomCellCoord(gridPosition);
        cellBottom.x = roundFloat(cellBottom.x + bubbleRectWidth);
        return cellBottom;
    }

    public Vector2 getRightTopCoordOfCell(GridPosition gridPosition) {
        Vector2 coord = getLeftTopCellCoord(gridPosition);
        coord.x = roundFloat(coord.x + bubbleRectWidth);
        return coord;
    }

    /**
     * Midpoint of the top-left and bottom-right corners.
     */
    public Vector2 getCenterOfCell(GridPosition gridPosition) {
        Vector2 lt = getLeftTopCellCoord(gridPosition);
        Vector2 rb = getRightBottomCoordOfCell(gridPosition);

        float x = roundFloat(lt.x + (rb.x - lt.x) / 2f);
        float y = roundFloat(rb.y + (lt.y - rb.y) / 2f);
        return new Vector2(x, y);
    }

    /**
     * Returns a 1-based row; e.g. startY 10, height 0.8, y 8.5 gives floor(1.5 / 0.8) + 1 = 2, the
     * row spanning 9.2 down to 8.4.
     */
    public int getRowNumberByYCoordinate(float y) {
        int row;
        float topTargetPoint = y - endY;

        if(topTargetPoint > 0) {
            double topYRelativeWorldOrdinate = startY - y;

            // For a non-negative distance, both branches give floor(distance / height) + 1.
            if (topYRelativeWorldOrdinate % bubbleRectHeight == 0) {
                row = (int) (topYRelativeWorldOrdinate / bubbleRectHeight + 1);
            } else {
                row = (int) Math.floor(topYRelativeWorldOrdinate / bubbleRectHeight) + 1;
            }
        } else if (topTargetPoint == 0) {
            // A point at or below endY is given the row just past the last one.
            row = rows + 1;
        } else {
            row = rows + 1;
        }

        return row;

    }

    public float getRowBottomYCoordinate(int rowNumber) {
        return getRowTopYCoordinate(rowNumber) - bubbleRectHeight;
    }

    /**
     * 1-based, so row 1 starts at startY.
     */
    public float getRowTopYCoordinate(int rowNumber) {
        return startY - ((rowNumber - 1) * bubbleRectHeight);
    }

    /**
     * Half-open range: a point exactly at the right edge counts as outside.
     */
    public boolean isPointInMatrixAreaX(Vector2 point) {
        return (point.x >= worldGridStartX && point.x < worldGridEndX);
    }

    /**
     * Only the bottom edge is tested.
     */
    public boolean isPointInMatrixAreaY(Vector2 point) {
        return (point.y >= endY);
    }

    public int getMaxBubblesInRow(int row) {
        return (row % 2) == 0 ? EVEN_ROW_BALLS : ODD_ROW_BALLS;
    }

    public int getMaxBubbleIndexInRow(int row) {
        return getMaxBubblesInRow(row) - 1;
    }

    public float getBubbleRectWidth() {
        return bubbleRectWidth;
    }

    public float getBubbleRectHeight() {
        return bubbleRectHeight;
    }

    public double getMatrixBottomY() {
        return endY;
    }


    /**
     * Takes the cell's center and picks the one of the two touching cells in the row below on the
     * side the point lies.
     */
    public GridPosition calculateBottomStickPosition(GridPosition collideTo, Vector2 point) {
        Vector2 cellLeftTopCoord = getCenterOfCell(collideTo);

        GridPosition stickPoint;

        int cindex;
        int rindex = collideTo.row + 1;
        // Below an even row lies a shifted odd row, so cells c-1 and c straddle cell c; a point
        // right of center picks c, otherwise c-1, clamped to 0..15, so cell 0 hit on its left
        // gives 0.
        if (collideTo.row % 2 == 0) {
            if (point.x > cellLeftTopCoord.x) cindex = collideTo.cell;
            else cindex = collideTo.cell - 1;

            if (cindex > 15) cindex = 15;
            if (cindex < 0) cindex = 0;
            stickPoint = new GridPosition(rindex, cindex);
        } else {
            // Below an odd row lies an unshifted even row, where cells c and c+1 lie under cell c;
            // the result is clamped to 0..16.
            if (point.x > cellLeftTopCoord.x) cindex = collideTo.cell + 1;
            else cindex = collideTo.cell;

            if (cindex > 16) cindex = 16;
            if (cindex < 0) cindex = 0;
            stickPoint = new GridPosition(rindex, cindex);
        }

        return stickPoint;
    }

    public float getOddRowOffset() {
        return oddRowOffset;
    }

    /**
     * Right edge of the row: 17 cell widths for even rows and 16.5 for odd rows.
     */
    public float getMaxRowX(int rowIndex) {
        return  (rowIndex % 2 == 0) ?
                worldGridStartX + bubbleRectWidth * EVEN_ROW_BALLS :
                worldGridStartX + oddRowOffset + bubbleRectWidth * ODD_ROW_BALLS;
    }

    public float getMinRowX(int rowIndex) {
        return (rowIndex % 2 == 0) ?
                worldGridStartX :
                worldGridStartX + oddRowOffset;
    }

    /**
     * Pair of mutable endpoints; the fields hold the passed vectors themselves.
     */
    public static class Line {
        public Vector2 from;
        public Vector2 to;

        public Line(Vector2 from, Vector2 to) {
            this.from = from;
            this.to = to;
        }
    }

    public GridPosition[] getCellDirectChilds(int row, int cell) {

        // Rows here count from 0, so the last row (rows - 1) has no row below and gets null.
        if (row == rows - 1) return null;

        GridPosition[] cells;
        // A shifted odd row rests on cells c and c+1 of the even row below.
        if (row % 2 == 1) {
            cells = new GridPosition[2];
            cells[0] = new GridPosition(row + 1, cell);
            cells[1] = new GridPosition(row + 1, cell + 1);
        } else {
            // An even row's end cells have a single odd cell below: cell 0 sits over cell 0 and
            // cell 16 over cell 15.
            if(cell == 0) {
                cells = new GridPosition[1];
                cells[0] = new GridPosition(row + 1, cell);
            } else if(cell == 16) {
                cells = new GridPosition[1];
                cells[0] = new GridPosition(row + 1, cell - 1);
            } else {
                cells = new GridPosition[2];
                cells[0] = new GridPosition(row + 1, cell-1);
                cells[1] = new GridPosition(row + 1, cell);
            }
        }

        return cells;
    }
}
