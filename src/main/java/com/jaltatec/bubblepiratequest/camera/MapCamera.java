/*
 * Wraps a libGDX orthographic camera for a scrollable map. The constructor picks the starting zoom
 * and position from a mode. move clamps each requested position so the view stays inside the map
 * border widened by the panel and window margins. Callers change position or zoom and then call
 * present, which refreshes the matrices used by getCameraCombined, project and unproject.
 */
package com.jaltatec.bubblepiratequest.camera;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

public class MapCamera {
	private static final float MIN_ZOOM = 1f;
	private float MAX_ZOOM;
	private OrthographicCamera gameCamera;
	private Vector3 screenTouchToWorld;
	private Rectangle mapBorder;

	private Rectangle windowBorder;
	private Rectangle panelSize;
	private float lx;
	private float rx;
	private float uy;
	private float dy;
	private float dw;
	private float dh;

	public MapCamera(float viewportW, float viewportH, float mapCenterX, float mapCenterY, 
						float gameMaxZoom, GameUtils.mapCameraZoomMode mode, 
						Rectangle mapBorder, Rectangle windowBorder, Rectangle panelSize) {
		screenTouchToWorld = new Vector3();
		gameCamera = new OrthographicCamera(viewportW, viewportH);		
		MAX_ZOOM = gameMaxZoom;
		
		// Zoom-in modes start at zoom 1, centred horizontally on the map. The zoom-out default
		// starts at the max zoom and also shifts x; both shift by half the window border origin,
		// scaled by zoom.
		switch (mode) {
		case START_WITH_ZOOM_IN_MODE:
		case START_WITH_ZOOM_IN_MODE_FROM_MENU:
				gameCamera.zoom = MIN_ZOOM; 
				gameCamera.position.set(mapCenterX, 
						mapCenterY - (windowBorder.getY()/2) * gameCamera.zoom, 
						0);
				break;
		case START_WITH_ZOOM_OUT_MODE:
		default:
				gameCamera.zoom = MAX_ZOOM; 
				gameCamera.position.set(mapCenterX - (windowBorder.getX()/2) * gameCamera.zoom, 
						mapCenterY - (windowBorder.getY()/2) * gameCamera.zoom, 
						0);
				break;
		}
		
		this.mapBorder = mapBorder;
		this.windowBorder = windowBorder;
		this.panelSize = panelSize;
	}

	public void move(float newX, float newY) {
		if (gameCamera == null) {
			return;
		}

		// dw and dh turn the unzoomed half viewport into the zoomed one, so the checks below
		// reduce to newX - zoom*viewportWidth/2 >= left bound. For zoom 2 and width 800, dw is
		// -400, so newX must be at least mapBorder.x - lx + 800.
		dw = (1 - gameCamera.zoom) * gameCamera.viewportWidth / 2;
		dh = (1 - gameCamera.zoom) * gameCamera.viewportHeight / 2;

		// Margins beyond the map edges come from the panel and window rectangles, scaled by zoom
		// so they keep a fixed size on screen.
		lx = (panelSize.x + windowBorder.x) * gameCamera.zoom;
		rx = (panelSize.x + panelSize.width - windowBorder.x - windowBorder.width)
				* gameCamera.zoom;

		uy = (panelSize.y + windowBorder.y) * gameCamera.zoom;
		dy = (panelSize.y + panelSize.height - windowBorder.y - windowBorder.height)
				* gameCamera.zoom;

		// newX is accepted when both visible edges fit; otherwise the left or right edge is pinned
		// to its bound. If the view is wider than the allowed range, the left pin wins because it
		// is tested first.
		if (newX
				- gameCamera.viewportWidth
				/ 2 >= mapBorder.x - lx - dw
				&& newX
						+ gameCamera.viewportWidth
						/ 2 <= mapBorder.x + mapBorder.width + rx
								+ dw) {
			gameCamera.position.x = newX;
		} else if (newX
				- gameCamera.viewportWidth
				/ 2 < mapBorder.x - lx - dw) {
			gameCamera.position.x = mapBorder.x - lx - dw
					+ gameCamera.viewportWidth / 2;
		} else if (newX
				+ gameCamera.viewportWidth
				/ 2 > mapBorder.x + mapBorder.width + rx
						+ dw) {
			gameCamera.position.x = mapBorder.x + mapBorder.width
					+ rx + dw - gameCamera.viewportWidth
					/ 2;
		}

		// Same clamping for y, with dy widening the lower bound and uy the upper one.
		if (newY
				- gameCamera.viewportHeight
				/ 2 >= mapBorder.y - dy - dh
				&& newY
						+ gameCamera.viewportHeight
						/ 2 <= mapBorder.y + mapBorder.height
								+ uy + dh) {
			gameCamera.position.y = newY;
		} else if (newY
				- gameCamera.viewportHeight
				/ 2 < mapBorder.y - dy - dh) {
			gameCamera.position.y = mapBorder.y - dy - dh
					+ gameCamera.viewportHeight / 2;
		} else if (newY
				+ gameCamera.viewportHeight
				/ 2 > mapBorder.y + mapBorder.height
						+ uy + dh) {
			gameCamera.position.y = mapBorder.y
					+ mapBorder.height + uy + dh
					- gameCamera.viewportHeight / 2;
		}
	}
	
	/**
	 * Must be called after position or zoom changes, because combined, project and unproject use
	 * the matrices recomputed here.
	 */
	public void present(){
		gameCamera.update();
	}

	/**
	 * Returns the shared screenTouchToWorld vector, which the next project or unproject call
	 * overwrites, so copy it to keep the value.
	 */
	public Vector3 unproject(int screenX, int screenY){
		screenTouchToWorld.set(screenX, screenY, 0);
		gameCamera.unproject(screenTouchToWorld);
		return screenTouchToWorld;
	}
	
	public Vector3 project(int screenX, int screenY){
		screenTouchToWorld.set(screenX, screenY, 0);
		gameCamera.project(screenTouchToWorld);
		return screenTouchToWorld;
	}

	public void dispose() {
		gameCamera = null;
		screenTouchToWorld = null;

		mapBorder = null;
		windowBorder = null;
		panelSize = null;
	}

	public Vector3 getPosition() {
		return gameCamera.position;
	}

	public void setZoom(float zoom) {
		gameCamera.zoom = zoom;
	}

	public float getZoom() {
		return gameCamera.zoom;
	}

	public float getMinZoomValue() {
		return MIN_ZOOM;
	}
	
	public float getMaxZoomValue() {
		return MAX_ZOOM;
	}
	
	/**
	 * A quarter of the way from 1 to the max zoom; a max of 3 gives 1.5.
	 */
	public float getTweenAnimMaxZoom() {
		return 1f + (MAX_ZOOM - 1f)/4f; 
	}

	public boolean isMaxZoom() {
		return gameCamera.zoom >= MAX_ZOOM;
	}

	public boolean isMinZoom() {
		return gameCamera.zoom <= MIN_ZOOM;
	}

	public Matrix4 getCameraCombined() {
		return gameCamera.combined;
	}
}
