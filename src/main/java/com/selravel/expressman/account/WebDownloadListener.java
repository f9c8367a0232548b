/*
 * Turns any download started in the WebView into a background download: the url is handed to
 * DownloadApkService and the web screen closes.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.selravel.expressman.myservice.DownloadApkService;

class WebDownloadListener implements DownloadListener {
	
	final WebActivity activity;

	WebDownloadListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		Toast.makeText(activity, "后台下载开始……", Toast.LENGTH_LONG).show();
		Intent intent = new Intent(activity, DownloadApkService.class);
		// The service receives only the url; the user agent, mime type and length are not passed
		// on.
		intent.putExtra("url", url);
		activity.startService(intent);
		activity.finish();
	}

}
