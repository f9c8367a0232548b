package com.selravel.expressman.aaxj;

import android.view.View;
import android.view.View.OnClickListener;

class ExitYesListener implements OnClickListener {

	final MeActivity activity;

	ExitYesListener(MeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Signs out on the server (1011); MeHandler then clears the session.
		activity.exitDialog.dismiss();
		activity.startRequest(1011, 1001);
	}
}
