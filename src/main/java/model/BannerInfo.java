/*
 * One banner: image URL, a type string and an optional target URL.
 */
package model;

public class BannerInfo {
	private String imageUrl;
	private String type;
	private String url;

	public BannerInfo(String imageUrl, String type, String url) {
		this.imageUrl = imageUrl;
		this.type = type;
		this.url = url;
	}

	/**
	 * Without a URL, getUrl returns null.
	 */
	public BannerInfo(String imageUrl, String type) {
		this.imageUrl = imageUrl;
		this.type = type;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Returns the type field under another name.
	 */
	public String getStatus() {
		return type;
	}
}
