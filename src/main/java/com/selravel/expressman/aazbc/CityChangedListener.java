/*
 * Rebuilds the district wheel whenever the city wheel's selection changes. It pairs the new city
 * index with the province wheel's current index and hands both to the activity's
 * setupDistrictWheel.
 */
package com.selravel.expressman.aazbc;

import com.selravel.expressman.selectorprovinces.OnWheelChangedListener;
import com.selravel.expressman.selectorprovinces.WheelView;

/**
 * A new city fills the district wheel with that city's districts.
 */
class CityChangedListener implements OnWheelChangedListener {
	final GuanzhuWeixinActivity activity;
	private final WheelView districtWheel;
	private final String[][][] districts;
	private final WheelView provinceWheel;

	CityChangedListener(GuanzhuWeixinActivity activity, WheelView districtWheel, String[][][] districts, WheelView provinceWheel) {
		this.activity = activity;
		this.districtWheel = districtWheel;
		this.districts = districts;
		this.provinceWheel = provinceWheel;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// newValue is the city index the wheel moved to. The province index is read live from the
		// province wheel, so province 3 with city 2 passes 3 and 2 to setupDistrictWheel.
		activity.setupDistrictWheel(districtWheel, districts, provinceWheel.getCurrentItem(), newValue);
	}
}
