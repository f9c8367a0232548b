/*
 * Handles AMap location callbacks for the weather screen. Only the AMapLocation callback acts,
 * showing a toast with the fix or a failure toast; the four other callbacks are empty.
 */
package com.selravel.expressman.aaxj;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Receives the one location fix the weather screen asks for and shows where it is.
 */
class LocationCallback implements AMapLocationListener {

	final WeatherReportActivity activity;

	LocationCallback(WeatherReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// A null fix and a fix with a null latitude both count as a failed location.
		if (location == null || location.getLatitude() == null) {
			activity.showToast("定位失败！");
		} else {
			activity.showToast("当前位置：" + location.getLatitude() + ", " + location.getLongitude());
		}
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
