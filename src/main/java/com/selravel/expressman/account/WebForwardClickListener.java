/*
 * Forward button of the web screen: moves the WebView one page forward in its history.
 */
package com.selravel.expressman.account;

import android.view.View;

class WebForwardClickListener implements View.OnClickListener {
	
	final WebActivity activity;

	WebForwardClickListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.goForward();
	}

}
