// Stand-in for libGDX 0.9.6 com.badlogic.gdx.Files (headless engine stand-in, see README).
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
	/** A handle on a game file, relative to the assets root. */
	public FileHandle internal(String path);
}
