/*
 * Back button of the web screen: steps the WebView one page back in its history.
 */
package com.selravel.expressman.account;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {
	
	final WebActivity activity;

	WebBackClickListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.goBack();
	}

}
