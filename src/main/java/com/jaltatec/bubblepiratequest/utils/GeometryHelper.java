/*
 * Static 2D helpers on libGDX Vector2 values: line intersection through the general form Ax + By +
 * C = 0 and Cramer's rule, Euclidean distance, the y of a line through two points, and a circle
 * test built on the distance. Intermediate values live in static fields that every call shares and
 * overwrites.
 */
package com.jaltatec.bubblepiratequest.utils;

import com.badlogic.gdx.math.Vector2;

public class GeometryHelper {

	private static float A1, B1, C1, A2, B2, C2, z, x, y;
	private static float deltaX, deltaY, distanceResult;

	public static Vector2 getLinesIntersection(Vector2 line1point1,
			Vector2 line1point2, Vector2 line2point1, Vector2 line2point2) {

		A1 = line1point1.y - line1point2.y;
		B1 = line1point2.x - line1point1.x;
		C1 = line1point1.x * line1point2.y - line1point2.x * line1point1.y;

		A2 = line2point1.y - line2point2.y;
		B2 = line2point2.x - line2point1.x;
		C2 = line2point1.x * line2point2.y - line2point2.x * line2point1.y;

		// z is the determinant, and zero means the lines are parallel or coincident. Example:
		// (0,0)-(2,2) and (0,2)-(2,0) give z = -8, x = -8 / -8 = 1 and y = -8 / -8 = 1.
		z = A1 * B2 - A2 * B1;

		if (z != 0) {

			x = (B1 * C2 - B2 * C1) / z;
			y = (C1 * A2 - C2 * A1) / z;

		} else {
			System.out.println(String.format("Lines (%s,%s)-(%s,%s),"
					+ " (%s,%s)-(%s,%s) are parallel - return NULL",
					line1point1.x, line1point1.y, line1point2.x, line1point2.y,
					line2point1.x, line2point1.y, line2point2.x, line2point2.y));
			return null;
		}

		return new Vector2(x, y);
	}

	public static float getDistance(Vector2 p1, Vector2 p2) {

		deltaX = p2.x - p1.x;
		deltaY = p2.y - p1.y;
		distanceResult = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);

		return distanceResult;
	}

	public static float getLineFunctionValue(Vector2 p1, Vector2 p2, float x) {

		// p1.x must differ from p2.x, because that difference is the slope divisor.
		return ((x - p1.x) * (p2.y - p1.y) / (p2.x - p1.x) + p1.y);
	}

	public static boolean isPointInCircle(Vector2 point, Vector2 center,
			float radius) {

		return (getDistance(point, center) <= radius) ? true : false;
	}

}
