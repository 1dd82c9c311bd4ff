// Stand-in for libGDX 0.9.6 com.badlogic.gdx.assets.loaders.SoundLoader (headless engine stand-in, see README).
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.audio.Sound;

public class SoundLoader extends AssetLoader {
	/** Plays nothing. */
	private static class SilentSound implements Sound {
		public void play() {
		}

		public void dispose() {
		}
	}

	public SoundLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public Object load(String fileName) {
		checkReadable(fileName);
		return new SilentSound();
	}
}
