// Stand-in for the share SDK's BaseShareContent: the share content for one platform.
package com.umeng.socialize.media;

public abstract class BaseShareContent extends UMediaObject {

	String title;
	String text;
	String targetUrl;
	UMImage image;

	/** Sets the title. */
	public void setTitle(String title) {
		this.title = title;
	}

	/** Sets the picture. */
	public void setShareImage(UMImage image) {
		this.image = image;
	}

	/** Sets the link. */
	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	/** Sets the text. */
	public void setShareContent(String text) {
		this.text = text;
	}
}
