/*
 * Keeps the hexagonal grid of bubbles at the top of the field as a list of rows, with odd rows one
 * cell shorter. It handles everything that happens to that grid: finding where a shot line first
 * meets a bubble or the ceiling, sticking the shot bubble into a cell, destroying matching chains,
 * dropping bubbles no longer linked to the first row, and effects such as mist, skulls and
 * amulets. Every change in row count goes through handleRowsCountChanged, which scrolls the grid
 * so that at rest only VISIBLE_ROWS rows show; render plays that scroll one step per frame.
 * Bubbles that are cut loose wait in a queue, and render draws them and creates one physics body
 * per frame. The events listener, points counter and observation listener must be set before shots
 * or the observation amulet reach code that calls them.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.config.GameLevelConfig;
import com.jaltatec.bubblepiratequest.game.entities.AdvancedMatrixGrid.GridPosition;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicsScaler;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;
import com.jaltatec.bubblepiratequest.game.sound.GameScreenSoundPlayer;
import com.jaltatec.bubblepiratequest.game.tutorial.TutorialManager;
import com.jaltatec.bubblepiratequest.screen.GameScreen;
import com.jaltatec.bubblepiratequest.utils.GeometryHelper;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * Matrix of bubbles on the game field.
 */
public class BubblesMatrix {

    /**
     * A shot must complete a group of at least this many marked bubbles to destroy it. The
     * multicolor case compares against one less, because the multicolor bubble itself is added
     * separately.
     */
    private final int MIN_CHAIN_LENGTH = 3;
    /**
     * Used both as the number of first-row cells the Final Frontier amulet clears and as the
     * stride between those cells.
     */
    private final int FINAL_FRONTIER_REMOVE_BUBBLES = MIN_CHAIN_LENGTH;
    /**
     * Frame count for roughly one second at the frame rate seen when the field is built; measured
     * from one delta-time sample, so a slow first frame gives a short pause. A zero delta falls
     * back to the reported frame rate, and the length is never below one frame, so the overview
     * always turns back.
     */
    private final int OVERVIEW_PAUSE_LENGTH = Math.max(1, Gdx.graphics.getDeltaTime() > 0
            ? (int) (1 / Gdx.graphics.getDeltaTime()) : Gdx.graphics.getFramesPerSecond());
    /**
     * Cells in an even row. Odd rows hold one fewer, so even rows use indices 0 to 16 and odd rows
     * 0 to 15. The constructor also uses this value to fix the matrix width.
     */
    private final int MAX_BUBBLES_IN_ROW = 17;
    /**
     * When a resolved shot leaves the first row with fewer bubbles than this, the whole matrix is
     * cut loose and the listener is told the matrix is clear.
     */
    private final int MIN_BALLS_AT_FIRST_ROW = 9;
    /**
     * Animation frames per row of scrolling. Each frame moves MOVING_STEP, one fifth of a row
     * height, so a move of n rows takes 5 * n frames.
     */
    private final float MOVING_FRAMES_PER_ROW = 5;
    /**
     * World-space width and horizontal bounds of the matrix, set once in the constructor. A shot
     * whose crossing lies outside startX..endX has left the field.
     */
    private float matrixWorldWidth;
    private float matrixWorldStartX;
    private float matrixWorldEndX;


    /**
     * Result of calculateTrajectory. point is where the shot line meets a bubble edge or the top
     * edge, and destPosition is the cell the shot bubble will take. strikedBallPosition is the
     * bubble that was hit, or null when the shot reached the ceiling or an empty cell.
     */
    public static class BallShotInfo {
        private Vector2 point;
        private GridPosition destPosition;
        private GridPosition strikedBallPosition;

        public BallShotInfo() {
        }

        public BallShotInfo(Vector2 point, GridPosition destPosition, GridPosition strikedBallPosition) {
            this.point = point;
            this.destPosition = destPosition;
            this.strikedBallPosition = strikedBallPosition;
        }

        public Vector2 getPoint() {
            return point;
        }

        public void setPoint(Vector2 point) {
            this.point = point;
        }

        public GridPosition getDestPosition() {
            return destPosition;
        }

        public void setDestPosition(GridPosition destPosition) {
            this.destPosition = destPosition;
        }

        public GridPosition getStrikedBallPosition() {
            return strikedBallPosition;
        }

        public void setStrikedBallPosition(GridPosition strikedBallPosition) {
            this.strikedBallPosition = strikedBallPosition;
        }

    }

    /**
     * Direction of the current scroll: UP adds MOVING_STEP to every y each frame, and DOWN
     * subtracts it.
     */
    private enum MoveDirection {
        UP, DOWN
    }

    private IGameEventsListener iGameEventsListener;
    private IPointsCounter iPointsCounter;

    /**
     * Set when a skull bubble is hit by any bubble other than an antiskull. From then on, render
     * draws the bones texture over each grid bubble it draws.
     */
    private boolean skullActivated;
    /**
     * Number of bubbles cut loose by the most recent rootless check.
     */
    private int cuttedBubblesCount;

    /**
     * Rows counted as present. Each call to handleRowsCountChanged passes the difference from
     * bubbles.size(), which keeps the two equal.
     */
    private int totalRowsOnScreen;

    private final int VISIBLE_ROWS = ConfigManager.getOriginConfig().getBubbleMatrixConfig().getVisibleRows();
    /**
     * Rows currently scrolled above the top edge (a row count, despite the name). After each
     * row-count change it equals max(0, totalRowsOnScreen - VISIBLE_ROWS).
     */
    private int hiddenBalls;
    /**
     * World y of the matrix top: the screen top raised by one row height per hidden row.
     */
    private float startMatrixY;

    /**
     * Ends of the top edge of the matrix. calculateTrajectory intersects the shot with this
     * segment when the ball sticks to the ceiling.
     */
    private Vector2 leftTop;
    private Vector2 rightTop;

    /**
     * Frames left in the current scroll. It always starts at a whole multiple of 5, so subtracting
     * 1 per frame lands exactly on zero.
     */
    private float moveCount;
    private MoveDirection moveDirection;
    /**
     * True from the start of a scroll until its last frame. During an overview it stays true
     * through the downward leg and the pause at the bottom.
     */
    private boolean isMoving;
    private float step;
    private final float MOVING_STEP;

    /**
     * Overview state: isOverviewing marks an overview in progress, isOverviewMoveDown its first
     * leg, and isOverviewInBottomPoint the pause at the bottom. The pause is counted in
     * overviewPauseCounter up to OVERVIEW_PAUSE_LENGTH.
     */
    private boolean isOverviewing;
    private boolean isOverviewMoveDown;
    private boolean isOverviewInBottomPoint;
    private int overviewPauseCounter;

    /**
     * Star bubbles placed on the initial centres of the first-row cells; they scroll together with
     * the matrix.
     */
    private List<StarBubble> starBubbles;

