/*
 * Exercises the world map. Each test launches the game, reaches the map from the game menu at
 * (616,70) and sends touches, drags, two-finger pinches and back presses. It then checks the
 * camera, the current screen, the top input processor and the database. start sets the bpq and
 * game fields every helper uses and, when asked, marks the intro and news popups as seen so the
 * map is free at once. Progress for the island and popup tests is written straight into the
 * database, not played.
 */
package com.jaltatec.bubblejourney;

import static com.jaltatec.bubblejourney.BPQStartTest.frames;
import static com.jaltatec.bubblejourney.BPQStartTest.game;
import static com.jaltatec.bubblejourney.BPQStartTest.key;
import static com.jaltatec.bubblejourney.BPQStartTest.touch;
import static com.jaltatec.bubblejourney.BPQStartTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.jaltatec.bubblepiratequest.camera.MapCamera;
import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.map.AreaData;
import com.jaltatec.bubblepiratequest.map.Cloud;
import com.jaltatec.bubblepiratequest.map.LevelData;
import com.jaltatec.bubblepiratequest.map.MapAreas;
import com.jaltatec.bubblepiratequest.map.MapObjects;
import com.jaltatec.bubblepiratequest.map.Path;
import com.jaltatec.bubblepiratequest.map.Ship;
import com.jaltatec.bubblepiratequest.popup.BuyingCoinsPopup;
import com.jaltatec.bubblepiratequest.popup.BuyingLivesPopup;
import com.jaltatec.bubblepiratequest.screen.CollectionScreen;
import com.jaltatec.bubblepiratequest.screen.GameMenuScreen;
import com.jaltatec.bubblepiratequest.screen.LevelPreloaderScreen;
import com.jaltatec.bubblepiratequest.screen.MainMenuScreen;
import com.jaltatec.bubblepiratequest.screen.ShopScreen;
import com.jaltatec.bubblepiratequest.start.BPQGame;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The world map: browsing, starting levels, the start-up popups and the panel's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    private BPQ bpq;
    private BPQGame game;

    /** The game menu, with the intro popup already seen and the news of this run shown. */
    private IDbAdapter start(boolean seenPopups) {
        bpq = BPQStartTest.launch(true).get();
        frames(10);
        game = game(bpq);
        if (seenPopups) {
            // The intro flag is kept in the database, while the news flag is kept only in the
            // session info for this run.
            game.getDbAdapter().rememberShowedGame1Popup();
            game.getSessionInfoProvider().setNewsPopupShowed(true);
        }
        return game.getDbAdapter();
    }

    private void toMap() {
        touch(bpq, 616, 70);
        frames(3);
        assertTrue(game.getCurScreen() instanceof MainMenuScreen);
    }

    private MapCamera camera() {
        // Read by reflection on every call, so it always gives the camera of whatever screen is
        // current.
        return ReflectionHelpers.getField(game.getCurScreen(), "mapCamera");
    }

    /** Touches a level's mark where the map shows it (the mark's lower left corner is at the level's point). */
    private void touchLevel(int type, int order) {
        for (LevelData level : game.getDbAdapter().getLevelsData())
            if (level.getType() == type && level.getOrder() == order) {
                // Ten units in from the level's point lands inside its mark.
                Vector3 p = camera().project((int) level.getX() + 10, (int) level.getY() + 10).cpy();
                // Projection counts y up from the bottom, while touches count down from the top of
                // the 480-pixel screen. A point projected at y=100 is therefore touched at
                // 480-100=380.
                touch(bpq, (int) p.x, 480 - (int) p.y);
                return;
            }
    }

    @Test
    public void aDragMovesTheMapAndTheZoomButtonsZoom() {
        start(true);
        toMap();
        float x = camera().getPosition().x, y = camera().getPosition().y;
        // A drag from (400,240) to (350,260): 50 px left and 20 px down on screen.
        touch(bpq, 400, 240, 380, 250, 350, 260);
        // The camera moves opposite the finger, by 50 in x and 20 in y, within one unit each.
        assertEquals(x + 50, camera().getPosition().x, 1);
        assertEquals(y + 20, camera().getPosition().y, 1);

        // The button at (221,69) reaches maximum zoom, which is the zoomed-out end, as the pinch
        // test shows.
        touch(bpq, 221, 69);
        frames(3);
        assertTrue(camera().isMaxZoom());
    }

    /** Two fingers, from (x0,y) and (x1,y) to (x0m,y) and (x1m,y). */
    private void pinch(int x0, int x1, int x0m, int x1m, int y) {
        // Events go to the first child of the activity's content view, the view the game runs in,
        // so they pass through the game's own input handling.
        View view = ((ViewGroup) bpq.findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
        ids[0].id = 0;
        ids[1].id = 1;
        view.dispatchTouchEvent(event(now, MotionEvent.ACTION_DOWN, 1, ids, x0, x1, y));
        // The second finger goes down as pointer index 1, encoded in the action's index bits, and
        // the count of 2 covers both fingers.
        view.dispatchTouchEvent(event(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, x0, x1, y));
        frames(1);
        // Both fingers reach their end points in a single move event.
        view.dispatchTouchEvent(event(now, MotionEvent.ACTION_MOVE, 2, ids, x0m, x1m, y));
        frames(1);
        // Lifting mirrors the press: pointer 1 goes up first, then the last finger with ACTION_UP.
        view.dispatchTouchEvent(event(now, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, x0m, x1m, y));
        view.dispatchTouchEvent(event(now, MotionEvent.ACTION_UP, 1, ids, x0m, x1m, y));
        frames(3);
    }

    /**
     * MotionEvent.obtain reads only the first count entries of each array, so the DOWN and UP
     * events with count 1 carry just the first finger.
     */
    private static MotionEvent event(long time, int action, int count, MotionEvent.PointerProperties[] ids, int x0, int x1, int y) {
        MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
        coords[0].x = x0;
        coords[0].y = y;
        coords[1].x = x1;
        coords[1].y = y;
        return MotionEvent.obtain(time, time, action, count, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchingTogetherZoomsOutAndApartZoomsBackIn() {
        start(true);
        toMap();
        frames(5);
        assertTrue(camera().isMinZoom());
        // Fingers 400 px apart close to 100 px apart, zooming fully out. Then fingers 40 px apart
        // spread to 400 px, zooming back in.
        pinch(200, 600, 350, 450, 240);
        assertTrue(camera().isMaxZoom());
        pinch(380, 420, 200, 600, 240);
        frames(3);
        assertTrue(camera().isMinZoom());
    }

    @Test
    public void openMarksStartTheirLevelAndClosedOnesDoNot() {
        start(true);
        toMap();
        frames(5);
        // The type 0, order 2 mark is still closed, so touching it keeps the map; order 1 opens
        // its preloader.
        touchLevel(0, 2);
        assertTrue(game.getCurScreen() instanceof MainMenuScreen);
        touchLevel(0, 1);
        assertTrue(game.getCurScreen() instanceof LevelPreloaderScreen);
    }

    @Test
    public void aLandmarkShowsItsTooltipAndStartsNothing() {
        start(true);
        toMap();
        frames(5);
        // The type 2, order 1 mark keeps the map in place and sets the tooltip field of
        // mapObjects.
        touchLevel(2, 1);
        assertTrue(game.getCurScreen() instanceof MainMenuScreen);
        Object marks = ReflectionHelpers.getField(game.getCurScreen(), "mapObjects");
        assertNotNull(ReflectionHelpers.getField(marks, "landMarkTooltip"));
    }

    @Test
    public void theZoomInButtonNearTheCurrentLevelStartsIt() {
        start(true);
        toMap();
        frames(5);
        // With the camera still at its start position, touching (76,68) opens the level preloader.
        touch(bpq, 76, 68);
        frames(3);
        assertTrue(game.getCurScreen() instanceof LevelPreloaderScreen);
    }

    @Test
    public void introThenMapTipThenTheNewsOncePerRun() {
        // No popups are marked as seen, so on the first visit the news stays unshown.
        IDbAdapter db = start(false);
        toMap();
        assertFalse(game.getSessionInfoProvider().newsPopupShowed());
        key(bpq, KeyEvent.KEYCODE_BACK);
        assertTrue(game.getCurScreen() instanceof GameMenuScreen);

        // Level 1 is written as won before the second visit. After a touch at (400,240) on that
        // visit, the stored map-popup value must be 1.
        db.updateLevelHistory(0, 1, 100, 3);
        db.updateLevelsData(0, 1, 3);
        toMap();
        assertFalse(game.getSessionInfoProvider().newsPopupShowed());
        touch(bpq, 400, 240);
        assertEquals(1, db.getNeedShowMapPopup());
        key(bpq, KeyEvent.KEYCODE_BACK);

        // Only on the third visit of this run are the news shown.
        toMap();
        assertTrue(game.getSessionInfoProvider().newsPopupShowed());
    }

    @Test
    public void thePanelOpensCoinsShopCollectionsAndMenuAndLeavingForAScreenStoresTheCamera() {
        IDbAdapter db = start(true);
        toMap();
        // (266,418) must put the coins popup first among the multiplexer's processors, and
        // (74,301) must open the shop screen.
        touch(bpq, 266, 418);
        List<?> processors = ReflectionHelpers.getField(Gdx.input.getInputProcessor(), "processors");
        assertTrue(processors.get(0) instanceof BuyingCoinsPopup);
        key(bpq, KeyEvent.KEYCODE_BACK);

        touch(bpq, 74, 301);
        assertTrue(game.getCurScreen() instanceof ShopScreen);
        key(bpq, KeyEvent.KEYCODE_BACK);
        frames(3);
        assertTrue(game.getCurScreen() instanceof MainMenuScreen);
        // Drags the camera away from its start, so the position stored on leaving for the
        // collections screen is a real change.
        touch(bpq, 400, 240, 300, 200, 200, 160);
        float x = camera().getPosition().x;
        touch(bpq, 75, 192);
        assertTrue(game.getCurScreen() instanceof CollectionScreen);
        assertEquals(x, db.getMapCameraPosition().x, 1);
        key(bpq, KeyEvent.KEYCODE_BACK);
        frames(3);

        // (729,76) leaves the map for the game menu.
        touch(bpq, 729, 76);
        assertTrue(game.getCurScreen() instanceof GameMenuScreen);
    }

    /**
     * Writes the level as won into the history and level data, then recomputes the areas so the
     * island states follow.
     */
    private void win(IDbAdapter db, int level) {
        db.updateLevelHistory(0, level, 100, 3);
        db.updateLevelsData(0, level, 3);
        db.updateAreasData();
    }

    /**
     * The ship sails from island 1 to island 2, the clouds over island 2 clear, the camera flies
     * to the new level, whose trail then draws; the map takes input again, and the next visit
     * opens nothing.
     */
    @Test
    public void anIslandOpensAfterItsFirstLevelIsReached() {
        IDbAdapter db = start(true);
        toMap();
        key(bpq, KeyEvent.KEYCODE_BACK);
        for (int level = 1; level <= 3; level++)
            win(db, level);
        // After levels 1 to 3 are won, the second area's stat is 2 before the map opens. It must
        // be 1 once the opening animation has played.
        assertEquals(2, db.getAreasData().get(1).getStat());
        touch(bpq, 616, 70);
        MainMenuScreen map = (MainMenuScreen) game.getCurScreen();
        MapAreas areas = ReflectionHelpers.getField(map, "mapAreas");
        Ship ship = ReflectionHelpers.getField(areas, "ship");
        float shipStart = ship.getX();
        List<Cloud> clouds = areas.getAreaById(2).getClouds();
        assertTrue(areas.isNeedOpeningAnimation());
        // While the animation runs no input processor is set, so touches cannot reach the map.
        assertNull(Gdx.input.getInputProcessor());
        // The ship must sail more than 100 units right of where it started.
        assertTrue(until(() -> ship.getX() > shipStart + 100));

        assertTrue(until(() -> !areas.isNeedOpeningAnimation()));
        assertFalse(clouds.isEmpty());
        // Every cloud over island 2 must be fully transparent, within 0.01 alpha.
        for (Cloud cloud : clouds)
            assertEquals(0, cloud.getColor().a, 0.01);
        assertEquals(1, db.getAreasData().get(1).getStat());

        List<Path> trails = ReflectionHelpers.getField(areas.getAreaById(2), "trails");
        // Waits first for the first trail of island 2 to finish drawing, then for the camera tween
        // to end.
        assertTrue(until(() -> ReflectionHelpers.<Boolean>getField(trails.get(0), "notifyTrailAnimationFinished")));
        assertTrue(until(() -> !ReflectionHelpers.<Boolean>getField(map, "startTweenAnim")));
        MapObjects marks = ReflectionHelpers.getField(map, "mapObjects");
        // The camera ends centred on the newly opened level's mark within 2 units, and the
        // screen's own multiplexer handles input again.
        assertEquals(marks.getOpenedLevelMarkCenterX(), camera().getPosition().x, 2);
        assertEquals(marks.getOpenedLevelMarkCenterY(), camera().getPosition().y, 2);
        assertSame(ReflectionHelpers.getField(map, "inputMultiplexer"), Gdx.input.getInputProcessor());

        key(bpq, KeyEvent.KEYCODE_BACK);
        toMap();
        // The opening plays only once, so a later visit finds nothing to animate.
        assertFalse(ReflectionHelpers.<MapAreas>getField(game.getCurScreen(), "mapAreas").isNeedOpeningAnimation());
    }

    @Test
    public void aClickOnAnIslandZoomedOutFliesToIt() {
        start(true);
        toMap();
        touch(bpq, 221, 69);
        frames(3);
        assertTrue(camera().isMaxZoom());
        for (AreaData area : game.getDbAdapter().getAreasData()) {
            // Each area's centre, shifted by a fixed offset, is projected through the zoomed-out
            // camera. The first area with id up to 15 that lands mid-screen (x 200 to 600, y 150
            // to 330 from the bottom) is touched.
            Vector3 p = camera().project((int) (area.getCx() - 880), (int) (area.getCy() - 1296)).cpy();
            if (area.getId() <= 15 && p.x > 200 && p.x < 600 && p.y > 150 && p.y < 330) {
                touch(bpq, (int) p.x, 480 - (int) p.y);
                break;
            }
        }
        frames(5);
        // The camera must fly to the island and end at minimum zoom.
        assertTrue(camera().isMinZoom());
    }

    @Test
    public void theLivesButtonSaysWhenNoneAreMissingAndOffersThemOtherwise() {
        IDbAdapter db = start(true);
        toMap();
        // With no life missing, the lives button at (544,416) must not open the buying popup.
        touch(bpq, 544, 416);
        List<?> processors = ReflectionHelpers.getField(Gdx.input.getInputProcessor(), "processors");
        assertFalse(processors.get(0) instanceof BuyingLivesPopup);

        key(bpq, KeyEvent.KEYCODE_BACK);
        db.updateLives(-1);
        toMap();
        // With one life missing, (400,240) is touched on arrival. The lives button must then open
        // the buying popup.
        touch(bpq, 400, 240);
        touch(bpq, 544, 416);
        processors = ReflectionHelpers.getField(Gdx.input.getInputProcessor(), "processors");
        assertTrue(processors.get(0) instanceof BuyingLivesPopup);
    }
}
