// Stand-in for the share SDK's platform list (SHARE_MEDIA) under its short name.
package com.umeng.socialize.bean;

public enum h_2 {
	QQ, QZONE, SINA, SMS, TENCENT, WEIXIN, WEIXIN_CIRCLE
}
