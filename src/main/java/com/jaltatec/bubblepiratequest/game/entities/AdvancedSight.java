/*
 * Works out and draws the aiming sight for the cannon. calculateSightPath follows the barrel line
 * and asks the border for one ricochet after another until the bubble matrix reports a hit. It
 * keeps two paths: the one the shot ball follows to its cell, and the one the dotted sight is
 * drawn along. refreshPointsToRender turns the render path into evenly spaced points taken from
 * GameScreen.vectorPool. render then draws a fixed set of pre-built sprites at those points, with
 * a moving scale pulse. The dot colour comes from the level band and the current bubble, and the
 * accuracy amulet decides whether ricochet segments are drawn.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.config.GameLevelConfig;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;
import com.jaltatec.bubblepiratequest.screen.GameScreen;
import com.jaltatec.bubblepiratequest.utils.GeometryHelper;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils;

import java.util.ArrayList;
import java.util.List;

public class AdvancedSight implements IAmuletsSetChangedListener {
   
   /**
    * Rainbow palette for multicolour and antiskull bubbles; sprite i gets entry i mod 12.
    */
   private final Color[] fancySightColors = {
           new Color(1f, 1f, 0f, 1f),
           new Color(1f, .77f, .0f, 1f),
           new Color(1f, .60f, .0f, 1f),
           new Color(1f, .44f, .0f, 1f),
           new Color(1f, .00f, .0f, 1f),
           new Color(0.82f, .01f, .63f, 1f),
           new Color(0.58f, .00f, .73f, 1f),
           new Color(0.42f, .11f, .86f, 1f),
           new Color(.22f, .22f, 1f, 1f),
           new Color(.19f, .57f, .48f, 1f),
           new Color(.16f, .89f, .0f, 1f),
           new Color(.73f, 1f, .0f, 1f)
   };
   /**
    * Each per-colour table holds four shades indexed by colorIndex, which getSightColorIndex keeps
    * in 0..3, so every table needs at least four entries.
    */
   private final Color[] BLUE = {
           new Color(0.31f, .42f, .88f, 1f),
           new Color(0.12f, .13f, .75f, 1f),
           new Color(0.32f, .32f, .32f, 1f),
           new Color(0.38f, .84f, 1f, 1f)
   };
   private final Color[] CYAN = {
           new Color(0.49f, .95f, .89f, 1f),
           new Color(.47f, 0.81f, .96f, 1f),
           new Color(.0f, 0.71f, 1f, 1f),
           new Color(1f, 0.88f, 0.76f, 1f)
   };
   private final Color[] RED = {
           new Color(0.88f, .31f, .40f, 1f),
           new Color(0.93f, .01f, .01f, 1f),
           new Color(1f, .1f, .1f, 1f),
           new Color(0.99f, .33f, .49f, 1f)
   };
   private final Color[] YELLOW = {
           new Color(1f, 0.94f, .40f, 1f),
           new Color(1f, 0.9f, .25f, 1f),
           new Color(1f, 0.43f, .0f, 1f),
           new Color(1f, 0.53f, .05f, 1f)
   };
   private final Color[] GREEN = {
           new Color(0.42f, .87f, .21f, 1f),
           new Color(0.62f, .12f, 1f, 1f),
           new Color(0.94f, .91f, .02f, 1f),
           new Color(0.56f, .91f, .19f, 1f)
   };
   
   private final Color BLACK = new Color(1f, 1f, 1f, 1f);
   
   /**
    * Sprite i is scaled by SCALE_VALUES[i % 8], so consecutive dots grow from .6 to 1 and shrink
    * back, repeating every eight sprites.
    */
   private final float[] SCALE_VALUES = {.6f, .7f, .8f, .9f, 1f, 0.9f, .8f, .7f};
   private final int SCALE_STEPS = SCALE_VALUES.length;
   /**
    * Equals 32; render divides startRenderIndex by 4, so the sprite offset runs 0..8 and the pulse
    * moves one dot every four frames. Offsets 0 and 8 give the same scale pattern, so the wrap is
    * seamless.
    */
   private final int SKIP_RENDER_INDEX = SCALE_STEPS * 4;
   /**
    * render draws at most 90 points and adds an offset of at most 8, so the highest index used is
    * 97, inside the 100 sprites.
    */
   private final int MAX_PATH_SPRITES = 100;
   private List<Sprite> pathSprites;
   
   private final float POINTS_PER_METER = 1f;
   private float points;
   private AdvancedMatrixGrid.GridPosition stickPosition;
   /**
    * Holds the cannon top, each bounce point, then the centre of the destination cell.
    */
   private List<Vector2> pathToMoveBall = new ArrayList<Vector2>();
   /**
    * Holds the cannon top and each bounce point, plus the contact point when the amulet is on or
    * there was no bounce.
    */
   private List<Vector2> pathToRenderSight = new ArrayList<Vector2>();
   private Cannon cannon;
   private Vector2 tempStart;
   private Vector2 tempEnd;
   private BubblesMatrix matrix;
   private StageBorder border;
   private boolean storedAccuracyAmulet;
   private int pointsCount;
   
   private int colorIndex;
   
   private List<Vector2> pointsToRender;
   private float startX;
   private float endX;
   
   private float distance;
   
   private AdvancedMatrixGrid.GridPosition strikedBubblePosition;
   
   private Bubble currentBubble;
   private Sprite tempSpriteForRender;
   private int startRenderIndex;
   
   private boolean accuracyAmulet;
   
   private boolean hide;
   
   private Vector2 lastTap;
   private boolean renderAsOverlay;
   
   /**
    * Builds the sprites and computes an initial path from a point straight above the cannon. The
    * dot colour is only set once setCurrentBubble is called.
    */
   public AdvancedSight(TextureRegion sprite, BubblesMatrix matrix, StageBorder border, Cannon cannon, List<InventoryUtils.amuletTypes> amulets, int levelId) {
      this.matrix = matrix;
      this.border = border;
      this.cannon = cannon;
      
      int colIdx = getSightColorIndex(levelId);
      this.colorIndex = colIdx;
      this.startRenderIndex = 0;
      
      pointsToRender = new ArrayList<Vector2>();
      
      if (amulets.contains(InventoryUtils.amuletTypes.Amulet_of_Accuracy))
         this.accuracyAmulet = true;
      
      setupPathSprites(sprite);
      calculateSightPath(new Vector2(cannon.getCannonTopCenter().x, WorldConverter.WORLD_HEIGHT / 2f));
   }
   
   /**
    * Maps level ids to shade bands: for example, 150 gives 0, 250 gives 1, 350 gives 2, and 400 or
    * more gives 3.
    */
   private int getSightColorIndex(int level) {
      return level < 200
              ? 0
              : level < 300
              ? 1
              : level < 400 ? 2 : 3;
   }
   
   /**
    * Builds all sprites once and converts their pixel size to world units. The config ratios are
    * applied only when both are non-zero. The origin is centred so each scale pulse stays around
    * the dot centre.
    */
   private void setupPathSprites(TextureRegion sprite) {
      GameLevelConfig.OtherConfig otherConfig = ConfigManager.getOriginConfig().getOtherConfig();
      float scaleRationWidth = otherConfig.getSpritesWidthScaleRatio();
      float scaleRatioHeight = otherConfig.getSpritesHeightScaleRatio();
      
      pathSprites = new ArrayList<Sprite>();
      for (int i = 0; i < MAX_PATH_SPRITES; i++) {
         Sprite current = new Sprite(sprite);
         current.setSize(WorldConverter.convertToWorld(current.getWidth()), WorldConverter.convertToWorld(current.getHeight()));
         if(scaleRationWidth != 0f && scaleRatioHeight != 0f)
            current.setSize(current.getWidth() * scaleRationWidth, current.getHeight() * scaleRatioHeight);
         current.setOrigin(current.getWidth() / 2f, current.getHeight() / 2f);
         current.setScale(SCALE_VALUES[i % SCALE_STEPS]);
         pathSprites.add(current);
      }
   }
   
   public void setCurrentBubble(Bubble bubble) {
      this.currentBubble = bubble;
      setSightColor(currentBubble);
   }
   
   private void setSightColor(Bubble currentBubble) {
      if (currentBubble instanceof AntiskullBubble || currentBubble instanceof MulticolorBubble) {
         setMulticolor();
      } else {
         setColorOverlay(getColor());
      }
   }
   
   public void setMulticolor() {
      for (int i = 0; i < pathSprites.size(); i++) {
         pathSprites.get(i).setColor(fancySightColors[i % fancySightColors.length]);
      }
   }
   
   public void setColorOverlay(Color overlay) {
      for (Sprite s : pathSprites) {
         s.setColor(overlay);
      }
   }
   
   public void refreshSight() {
      calculateSightPath(lastTap);
   }
   
   public AdvancedMatrixGrid.GridPosition getStrikedBubblePosition() {
      return strikedBubblePosition;
   }
   
   /**
    * The traced line always runs from the cannon centre through its top centre, so it follows the
    * barrel; tap is only stored for refreshSight. The loop ends only when the matrix reports a
    * hit, and each bounce point is appended to both paths.
    */
   public void calculateSightPath(Vector2 tap) {
      lastTap = tap;
      pathToMoveBall.clear();
      pathToRenderSight.clear();
      pathToMoveBall.add(cannon.getCannonTopCenter());
      pathToRenderSight.add(cannon.getCannonTopCenter());
      tempStart = cannon.getCannonCenter();
      tempEnd = cannon.getCannonTopCenter();
      BubblesMatrix.BallShotInfo info = matrix.calculateTrajectory(new AdvancedMatrixGrid.Line(tempStart, tempEnd));
      System.out.println("searching for ricochet...");
      // bounce off the walls until the line hits the bubble matrix
      while (info == null) {
         Vector2[] newSightPoints = border.calculateSightRicochet(tempStart, tempEnd);
         tempStart = newSightPoints[0];
         tempEnd = newSightPoints[1];
         pathToMoveBall.add(tempStart);
         pathToRenderSight.add(tempStart);
         info = matrix.calculateTrajectory(new AdvancedMatrixGrid.Line(tempStart, tempEnd));
      }
      System.out.println("end search for ricochet...");
      
      stickPosition = info.getDestPosition();
      strikedBubblePosition = info.getStrikedBallPosition();
      // The ball path ends at the centre of the cell it sticks in, while the sight ends at the
      // contact point.
      pathToMoveBall.add(matrix.getCellCenter(stickPosition));
      if (accuracyAmulet) {
         pathToRenderSight.add(info.getPoint());
      } else {
         float endX = tap.x > matrix.getEndX() ? matrix.getEndX() : tap.x;
         endX = tap.x < matrix.getStartX() ? matrix.getStartX() : endX;
         // Without the amulet only the first segment is drawn, so the hit point is added only when
         // there was no bounce. Otherwise the first bounce point already ends that segment.
         if(pathToRenderSight.size() <= 1)
            pathToRenderSight.add(info.getPoint());
      }
      refreshPointsToRender();
   }
   
   public List<Vector2> getMovingPath() {
      return pathToMoveBall;
   }
   
   /**
    * Dots above WORLD_HEIGHT are skipped. When hidden, pointsCount is 0, so nothing is drawn but
    * the offset still advances.
    */
   public void render(SpriteBatch batch, float alpha) {
      // the sprite offset shifts every 4 frames so the scale pattern runs along the sight
      for (int i = 0; i < pointsCount && i < (MAX_PATH_SPRITES - 10); i++) {
         tempSpriteForRender = pathSprites.get((startRenderIndex / 4) + i);
         tempSpriteForRender.setPosition(pointsToRender.get(i).x - tempSpriteForRender.getWidth() / 2f, pointsToRender.get(i).y - tempSpriteForRender
                 .getHeight() / 2f);
         if (tempSpriteForRender.getY() < WorldConverter.WORLD_HEIGHT) {
            tempSpriteForRender.draw(batch, alpha);
         }
      }
      
      startRenderIndex = startRenderIndex == SKIP_RENDER_INDEX
              ? 0
              : ++startRenderIndex;
   }
   
   /**
    * Draws at full alpha, and only after setRenderAsOverlay(true).
    */
   public void renderAsOverlay(SpriteBatch batch) {
      if (renderAsOverlay) {
         render(batch, 1.0f);
      }
   }
   
   /**
    * Picks the shade for the bubble colour and level band; for example, a RED bubble on level 320
    * gets RED[2].
    */
   private Color getColor() {
      Color result;
      switch (currentBubble.getColor()) {
         case CYAN:
            result = CYAN[colorIndex];
            break;
         case YELLOW:
            result = YELLOW[colorIndex];
            break;
         case GREEN:
            result = GREEN[colorIndex];
            break;
         case RED:
            result = RED[colorIndex];
            break;
         case BLUE:
            result = BLUE[colorIndex];
            break;
         default:
            result = BLACK;
      }
      return result;
   }
   
   private void refreshPointsToRender() {
      // The old points came from the pool, so they go back to it before the list is cleared.
      GameScreen.vectorPool.storeAll(pointsToRender);
      pointsToRender.clear();
      // With the amulet, one pass runs per segment (size - 1); without it, only the first segment
      // is sampled.
      int iterations = accuracyAmulet ? pathToRenderSight.size() - 1 : 1;
      for (int i = 0; i < iterations; i++) {
         pointsToRender.addAll(getPointsForSimplePath(pathToRenderSight.get(i), pathToRenderSight.get(i + 1)));
      }
      pointsCount = hide ? 0 : pointsToRender.size();
   }
   
   /**
    * Samples about one point per world unit (POINTS_PER_METER) and writes the shared fields
    * distance, points, startX and endX on each call. For (0,0) to (4,3), distance is 5 and the
    * step is 0.8, so x runs 0, 0.8, … up to 4. Float accumulation can drop the last point.
    */
   private List<Vector2> getPointsForSimplePath(Vector2 first, Vector2 second) {
      List<Vector2> result;
      Vector2 temp;
      float step;
      float i;
      distance = GeometryHelper.getDistance(first, second);
      points = distance * POINTS_PER_METER;
      result = new ArrayList<Vector2>();
      if (Math.abs(first.x - second.x) > 0.001) {
         step = Math.abs(second.x - first.x) / points;
         startX = second.x > first.x ? first.x : second.x;
         endX = second.x < first.x ? first.x : second.x;
         for (i = startX; i <= endX; i += step) {
            temp = GameScreen.vectorPool.obtain();
            temp.x = i;
            temp.y = GeometryHelper.getLineFunctionValue(first, second, i);
            result.add(temp);
         }
      } else {
         // Taken when the x values differ by at most 0.001; it steps along y from first.y to
         // second.y at a fixed x.
         step = Math.abs(second.y - first.y) / points;
         for (i = first.y; i <= second.y; i += step) {
            temp = GameScreen.vectorPool.obtain();
            temp.x = first.x;
            temp.y = i;
            result.add(temp);
         }
      }
      return result;
   }
   
   /**
    * Flips the flag and rebuilds the path from the last tap.
    */
   public void switchAccuracyAmulet() {
      this.accuracyAmulet ^= true;
      refreshSight();
   }
   
   public AdvancedMatrixGrid.GridPosition getBubbleStickPosition() {
      return stickPosition;
   }
   
   public List<Vector2> getSightRenderPath() {
      return pathToRenderSight;
   }
   
   
   public void setHide(boolean hide) {
      this.hide = hide;
      // pointsCount is updated at once, so hiding takes effect without rebuilding the path.
      this.pointsCount = hide ? 0 : pointsToRender.size();
   }
   
   /**
    * Returns the pooled points; after this the lists are null, so no path or render call may
    * follow.
    */
   public void dispose() {
      pathSprites.clear();
      pathSprites = null;
      pathToMoveBall.clear();
      pathToMoveBall = null;
      pathToRenderSight.clear();
      pathToRenderSight = null;
      GameScreen.vectorPool.storeAll(pointsToRender);
      pointsToRender.clear();
      pointsToRender = null;
   }
   
   @Override
   public void onAmuletsSetChanged(List<InventoryUtils.amuletTypes> amulets) {
      // Only turns the amulet on; a set without it leaves the current state unchanged.
      if (amulets.contains(InventoryUtils.amuletTypes.Amulet_of_Accuracy)) {
         accuracyAmulet = true;
         calculateSightPath(new Vector2(cannon.getCannonTopCenter().x, WorldConverter.WORLD_HEIGHT / 2f));
         // Ensures hideAccuracyAmuletDemo restores the amulet as on.
         if (!storedAccuracyAmulet)
            this.storedAccuracyAmulet = !this.storedAccuracyAmulet;
      }
   }
   
   public boolean isAccuracyAmulet() {
      return accuracyAmulet;
   }
   
   public void setRenderAsOverlay(boolean renderAsOverlay) {
      this.renderAsOverlay = renderAsOverlay;
   }
   
   /**
    * Saves the current flag and forces the amulet on. Neither demo method rebuilds the path, so
    * the drawn points change only at the next calculateSightPath or refreshSight.
    */
   public void setAccuracyAmuletForDemo() {
      storedAccuracyAmulet = accuracyAmulet;
      accuracyAmulet = true;
   }
   
   public void hideAccuracyAmuletDemo() {
      accuracyAmulet = storedAccuracyAmulet;
   }
}