    private List<Bubble[]> bubbles;
    private LevelBubbleGenerator bubbleGenerator;
    private AdvancedMatrixGrid matrixGrid;
    /**
     * Bubbles removed from the grid that still need a physics body. render draws them, and the
     * body for one of them, the newest first, is created each frame.
     */
    private LinkedList<Bubble> queueToCreateBodies;

    /**
     * Tutorial overlay state, set by showHighlight and cleared by skipHighlight. While it is
     * enabled, renderBubblesOverlay draws only bubbles matching highlightType.
     */
    private boolean enableHighlight;
    private TutorialManager.HighlightType highlightType;

    private IObservationListener observationListener;
    /**
     * True while an observation-amulet overview is running. It keeps all rows drawn and makes the
     * end of the scroll notify observationListener.
     */
    private boolean overviewAmuletRequest;

    private GameScreenSoundPlayer soundPlayer;

    public interface IObservationListener {
        void onObservationComplete();

        void onObservationStart();
    }

    /**
     * Builds the grid from the level config. The grid must exist before stars and bubbles are
     * placed, because both take their initial cell coordinates from it. handleRowsCountChanged
     * then counts all rows starting from zero.
     */
    public BubblesMatrix(List<List<String>> bubblesConfig, LevelBubbleGenerator bubbleGenerator, List<InventoryUtils.ScrollTypes> scrolls,
                         GameScreenSoundPlayer soundPlayer) {
        GameLevelConfig.BallsConfig ballConfig = ConfigManager.getOriginConfig().getBallsConfig();
        float ballWidth = ballConfig.getBallWidth();
        ballWidth = GraphicsScaler.scaleWidthValue(ballWidth);
        matrixWorldWidth = WorldConverter.convertToWorld(MAX_BUBBLES_IN_ROW * ballWidth);
        // Centres the matrix: with a 20-unit world and a 15-unit matrix, startX is 2.5 and endX is
        // 17.5.
        matrixWorldStartX = (WorldConverter.WORLD_WIDTH - matrixWorldWidth) / 2;
        matrixWorldEndX = matrixWorldStartX + matrixWorldWidth;
        leftTop = new Vector2(matrixWorldStartX, WorldConverter.WORLD_HEIGHT - WorldConverter.WY_OFFSET);
        rightTop = new Vector2(matrixWorldEndX, WorldConverter.WORLD_HEIGHT - WorldConverter.WY_OFFSET);
        matrixGrid = new AdvancedMatrixGrid(ballConfig.getBallRectApproximation(), matrixWorldStartX, matrixWorldEndX);
        // One row height split into five frames, so every scroll covers whole rows exactly.
        MOVING_STEP = matrixGrid.getBubbleRectHeight() / MOVING_FRAMES_PER_ROW;
        this.bubbleGenerator = bubbleGenerator;
        this.soundPlayer = soundPlayer;
        bubbles = this.bubbleGenerator.initGameBallsFromConfig(bubblesConfig);
        queueToCreateBodies = new LinkedList<Bubble>();
        initStarBubbles();
        setBallsToCells();
        totalRowsOnScreen = 0;
        hiddenBalls = 0;
        startMatrixY = WorldConverter.WORLD_HEIGHT - WorldConverter.WY_OFFSET;
        // Because the count starts from zero, the delta is the full row count. With more rows than
        // VISIBLE_ROWS, this starts an upward scroll that hides the surplus rows.
        handleRowsCountChanged(bubbles.size());
        // The Final Frontier scroll empties three first-row cells before play starts.
        if (scrolls.contains(InventoryUtils.ScrollTypes.Final_Frontier)) {
            applyFinalFrontierAmulet();
        }
    }

    /**
     * observationListener must be set first. It is told at once that observation starts, and later
     * told it is complete: immediately if no rows are hidden, otherwise when render finishes the
     * return scroll.
     */
    public void applyObservationAmulet() {
        overviewAmuletRequest = true;
        observationListener.onObservationStart();
        onOverviewRequest();
    }

    /**
     * Scrolls down by the number of hidden rows so that the whole field shows; render then pauses
     * at the bottom and scrolls back. With exactly VISIBLE_ROWS rows there is nothing to reveal,
     * so a pending amulet request completes at once.
     */
    public void onOverviewRequest() {
        if (totalRowsOnScreen == VISIBLE_ROWS) {
            if (overviewAmuletRequest) {
                observationListener.onObservationComplete();
                overviewAmuletRequest = false;
            }
            return;
        }
        // Example with 10 visible rows: 13 rows give a delta of 3, which is a DOWN move of 15
        // frames.
        moveBallsRow(totalRowsOnScreen - VISIBLE_ROWS);
        isOverviewing = true;
        isOverviewMoveDown = true;
    }

    /**
     * Creates a fresh row of star bubbles and puts star i at the initial centre of first-row cell
     * i, so the stars sit on the unscrolled top row.
     */
    private void initStarBubbles() {
        Vector2 position = GameScreen.vectorPool.obtain();
        starBubbles = bubbleGenerator.createRowOfStarBubbles();
        int max = starBubbles.size();
        for (int i = 0; i < max; i++) {
            position = matrixGrid.getInitCenterCellCoord(0, i);
            starBubbles.get(i).setPosition(position);
        }
        GameScreen.vectorPool.store(position);
    }

    /**
     * Replaces each infected mist bubble with an ordinary bubble of the same colour, in the same
     * cell and screen position, and hands over its neighbour links. Returns how many bubbles were
     * replaced. Writing into the row array during the loop changes only the cell currently being
     * visited.
     */
    public int onWindAmuletRequest() {
        int fogRemovedCount = 0;

        for (Bubble[] bubbleRow : bubbles) {
            for (Bubble bubble : bubbleRow) {
                if (bubble instanceof MistBubble && ((MistBubble) bubble).isInfected()) {
                    BubbleColor color = bubble.getColor();
                    Bubble clearBubble = bubbleGenerator.createOrdinaryBubbleSpecifiedColor(color);
                    clearBubble.setViewCoords(bubble.getViewX(), bubble.getViewY());
                    clearBubble.setMatrixPosition(bubble.getI(), bubble.getJ());
                    // The neighbour list is copied before unregisterAllObservers runs on the old
                    // bubble.
                    clearBubble.registerLinkedObservers(new ArrayList<Bubble>(bubble.getNeighbours()));
                    bubble.unregisterAllObservers();
                    bubbleRow[clearBubble.getJ()] = clearBubble;
                    fogRemovedCount++;
                }
            }
        }

        return fogRemovedCount;
    }


    /**
     * Scans the same row rightwards from the cell after position and returns the first bubble
     * found, or null if it reaches the row end. The last index is 16 for even rows and 15 for odd
     * rows; a cell already at that index returns null at once.
     */
    private Bubble getNextRightBubble(GridPosition position) {
        int maxIndex;
        if (position.row % 2 == 0) {
            maxIndex = MAX_BUBBLES_IN_ROW - 1;
        } else {
            maxIndex = MAX_BUBBLES_IN_ROW - 2;
        }
        Bubble result = null;
        if (position.cell < maxIndex) {
            for (int i = position.cell + 1; i <= maxIndex; i++) {
                result = bubbles.get(position.row)[i];
                if (result != null) {
                    return result;
                }
            }
            return result;
        } else {
            return result;
        }
    }

