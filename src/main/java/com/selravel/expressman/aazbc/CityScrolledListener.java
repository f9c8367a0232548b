/*
 * Scroll listener for the city wheel. Nothing happens while the wheel is moving. When it settles,
 * the province and city indexes the wheels then show go to the activity's setupDistrictWheel.
 */
package com.selravel.expressman.aazbc;

import com.selravel.expressman.selectorprovinces.OnWheelScrollListener;
import com.selravel.expressman.selectorprovinces.WheelView;

/**
 * When the city wheel stops, the district wheel shows the districts of the city it stopped on.
 */
class CityScrolledListener implements OnWheelScrollListener {
	final GuanzhuWeixinActivity activity;
	private final WheelView districtWheel;
	private final String[][][] districts;
	private final WheelView provinceWheel;
	private final WheelView cityWheel;

	CityScrolledListener(GuanzhuWeixinActivity activity, WheelView districtWheel, String[][][] districts,
			WheelView provinceWheel, WheelView cityWheel) {
		this.activity = activity;
		this.districtWheel = districtWheel;
		this.districts = districts;
		this.provinceWheel = provinceWheel;
		this.cityWheel = cityWheel;
	}

	/**
	 * Nothing happens when a scroll begins; the district wheel is refreshed only once the scroll
	 * settles.
	 */
	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// Both indexes come from the wheels' current items at the moment scrolling stops, not from
		// the event arguments.
		activity.setupDistrictWheel(districtWheel, districts, provinceWheel.getCurrentItem(), cityWheel.getCurrentItem());
	}
}
