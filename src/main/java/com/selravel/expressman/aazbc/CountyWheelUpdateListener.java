/*
 * Scroll listener for the city wheel of the school application picker. When a scroll settles, the
 * province and city indexes then shown go to setupCountyWheel to refill the county wheel.
 */
package com.selravel.expressman.aazbc;

import com.selravel.expressman.selectorprovinces.OnWheelScrollListener;
import com.selravel.expressman.selectorprovinces.WheelView;

/**
 * When the city wheel stops, the district wheel shows the districts of the city it stopped on.
 */
class CountyWheelUpdateListener implements OnWheelScrollListener {
	final ApplySchoolActivity activity;
	private final WheelView countyWheel;
	private final String[][][] counties;
	private final WheelView provinceWheel;
	private final WheelView cityWheel;

	CountyWheelUpdateListener(ApplySchoolActivity activity, WheelView countyWheel, String[][][] counties,
			WheelView provinceWheel, WheelView cityWheel) {
		this.activity = activity;
		this.countyWheel = countyWheel;
		this.counties = counties;
		this.provinceWheel = provinceWheel;
		this.cityWheel = cityWheel;
	}

	/**
	 * Scroll start is ignored; the county wheel is only refilled once scrolling stops.
	 */
	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// Both indexes are read from the wheels when the scroll ends, so the county list matches
		// where the city wheel rested.
		activity.setupCountyWheel(countyWheel, counties, provinceWheel.getCurrentItem(), cityWheel.getCurrentItem());
	}
}
