// Stand-in for the feedback SDK's agent under its short name.
package com.umeng.fb;

import android.content.Context;

public class l_2 extends FeedbackAgent {

	public l_2(Context context) {
		super(context);
	}

	/** Opens the feedback screen. */
	public void f() {
		startFeedbackActivity();
	}
}