    /**
     * Mirror of getNextRightBubble: scans leftwards down to cell 0, and cell 0 itself returns null
     * at once.
     */
    private Bubble getNextLeftBubble(GridPosition position) {
        int minIndex = 0;
        Bubble result = null;
        if (position.cell > minIndex) {
            for (int i = position.cell - 1; i >= minIndex; i--) {
                result = bubbles.get(position.row)[i];
                if (result != null) {
                    return result;
                }
            }
            return result;
        } else {
            return result;
        }
    }

    /**
     * Applies a change in row count, scrolls by the change in hidden rows, and gives the grid its
     * new top y, bottom y and row count. Example with 10 visible rows: going from 11 rows (1
     * hidden) to 13 gives hidden 3 and hiddenDelta 1 - 3 = -2. That is an upward scroll of two
     * rows, and startMatrixY rises by two row heights. Dropping from 13 rows to 9 gives hidden 0
     * and hiddenDelta 3, a downward scroll of three rows.
     */
    private void handleRowsCountChanged(int delta) {
        totalRowsOnScreen += delta;
        int hidden;
        int hiddenDelta;
        if (totalRowsOnScreen > VISIBLE_ROWS) {
            hidden = totalRowsOnScreen - VISIBLE_ROWS;
            hiddenDelta = hiddenBalls - hidden;
            moveBallsRow(hiddenDelta);
            hiddenBalls = hidden;
            startMatrixY = WorldConverter.WORLD_HEIGHT - WorldConverter.WY_OFFSET +
                    hiddenBalls * matrixGrid.getBubbleRectHeight();
        } else {
            hidden = 0;
            hiddenDelta = hiddenBalls - hidden;
            moveBallsRow(hiddenDelta);
            hiddenBalls = hidden;
            startMatrixY = WorldConverter.WORLD_HEIGHT - WorldConverter.WY_OFFSET;
        }
        // The bottom y is the top minus one row height per row, counting hidden rows too.
        matrixGrid.updateMatrix(startMatrixY, startMatrixY - totalRowsOnScreen * matrixGrid.getBubbleRectHeight(), totalRowsOnScreen);
    }

    /**
     * Starts a scroll of delta rows: a negative delta moves up, a positive one moves down, and
     * zero does nothing. A new scroll replaces any scroll still running, so that scroll's
     * remaining frames are dropped.
     */
    private void moveBallsRow(int delta) {
        if (delta != 0) {
            moveCount = Math.abs(MOVING_FRAMES_PER_ROW * delta);
            isMoving = true;
            moveDirection = delta < 0 ? MoveDirection.UP : MoveDirection.DOWN;
        }
    }

    /**
     * Puts each bubble on the lower-left corner of its initial cell and stores its row and cell.
     * It is called from the constructor, before any scroll.
     */
    private void setBallsToCells() {
        for (int i = 0; i < bubbles.size(); i++) {
            Bubble[] row = bubbles.get(i);
            for (int j = 0; j < row.length; j++) {
                Bubble temp = row[j];
                if (temp != null) {
                    Vector2 spriteBasePoint = matrixGrid.getInitLeftBottomCellCoord(i, j);
                    temp.setViewCoords(spriteBasePoint.x, spriteBasePoint.y);
                    temp.setMatrixPosition(i, j);
                }
            }
        }
    }

    /**
     * Finds the first row with no bubbles, removes that row and every row after it, then passes
     * the change in row count to handleRowsCountChanged. Example: rows 0 to 7 with row 5 empty
     * leave rows 0 to 4, a delta of -3.
     */
    private void checkEmptyRows() {
        int emptyIndex = -1;
        int i;
        for (i = 0; i < bubbles.size(); i++) {
            int bubblesCount = 0;
            Bubble[] row = bubbles.get(i);
            // Stops at the first bubble found, since only whether the row is empty matters.
            for (Bubble aRow : row) {
                if (aRow != null) {
                    bubblesCount++;
                    break;
                }
            }
            if (bubblesCount == 0) {
                emptyIndex = i;
                break;
            }
        }
        if (emptyIndex != -1) {
            // Removing from the end keeps the earlier indices valid while the loop runs.
            for (i = bubbles.size() - 1; i >= emptyIndex; i--) {
                bubbles.remove(i);
            }
        }
        handleRowsCountChanged(bubbles.size() - totalRowsOnScreen);
    }

