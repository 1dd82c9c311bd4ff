// Stand-in for libGDX 0.9.6 com.badlogic.gdx.graphics.Texture (headless engine stand-in, see README).
package com.badlogic.gdx.graphics;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import com.badlogic.gdx.files.FileHandle;

/** An image whose size is read from its file; nothing is uploaded or drawn. */
public class Texture {
	private final int width, height;

	public Texture(FileHandle file) {
		try (InputStream in = file.read(); ImageInputStream image = ImageIO.createImageInputStream(in)) {
			Iterator<ImageReader> readers = ImageIO.getImageReaders(image);
			if (!readers.hasNext())
				throw new IOException("not an image");
			ImageReader reader = readers.next();
			reader.setInput(image);
			width = reader.getWidth(0);
			height = reader.getHeight(0);
			reader.dispose();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load file: " + file, e);
		}
	}

	public Texture(Pixmap pixmap) {
		width = pixmap.width;
		height = pixmap.height;
	}


	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void dispose() {
	}
}
