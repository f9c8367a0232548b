/*
 * Hosts a WebView that loads the page from the url extra, with JavaScript and DOM storage on, and
 * shows the title extra if there is one. Helper classes built with this activity handle page
 * loading, downloads and the toolbar buttons. The hardware back key walks back through the page
 * history before leaving the screen. share prepares a social share service with invite text and
 * the logo, and launchAppOrWarn starts another installed app by package name or shows a toast.
 */
package com.selravel.expressman.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

import app.express.ApiConfig;
import helper.AccessTokenHelper;
import helper.AccountHelper;

/**
 * In-app browser: shows the page of the "url" extra, with back, forward and close buttons.
 */
public class WebActivity extends BasicActivity {

	WebView webView = null;
	ProgressBar progressBar = null;
	private TextView titleView = null;
	AccessTokenHelper dialogHelper = new AccessTokenHelper();
	UMSocialService shareService = null;
	/**
	 * The link appended to the invite text in share.
	 */
	String shareTargetUrl = null;
	String shareAppKey = ApiConfig.qqAppKey;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		webView = (WebView) findViewById(R.id.web);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		titleView = (TextView) findViewById(R.id.title);
		((ImageView) findViewById(R.id.left)).setOnClickListener(new WebCloseClickListener(this));
		((ImageView) findViewById(R.id.web_back)).setOnClickListener(new WebBackClickListener(this));
		((ImageView) findViewById(R.id.web_forward)).setOnClickListener(new WebForwardClickListener(this));
		((ImageView) findViewById(R.id.web_close)).setOnClickListener(new WebCloseClickListener(this));
		WebSettings settings = webView.getSettings();
		// Both JavaScript and DOM storage are switched on before any page loads, so the first page
		// already has them.
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		webView.setWebViewClient(new WebPageClient(this));
		webView.setDownloadListener(new WebDownloadListener(this));
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		// Without a title extra, the layout's own title text stays.
		if (title != null) {
			titleView.setText(title);
		}
		String url = intent.getStringExtra("url");
		// A missing or empty url leaves the WebView blank instead of loading an empty address.
		if (url != null && url.length() > 0) {
			webView.loadUrl(url);
		}
	}

	/**
	 * Prepares the share panel with the invite link of the signed-in user.
	 */
	final void share() {
		// The share service is created on the first call and reused by later calls.
		if (shareService == null) {
			shareService = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share");
		}
		shareService.setShareContent("邀请好友一起来取快递！" + shareTargetUrl);
		shareService.setShareMedia((UMediaObject) new UMImage(this, R.drawable.logo));
	}

	final void launchAppOrWarn(String appPackageName, String appName) {
		// The install check comes first so a missing app gets its own message. The catch covers a
		// launch that still fails after the check.
		if (!new AccountHelper().isAppInstalled(this, appPackageName)) {
			showToast(appName + "未安装！");
			return;
		}
		try {
			startActivity(getPackageManager().getLaunchIntentForPackage(appPackageName));
		} catch (Exception e) {
			showToast("请检查" + appName + "是否安装！");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the previous page while the WebView has history. Only when there is none
		// does the key reach the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