    /**
     * Finds where a shot line first touches the matrix. Starting from the row that holds
     * line.from, it steps up one row at a time and intersects the line with that row's bottom and
     * top edges. A bubble in the cell at the bottom crossing stops the shot below it, and a bubble
     * beside the top crossing stops it at that bubble's side. Reaching row 2 checks the first row
     * and the ceiling. The result is null when a crossing cannot be found or the line leaves the
     * matrix sideways.
     */
    public BallShotInfo calculateTrajectory(AdvancedMatrixGrid.Line line) {
        int row = matrixGrid.getRowNumberByYCoordinate(line.from.y);
        if (row > 1) {
            while (row > 1) {
                float bottomY = matrixGrid.getRowBottomYCoordinate(row - 1);
                float topY = matrixGrid.getRowTopYCoordinate(row - 1);
                // horizontal lines far beyond the field on both sides
                Vector2 bottomLineFrom = new Vector2(-2.1474836E9F, bottomY);
                // Horizontal segments far wider than the field at the row's bottom and top. If
                // either intersection with the shot line is null, the search ends with null.
                Vector2 bottomLineTo = new Vector2(2.1474836E9F, bottomY);
                Vector2 topLineFrom = new Vector2(-2.1474836E9F, topY);
                Vector2 topLineTo = new Vector2(2.1474836E9F, topY);
                Vector2 bottomIPoint = GeometryHelper.getLinesIntersection(bottomLineFrom, bottomLineTo, line.from, line.to);
                Vector2 topIPoint = GeometryHelper.getLinesIntersection(topLineFrom, topLineTo, line.from, line.to);
                if (bottomIPoint == null || topIPoint == null) {
                    return null;
                }
                // When both crossings lie outside the matrix x range, the shot has left the field
                // and the else branch returns null.
                if (matrixGrid.isPointInMatrixAreaX(bottomIPoint) || matrixGrid.isPointInMatrixAreaX(topIPoint)) {
                    GridPosition iPoisition = matrixGrid.getGridPositionByCoords(bottomIPoint);
                    // The cell at the bottom crossing is occupied, so the shot hits that bubble
                    // from below, and the grid picks the sticking cell from the crossing point.
                    if (getBubbleAtPosition(iPoisition.row, iPoisition.cell) != null) {
                        GridPosition stickPosition = matrixGrid.calculateBottomStickPosition(iPoisition, bottomIPoint);
                        return new BallShotInfo(bottomIPoint, stickPosition, iPoisition);
                    } else {
                        // At row 2 the next row up is the first row, so the shot either hits a
                        // first-row bubble or reaches the ceiling. Every branch in this block
                        // returns.
                        if (row == 2) {
                            int cellByBottom = matrixGrid.getCellAtFirstRowByX(bottomIPoint.x);
                            int cellByTop = matrixGrid.getCellAtFirstRowByX(topIPoint.x);
                            GridPosition topStickPosition = new GridPosition(0, cellByBottom);
                            Bubble b = null;
                            Vector2 start;
                            Vector2 end;
                            Vector2 point;
                            // A bubble occupies the first-row cell above the bottom crossing, so
                            // the contact point is on that bubble's bottom edge.
                            if ((b = getBubbleAtPosition(topStickPosition)) != null) {

                                start = matrixGrid.getLeftBottomCellCoord(new GridPosition(b.getI(), b.getJ()));
                                end = matrixGrid.getRightBottomCoordOfCell(new GridPosition(b.getI(), b.getJ()));
                                topStickPosition = matrixGrid.calculateBottomStickPosition(topStickPosition, bottomIPoint);
                                point = GeometryHelper.getLinesIntersection(bottomIPoint, topIPoint, start, end);

                                return new BallShotInfo(point, topStickPosition, new GridPosition(b.getI(), b.getJ()));
                            } else {
                                // Both crossings fall in the same empty first-row cell, so the
                                // ball sticks to the ceiling there and the point lies on the top
                                // edge.
                                if (cellByBottom == cellByTop) {
                                    start = leftTop;
                                    end = rightTop;
                                    topStickPosition = new GridPosition(0, cellByBottom);
                                    point = GeometryHelper.getLinesIntersection(bottomIPoint, topIPoint, start, end);
                                    return new BallShotInfo(point, topStickPosition, null);
                                } else if (cellByBottom < cellByTop) {
                                    GridPosition rightNeighbourPosition = new GridPosition(0, cellByTop);
                                    if ((b = getBubbleAtPosition(rightNeighbourPosition)) != null) {
                                        start = matrixGrid.getLeftBottomCellCoord(rightNeighbourPosition);
                                        end = matrixGrid.getLeftTopCellCoord(rightNeighbourPosition);
                                        point = GeometryHelper.getLinesIntersection(bottomIPoint, topIPoint, start, end);
                                        return new BallShotInfo(point, topStickPosition, new GridPosition(b.getI(), b.getJ()));
                                    } else {
                                        start = leftTop;
                                        end = rightTop;
                                        topStickPosition = new GridPosition(0, cellByTop);
                                        point = GeometryHelper.getLinesIntersection(bottomIPoint, topIPoint, start, end);
                                        return new BallShotInfo(point, topStickPosition, null);
                                    }
                                } else {
                                    // The line drifts left, so the same test is made against the
                                    // right edge of the cell at the top crossing.
                                    GridPosition leftNeighbourPosition = new GridPosition(0, cellByTop);
                                    if ((b = getBubbleAtPosition(leftNeighbourPosition)) != null) {
                                        start = matrixGrid.getRightBottomCoordOfCell(leftNeighbourPosition);
                                        end = matrixGrid.getRightTopCoordOfCell(leftNeighbourPosition);
                                        point = GeometryHelper.getLinesIntersection(bottomIPoint, topIPoint, start, end);
                                        return new BallShotInfo(point, topStickPosition, new GridPosition(b.getI(), b.getJ()));
                                    } else {
                                        start = leftTop;
                                        end = rightTop;
                                        topStickPosition = new GridPosition(0, cellByTop);
                                        point = GeometryHelper.getLinesIntersection(bottomIPoint, topIPoint, start, end);
                                        return new BallShotInfo(point, topStickPosition, null);
                                    }
                                }
                            }
                        }
                        // The cell at the bottom crossing is empty, so the top crossing decides
                        // the next step. If it stays within this cell's width, the search moves
                        // one row up.
                        Vector2 leftBottomCellPoint = matrixGrid.getLeftBottomCellCoord(iPoisition);
                        Vector2 rightBottomCellPoint = matrixGrid.getRightBottomCoordOfCell(iPoisition);
                        if (leftBottomCellPoint.x <= topIPoint.x && topIPoint.x < rightBottomCellPoint.x) {
                            row--;
                        } else if (topIPoint.x >= rightBottomCellPoint.x) {
                            //check right bubble + bottom left point
                            Bubble b = null;
                            // The top crossing is right of the cell. If the next bubble to the
                            // right starts beyond that crossing, the gap lets the shot through;
                            // otherwise the shot meets that bubble's left edge and sticks in the
                            // cell just left of it. With no bubble to the right, a crossing past
                            // endX means the shot has left the field.
                            if ((b = getNextRightBubble(iPoisition)) != null) {
                                Vector2 rightBubbleLeftBottomPoint = matrixGrid.getLeftBottomCellCoord(new GridPosition(b.getI(), b.getJ()));
                                Vector2 rightBubbleLeftTopPoint = matrixGrid.getLeftTopCellCoord(new GridPosition(b.getI(), b.getJ()));
                                if (topIPoint.x < rightBubbleLeftBottomPoint.x) {
                                    row--;
                                } else {
                                    GridPosition pos = new GridPosition(b.getI(), b.getJ() - 1);
                                    Vector2 iPoint = GeometryHelper.getLinesIntersection(line.from, line.to, rightBubbleLeftBottomPoint, rightBubbleLeftTopPoint);
                                    return new BallShotInfo(iPoint, pos, new GridPosition(b.getI(), b.getJ()));
                                }
                            } else {
                                if (topIPoint.x >= matrixWorldEndX) {
                                    return null;
                                } else {
                                    row--;
                                }
                            }
                        } else {
                            //check next left bubble
                            Bubble b = null;
                            // Mirror of the right-hand case. The shot either passes a gap, meets
                            // the right edge of the next bubble to the left and sticks just right
                            // of it, or leaves the field past startX.
                            if ((b = getNextLeftBubble(iPoisition)) != null) {
                                Vector2 leftBubbleRightBottomPoint = matrixGrid.getRightBottomCoordOfCell(new GridPosition(b.getI(), b.getJ()));
                                Vector2 leftBubbleRightTopPoint = matrixGrid.getRightTopCoordOfCell(new GridPosition(b.getI(), b.getJ()));
                                if (topIPoint.x > leftBubbleRightBottomPoint.x) {
                                    row--;
                                } else {
                                    GridPosition pos = new GridPosition(b.getI(), b.getJ() + 1);
                                    Vector2 iPoint = GeometryHelper.getLinesIntersection(line.from, line.to, leftBubbleRightBottomPoint, leftBubbleRightTopPoint);
                                    return new BallShotInfo(iPoint, pos, new GridPosition(b.getI(), b.getJ()));
                                }
                            } else {
                                if (topIPoint.x < matrixWorldStartX) {
                                    return null;
                                } else {
                                    row--;
                                }
                            }
                        }
                    }
                } else {
                    return null;
                }
            }
            return null;
        } else {
            // line.from is already in the top rows, so the ball is centred in its own cell. If
            // that cell is occupied, the ball goes to the fixed cell (0, 0) when the line points
            // up and to (15, 0) otherwise.
            AdvancedMatrixGrid.GridPosition intersectionCellPosition = matrixGrid.getGridPositionByCoords(line.from);
            BallShotInfo info;
            if (getBubbleAtPosition(intersectionCellPosition.row, intersectionCellPosition.cell) != null) {
                GridPosition stickPosition;
                Vector2 point;
                if (line.to.y > line.from.y) {
                    stickPosition = new GridPosition(0, 0);
                    point = matrixGrid.getCenterOfCell(stickPosition);
                    info = new BallShotInfo(point, stickPosition, null);

                } else {
                    stickPosition = new GridPosition(15, 0);
                    point = matrixGrid.getCenterOfCell(stickPosition);
                    info = new BallShotInfo(point, stickPosition, null);
                }
            } else {
                Vector2 point = matrixGrid.getCenterOfCell(intersectionCellPosition);
                info = new BallShotInfo(point, intersectionCellPosition, null);
            }
            return info;
        }
    }

