package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.physics.Box2DManager;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;
import com.jaltatec.bubblepiratequest.utils.GeometryHelper;

/**
 * Represents two vertical lines - left and right borders of the stage.
 */
public class StageBorder {

	private Vector2 leftBottomPoint;
	private Vector2 leftTopPoint;

	private Vector2 rightBottomPoint;
	private Vector2 rightTopPoint;

	private Vector2 tempLeftIntersectionPoint;
	private Vector2 tempRightIntersectionPoint;

	private float leftX;
	private float rightX;

	/** Represents the thickness of border. **/
	private final int BORDER_WIDTH = 2;
	
	/**
	 * Derived from screen pixels rather than world units, so the walls reach far above the visible
	 * world height.
	 */
	private final int BORDER_HEIGHT = Gdx.graphics.getHeight() * 5;

	public StageBorder(float slefSreenWidth, float extendedScreenWidth, Box2DManager physicsManager) {
		this.leftX = slefSreenWidth;
		this.rightX = extendedScreenWidth;

		// Sight lines are tested against these infinite vertical lines; the physics bodies below
		// sit just outside them, BORDER_WIDTH thick.
		leftBottomPoint = new Vector2(slefSreenWidth, 0);
		leftTopPoint = new Vector2(slefSreenWidth, WorldConverter.WORLD_HEIGHT);

		rightBottomPoint = new Vector2(extendedScreenWidth, 0);
		rightTopPoint = new Vector2(extendedScreenWidth, WorldConverter.WORLD_HEIGHT);

		//left border body
		Vector2[] vertices = {
				new Vector2(slefSreenWidth, 0),
				new Vector2(slefSreenWidth, BORDER_HEIGHT),
				new Vector2(slefSreenWidth - BORDER_WIDTH, BORDER_HEIGHT),
				new Vector2(slefSreenWidth - BORDER_WIDTH, 0)
		};

		physicsManager.createBorderBody(vertices);

		//right border body
		vertices = new Vector2[]{
				new Vector2(extendedScreenWidth + BORDER_WIDTH, 0),
				new Vector2(extendedScreenWidth + BORDER_WIDTH, BORDER_HEIGHT),
				new Vector2(extendedScreenWidth, BORDER_HEIGHT),
				new Vector2(extendedScreenWidth, 0)
		};

		physicsManager.createBorderBody(vertices);
	}

	/**
	 * Calculates where the sight line A-B hits a border. Returns two points as array which means
	 * new direction for usual sight.
	 * @param A start of the old direction
	 * @param B old direction
	 * @return an array of starting point (of new velocity direction) and a new directional point
	 * or null if no intersections found.
	 */
	public Vector2[] calculateSightRicochet(Vector2 A, Vector2 B) {
		tempLeftIntersectionPoint = GeometryHelper.getLinesIntersection(A, B, leftBottomPoint, leftTopPoint);
		tempRightIntersectionPoint = GeometryHelper.getLinesIntersection(A, B, rightBottomPoint, rightTopPoint);

		Vector2 G;

		Vector2[] result;

		// If only one intersection is null, the comparison below throws NullPointerException; both
		// lines must be non-vertical for it to work.
		if (tempLeftIntersectionPoint == null && tempRightIntersectionPoint == null) {
			System.out.println("Не найдено пересечений прямой А("+A.x+"; " + A.y+") - B("
			+ B.x +", " + B.y + ") с прямыми границ leftX="+leftX+", rightX="+rightX);
			result = null;
		}
		else { //intersection point found
			result = new Vector2[2];
			// The lower intersection is taken as the wall hit first, assuming an upward sight
			// line.
			if (tempLeftIntersectionPoint.y < tempRightIntersectionPoint.y) { //collided with right border first
				System.out.println("Найдено пересечение с правой границей в точке X="
						+tempRightIntersectionPoint.x+", Y="+tempRightIntersectionPoint.y);
				G = new Vector2(tempRightIntersectionPoint);
				result[0]=G;
				// Mirrors B about the hit height: keeping B.x and reflecting y gives the bounced
				// direction, e.g. hit at y 5 with B.y 3 gives the new point at y 7.
				result[1] = new Vector2(B.x,
						tempRightIntersectionPoint.y + (tempRightIntersectionPoint.y - B.y));
			}
			else {//collided with left first
				System.out.println("Найдено пересечение с левой границей в точке X="
						+tempLeftIntersectionPoint.x+", Y="+tempLeftIntersectionPoint.y);
				G = new Vector2(tempLeftIntersectionPoint);
				result[0]=G;
				result[1] = new Vector2(B.x,
						tempLeftIntersectionPoint.y + (tempLeftIntersectionPoint.y - B.y));
			}			
		}

		return result;
	}
}
