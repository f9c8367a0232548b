/*
 * Abstract, serializable contract for a result exposing two image URLs, a validity flag, a URL, a
 * link, a login flag and a city name.
 */
package model;

import java.io.Serializable;

public abstract class ApiResult implements Serializable {
	private static final long serialVersionUID = 1L;

	public abstract String getImageUrl1();

	public abstract String getImageUrl2();

	public abstract boolean isValid();

	public abstract String getUrl();

	public abstract String getLoginFlag();

	public abstract String getLink();

	public abstract String getCityName();
}
