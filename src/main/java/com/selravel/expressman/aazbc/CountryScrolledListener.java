/*
 * Scroll listener for the follow screen's province wheel. When a fling or drag settles, the
 * province index then shown goes to setupCityWheel.
 */
package com.selravel.expressman.aazbc;

import com.selravel.expressman.selectorprovinces.OnWheelScrollListener;
import com.selravel.expressman.selectorprovinces.WheelView;

/**
 * When the province wheel stops, the city wheel shows the cities of the province it stopped on.
 */
class CountryScrolledListener implements OnWheelScrollListener {
	final GuanzhuWeixinActivity activity;
	private final WheelView cityWheel;
	private final String[][] cities;
	private final WheelView provinceWheel;

	CountryScrolledListener(GuanzhuWeixinActivity activity, WheelView cityWheel, String[][] cities, WheelView provinceWheel) {
		this.activity = activity;
		this.cityWheel = cityWheel;
		this.cities = cities;
		this.provinceWheel = provinceWheel;
	}

	/**
	 * Nothing happens at scroll start; refreshing the city wheel waits until the wheel stops.
	 */
	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// The province wheel is read again at the end of the scroll so the city list matches where
		// it came to rest.
		activity.setupCityWheel(cityWheel, cities, provinceWheel.getCurrentItem());
	}
}
