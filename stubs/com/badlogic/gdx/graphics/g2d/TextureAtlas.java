// Stand-in for libGDX 0.9.6 com.badlogic.gdx.graphics.g2d.TextureAtlas (headless engine stand-in, see README).
package com.badlogic.gdx.graphics.g2d;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.graphics.Texture;

/**
 * Regions read from a .pack text file: a page image name after a blank line, page settings, then
 * each region's name followed by indented "key: value" lines (xy, size, index, ...).
 */
public class TextureAtlas {
	public static class AtlasRegion extends TextureRegion {
		final String name;
		final int index;

		AtlasRegion(Texture texture, int x, int y, int width, int height, String name, int index) {
			super(texture, x, y, width, height);
			this.name = name;
			this.index = index;
		}
	}

	private final List<AtlasRegion> regions = new ArrayList<AtlasRegion>();

	public TextureAtlas(String packPath, FileHandleResolver resolver) {
		String dir = packPath.contains("/") ? packPath.substring(0, packPath.lastIndexOf('/') + 1) : "";
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(resolver.resolve(packPath).read(), StandardCharsets.UTF_8))) {
			Texture page = null;
			String name = null;
			int[] xy = null, size = null;
			int index = -1;
			boolean newPage = true;
			for (String line = reader.readLine();; line = reader.readLine()) {
				boolean regionEnds = line == null || line.trim().isEmpty() || !line.startsWith(" ") && !line.contains(":");
				if (regionEnds && name != null && xy != null) {
					regions.add(new AtlasRegion(page, xy[0], xy[1], size[0], size[1], name, index));
					name = null;
				}
				if (line == null)
					break;
				if (line.trim().isEmpty()) {
					newPage = true;
				} else if (newPage) {
					page = new Texture(resolver.resolve(dir + line.trim()));
					newPage = false;
				} else if (!line.contains(":")) {
					name = line.trim();
					xy = size = null;
					index = -1;
				} else if (name != null) {
					String key = line.substring(0, line.indexOf(':')).trim();
					String[] values = line.substring(line.indexOf(':') + 1).split(",");
					// Only xy, size and index are read; other keys such as rotate, orig and offset
					// are ignored, while libGDX's atlas applies them to the region.
					if (key.equals("xy"))
						xy = ints(values);
					else if (key.equals("size"))
						size = ints(values);
					else if (key.equals("index"))
						index = ints(values)[0];
				}
			}
		} catch (IOException e) {
			throw new RuntimeException("Error reading pack file: " + packPath, e);
		}
	}

	private static int[] ints(String[] values) {
		int[] ints = new int[values.length];
		for (int i = 0; i < values.length; i++)
			ints[i] = Integer.parseInt(values[i].trim());
		return ints;
	}

	/** The region of that name with the lowest index, or null. */
	public AtlasRegion findRegion(String name) {
		// Lowest index wins here; libGDX returns the first region of that name in file order.
		AtlasRegion found = null;
		for (AtlasRegion region : regions)
			if (region.name.equals(name) && (found == null || region.index < found.index))
				found = region;
		return found;
	}

	/**
	 * The page textures are not disposed here.
	 */
	public void dispose() {
	}
}