    /**
     * Places the shot bubble at stickPosition and resolves the shot. A row index at or past the
     * end appends a single new row of 17 or 16 cells, chosen by parity, so stickPosition.row can
     * be at most one past the last row. Neighbours are linked before handleNewBallInMatrix runs
     * its chain search.
     */
    public void addBubbleToMatrix(Bubble bubble, GridPosition strikedBubblePosition, GridPosition stickPosition) {
        Vector2 newBallPosition = matrixGrid.getLeftBottomCellCoord(stickPosition);
        bubble.setViewCoords(newBallPosition.x, newBallPosition.y);
        bubble.onRotateView(0);
        bubble.setI(stickPosition.row);
        bubble.setJ(stickPosition.cell);
        int cells;
        if (stickPosition.row >= bubbles.size()) {
            if (stickPosition.row % 2 == 0) {
                cells = MAX_BUBBLES_IN_ROW;
            } else {
                cells = MAX_BUBBLES_IN_ROW - 1;
            }
            Bubble[] row = new Bubble[cells];
            for (int i = 0; i < cells; i++) {
                row[i] = i != stickPosition.cell ? null : bubble;
            }
            bubbles.add(row);
            soundPlayer.bubbleAddedToNewRow();
        } else {
            bubbles.get(stickPosition.row)[stickPosition.cell] = bubble;
        }
        List<Bubble> neighbours = getAllBubbleNeighbours(bubble);
        bubble.registerLinkedObservers(neighbours);
        bubble.printAllObservers();
        handleNewBallInMatrix(bubble, strikedBubblePosition);
    }

    public Vector2 getCellCenter(GridPosition pos) {
        return matrixGrid.getCenterOfCell(pos);
    }

    public void setiGameEventsListener(IGameEventsListener iGameEventsListener) {
        this.iGameEventsListener = iGameEventsListener;
    }

    public Vector2 getStickCellCenter(GridPosition position) {
        return matrixGrid.getCenterOfCell(position);
    }

    /**
     * An index outside the rows or the row array throws instead of returning null.
     */
    public Bubble getBubbleAtPosition(int i, int j) {
        return bubbles.get(i)[j];
    }

