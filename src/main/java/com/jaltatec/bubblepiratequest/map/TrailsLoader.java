/*
 * Reads trail layouts from an internal XML file and adds them to an Area. Each level element with
 * an id and at least one point child becomes a trail through addTrail, followed by one
 * addTrailPoint call for each of its points in file order.
 */
package com.jaltatec.bubblepiratequest.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

import java.io.IOException;

public class TrailsLoader {
	
	public static void createTrails(String layoutPath, Area area) {
		// An empty path loads nothing.
		if (layoutPath.length()>0) {
			XmlReader xmlReader = new XmlReader();
			
			Element root;
			try {
				root = xmlReader.parse(Gdx.files.internal(layoutPath));
				Array<Element> level = root.getChildrenByName("level");
				if (level.size!=0) {
					for (int i=0; i<level.size; i++) {	
						Element levelElement = level.get(i);
						
						int trailLevelId = levelElement.getIntAttribute("id", -1);
						// A level without an id, a level without points, or a point missing a
						// value ends the whole load; trails added before that stay in the area.
						if (trailLevelId!=-1) {
							Array<Element> points = levelElement.getChildrenByName("point");
							if (points.size!=0) {
								area.addTrail(trailLevelId);
								
								for (int j=0; j<points.size; j++) {
									Element pointElement = points.get(j);
									
									int id = pointElement.getInt("id", -1);
									float x = pointElement.getFloat("x", -1.0f);
									float y = pointElement.getFloat("y", -1.0f);
									float angle = pointElement.getFloat("angle", -1.0f);
									// -1 is the default for an absent value, so a point with any
									// value absent fails this check.
									if (id!=-1 && x!=-1.0f && y!=-1.0f && angle!=-1.0f) {
										
										// areas 17-19 keep their raw coordinates
										if(area.getId()<17 || area.getId()>19){ 
											// Shifted by the map delta and rounded: x 512.4 with
											// delta 12 becomes 500.
											x = Math.round(x - GameUtils.getMapXDelta());
											y = Math.round(y - GameUtils.getMapYDelta());
										}
										area.addTrailPoint( new PathPoint(id, x, y, angle) );
									} else {
										return;
									}
								}
								points.clear();
							} else {
								return;
							}
						} else {
							return;
						}
					}
					level.clear();
					
				} else {
					return;
				}
			} catch (IOException e) {
				return;
			}
		}
	}

}
