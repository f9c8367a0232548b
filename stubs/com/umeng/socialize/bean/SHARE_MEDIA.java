// Stand-in for the share SDK's SHARE_MEDIA: the platforms to share to or sign in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	QQ, QZONE, SINA, SMS, TENCENT, WEIXIN, WEIXIN_CIRCLE
}
