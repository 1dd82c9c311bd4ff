// Stand-in for libGDX 0.9.6 com.badlogic.gdx.assets.loaders.AssetLoader (headless engine stand-in, see README).
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.files.FileHandle;

/** Loads one kind of asset from the files its resolver serves. */
public abstract class AssetLoader {
	private final FileHandleResolver resolver;

	public AssetLoader(FileHandleResolver resolver) {
		this.resolver = resolver;
	}

	public FileHandle resolve(String fileName) {
		return resolver.resolve(fileName);
	}

	public abstract Object load(String fileName);
}
