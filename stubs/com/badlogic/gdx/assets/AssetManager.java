// Stand-in for libGDX 0.9.6 com.badlogic.gdx.assets.AssetManager (headless engine stand-in, see README).
package com.badlogic.gdx.assets;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.badlogic.gdx.assets.loaders.AssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.MusicLoader;
import com.badlogic.gdx.assets.loaders.SoundLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Queues assets with load(), loads one of them each update() through the resolver, and hands out
 * what it loaded. A missing file fails the update, as in the engine.
 */
public class AssetManager {
	private final FileHandleResolver resolver;
	private final Map<Class<?>, AssetLoader> loaders = new HashMap<Class<?>, AssetLoader>();
	private final Deque<Object[]> queue = new ArrayDeque<Object[]>();
	private final Map<String, Object> assets = new LinkedHashMap<String, Object>();
	private int loadedSinceIdle, queuedSinceIdle;

	public AssetManager() {
		this(new InternalFileHandleResolver());
	}

	public AssetManager(FileHandleResolver resolver) {
		this.resolver = resolver;
		loaders.put(Music.class, new MusicLoader(resolver));
		loaders.put(Sound.class, new SoundLoader(resolver));
	}

	public <T, P> void setLoader(Class<T> type, AssetLoader loader) {
		loaders.put(type, loader);
	}

	public synchronized <T> void load(String fileName, Class<T> type) {
		if (assets.containsKey(fileName))
			return;
		for (Object[] queued : queue)
			if (queued[0].equals(fileName))
				return;
		queue.add(new Object[] { fileName, type });
		queuedSinceIdle++;
	}

	/** Loads the next queued asset; true once the queue is empty. */
	public synchronized boolean update() {
		// Loads one whole asset per call, on the calling thread, where libGDX loads on a
		// background executor over several updates.
		Object[] next = queue.poll();
		if (next != null) {
			String fileName = (String) next[0];
			Class<?> type = (Class<?>) next[1];
			Object asset;
			if (loaders.containsKey(type))
				asset = loaders.get(type).load(fileName);
			else if (type == TextureAtlas.class)
				asset = new TextureAtlas(fileName, resolver);
			else if (type == Texture.class)
				asset = new Texture(resolver.resolve(fileName));
			else
				throw new RuntimeException("No loader for type: " + type.getSimpleName());
			assets.put(fileName, asset);
			loadedSinceIdle++;
		}
		if (queue.isEmpty()) {
			loadedSinceIdle = queuedSinceIdle = 0;
			return true;
		}
		return false;
	}

	public synchronized float getProgress() {
		return queuedSinceIdle == 0 ? 1 : (float) loadedSinceIdle / queuedSinceIdle;
	}

	public synchronized boolean isLoaded(String fileName) {
		return assets.containsKey(fileName);
	}

	public synchronized <T> T get(String fileName, Class<T> type) {
		Object asset = assets.get(fileName);
		if (asset == null)
			throw new RuntimeException("Asset not loaded: " + fileName);
		return type.cast(asset);
	}

	public synchronized void unload(String fileName) {
		// Only drops the entry, with no reference count and no dispose, unlike libGDX, which
		// counts loads and disposes the asset when the count reaches zero.
		assets.remove(fileName);
	}

	public synchronized String getDiagnostics() {
		return "loaded: " + assets.keySet() + "\nqueued: " + queue.size();
	}

	public synchronized void dispose() {
		assets.clear();
		queue.clear();
	}
}
