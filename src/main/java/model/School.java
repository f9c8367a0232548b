/*
 * Holds one row of a school or area list, or a url-status reply, depending on which constructor
 * builds it, and kind records the row's type. Many getters return the same few fields under other
 * names. getId falls back to catalog when id is null, and getUrl falls back to id when url is
 * null.
 */
package model;

public class School extends ApiResult {
	private static final long serialVersionUID = 1L;
	private String name;
	private String catalog;
	private String id;
	private String pid;
	private String lat;
	private String lng;
	private String url;
	private String message;
	private String loginState;
	private boolean success;
	private int kind;

	public School(String name, String catalog, String id, String pid, int kind) {
		this.name = name;
		this.catalog = catalog;
		this.id = id;
		this.pid = pid;
		this.kind = kind;
	}

	public School(String name, String catalog, String id, String lat, String lng, int kind) {
		this.name = name;
		this.catalog = catalog;
		this.id = id;
		this.lat = lat;
		this.lng = lng;
		this.kind = kind;
	}

	public School(String id, String url, String page, String message, String loginState, Boolean success, int kind) {
		this.id = id;
		this.url = url;
		this.message = message;
		this.loginState = loginState;
		// A null Boolean counts as failure, so the assignment never throws while unboxing.
		this.success = success != null && success;
		this.kind = kind;
	}

	public String getName() {
		return name;
	}

	public String getCatalog() {
		return catalog;
	}

	public String getPid() {
		return pid;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getMessage() {
		return message;
	}

	public String getLoginState() {
		return loginState;
	}

	public boolean isSuccess() {
		return success;
	}

	public int getKind() {
		return kind;
	}

	public String getFirstImageUrl() {
		return name;
	}

	public String getSecondImageUrl() {
		return catalog;
	}

	public String getPrice() {
		return catalog;
	}

	public String getSchoolName() {
		return name;
	}

	public String getAreaName() {
		return name;
	}

	public String getImageUrl1() {
		return name;
	}

	public String getImageUrl2() {
		return catalog;
	}

	public boolean isValid() {
		return success;
	}

	public String getLoginFlag() {
		return loginState;
	}

	// Lists without a third value (dates, couriers) keep their id in the second one.
	public String getId() {
		// Example: a row built by the five-value constructor with a null id returns its catalog
		// here. A row from the seven-value constructor returns the id it was given.
		return id != null ? id : catalog;
	}

	public String getSchoolId() {
		// getSchoolId and getAreaId both delegate here, so they share the same catalog fallback.
		return getId();
	}

	public String getAreaId() {
		return getId();
	}

	public String getCityName() {
		return getId();
	}

	// A url-status reply carries its url in the first value.
	public String getUrl() {
		// The pid and coordinate constructors never set url, so rows built by them return their id
		// here, and getLink returns the same.
		return url != null ? url : id;
	}

	public String getLink() {
		return getUrl();
	}
}
