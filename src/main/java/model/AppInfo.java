/*
 * Immutable description of a listed app: name, download URL, description, icon URL and package
 * name.
 */
package model;

public class AppInfo {
	private String appName;
	private String url;
	private String description;
	private String iconUrl;
	private String packageName;

	public AppInfo(String appName, String url, String description, String iconUrl, String packageName) {
		this.appName = appName;
		this.url = url;
		this.description = description;
		this.iconUrl = iconUrl;
		this.packageName = packageName;
	}

	public String getAppName() {
		return appName;
	}

	public String getUrl() {
		return url;
	}

	public String getDescription() {
		return description;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getPackageName() {
		return packageName;
	}

	/**
	 * Second name for getAppName.
	 */
	public String getTitle() {
		return appName;
	}
}
