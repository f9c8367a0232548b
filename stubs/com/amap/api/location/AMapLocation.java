// Stand-in for the map SDK's AMapLocation: one location fix, or its error.
package com.amap.api.location;

import com.amap.api.location.core.AMapLocException;

/**
 * Unlike the SDK class, which extends android.location.Location, this stub extends nothing and has
 * no Location fields.
 */
public class AMapLocation {

	private final Double latitude;
	private final Double longitude;
	private final String province;
	private final String city;
	private final String district;
	private final String address;
	private final AMapLocException exception;

	AMapLocation(Double latitude, Double longitude, String province, String city, String district, String address,
			AMapLocException exception) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.province = province;
		this.city = city;
		this.district = district;
		this.address = address;
		this.exception = exception;
	}

	public AMapLocException getAMapException() {
		return exception;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddress() {
		return address;
	}
}
