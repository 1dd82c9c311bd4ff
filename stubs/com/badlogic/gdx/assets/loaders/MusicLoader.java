// Stand-in for libGDX 0.9.6 com.badlogic.gdx.assets.loaders.MusicLoader (headless engine stand-in, see README).
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.audio.Music;

public class MusicLoader extends AssetLoader {
	public MusicLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public Object load(String fileName) {
		return new Music.Silent(resolve(fileName));
	}
}
