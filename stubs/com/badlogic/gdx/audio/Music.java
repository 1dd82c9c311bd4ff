// Stand-in for libGDX 0.9.6 com.badlogic.gdx.audio.Music (headless engine stand-in, see README).
package com.badlogic.gdx.audio;

import java.io.IOException;

import com.badlogic.gdx.files.FileHandle;

public interface Music {
	public void play();

	public void stop();

	public boolean isPlaying();

	public void setLooping(boolean isLooping);

	public void dispose();

	/** Plays nothing; keeps the playing flag that callers read back. */
	public static class Silent implements Music {
		private boolean playing;

		public Silent(FileHandle file) {
			try {
				file.read().close();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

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
}
