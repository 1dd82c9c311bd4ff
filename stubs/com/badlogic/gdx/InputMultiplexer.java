// Stand-in for libGDX 0.9.6 com.badlogic.gdx.InputMultiplexer (headless engine stand-in, see README).
package com.badlogic.gdx;

import java.util.ArrayList;
import java.util.List;

/** Hands each event to its processors in order, stopping at the first that takes it. */
public class InputMultiplexer implements InputProcessor {
	private final List<InputProcessor> processors = new ArrayList<InputProcessor>();

	public InputMultiplexer() {
	}

	public InputMultiplexer(InputProcessor... processors) {
		for (InputProcessor processor : processors)
			this.processors.add(processor);
	}

	public void addProcessor(InputProcessor processor) {
		processors.add(processor);
	}

	public void clear() {
		processors.clear();
	}

	private interface Event {
		boolean send(InputProcessor processor);
	}

	private boolean dispatch(Event event) {
		for (InputProcessor processor : new ArrayList<InputProcessor>(processors))
			if (event.send(processor))
				return true;
		return false;
	}

	public boolean keyDown(final int keycode) {
		return dispatch(p -> p.keyDown(keycode));
	}

	public boolean keyUp(final int keycode) {
		return dispatch(p -> p.keyUp(keycode));
	}

	public boolean keyTyped(final char character) {
		return dispatch(p -> p.keyTyped(character));
	}

	public boolean touchDown(final int x, final int y, final int pointer, final int button) {
		return dispatch(p -> p.touchDown(x, y, pointer, button));
	}

	public boolean touchUp(final int x, final int y, final int pointer, final int button) {
		return dispatch(p -> p.touchUp(x, y, pointer, button));
	}

	public boolean touchDragged(final int x, final int y, final int pointer) {
		return dispatch(p -> p.touchDragged(x, y, pointer));
	}

	public boolean touchMoved(final int x, final int y) {
		return dispatch(p -> p.touchMoved(x, y));
	}

	public boolean scrolled(final int amount) {
		return dispatch(p -> p.scrolled(amount));
	}
}
