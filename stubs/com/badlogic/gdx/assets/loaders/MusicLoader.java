// Stand-in for libGDX 0.9.6 com.badlogic.gdx.assets.loaders.MusicLoader (headless engine stand-in, see README).
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.audio.Music;

public class MusicLoader extends AssetLoader {
	/** Plays nothing; keeps the playing flag that callers read back. */
	private static class SilentMusic implements Music {
		private boolean playing;

		public void play() {
			playing = true;
		}

		public void stop() {
			playing = false;
		}

		public boolean isPlaying() {
			return playing;
		}

		public void setLooping(boolean isLooping) {
		}

		public void dispose() {
			playing = false;
		}
	}

	public MusicLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public Object load(String fileName) {
		checkReadable(fileName);
		return new SilentMusic();
	}
}
