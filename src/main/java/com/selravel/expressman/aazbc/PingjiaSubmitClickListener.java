package com.selravel.expressman.aazbc;

import android.view.View;
import android.widget.Toast;

/**
 * Reads both ratings and sends them; a rating left at zero is asked for first.
 */
class PingjiaSubmitClickListener implements View.OnClickListener {
	final PingjiaActivity activity;

	PingjiaSubmitClickListener(PingjiaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.score = activity.scoreBar.getRating();
		activity.score2 = activity.scoreBar2.getRating();
		if (activity.score == 0 || activity.score2 == 0) {
			Toast.makeText(activity, "请先评分", Toast.LENGTH_SHORT).show();
			return;
		}
		new Thread(new PingjiaTask(activity)).start();
	}
}
