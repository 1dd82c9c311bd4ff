// Stand-in for libGDX 0.9.6 com.badlogic.gdx.backends.lwjgl.LwjglApplication (headless engine stand-in, see README).
package com.badlogic.gdx.backends.lwjgl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

/**
 * A headless desktop window of the given size. On its own thread it calls create(), resize() and
 * render() about 60 times a second. The mouse and keyboard are read from standard input, one
 * event a line ("touchDown X Y", "touchDragged X Y", "touchUp X Y" in window pixels from the top
 * left, "keyDown CODE", "keyUp CODE", "quit"), each handed to the input processor before the next
 * frame. quit, the end of input or exit() end the loop with pause() and dispose(), then the program.
 */
public class LwjglApplication implements Application, Graphics, Input, Files {
	private final ApplicationListener listener;
	private final int width, height;
	private final GL20.None gl = new GL20.None();
	private final ConcurrentLinkedQueue<String[]> events = new ConcurrentLinkedQueue<String[]>();
	private volatile boolean running = true;
	private InputProcessor processor;
	private float deltaTime;
	private int frames, framesPerSecond;
	private long secondStart;

	/**
	 * title and useGL2 are ignored and no window opens, unlike libGDX, which opens a titled
	 * window.
	 */
	public LwjglApplication(ApplicationListener listener, String title, int width, int height, boolean useGL2) {
		this.listener = listener;
		this.width = width;
		this.height = height;
		Gdx.app = this;
		Gdx.graphics = this;
		Gdx.input = this;
		Gdx.files = this;
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		Thread input = new Thread(this::readInput, "stdin");
		input.setDaemon(true);
		input.start();
		new Thread(this::loop, "LWJGL Application").start();
	}

	private void readInput() {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(System.in))) {
			for (String line = reader.readLine(); line != null && !line.trim().equals("quit"); line = reader.readLine())
				if (!line.trim().isEmpty())
					events.add(line.trim().split("\\s+"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		events.add(new String[] { "quit" });
	}

	private void loop() {
		listener.create();
		listener.resize(width, height);
		long last = System.nanoTime();
		while (running) {
			for (String[] event = events.poll(); event != null; event = events.poll())
				deliver(event);
			if (!running)
				break;
			long now = System.nanoTime();
			deltaTime = (now - last) / 1e9f;
			last = now;
			frames++;
			if (now - secondStart >= 1000000000L) {
				framesPerSecond = frames;
				frames = 0;
				secondStart = now;
			}
			listener.render();
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				break;
			}
		}
		listener.pause();
		listener.dispose();
		System.exit(0);
	}

	private void deliver(String[] event) {
		try {
			InputProcessor p = processor;
			switch (event[0]) {
			case "quit":
				running = false;
				break;
			case "touchDown":
				if (p != null)
					p.touchDown(Integer.parseInt(event[1]), Integer.parseInt(event[2]), 0, 0);
				break;
			case "touchDragged":
				if (p != null)
					p.touchDragged(Integer.parseInt(event[1]), Integer.parseInt(event[2]), 0);
				break;
			case "touchUp":
				if (p != null)
					p.touchUp(Integer.parseInt(event[1]), Integer.parseInt(event[2]), 0, 0);
				break;
			case "keyDown":
				if (p != null)
					p.keyDown(Integer.parseInt(event[1]));
				break;
			case "keyUp":
				if (p != null)
					p.keyUp(Integer.parseInt(event[1]));
				break;
			default:
				System.err.println("unknown input: " + String.join(" ", event));
			}
		} catch (RuntimeException e) {
			if (e instanceof NumberFormatException || e instanceof ArrayIndexOutOfBoundsException)
				System.err.println("bad input: " + String.join(" ", event));
			else
				throw e;
		}
	}

	public ApplicationType getType() {
		return ApplicationType.Desktop;
	}

	public Graphics getGraphics() {
		return this;
	}

	public void exit() {
		running = false;
	}

	public GL20 getGL20() {
		return gl;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public float getDeltaTime() {
		return deltaTime;
	}

	public int getFramesPerSecond() {
		return framesPerSecond;
	}

	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	public InputProcessor getInputProcessor() {
		return processor;
	}

	public void setCatchBackKey(boolean catchBack) {
	}

	public FileHandle internal(String path) {
		// Reads only relative to the working directory, while libGDX's desktop internal files also
		// fall back to the classpath.
		return new FileHandle(path);
	}
}