    /**
     * When the first row holds fewer than MIN_BALLS_AT_FIRST_ROW bubbles, cuts every bubble loose
     * and returns true. If rows were hidden, the stars have scrolled up with them, so they are
     * recreated at the first row's initial positions.
     */
    private boolean checkFirstRowForEndGame() {
        if (getFirstRowBubblesQty() < MIN_BALLS_AT_FIRST_ROW) {
            soundPlayer.arrowLaunched();
            if (hiddenBalls != 0) {
                initStarBubbles();
            }
            cutOffAllBubblesMatrix();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends every remaining bubble through cutoffBubble, so each cell is emptied and each bubble
     * is queued for a physics body.
     */
    private void cutOffAllBubblesMatrix() {
        for (Bubble[] row : bubbles) {
            for (Bubble bubble : row) {
                if (bubble != null) {
                    cutoffBubble(bubble);
                }
            }
        }
    }

    /**
     * Counts the occupied cells of row 0, so at least one row must exist.
     */
    private int getFirstRowBubblesQty() {
        int bubblesCount = 0;
        for (Bubble bubble : bubbles.get(0)) {
            if (bubble != null) {
                bubblesCount++;
            }
        }
        return bubblesCount;
    }

    /**
     * Clears three first-row cells spaced three apart, starting at a random index from 0 to 15 and
     * wrapping modulo 16. Example: index 14 clears cells 14, 1 and 4. Cell 16 is never chosen, and
     * cells that are already empty stay empty, so fewer than three bubbles may disappear.
     */
    public void applyFinalFrontierAmulet() {
        int index = GameScreen.random.nextInt(MAX_BUBBLES_IN_ROW - 1);
        Bubble[] firstRowBubbles = bubbles.get(0);
        for (int i = 0; i < FINAL_FRONTIER_REMOVE_BUBBLES; i++) {
            firstRowBubbles[(i * FINAL_FRONTIER_REMOVE_BUBBLES + index) % (MAX_BUBBLES_IN_ROW - 1)] = null;
        }
    }

    /**
     * Disposes every bubble and star and drops both lists. The matrix cannot be used afterwards,
     * because any later call that reads them throws.
     */
    public void dispose() {
        for (Bubble[] row : bubbles) {
            for (Bubble bubble : row) {
                if (bubble != null) {
                    bubble.dispose();
                }
            }
        }
        bubbles.clear();
        bubbles = null;

        for (StarBubble bubble : starBubbles) {
            bubble.dispose();
        }
        starBubbles.clear();
        starBubbles = null;
    }

    /**
     * Resolves a shot once the bubble is in the grid, in a fixed order. Chains are destroyed
     * first, then bubbles no longer linked to the first row are cut, then the first row is tested
     * for the end. Only if play goes on are empty rows trimmed and every bubble told that the step
     * is over.
     */
    private void handleNewBallInMatrix(Bubble bubble, GridPosition strikedBubblePosition) {
        Bubble strikedBubble = null;
        if (strikedBubblePosition != null) {
            strikedBubble = getBubbleAtPosition(strikedBubblePosition);
        }
        // The striking bubble stays in the matrix while the skull is active; a new row it made is
        // still counted.
        if (strikedBubble != null && strikedBubble instanceof SkullBubble && !(bubble instanceof AntiskullBubble)) {
            onSkullStrikedWithUsualBubble();
            handleRowsCountChanged(bubbles.size() - totalRowsOnScreen);
        } else {
            if (bubble instanceof MulticolorBubble) {
                analyzeChainsOnMulticolorBubbleStrike(bubble);
            } else if (bubble instanceof AntiskullBubble) {
                analyzeChainsOnAntiskullBubbleStrike(bubble);
            } else {
                analyzeChainsOnUsualBubbleStrike(bubble);
            }

            // Runs after chain removal, so bubbles that were held only through the destroyed chain
            // fall.
            checkNoParentBalls();
            if (!checkFirstRowForEndGame()) {
                checkEmptyRows();
                sendGameStepOverMessage();
            } else {
                // Row trimming and the step-over message are skipped when the whole matrix was cut
                // loose.
                iGameEventsListener.onMatrixClear();
            }
        }
    }

    /**
     * searchForChains marks bubbles as checked in the grid, and counting the marks decides the
     * outcome. Three or more marked bubbles are destroyed and scored. With fewer, the marks are
     * cleared, the shot counts as a miss, and the bubble stays in place.
     */
    private void analyzeChainsOnUsualBubbleStrike(Bubble bubble) {
        bubble.searchForChains();
        if (getCheckedBubblesCount() >= MIN_CHAIN_LENGTH) {
            List<Bubble> chain = getCheckedBubbles();
            destroyChain(chain);
            // The points counter receives a copy of the chain.
            iPointsCounter.onChainDestroyed(new ArrayList<Bubble>(chain));
        } else {
            clearBubblesChecking();
            iGameEventsListener.onMissingShot();
            soundPlayer.bubbleAddedToMatrix();
        }
    }

    private void onSkullStrikedWithUsualBubble() {
        iGameEventsListener.onSkullActivated();
        skullActivated = true;
    }

    /**
     * An antiskull needs more than one marked bubble to destroy a chain. Otherwise it does not
     * stay in the grid: its cell is emptied, it is queued to fall, and the shot counts as a miss.
     */
    private void analyzeChainsOnAntiskullBubbleStrike(Bubble bubble) {
        bubble.searchForChains();
        if (getCheckedBubblesCount() > 1) {
            List<Bubble> chain = getCheckedBubbles();
            destroyChain(chain);
            iPointsCounter.onChainDestroyed(new ArrayList<Bubble>(chain));
        } else {
            bubbles.get(bubble.getI())[bubble.getJ()] = null;
            clearBubblesChecking();
            cutoffBubble(bubble);
            iGameEventsListener.onMissingShot();
        }
    }

    /**
     * The multicolor bubble joins any colour it touches. For each neighbour, that neighbour's
     * chain is searched, the colour is taken from the first marked bubble, and the multicolor
     * bubble's own neighbours of that colour are marked too. Two or more marks add the group to a
     * set, which merges groups reached from several neighbours. Example: two touching red
     * neighbours give two marks, and together with the multicolor bubble three bubbles are
     * destroyed. If the set holds only the multicolor bubble, it is cut loose and the shot counts
     * as a miss.
     */
    private void analyzeChainsOnMulticolorBubbleStrike(Bubble bubble) {
        Set<Bubble> multicolorChain = new HashSet<Bubble>();
        multicolorChain.add(bubble);

        for (Bubble nextBubbleNeighbour : bubble.getNeighbours()) {
            nextBubbleNeighbour.searchForChains();

            List<Bubble> checkedBubbles = getCheckedBubbles();
            BubbleColor neighbourColor = checkedBubbles.get(0).getColor();

            checkedBubbles.addAll(getNeighboursSpecifiedColorAndCheck(bubble, neighbourColor));

            if (getCheckedBubblesCount() >= MIN_CHAIN_LENGTH - 1) {
                multicolorChain.addAll(getCheckedBubbles());
            }

            // Marks are cleared after each neighbour, so the next colour group starts unmarked.
            clearBubblesChecking();
        }

        if (multicolorChain.size() > 1) {
            destroyChain(multicolorChain);
            iPointsCounter.onChainDestroyed(new ArrayList<Bubble>(multicolorChain));

        } else {
            bubbles.get(bubble.getI())[bubble.getJ()] = null;
            multicolorChain.clear();
            cutoffBubble(bubble);
            iGameEventsListener.onMissingShot();
        }
    }

    /**
     * Marks and returns the neighbours of the given colour, skipping NO_COLOR neighbours even when
     * NO_COLOR is the colour asked for.
     */
    private List<Bubble> getNeighboursSpecifiedColorAndCheck(Bubble bubble, BubbleColor color) {
        List<Bubble> result = new ArrayList<Bubble>();
        for (Bubble nextNeighbour : bubble.getNeighbours()) {
            if (!nextNeighbour.getColor().equals(BubbleColor.NO_COLOR) &&
                    nextNeighbour.getColor().equals(color)) {
                nextNeighbour.setChecked(true);
                result.add(nextNeighbour);
            }
        }
        return result;
    }

    /**
     * Plays one chain sound, then each bubble bangs and its cell is emptied.
     */
    private void destroyChain(Collection<Bubble> chain) {
        soundPlayer.bubblesChainDestroyed();
        for (Bubble bubble : chain) {
            destroyBubble(bubble);
        }
    }

    private void destroyBubble(Bubble bubble) {
        bubble.onBubbleBangs();
        bubbles.get(bubble.getI())[bubble.getJ()] = null;
    }

    /**
     * Gives every bubble left in the grid one step of its per-turn behaviour for each resolved
     * shot.
     */
    private void sendGameStepOverMessage() {
        for (Bubble[] row : bubbles) {
            for (Bubble bubble : row) {
                if (bubble != null) {
                    bubble.gameStepOver();
                }
            }
        }
    }

    /**
     * Resets the shared checked flag; chain searches and the root test both depend on it starting
     * false.
     */
    private void clearBubblesChecking() {
        for (Bubble[] row : bubbles) {
            for (Bubble bubble : row) {
                if (bubble != null) {
                    bubble.setChecked(false);
                }
            }
        }
    }

    /**
     * Starts the root test by marking each first-row bubble together with its neighbours.
     */
    private void setFirstRowCheckedAndCheckNeighbours() {
        for (Bubble bubble : bubbles.get(0)) {
            if (bubble != null) bubble.checkSelfAndAllNeighbours();
        }
    }

    /**
     * Marks the bubbles connected to the first row: row 0 seeds the marks, then each marked bubble
     * below it runs a recursive spread. The pass runs twice, so bubbles marked only after their
     * row was scanned in the first pass also run the spread.
     */
    private void markBubblesWithRoot() {
        setFirstRowCheckedAndCheckNeighbours();
        for (int i = 1, max = bubbles.size(); i < max; i++) {
            for (Bubble bubble : bubbles.get(i)) {
                if (bubble != null && bubble.isChecked()) {
                    bubble.checkSelfAndLeftRightTopNeighboursRecursively();
                }
            }
        }

        for (int i = 1, max = bubbles.size(); i < max; i++) {
            for (Bubble bubble : bubbles.get(i)) {
                if (bubble != null && bubble.isChecked()) {
                    bubble.checkSelfAndLeftRightTopNeighboursRecursively();
                }
            }
        }
    }

    private void cutoffBubble(Bubble bubble) {
        bubbles.get(bubble.getI())[bubble.getJ()] = null;
        queueToCreateBodies.addLast(bubble);
    }

    /**
     * Cuts every bubble left unmarked by markBubblesWithRoot and returns how many were cut. The
     * local count hides the field of the same name; checkNoParentBalls stores the result in the
     * field.
     */
    private int cutoffBubblesWithoutRoot() {
        int cuttedBubblesCount = 0;
        for (Bubble[] row : bubbles) {
            for (Bubble bubble : row) {
                if (bubble != null) {
                    if (!bubble.isChecked()) {
                        cutoffBubble(bubble);
                        cuttedBubblesCount++;
                    }
                }
            }
        }
        return cuttedBubblesCount;
    }

    /**
     * Marks, cuts and then clears the marks, so later searches start unmarked. The falling sound
     * plays only when at least one bubble was cut.
     */
    private void checkNoParentBalls() {
        markBubblesWithRoot();
        cuttedBubblesCount = cutoffBubblesWithoutRoot();
        if (cuttedBubblesCount > 0) {
            soundPlayer.bubblesChainFalled();
        }
        clearBubblesChecking();
    }

    private List<Bubble> getCheckedBubbles() {
        List<Bubble> checkedBubbles = new ArrayList<Bubble>();
        for (Bubble[] row : bubbles) {
            for (Bubble bubble : row) {
                if (bubble != null && bubble.isChecked()) {
                    checkedBubbles.add(bubble);
                }
            }
        }
        return checkedBubbles;
    }

    private int getCheckedBubblesCount() {
        int count = 0;
        for (Bubble[] row : bubbles) {
            for (Bubble bubble : row) {
                if (bubble != null && bubble.isChecked()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Collects up to six occupied neighbours in the offset hex layout. In the rows above and
     * below, even rows take cells j-1 and j, and odd rows take j and j+1; the same row adds j-1
     * and j+1. Example: row 2, cell 5 checks (1,4), (1,5), (2,4), (2,6), (3,4) and (3,5). Indices
     * past the grid edge throw and are caught, so edge bubbles just get fewer neighbours.
     */
    private List<Bubble> getAllBubbleNeighbours(Bubble bubble) {
        List<Bubble> result = new ArrayList<Bubble>();
        int currentI = bubble.getI();
        int currentJ = bubble.getJ();
        int skipIndex;
        if (currentI % 2 == 0) {
            skipIndex = 1;
        } else {
            skipIndex = -1;
        }
        for (int iOffset = -1; iOffset < 2; iOffset++) {
            for (int jOffset = -1; jOffset < 2; jOffset++) {
                if ((iOffset == 0 || jOffset != skipIndex) && !(iOffset == 0 && jOffset == 0)) {
                    try {
                        Bubble b = bubbles.get(currentI + iOffset)[currentJ + jOffset];
                        if (b != null) {
                            result.add(b);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        return result;
    }

    /**
     * Shifts every grid bubble by deltaY; bubbles queued to fall are not moved.
     */
    private void moveBalls(float deltaY) {
        for (int i = bubbles.size() - 1; i >= 0; i--) {
            Bubble[] row = bubbles.get(i);
            for (Bubble bubble : row) {
                if (bubble != null) {
                    bubble.moveVertically(deltaY);
                }
            }

        }
    }

    private void moveStars(float deltaY) {
        for (StarBubble bubble : starBubbles) {
            bubble.moveVertically(deltaY);
        }
    }

    /**
     * Called once per frame. Advances any scroll by one step, runs the overview pause, draws
     * stars, grid bubbles and falling bubbles, and creates at most one physics body.
     */
    public void render(SpriteBatch batch) {
        if (isMoving && moveCount > 0) {
            moveCount -= 1;
            step = moveDirection.equals(MoveDirection.DOWN) ? -MOVING_STEP : MOVING_STEP;
            moveBalls(step);
            moveStars(step);
            // At the end of an overview's downward leg, the move stays active and the pause
            // begins. Any other finished scroll stops, and a pending observation is completed.
            if (moveCount == 0) {
                if (isOverviewing && isOverviewMoveDown) {
                    isOverviewInBottomPoint = true;
                } else {
                    isMoving = false;
                    if(overviewAmuletRequest) {
                        observationListener.onObservationComplete();
                        overviewAmuletRequest = false;
                    }
                }
            }
        }

        if (isOverviewInBottomPoint) {
            overviewPauseCounter++;
            // After the pause, scrolls back up by the hidden rows; the return leg then finishes
            // through the branch above.
            if (overviewPauseCounter == OVERVIEW_PAUSE_LENGTH) {
                moveBallsRow(-totalRowsOnScreen + VISIBLE_ROWS);
                isOverviewMoveDown = false;
                isOverviewInBottomPoint = false;
                overviewPauseCounter = 0;
            }
        }

        for (int i = 0, max = starBubbles.size(); i < max; i++) {
            starBubbles.get(i).render(batch);
        }
        int lastRowForRender = 0;
        // At rest, only the last VISIBLE_ROWS rows are drawn, because earlier rows sit above the
        // top edge; while scrolling or observing, all rows are drawn. Example: 13 rows with 10
        // visible draws rows 12 down to 3.
        if (!overviewAmuletRequest && !isMoving) {
            lastRowForRender = bubbles.size() - VISIBLE_ROWS;
        }

        if (lastRowForRender < 0) lastRowForRender = 0;

        for (int i = bubbles.size() - 1; i >= lastRowForRender; i--) {
            Bubble[] row = bubbles.get(i);
            for (int j = 0, max = row.length; j < max; j++) {
                if (bubbles.get(i)[j] != null) {
                    bubbles.get(i)[j].render(batch);
                    if (skullActivated) {
                        // A new bones sprite is built for each bubble every frame, sized from
                        // texture pixels to world units and drawn at the bubble's corner.
                        Sprite s = new Sprite(bubbleGenerator.getBonesTexture());
                        s.setSize(WorldConverter.convertToWorld(s.getWidth()), WorldConverter.convertToWorld(s.getHeight()));
                        s.setPosition(bubbles.get(i)[j].getViewX(), bubbles.get(i)[j].getViewY());
                        s.draw(batch);
                    }
                }
            }
        }

        // Queued bubbles are drawn before one is taken off the queue.
        for (ListIterator<Bubble> iterator = queueToCreateBodies.listIterator(); iterator.hasNext(); ) {
            iterator.next().render(batch);
        }
        checkQueueForCreatingBubbles();
    }

    /**
     * Creates the body of the newest queued bubble and removes it from the queue, so cutting many
     * bubbles spreads their body creation over that many frames.
     */
    private void checkQueueForCreatingBubbles() {
        if (!queueToCreateBodies.isEmpty()) {
            queueToCreateBodies.getLast().createBubbleBody();
            queueToCreateBodies.removeLast();
        }
    }

    /**
     * Draws the highlighted bubbles over the field for the tutorial. Class matches are exact, so
     * subclasses are not included.
     */
    public void renderBubblesOverlay(SpriteBatch batch) {
        if (enableHighlight) {
            switch (highlightType) {
                case OCTOPUS:
                    renderSpecifiedBubbles(batch, OctopusBubble.class);
                    break;
                case RIGHT_HALF:
                    // Draws cells from index 11 to the end of every row.
                    renderSpecifiedBubbles(batch, 11);
                    break;
                case ANCHOR:
                    renderSpecifiedBubbles(batch, AnchorBubble.class);
                    break;
                case MIST:
                    renderSpecifiedBubbles(batch, MistBubble.class);
                    break;
                case FROZEN:
                    renderSpecifiedBubbles(batch, FrozenBubble.class);
                    break;
                case SKULL:
                    renderSpecifiedBubbles(batch, SkullBubble.class);
                    break;
                case BOMB:
                    renderSpecifiedBubbles(batch, BombBubble.class);
                    break;
                case EYE:
                    renderSpecifiedBubbles(batch, EyeBubble.class);
                    break;
                case SKULL_GENERATOR:
                    renderSpecifiedBubbles(batch, SkullGeneratorBubble.class);
                    break;
            }

        }
    }

    public void skipHighlight() {
        enableHighlight = false;
        highlightType = null;
    }

    private void renderSpecifiedBubbles(SpriteBatch batch, Class<? extends Bubble> bubbleCLass) {
        for (Bubble[] row : bubbles) {
            for (Bubble bubble : row) {
                if (bubble != null && bubble.getClass().equals(bubbleCLass)) {
                    bubble.render(batch);
                }
            }
        }
    }

    /**
     * Draws cells from fromIndex to 16 in even rows and to 15 in odd rows.
     */
    private void renderSpecifiedBubbles(SpriteBatch batch, int fromIndex) {
        int maxIndex;
        for (int i = 0; i < bubbles.size(); i++) {
            if (i % 2 == 0) {
                maxIndex = MAX_BUBBLES_IN_ROW - 1;
            } else {
                maxIndex = MAX_BUBBLES_IN_ROW - 2;
            }
            for (int j = fromIndex; j <= maxIndex; j++) {
                Bubble bubble = bubbles.get(i)[j];
                if (bubble != null) {
                    bubble.render(batch);
                }
            }
        }
    }

    /**
     * Swaps the bubble for a new skull in the same cell and position, handing the old neighbour
     * links to it before unlinking the old bubble.
     */
    private void replaceBubbleWithSkull(Bubble bubble) {
        Bubble skullBubble = bubbleGenerator.createSkullBubble();
        skullBubble.setViewCoords(bubble.getViewX(), bubble.getViewY());
        skullBubble.setI(bubble.getI());
        skullBubble.setJ(bubble.getJ());
        skullBubble.registerLinkedObservers(new ArrayList<Bubble>(bubble.getNeighbours()));
        bubble.unregisterAllObservers();

        bubbles.get(bubble.getI())[bubble.getJ()] = skullBubble;
    }

    /**
     * The same swap as replaceBubbleWithSkull, except that the new mist bubble is infected and
     * keeps the old bubble's colour.
     */
    private void replaceBubbleWithMist(Bubble bubble) {
        Bubble mistBubble = bubbleGenerator.createInfectedMistBubble(bubble.getColor());
        mistBubble.setViewCoords(bubble.getViewX(), bubble.getViewY());
        mistBubble.setI(bubble.getI());
        mistBubble.setJ(bubble.getJ());
        mistBubble.registerLinkedObservers(new ArrayList<Bubble>(bubble.getNeighbours()));
        bubble.unregisterAllObservers();

        bubbles.get(bubble.getI())[bubble.getJ()] = mistBubble;
    }

    /**
     * Spreads mist from the given bubble to the bubble found by getMistableBubble; nothing changes
     * if none is found.
     */
    public void onMistExtended(Bubble bubble) {
        GridPosition position = new GridPosition(bubble.getI(), bubble.getJ());
        Bubble newMistBubble = getMistableBubble(position);
        if (newMistBubble != null) {
            replaceBubbleWithMist(newMistBubble);
        }
    }

    /**
     * Skull generation reuses the mist search, so a skull only replaces a bubble that isMistable
     * accepts.
     */
    public void onSkullGenerates(Bubble bubble) {
        GridPosition position = new GridPosition(bubble.getI(), bubble.getJ());
        Bubble newSkullBubble = getMistableBubble(position);
        if (newSkullBubble != null) {
            replaceBubbleWithSkull(newSkullBubble);
        }
    }

    /**
     * Looks among the grid's direct child cells of position for a mistable bubble. If there is
     * none, it recurses depth first into children that are infected mist bubbles. Returns the
     * first mistable bubble found, or null.
     */
    private Bubble getMistableBubble(GridPosition position) {
        GridPosition[] childs = matrixGrid.getCellDirectChilds(position.row, position.cell);
        Bubble nBubble;
        if (childs != null) {
            for (GridPosition pos : childs) {
                nBubble = getBubbleAtPosition(pos);
                if (nBubble != null && nBubble.isMistable()) {
                    return nBubble;
                }
            }
            for (GridPosition pos : childs) {
                Bubble bubble = getBubbleAtPosition(pos);
                if (bubble instanceof MistBubble && ((MistBubble) bubble).isInfected()) {
                    nBubble = getMistableBubble(pos);
                    if (nBubble != null && nBubble.isMistable()) {
                        return nBubble;
                    }
                }
            }
        } else {
            return null;
        }
        return null;
    }

    private Bubble getBubbleAtPosition(GridPosition position) {
        return bubbles.get(position.row)[position.cell];
    }

    public void showHighlight(TutorialManager.HighlightType type) {
        enableHighlight = true;
        highlightType = type;
    }

    public void setiPointsCounter(IPointsCounter iPointsCounter) {
        this.iPointsCounter = iPointsCounter;
    }

    /**
     * Bottom of the visible area, set only by VISIBLE_ROWS and the row height, not by the actual
     * number of rows.
     */
    public float getMatrixBottomY() {
        return WorldConverter.WORLD_HEIGHT - WorldConverter.WY_OFFSET - VISIBLE_ROWS * matrixGrid.getBubbleRectHeight();
    }

    public void setObservationListener(IObservationListener observationListener) {
        this.observationListener = observationListener;
    }

    public float getStartX() {
        return matrixWorldStartX;
    }

    public float getEndX() {
        return matrixWorldEndX;
    }

    /**
     * True while a scroll is in progress, including the pause at the bottom of an overview.
     */
    public boolean isMoving() {
        return isMoving;
    }

    /**
     * Number of bubbles still waiting for a physics body; it drops by one per rendered frame.
     */
    public int getCountBubblesQueuedToBodyCreation() {
        return queueToCreateBodies.size();
    }
}
