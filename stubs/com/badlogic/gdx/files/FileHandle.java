// Stand-in for libGDX 0.9.6 com.badlogic.gdx.files.FileHandle (headless engine stand-in, see README).
package com.badlogic.gdx.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A game file. This one reads a file on disk; a backend or resolver serving files from elsewhere
 * (APK assets, a zip) overrides read().
 */
public class FileHandle {
	protected final String path;

	public FileHandle(String path) {
		this.path = path;
	}

	public InputStream read() {
		try {
			return new FileInputStream(new File(path));
		} catch (IOException e) {
			throw new RuntimeException("Error reading file: " + path, e);
		}
	}

	@Override
	public String toString() {
		return path;
	}
}
