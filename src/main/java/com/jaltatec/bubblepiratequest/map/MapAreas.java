/*
 * Builds the world-map islands from the area rows of the game's database adapter, draws them, and
 * plays the sequence that reveals a newly opened island. Each row becomes an Area whose extras
 * follow its type and state: bonus-type rows get an island sprite and star panel, closed areas get
 * clouds, opened areas get trails and a star panel, and a just-opened area gets all of these plus
 * a ship path read from XML. createMapAreas must run before refreshAreas, since it fetches the
 * shared MenuScreensUtils and creates the bonus sprite list. prepareAreaOpeningAnimation chains a
 * ship timeline into cloud timelines, and three flags, read through the isNeed methods, expose the
 * running phase.
 */
package com.jaltatec.bubblepiratequest.map;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Expo;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.jaltatec.bubblepiratequest.camera.MapCamera;
import com.jaltatec.bubblepiratequest.screen.MainMenuScreen;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MapAreas {

	/**
	 * Length in seconds of the camera, ship tween-type-2 and cloud-flight tweens. Cloud type-2
	 * tweens last CLOUDS_ANIMATION_TIME and start after 1.0 - 0.6 = 0.4 s, so both end together.
	 */
	private static final float				ANIMATION_TIME				= 1.0f;
	private static final float				CLOUDS_ANIMATION_TIME		= 0.6f;
	/**
	 * Duration of the whole ship path tween, however many waypoints the path has; the camera
	 * follows over the same 5 s.
	 */
	private static final float				SHIP_ANIMATION_TIME			= 5.0f;

	private BPQGame							game;
	private Ship							ship;
	private ArrayList<Area>					areas;
	/**
	 * Id of the just-opened area that last set up a ship. -1 means there is none, which rules out
	 * the ship phase and keeps every cloud timeline from ending the opening.
	 */
	private int								shipLeadsToAreaId			= -1;
	/**
	 * List index, not area id, of the last area hit in isAreaTouched; -1 when there is none.
	 */
	private int								touchedAreaNum				= -1;
	/**
	 * Float.MAX_VALUE marks these camera targets as unset, and prepareShipAnimation refuses the
	 * ship phase while any of the four still holds it.
	 */
	private float							toAreaX						= Float.MAX_VALUE;
	private float							toAreaY						= Float.MAX_VALUE;
	private float							toOpenedLevelX				= Float.MAX_VALUE;
	private float							toOpenedLevelY				= Float.MAX_VALUE;
	/**
	 * Set when an opening sequence begins and cleared only when the cloud phase ends or no areas
	 * exist; prepareAreaOpeningAnimation never clears it.
	 */
	private boolean							startOpeningAnim			= false;
	private boolean							startCloudsAnim				= false;
	private boolean							startShipAnim				= false;
	private MainMenuScreen.IMapAreaOpeningAnimationListener	mapAreaOpeningAnimationListener;
	private Path							shipPath;
	/**
	 * Screen origin of the map; bonus island sprites are placed relative to it.
	 */
	private float							mapX;
	private float							mapY;
	private MenuScreensUtils				menuScreenUtils;
	/**
	 * Island sprites of type 3 and 4 areas, drawn after the areas in present and emptied on each
	 * refresh.
	 */
	private List<Sprite>					bonusIslandSprites;

	// area states
	/**
	 * Area is closed
	 */
	public static final int			AREA_CLOSED					= 0;

	/**
	 * Area is just opened
	 */
	public static final int			AREA_JUST_OPENED				= 2;

	/**
	 * Area is opened
	 */
	public static final int			AREA_OPENED					= 1;

	/**
	 * Inclusive id range whose star panels presentStarPanelsOnBonusIslands draws.
	 */
	public static final int				BONUS_AREA_MIN_ID			= 17;
	public static final int				BONUS_AREA_MAX_ID			= 19;

	public static final int				TREASURE_ISLAND_ID		= 16;

	//id of current bonus game (slot machine bonus game)
	public static final int				SLOT_AREA_ID				= 20;

	public MapAreas() {
		
	}

	/**
	 * Must run before refreshAreas or present, since both use the bonusIslandSprites list created
	 * here.
	 */
	public void createMapAreas(BPQGame argGame, MainMenuScreen.IMapAreaOpeningAnimationListener argMapAreaOpeningAnimationListener, float mapX,
			float mapY) {
		this.game = argGame;
		this.mapAreaOpeningAnimationListener = argMapAreaOpeningAnimationListener;

		this.mapX = mapX;
		this.mapY = mapY;

		// init comes first because createArea reads menuScreenUtils for every star panel and for
		// the ship textures.
		init();
		bonusIslandSprites = new ArrayList<Sprite>();

		refreshAreas(argGame);
	}

	/**
	 * Rebuilds every area from the database. Disposing the old areas sets the list to null, so
	 * createArea starts a fresh one, and the old bonus sprites are dropped.
	 */
	public void refreshAreas(BPQGame game) {
		if (areas != null) {
			disposeAreas();
		}

		bonusIslandSprites.clear();
		ArrayList<AreaData> areasData = game.getDbAdapter().getAreasData();
		createAreas(areasData);
		// The rows are only needed while building, so the list is emptied afterward.
		areasData.clear();
	}

	/**
	 * Converts each row into an Area in list order. The row's order value becomes the area id, and
	 * bounds and star coordinates are truncated to int, so a bx of 12.9 becomes 12. A null or
	 * empty list adds nothing.
	 */
	public void createAreas(ArrayList<AreaData> areasData) {
		if (areasData != null && areasData.size() > 0) {

			for (int i = 0; i < areasData.size(); i++) {
				AreaData areaData = areasData.get(i);

				int id = areaData.getOrder();
				float cx = areaData.getCx();
				float cy = areaData.getCy();
				float bx = areaData.getBx();
				float by = areaData.getBy();
				float bw = areaData.getBw();
				float bh = areaData.getBh();
				float starx = areaData.getStarx();
				float stary = areaData.getStary();
				String cloudsPath = areaData.getCloudsPath();
				String trailsPath = areaData.getTrailsPath();
				String shipPath = areaData.getShipPath();
				int stat = areaData.getStat();
				int gainedStars = areaData.getGainedStars();
				int maxStars = areaData.getMaxStars();
				String openTexturePath = areaData.getOpenTexturePath();
				String closedTexturePath = areaData.getClosedTexturePath();
				int areaType = areaData.getType();

				createArea(id, cx, cy, (int) bx, (int) by, (int) bw, (int) bh, (int) starx, (int) stary, stat, cloudsPath, trailsPath, shipPath,
						gainedStars, maxStars, openTexturePath, closedTexturePath, areaType);
			}
		}
	}

	/**
	 * Types 3 and 4, passed as owner, take the bonus-island branch in any state, so they never get
	 * clouds, trails or a ship; all other types choose their extras by stat. A stat outside the
	 * three constants leaves the area bare. Every area is appended to the list, which is created
	 * on first use.
	 */
	private void createArea(int id, float cx, float cy, int bx, int by, int bw, int bh, int starx, int stary, int stat, String cloudsPath,
			String trailsPath, String shipPath, int gainedStars, int maxStars, String openTexturePath, String closedTexturePath, int owner) {
		Area area = new Area(id, cx, cy, bx, by, bw, bh, stat);

		if (owner == 3 || owner == 4) {
			String textureName;

			// Any state other than closed, including just opened, shows the open texture.
			if (stat != AREA_CLOSED) {
				textureName = openTexturePath;
			} else {
				textureName = closedTexturePath;
			}

			Texture islandTexture = game.getGraphicsLoader().getTexture2(textureName);
			Sprite islandSprite = new Sprite(islandTexture);
			// Centres the sprite on the area centre offset by the map origin and snaps it to whole
			// pixels. With mapX 100, cx 300 and a 200-wide texture, x is 100 + 300 - 100 = 300.
			islandSprite.setPosition((int)(mapX + cx - islandSprite.getWidth()/2f), (int)(mapY + cy - islandSprite.getHeight()/2f));
			bonusIslandSprites.add(islandSprite);
			area.createStarPanelForBonusIsland(game.getGraphicsLoader().getTexture(menuScreenUtils.getStarPanelBigPath()),
					(int) menuScreenUtils.getStarPanelBigBounds().width, (int) menuScreenUtils.getStarPanelBigBounds().height, starx,
					stary, gainedStars, maxStars, game.getGraphicsLoader().getFont("data/font/hobostd.ttf", menuScreenUtils.getLpPriceFontSize()),
					0.5f);
		} else
			switch (stat) {
			case AREA_CLOSED:
				CloudsLoader.createClouds(cloudsPath, area, game.getGraphicsLoader());
				break;
			case AREA_OPENED:
				TrailsLoader.createTrails(trailsPath, area);
				area.createStarPanel(game.getGraphicsLoader().getTexture(menuScreenUtils.getStarPanelBigPath()), (int) menuScreenUtils
						.getStarPanelBigBounds().width, (int) menuScreenUtils.getStarPanelBigBounds().height, starx, stary, gainedStars,
						maxStars, game.getGraphicsLoader().getFont("data/font/hobostd.ttf", menuScreenUtils.getAreaStarPanelFontSize()));
				break;
			case AREA_JUST_OPENED:
				CloudsLoader.createClouds(cloudsPath, area, game.getGraphicsLoader());
				TrailsLoader.createTrails(trailsPath, area);
				// When several areas are just opened, the last one built sets shipLeadsToAreaId,
				// and its path replaces any earlier ship if it parses.
				createShip(game.getGraphicsLoader(), shipPath);
				shipLeadsToAreaId = area.getId();

				area.createStarPanel(game.getGraphicsLoader().getTexture(menuScreenUtils.getStarPanelBigPath()), (int) menuScreenUtils
						.getStarPanelBigBounds().width, (int) menuScreenUtils.getStarPanelBigBounds().height, starx, stary, gainedStars,
						maxStars, game.getGraphicsLoader().getFont("data/font/hobostd.ttf", menuScreenUtils.getAreaStarPanelFontSize()));
				break;
			}

		if (areas == null)
			areas = new ArrayList<Area>();

		areas.add(area);
	}

	/**
	 * Reads the ship route from XML. The root needs a flip value and an area child with point
	 * children carrying id, x and y. An empty path string, a missing flip or area, no points, or
	 * an IOException leave the ship untouched. A point lacking id, x or y, read as -1, stops
	 * parsing after shipPath has already been replaced, so no new ship is made.
	 */
	private void createShip(BPQGameLoader mainMenuScreenLoader, String shipTrailPath) {
		if (shipTrailPath.length() > 0) {
			XmlReader reader = new XmlReader();
			try {
				XmlReader.Element root = reader.parse(Gdx.files.internal(shipTrailPath));
				int flip = root.getInt("flip", -1);

				if (flip != -1) {
					XmlReader.Element area = root.getChildByName("area");

					if (area != null) {
						Array<XmlReader.Element> point = area.getChildrenByName("point");

						if (point.size != 0) {
							shipPath = new Path(0);

							for (int i = 0; i < point.size; i++) {
								XmlReader.Element p = point.get(i);
								int id = p.getInt("id", -1);
								float x = p.getFloat("x", -1);
								float y = p.getFloat("y", -1);

								if (id == -1 || x == -1 || y == -1)
									return;

								// shift the point by the map X offset
								x = Math.round(x - (GameUtils.getMapXDelta()));
								// shift the point by the map Y offset
								y = Math.round(y - (GameUtils.getMapYDelta()));

								shipPath.addPoint(id, x, y, 0);
							}

							// The ship starts at path point 0, which the tween treats as the start
							// and never as a waypoint.
							ship = new Ship(mainMenuScreenLoader.getTexture(menuScreenUtils.getShipTexPath()), (int) menuScreenUtils
									.getShipBounds().width, (int) menuScreenUtils.getShipBounds().height, shipPath.getPathPoint(0).getPos().x,
									shipPath.getPathPoint(0).getPos().y, mainMenuScreenLoader.getTexture(menuScreenUtils.getShipFlagTexPath()),
									(int) menuScreenUtils.getShipFlagBounds().width, (int) menuScreenUtils.getShipFlagBounds().height, flip,
									menuScreenUtils.getShipFlagCoef() ,menuScreenUtils.getShipFlagCoefFlip());
						}
					}
				}
			} catch (IOException e) {
				
			}
		}
	}

	/**
	 * Draws each area's shape layer in list order; nothing is drawn until refreshAreas has built
	 * the list.
	 */
	public void render(ShapeRenderer sr, float alpha, MapObjects mapObjects, MainMenuScreen.ILevelOpeningAnimationListener levelOpeningAnimationListener) {
		if (areas != null)
			for (int i = 0; i < areas.size(); i++)
				areas.get(i).render(sr, alpha, mapObjects, levelOpeningAnimationListener);
	}

	/**
	 * Later draws cover earlier ones: areas first, then bonus island sprites, then their star
	 * panels unless isMaxZoom is set, and the ship on top only while startShipAnim is set.
	 */
	public void present(SpriteBatch spriteBatch, boolean isMaxZoom, BitmapFont starPanelsBonusIslandFont) {
		if (areas != null)
			for (int i = 0; i < areas.size(); i++)
				areas.get(i).present(spriteBatch);
		
		for (int i = 0, max = bonusIslandSprites.size(); i < max; i++) {
			bonusIslandSprites.get(i).draw(spriteBatch);
		}
		
		if (!isMaxZoom) {
			presentStarPanelsOnBonusIslands(spriteBatch, starPanelsBonusIslandFont);
		}

		if (startShipAnim && ship != null)
			ship.present(spriteBatch);
	}
	
	/**
	 * Only areas with ids below TREASURE_ISLAND_ID get a panel here, so ids 16 and up are skipped.
	 */
	public void presentStarPanels(SpriteBatch spriteBatch, boolean isMaxZoomStarsAlphaChanging, BitmapFont starPanelFont) {
		if (areas != null) {
			for (int i = 0; i < areas.size(); i++) {
				Area area = areas.get(i);
				if (area.getId() < TREASURE_ISLAND_ID) {
					areas.get(i).presentStarPanel(spriteBatch, isMaxZoomStarsAlphaChanging, starPanelFont);
				}
			}
		}
	}
	
	
	/**
	 * Bonus panels are chosen by id range, while createArea builds them by area type.
	 */
	public void presentStarPanelsOnBonusIslands(SpriteBatch spriteBatch, BitmapFont font) {
		if (areas != null) {
			for (int i = 0; i < areas.size(); i++) {
				Area area = areas.get(i);
				if (area.getId() >= BONUS_AREA_MIN_ID && area.getId() <= BONUS_AREA_MAX_ID) {
					areas.get(i).presentStarPanelForBonusIsland(spriteBatch, true, font);
				}
			}
		}
	}

	/**
	 * Starts the opening when any area other than id 1 is still just opened. The camera target is
	 * the centre of the ship's destination area offset by mapBorder, and the opened level position
	 * is kept for the final camera move. The listener hears openingAnimationStarted before the
	 * ship or cloud phase is set up. If no area qualifies, nothing happens and the flag keeps its
	 * previous value.
	 */
	public void prepareAreaOpeningAnimation(MapCamera cam, Rectangle mapBorder, float openedLevelX, float openedLevelY) {
		if (areas != null) {
			for (int i = 0; i < areas.size(); i++)
				if (areas.get(i).getStat() == AREA_JUST_OPENED && areas.get(i).getId() != 1)
					startOpeningAnim = true;

			if (startOpeningAnim) {
				if (shipLeadsToAreaId != -1) {
					int toAreaInd = getAreaListIndexById(shipLeadsToAreaId);

					// getTouchedAreaCenterX takes a list index, hence the id-to-index lookup
					// first.
					toAreaX = mapBorder.x + getTouchedAreaCenterX(toAreaInd);
					toAreaY = mapBorder.y + getTouchedAreaCenterY(toAreaInd);
				}

				toOpenedLevelX = openedLevelX;
				toOpenedLevelY = openedLevelY;

				mapAreaOpeningAnimationListener.openingAnimationStarted();
				prepareShipAnimation(cam);
			}
		}
	}

	/**
	 * The ship phase needs a ship, a path with at least one point, a destination id, and all four
	 * camera targets moved off the Float.MAX_VALUE sentinel.
	 */
	private void prepareShipAnimation(MapCamera cam) {
		if (ship == null || shipPath == null || shipPath.getPathPointCnt() <= 0 || shipLeadsToAreaId == -1 || toAreaX == Float.MAX_VALUE
				|| toAreaY == Float.MAX_VALUE || toOpenedLevelX == Float.MAX_VALUE || toOpenedLevelY == Float.MAX_VALUE) {
			startShipAnim = false;
			// no ship animation possible - go straight to the cloud animation
			prepareCloudAnimation(cam);
		} else {
			startShipAnim = true;

			createShipTweenAnimation(cam);
		}
	}

	/**
	 * Builds one 9 s timeline. The ship's type-2 tween is set to 0, the camera snaps to the ship
	 * and holds there for 1 s, and the ship's type-2 value rises to 1 over 1 s. Ship and camera
	 * then follow the path together for 5 s, the ship's value returns to 0 in 1 s, and in the last
	 * 1 s the camera moves to the destination area and to getTweenAnimMaxZoom(). Completion hands
	 * over to the cloud phase.
	 */
	private void createShipTweenAnimation(final MapCamera cam) {
		int i;
		Tween t = Tween.to(ship, 1, SHIP_ANIMATION_TIME);

		// Points 1 to count-2 become waypoints and the last point becomes the target. With 4
		// points that gives waypoints 1 and 2 and target 3; a one-point path has no waypoints and
		// targets point 0 itself.
		for (i = 1; i < shipPath.getPathPointCnt() - 1; i++)
			t.waypoint(shipPath.getPathPoint(i).getPos().x, shipPath.getPathPoint(i).getPos().y);

		t.target(shipPath.getPathPoint(shipPath.getPathPointCnt() - 1).getPos().x, shipPath.getPathPoint(shipPath.getPathPointCnt() - 1).getPos().y);

		// The camera repeats the ship's route over the same duration, so the two stay aligned when
		// run in parallel.
		Tween ct = Tween.to(cam, 1, SHIP_ANIMATION_TIME);

		for (i = 1; i < shipPath.getPathPointCnt() - 1; i++)
			ct.waypoint(shipPath.getPathPoint(i).getPos().x, shipPath.getPathPoint(i).getPos().y);

		ct.target(shipPath.getPathPoint(shipPath.getPathPointCnt() - 1).getPos().x, shipPath.getPathPoint(shipPath.getPathPointCnt() - 1).getPos().y);

		Timeline tm = Timeline.createSequence();

		tm.beginSequence();
		tm.push(Tween.set(ship, 2).target(0.0f));
		// Tween.set moves the camera at once; the following 1 s tween to the same point only holds
		// it there.
		tm.push(Tween.set(cam, 1).target(ship.getX(), ship.getY()));
		tm.push(Tween.to(cam, 1, ANIMATION_TIME).target(ship.getX(), ship.getY()));
		tm.push(Tween.to(ship, 2, ANIMATION_TIME).target(1.0f));
		tm.beginParallel();
		tm.push(t);
		tm.push(ct);
		tm.end();
		tm.push(Tween.to(ship, 2, ANIMATION_TIME).target(0.0f));
		tm.beginParallel();
		tm.push(Tween.to(cam, 1, ANIMATION_TIME).target(toAreaX, toAreaY).ease(Expo.OUT));
		tm.push(Tween.to(cam, 2, ANIMATION_TIME).target(cam.getTweenAnimMaxZoom()).ease(Expo.OUT));
		tm.end();
		// This end closes the sequence opened by beginSequence, and the COMPLETE callback fires
		// after the final zoom.
		tm.end().setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// Clearing the flag first stops present from drawing the ship while the clouds
				// animate.
				startShipAnim = false;
				prepareCloudAnimation(cam);
			}
		}).setCallbackTriggers(TweenCallback.COMPLETE).start(game.getGraphicsLoader().getTweenManager());
	}

	/**
	 * Advances the ship each frame whenever one exists, even outside the ship phase.
	 */
	public void shipUpdate(float deltaTime) {
		if (ship != null)
			ship.update(deltaTime);
	}

	/**
	 * Every area still marked AREA_JUST_OPENED gets its own cloud timeline; the one of the area the
	 * ship leads to ends the opening.
	 */
	private void prepareCloudAnimation(MapCamera cam) {
		// With no areas there is nothing to reveal, so the stats are updated in the database and
		// the flags cleared without notifying the listener.
		if (areas == null) {
			startCloudsAnim = false;
			startOpeningAnim = false;
			game.getDbAdapter().updateAreaStat();
			return;
		}

		// If no area is still just opened, no timeline starts and both flags keep their values.
		for (int i = 0; i < areas.size(); i++)
			if (areas.get(i).getStat() == AREA_JUST_OPENED) {
				startCloudsAnim = true;
				createCloudsTweenAnimation(i, cam);
			}
	}

	/**
	 * Each cloud moves 40 units straight or 32 on each axis diagonally over 1 s, while its type-2
	 * tween runs to 0 from 0.4 s. The camera then moves to the opened level and to
	 * getMinZoomValue() over another 1 s, so each area takes 2 s in total.
	 */
	private void createCloudsTweenAnimation(int i, final MapCamera cam) {
		if (areas == null)
			return;

		ArrayList<Cloud> clouds = areas.get(i).getClouds();

		if (clouds != null && clouds.size() > 0) {
			Timeline t = Timeline.createSequence();

			t.beginParallel();

			for (Cloud c : clouds) {
				int toX = (int) c.getX();
				int toY = (int) c.getY();

				// fly direction: 1 = N, then clockwise up to 8 = NW
				switch (c.getFlyDir()) {
				// A cloud at (100, 200) with direction 2 ends at (132, 232); a value outside 1 to
				// 8 leaves it in place.
				case 1:
					toX = (int) c.getX();
					toY = (int) (c.getY() + 40.0f);
					break;
				case 2:
					toX = (int) (c.getX() + 32.0f);
					toY = (int) (c.getY() + 32.0f);
					break;
				case 3:
					toX = (int) (c.getX() + 40.0f);
					toY = (int) c.getY();
					break;
				case 4:
					toX = (int) (c.getX() + 32.0f);
					toY = (int) (c.getY() - 32.0f);
					break;
				case 5:
					toX = (int) c.getX();
					toY = (int) (c.getY() - 40.0f);
					break;
				case 6:
					toX = (int) (c.getX() - 32.0f);
					toY = (int) (c.getY() - 32.0f);
					break;
				case 7:
					toX = (int) (c.getX() - 40.0f);
					toY = (int) c.getY();
					break;
				case 8:
					toX = (int) (c.getX() - 32.0f);
					toY = (int) (c.getY() + 32.0f);
					break;
				}

				// Each cloud gets its own parallel group: the move runs for the full time, and the
				// pause delays the 0.6 s tween so both finish at 1.0 s.
				t.beginParallel();
				t.push(Tween.to(c, 1, ANIMATION_TIME).target(toX, toY).ease(Quad.OUT));
				t.beginSequence();
				t.pushPause(ANIMATION_TIME - CLOUDS_ANIMATION_TIME);
				t.push(Tween.to(c, 2, CLOUDS_ANIMATION_TIME).target(0).ease(Quad.OUT));
				t.end();
				t.end();
			}

			t.end();
			// Runs only after every cloud group has finished, because the outer timeline is a
			// sequence.
			t.beginParallel();
			t.push(Tween.to(cam, 1, ANIMATION_TIME).target(toOpenedLevelX, toOpenedLevelY).ease(Expo.OUT));
			t.push(Tween.to(cam, 2, ANIMATION_TIME).target(cam.getMinZoomValue()).ease(Expo.OUT));
			t.end();
			// The callback reads areas.get(i) when it fires, so the list must still hold that
			// index when the timeline completes.
			t.setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					// Only the timeline of the island the ship leads to ends the opening; the
					// clouds of other just-opened islands fade beside it.
					if (areas.get(i).getId() != shipLeadsToAreaId)
						return;
					startCloudsAnim = false;
					startOpeningAnim = false;
					mapAreaOpeningAnimationListener.openingAnimationFinished(shipLeadsToAreaId);
				}
			}).setCallbackTriggers(TweenCallback.COMPLETE).start(game.getGraphicsLoader().getTweenManager());
		} else if (areas.get(i).getId() == shipLeadsToAreaId) {
			// An area without clouds ends the opening at once if it is the ship's destination,
			// with no camera move.
			startCloudsAnim = false;
			startOpeningAnim = false;
			mapAreaOpeningAnimationListener.openingAnimationFinished(shipLeadsToAreaId);
		}
	}

	/**
	 * Looks up the area by shipLeadsToAreaId and sets it to AREA_OPENED.
	 */
	public void updateAreaState(int justOpenedAreaId) {
		int areaIndex = getAreaListIndexById(shipLeadsToAreaId);
		if (areas != null) {
			areas.get(areaIndex).setStat(AREA_OPENED);
		}
	}

	/**
	 * Takes a list index, not an id. With no areas it returns Float.MAX_VALUE, which matches the
	 * unset camera-target sentinel.
	 */
	public float getTouchedAreaCenterX(int touchedAreaNum) {
		return areas == null ? Float.MAX_VALUE : areas.get(touchedAreaNum).getCenterX();
	}

	public float getTouchedAreaCenterY(int touchedAreaNum) {
		return areas == null ? Float.MAX_VALUE : areas.get(touchedAreaNum).getCenterY();
	}

	/**
	 * Tests every area and keeps the last hit, so where areas overlap, the one later in the list
	 * wins; returns a list index or -1.
	 */
	public int isAreaTouched(float x, float y, Rectangle mapBorder) {
		if (areas != null) {
			touchedAreaNum = -1;
			for (int i = 0; i < areas.size(); i++) {
				if (areas.get(i).isAreaTouched(x, y, mapBorder))
					touchedAreaNum = i;
			}

			return touchedAreaNum;
		} else {
			return -1;
		}
	}

	/**
	 * Releases the areas, ship, path and shared MenuScreensUtils and drops the game and listener
	 * references.
	 */
	public void dispose() {
		if (areas != null)
			disposeAreas();

		if (ship != null) {
			ship.dispose();
			ship = null;
		}

		if (shipPath != null) {
			shipPath.dispose();
			shipPath = null;
		}

		if (menuScreenUtils != null) {
			menuScreenUtils.dispose();
			menuScreenUtils = null;
		}

		mapAreaOpeningAnimationListener = null;

		game = null;
	}

	/**
	 * Requires a non-null list. It disposes and nulls every slot, then drops the list so the next
	 * createArea starts a new one.
	 */
	public void disposeAreas() {
		for (int i = 0; i < areas.size(); i++) {
			areas.get(i).dispose();
			areas.set(i, null);
		}
		areas.clear();
		areas = null;
	}

	/**
	 * Returns 0, the AREA_CLOSED value, for a missing id and when no areas exist; the first match
	 * wins.
	 */
	public int getAreaStatById(int id) {
		int stat = 0;
		if (areas == null) {
			return stat;
		}
		boolean found = false;
		for (int i = 0; !found && i < areas.size(); i++)
			if (areas.get(i).getId() == id) {
				stat = areas.get(i).getStat();
				found = true;
			}

		return stat;
	}
	
	/**
	 * Unlike getAreaListIndexById, a missing id throws IllegalArgumentException instead of
	 * returning -1.
	 */
	public int getAreaIndexById(int areaId) {
		int index = -1;
		for (int i = 0, max = areas.size(); i < max; i++  ) {
			if (areas.get(i).getId() == areaId) {
				index = i;
				return index;
			}
		}
		throw new IllegalArgumentException("Area with id="+areaId+" does not exists!");
	}
	
	/**
	 * Throws for an unknown id; like getAreaIndexById, it expects the list to exist.
	 */
	public Area getAreaById(int id) {
		for (Area area : areas) {
			if (area.getId() == id) {
				return area;
			}
		}
		throw new IllegalArgumentException("No area with such id - "+id);
	}
	
	public Area getAreaByIndex(int index){
		return areas.get(index);
	}

	/**
	 * Returns the first matching list index, or -1 when the id is absent or no areas are built.
	 */
	public int getAreaListIndexById(int id) {
		int index = -1;
		if (areas == null)
			return index;
		boolean found = false;
		for (int i = 0; !found && i < areas.size(); i++)
			if (areas.get(i).getId() == id) {
				index = i;
				found = true;
			}

		return index;
	}

	public boolean isNeedOpeningAnimation() {
		return startOpeningAnim;
	}

	public boolean isNeedShipAnimation() {
		return startShipAnim;
	}

	public boolean isNeedCloudsAnimation() {
		return startCloudsAnim;
	}

	/**
	 * Fetches the shared MenuScreensUtils that supplies texture paths, bounds and font sizes to
	 * createArea and createShip; dispose releases it.
	 */
	private void init() {
		menuScreenUtils = MenuScreensManager.getMenuScreensUtils();
	}

	public float getMapX() {
		return mapX;
	}

	public float getMapY() {
		return mapY;
	}
	
}
