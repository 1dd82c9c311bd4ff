// Stand-in for libGDX 0.9.6 com.badlogic.gdx.utils.Array (headless engine stand-in, see README).
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** An ordered list with a public size. */
public class Array<T> implements Iterable<T> {
	public int size;
	private final List<T> items = new ArrayList<T>();

	/**
	 * Package-private here; public in libGDX.
	 */
	void add(T value) {
		items.add(value);
		size = items.size();
	}

	public T get(int index) {
		if (index >= size)
			throw new IndexOutOfBoundsException(String.valueOf(index));
		return items.get(index);
	}

	public void clear() {
		items.clear();
		size = 0;
	}

	public Iterator<T> iterator() {
		return items.subList(0, size).iterator();
	}
}
