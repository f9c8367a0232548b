/*
 * Keeps web navigation for the order page inside the WebView and sends other schemes to outside
 * apps. It shows the activity's loadingBar while a page loads, which also blocks the main action
 * button.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class OrderWebViewClient extends WebViewClient {
	final WebOffcialOrderDetailActivity activity;

	OrderWebViewClient(WebOffcialOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);
		// An http(s) URL containing "tel:" anywhere loads nothing. Other schemes go to ACTION_VIEW
		// and close the screen; if that throws, the error is swallowed and the screen stays.
		// Returning true means the WebView never navigates on its own.
		if (uri.getScheme().equals("http") || uri.getScheme().equals("https")) {
			if (url.indexOf("tel:") < 0) {
				view.loadUrl(url);
			}
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				activity.startActivity(intent);
				activity.finish();
			} catch (Exception e) {
			}
		}
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.loadingBar.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadingBar.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}
}
