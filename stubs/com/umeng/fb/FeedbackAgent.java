// Stand-in for the feedback SDK's FeedbackAgent (no feedback service).
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

/**
 * There is no feedback service, so syncing finds no replies and the feedback screen opens nothing.
 */
public class FeedbackAgent {

	final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	/** Syncs the feedback conversation: no replies to fetch. */
	public void sync() {
		Log.i("FeedbackAgent", "no feedback service: nothing to sync");
	}

	public void startFeedbackActivity() {
		Log.i("FeedbackAgent", "no feedback service: no feedback screen");
	}
}
