// Stand-in for libGDX 0.9.6 com.badlogic.gdx.audio.Sound (headless engine stand-in, see README).
package com.badlogic.gdx.audio;

import java.io.IOException;

import com.badlogic.gdx.files.FileHandle;

public interface Sound {
	public void play();

	public void dispose();

	/** Plays nothing. */
	public static class Silent implements Sound {
		public Silent(FileHandle file) {
			try {
				file.read().close();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		public void play() {
		}

		public void dispose() {
		}
	}
}
