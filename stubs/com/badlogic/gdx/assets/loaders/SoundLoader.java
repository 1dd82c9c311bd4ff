// Stand-in for libGDX 0.9.6 com.badlogic.gdx.assets.loaders.SoundLoader (headless engine stand-in, see README).
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.audio.Sound;

public class SoundLoader extends AssetLoader {
	public SoundLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public Object load(String fileName) {
		return new Sound.Silent(resolve(fileName));
	}
}
