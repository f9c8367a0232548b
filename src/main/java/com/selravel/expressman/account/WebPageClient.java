/*
 * Controls page loading on the web screen. The progress bar is shown when a page starts and hidden
 * when it finishes, and some urls are caught before they load. Two exact urls either open the
 * share screen or start a share, while longer urls are matched by an 11-character action name to
 * dial a number, open another app, or open a chat link. Returning true tells the WebView the url
 * was handled here; all other urls get the default behaviour.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
	
	final WebActivity activity;
	
	WebPageClient(WebActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.progressBar.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		if ("http://wd.shop.example/kdtwo/clicktoshare".equals(url)) {
			Intent intent = new Intent(activity, CheckinAboutActivity.class);
			intent.putExtra("flag", 2);
			activity.startActivity(intent);
		} else if ("http://wd.shop.example/kdtwo/sharetoclick".equals(url)) {
			// Sharing needs a stored phone number; if it is null or empty, the user is sent to
			// LoginActivity instead.
			String phone = activity.dialogHelper.getPhone(activity);
			if (phone == null || phone.length() == 0) {
				activity.showToast("请先登录！");
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
			} else {
				activity.shareTargetUrl = "http://wd.shop.example/kdtwo/recruit_sign/phone/" + phone;
				activity.share();
				activity.shareService.open(activity, false);
			}
		} else {
			int length = url.length();
			// For urls under 50 characters the substring below would throw, so they load normally
			// instead.
			if (length < 50) {
				return super.shouldOverrideUrlLoading(view, url);
			} 

			// the action name sits at a fixed position in the url
			String str = url.substring(39, 50);
			if ("kdcontactus".equals(str)) {
				activity.showToast("正在启动跳转……");
				Intent intent = new Intent();
				intent.setAction("android.intent.action.DIAL");
				// Everything from index 50 onward is dialed; for a 61-character url that is 11
				// characters. ACTION_DIAL only fills in the dialer and does not place the call.
				intent.setData(Uri.parse("tel:" + url.substring(50, length)));
				activity.startActivity(intent);
			} else if ("phcontactus".equals(str)) {
				activity.showToast("正在启动跳转……");
				Intent intent = new Intent();
				intent.setAction("android.intent.action.DIAL");
				intent.setData(Uri.parse("tel:4000000000"));
				activity.startActivity(intent);
			} else if ("wxcontactus".equals(str)) {
				activity.showToast("正在启动跳转……");
				activity.launchAppOrWarn("com.tencent.mm", "微信");
			} else if ("wbcontactus".equals(str)) {
				activity.showToast("正在启动跳转……");
				activity.launchAppOrWarn("com.sina.weibo", "微博");
			} else if ("qqcontactus".equals(str)) {
				activity.showToast("正在启动跳转……");
				Intent intent = new Intent();
				intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + activity.shareAppKey));
				// If no app handles this uri, startActivity throws, and that is turned into a hint
				// to install the app.
				try {
					activity.startActivity(intent);
				} catch (Exception e) {
					activity.showToast("未检测到QQ，请先安装QQ！");
				}
			} else {
				return super.shouldOverrideUrlLoading(view, url);
			}
		}

		return true;
	}

}
