// Stand-in for libGDX 0.9.6 com.badlogic.gdx.assets.loaders.AssetLoader (headless engine stand-in, see README).
package com.badlogic.gdx.assets.loaders;

import java.io.IOException;

/** Loads one kind of asset from the files its resolver serves. */
public abstract class AssetLoader {
	private final FileHandleResolver resolver;

	public AssetLoader(FileHandleResolver resolver) {
		this.resolver = resolver;
	}

	/** Fails, as the engine does, when the file can't be read. */
	void checkReadable(String fileName) {
		try {
			resolver.resolve(fileName).read().close();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load file: " + fileName, e);
		}
	}

	public abstract Object load(String fileName);
}
