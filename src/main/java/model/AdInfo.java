/*
 * Ad settings: whether the ad may be shown, whether it is enabled and when it expires, plus
 * optional title, image, link and target package. Fields are set only by the constructors and
 * never change.
 */
package model;

public class AdInfo {
	private boolean showable;
	private boolean enabled;
	private String expireTime;
	private String title;
	private String imageUrl;
	private String linkUrl;
	private String packageName;

	/**
	 * Flags-only form: title, image, link and package stay null.
	 */
	public AdInfo(boolean showable, boolean enabled, String expireTime) {
		this.showable = showable;
		this.enabled = enabled;
		this.expireTime = expireTime;
	}

	public AdInfo(boolean showable, boolean enabled, String expireTime, String title, String imageUrl, String linkUrl, String packageName) {
		this.showable = showable;
		this.enabled = enabled;
		this.expireTime = expireTime;
		this.title = title;
		this.imageUrl = imageUrl;
		this.linkUrl = linkUrl;
		this.packageName = packageName;
	}

	public boolean isShowable() {
		return showable;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public String getTitle() {
		return title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getPackageName() {
		return packageName;
	}
}
