/*
 * Screen for one check-in task chosen by the int extra "flag", where 0, 1 and 2 each select a
 * title, a button label and a background image shown at screen width. onCreate reads the flag
 * before building the views because initViews switches on it. It then sets up Umeng sharing so
 * that WeChat, WeChat Moments, QQ and QZone share one title, text, link and logo, and only after
 * that wires the back and action buttons. launchApp opens another installed app by package name,
 * or shows a toast when it cannot.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import helper.AccountHelper;
import app.api.AsyncImageLoader;
import share.ShareConfig;
import app.express.ApiConfig;
import util.AppSession;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.n_2;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;

public class CheckinAboutActivity extends BasicActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkin_about);
		// readFlag must come before initViews, which reads flag; with no extra, flag is 0.
		readFlag();
		initViews();
		// shareController is created here, so it already exists by the time bindListeners hands
		// this activity to the button listeners.
		setupShare();
		bindListeners();
	}

	/**
	 * 设置分享平台和分享内容
	 */
	private void setupShare() {
		shareTitle = "快递帮-免费代取快递！";
		shareText = "别告诉我你还在学校快递点找快递！免费代取快递，剁手党们的克星来了！";
		// The service returned for "com.umeng.share" collects the per-platform contents that each
		// setShareMedia call below adds.
		shareController = com.umeng.socialize.controller.UMServiceFactory
				.getUMSocialService("com.umeng.share");
		// 微信平台
		new ShareConfig(this, ApiConfig.wechatAppId,
				ApiConfig.wechatAppSecret).register();
		// 创建微信分享内容实体
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(shareText);
		weixinContent.setTitle(shareTitle);
		weixinContent.setTargetUrl(shareUrl);
		weixinContent.setShareImage(new UMImage(this, R.drawable.logo));
		shareController.setShareMedia(weixinContent);

		// 添加微信朋友圈分享
		ShareConfig circleConfig = new ShareConfig(this, ApiConfig.wechatAppId,
			ApiConfig.wechatAppSecret);
		// This second ShareConfig differs from the first only by setToCircle(true), which
		// registers WeChat Moments as a target next to plain WeChat.
		circleConfig.setToCircle(true);
		circleConfig.register();
		CircleShareContent circleContent = new CircleShareContent();
		circleContent.setShareContent(shareText);
		circleContent.setTitle(shareTitle);
		circleContent.setShareImage(new UMImage(this, R.drawable.logo));
		circleContent.setTargetUrl(shareUrl);
		shareController.setShareMedia(circleContent);

		// 添加QQ聊天分享
		new n_2().addToSocialSDK();
		new UMQQSsoHandler(this, ApiConfig.qqAppId, ApiConfig.qqAppKey)
				.addToSocialSDK();
		// The QQ content is set only after both SSO handlers above are added to the SDK with the
		// QQ app id and key.
		QQShareContent qqContent = new QQShareContent();
		qqContent.setShareContent(shareText);
		qqContent.setTitle(shareTitle);
		qqContent.setShareImage(new UMImage(this,
				R.drawable.logo));
		qqContent.setTargetUrl(shareUrl);
		shareController.setShareMedia(qqContent);

		// 添加QZone分享
		new QZoneSsoHandler(this, ApiConfig.qqAppId,
				ApiConfig.qqAppKey).addToSocialSDK();
		// The QZone content reuses the same text, link, title and logo as the other platforms.
		QZoneShareContent qzoneContent = new QZoneShareContent();
		qzoneContent.setShareContent(shareText);
		qzoneContent.setTargetUrl(shareUrl);
		qzoneContent.setTitle(shareTitle);
		qzoneContent.setShareImage(new UMImage(this, R.drawable.logo));
		shareController.setShareMedia(qzoneContent);

		// 设置分享平台
		shareController
				.getConfig()
				.setPlatforms(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ,
						SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS, SHARE_MEDIA.SINA,
						SHARE_MEDIA.TENCENT);

		// 设置分享内容
		shareController.setShareContent(shareText);
		// Finally, a UMImage built from the shareUrl string is set on the controller after all the
		// per-platform contents.
		shareController.setShareMedia((UMediaObject) new UMImage(this, shareUrl));
	}

	/**
	 * 绑定的监听器
	 */
	private void bindListeners() {
		// shareController and flag are package-visible, unlike the view fields, so code given this
		// activity can read them.
		backButton.setOnClickListener(new CheckinAboutBackListener(this));
		actionButton.setOnClickListener(new CheckinAboutShareListener(this));
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		// imageLoader must exist before the switch below calls showResource.
		imageLoader = new AsyncImageLoader(this);
		backButton = (ImageView) findViewById(R.id.left);
		iconView = (ImageView) findViewById(R.id.iv0);
		titleView = (TextView) findViewById(R.id.title);
		actionButton = (TextView) findViewById(R.id.tv0);		
		// A flag outside 0 to 2 leaves the title, the button text and the image as the layout
		// defines them.
		switch (flag) {
		case 0:
			titleView.setText("关注快递帮微信");
			actionButton.setText("立即领取");
			// The background is passed AppSession's screen width so that it fills the width.
			imageLoader.showResource(iconView, R.drawable.checkin_weixin_bg,
					AppSession.getScreenWidth());
			break;
		case 1:
			titleView.setText("关注快递帮微博");
			actionButton.setText("立即领取");
			imageLoader.showResource(iconView, R.drawable.checkin_weibo_bg,
					AppSession.getScreenWidth());
			break;
		case 2:
			titleView.setText("邀请好友");
			actionButton.setText("邀请好友");
			imageLoader.showResource(iconView, R.drawable.checkin_friend_bg,
					AppSession.getScreenWidth());
			break;

		default:
			break;
		}
	}

	/**
	 * 获得启动标志
	 */
	private void readFlag() {
		// A missing extra gives 0, the first case in initViews.
		flag = getIntent().getIntExtra("flag", 0);
	}

	private ImageView backButton = null;
	private ImageView iconView = null;
	private TextView titleView = null;
	private TextView actionButton = null;

	/**
	 * Selects the page: 0, 1 and 2 are handled, and any other value shows the layout as it is. It
	 * is set only by readFlag.
	 */
	int flag = 0;

	private AsyncImageLoader imageLoader = null;
	/**
	 * null until setupShare runs during onCreate.
	 */
	UMSocialService shareController = null;
	private String shareTitle;
	private String shareText = null;
	/**
	 * The link shared on every platform; it is also turned into the final UMImage in setupShare.
	 */
	private String shareUrl = "http://app.example/activity/share";

	/**
	 * AccountHelper first checks that the package is installed, then the package manager's launch
	 * intent is started; appName appears only in the toasts.
	 */
	final void launchApp(String appPackageName, final String appName) {
		AccountHelper checkinHelper = new AccountHelper();

		if (!checkinHelper.isAppInstalled(this, appPackageName)) {
			showToast(appName + "未安装！");
		} else {
			try {
				// getLaunchIntentForPackage can return null for an installed package without a
				// launcher entry; any exception from starting it leads to the second toast.
				Intent intent = getPackageManager()
						.getLaunchIntentForPackage(appPackageName);
				startActivity(intent);
			} catch (Exception e) {
				showToast("请检查" + appName + "是否安装！");
			}
		}
	}
}
