package com.selravel.expressman;

/**
 * The close mark on the splash ad: skips the ad and opens the tabs.
 */
class CloseAdClickListener extends AdSkipClickListener {

	CloseAdClickListener(WelcomeActivity activity) {
		super(activity);
	}
}
