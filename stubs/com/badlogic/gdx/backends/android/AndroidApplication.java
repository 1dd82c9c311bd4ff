// Stand-in for libGDX 0.9.6 com.badlogic.gdx.backends.android.AndroidApplication (headless engine stand-in, see README).
package com.badlogic.gdx.backends.android;

import java.io.IOException;
import java.io.InputStream;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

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
 * An activity running the game without drawing: initialize() sets Gdx.*, shows a plain view that
 * hands its touches and keys to the input processor, calls create() and resize(), and renders a
 * frame on the main looper about every 16 ms while resumed. Internal files are the APK's assets.
 */
public class AndroidApplication extends Activity implements Application, Graphics, Input, Files {
	private static final long FRAME_MILLIS = 16;
	private final GL20.None gl = new GL20.None();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ApplicationListener listener;
	private InputProcessor processor;
	private boolean resumed, firstResume = true;
	private long lastFrame;
	private float deltaTime;
	private int frames, framesPerSecond;
	private long secondStart;

	private final Runnable frame = new Runnable() {
		public void run() {
			if (!resumed)
				return;
			long now = SystemClock.uptimeMillis();
			deltaTime = (now - lastFrame) / 1000f;
			lastFrame = now;
			frames++;
			if (now - secondStart >= 1000) {
				framesPerSecond = frames;
				frames = 0;
				secondStart = now;
			}
			// Renders on the main looper and draws nothing, where libGDX renders on the GL thread
			// of its surface view.
			listener.render();
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public AndroidApplication() {
	}

	public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		Gdx.app = this;
		Gdx.graphics = this;
		Gdx.input = this;
		Gdx.files = this;
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		setContentView(createView());
		listener.create();
		listener.resize(getWidth(), getHeight());
		resumed = true;
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	private View createView() {
		View view = new View(this) {
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				// Touches go to the processor at once on the main thread, where libGDX queues
				// input events and hands them over on the render thread before each frame.
				InputProcessor p = processor;
				if (p == null)
					return true;
				int index = event.getActionIndex();
				int pointer = event.getPointerId(index);
				int x = (int) event.getX(index), y = (int) event.getY(index);
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					p.touchDown(x, y, pointer, 0);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_CANCEL:
					p.touchUp(x, y, pointer, 0);
					break;
				case MotionEvent.ACTION_MOVE:
					for (int i = 0; i < event.getPointerCount(); i++)
						p.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
					break;
				}
				return true;
			}
		};
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				InputProcessor p = processor;
				if (p == null)
					return false;
				return event.getAction() == KeyEvent.ACTION_DOWN ? p.keyDown(keyCode) : p.keyUp(keyCode);
			}
		});
		view.requestFocus();
		return view;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (listener != null) {
			resumed = false;
			handler.removeCallbacks(frame);
			listener.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (listener == null)
			return;
		if (firstResume) {
			firstResume = false;
			return;
		}
		listener.resume();
		if (!resumed) {
			resumed = true;
			lastFrame = SystemClock.uptimeMillis();
			handler.postDelayed(frame, FRAME_MILLIS);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (listener != null)
			listener.dispose();
	}

	public ApplicationType getType() {
		return ApplicationType.Android;
	}

	public Graphics getGraphics() {
		return this;
	}

	public void exit() {
		finish();
	}

	public GL20 getGL20() {
		return gl;
	}

	public int getWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	public int getHeight() {
		return getResources().getDisplayMetrics().heightPixels;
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

	/**
	 * Ignored in this stub. In libGDX, catching the back key stops Android from acting on it;
	 * here, a back press that the processor does not take goes on to the activity.
	 */
	public void setCatchBackKey(boolean catchBack) {
	}

	public FileHandle internal(final String path) {
		return new FileHandle(path) {
			@Override
			public InputStream read() {
				try {
					return getAssets().open(path);
				} catch (IOException e) {
					throw new RuntimeException("Error reading file: " + path, e);
				}
			}
		};
	}
}
