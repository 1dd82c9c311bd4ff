/*
 * Builds an area's clouds from an internal XML file whose root carries an area attribute and whose
 * cloud children each hold id, image name, region size, position, direction and flip. An empty
 * path, a parse error, a missing area or no cloud children ends the load with nothing added.
 */
package com.jaltatec.bubblepiratequest.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

import java.io.IOException;

public class CloudsLoader 
{
	public static void createClouds(String cloudsPath, Area area, BPQGameLoader mainMenuScreenLoader)
	{
		if (cloudsPath.length()<=0) { return;}
		
		XmlReader cloudsReader = new XmlReader();
		Element cloudsRoot;
		
		try
		{
			cloudsRoot = cloudsReader.parse(Gdx.files.internal(cloudsPath));
			int areaId = cloudsRoot.getInt("area", -1);
			if (areaId==-1){ return;}
			
			Array<Element> cloudChildren = cloudsRoot.getChildrenByName("cloud");
			if (cloudChildren.size==0){ return;}
			
			for (int i=0, n=cloudChildren.size; i<n; i++)
			{
				Element curCloud = cloudChildren.get(i);
				
				int cloudId = curCloud.getInt("id", -1);
				String cloudImgName = curCloud.get("img", "");
				int cloudW = curCloud.getInt("rgnW", -1);
				int cloudH = curCloud.getInt("rgnH", -1);
				float cloudX = curCloud.getFloat("x", -1);
				float cloudY = curCloud.getFloat("y", -1);
				int cloudDir = curCloud.getInt("dir", -1);
				int cloudIsFlip = curCloud.getInt("flip", -1);
				
				// A missing or -1 value in any field, or an empty image name, stops the whole load
				// but keeps the clouds already added. Example: if the third cloud lacks dir, only
				// the first two exist. A real coordinate of -1 is read as missing too.
				if (cloudId==-1 || cloudImgName.length()<=0 || cloudW==-1 || cloudH==-1 || cloudX==-1 || cloudY==-1 || cloudDir==-1 || cloudIsFlip==-1){ return;}
				
				// File coordinates are shifted by the map offsets and then rounded to whole
				// pixels.
				cloudX = Math.round(cloudX - GameUtils.getMapXDelta());
				cloudY = Math.round(cloudY - GameUtils.getMapYDelta());
				
				area.addCloud(new Cloud(areaId,  cloudId, mainMenuScreenLoader.getCloudTexture(cloudImgName), cloudW, cloudH, cloudX, cloudY, cloudDir, cloudIsFlip));
			}
			
			cloudChildren.clear();
			return;
		}
		catch (IOException e)
		{	return;}
	}
}
