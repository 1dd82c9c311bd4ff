// Stand-in for libGDX 0.9.6 com.badlogic.gdx.assets.loaders.FileHandleResolver (headless engine stand-in, see README).
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.files.FileHandle;

public interface FileHandleResolver {
	public FileHandle resolve(String fileName);
}
