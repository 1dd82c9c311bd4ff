// Stand-in for the Scoreloop SDK (not served by any registry; see README): a score to submit.
package com.scoreloop.client.android.core.model;

import java.util.Map;

public class Score {
	public Score(Double result, Map<String, Object> context) {
	}

	public void setMode(Integer mode) {
	}
}
