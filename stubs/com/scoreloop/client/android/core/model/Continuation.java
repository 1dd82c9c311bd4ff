// Stand-in for the Scoreloop SDK (not served by any registry; see README): an asynchronous answer.
package com.scoreloop.client.android.core.model;

public interface Continuation<T> {
	void withValue(T value, Exception error);
}
