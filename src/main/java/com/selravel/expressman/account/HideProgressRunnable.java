/*
 * Hides the progress bar of the CheckinHandler's activity using GONE, which also frees its layout
 * space.
 */
package com.selravel.expressman.account;

import android.view.View;

class HideProgressRunnable implements Runnable {

	final CheckinHandler holder;

	HideProgressRunnable(CheckinHandler holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.activity.progressBar.setVisibility(View.GONE);
	}
}
