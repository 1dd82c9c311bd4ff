/*
 * Extends the libGDX AssetManager so that most assets load through a caller-chosen
 * FileHandleResolver, while the Music and Sound loaders are replaced with ones that read through
 * an internal-file resolver.
 */
package com.jaltatec.bubblepiratequest.start;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.MusicLoader;
import com.badlogic.gdx.assets.loaders.SoundLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class BPQAssetManager extends AssetManager {
	
	/**
	 * Keeps the base class's default resolver and loaders; the audio override applies only through
	 * the resolver-taking constructor.
	 */
	public BPQAssetManager() {
	}
	public BPQAssetManager(FileHandleResolver fileHansleResolve)  {
		super(fileHansleResolve);		
		// audio is always read from internal files, whatever resolver is given
		InternalFileHandleResolver internalFileHandleResolver = new InternalFileHandleResolver();
		setLoader(Music.class, new MusicLoader(internalFileHandleResolver));
		setLoader(Sound.class, new SoundLoader(internalFileHandleResolver));
	}
}
