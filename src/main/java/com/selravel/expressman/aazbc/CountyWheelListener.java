/*
 * Change listener on the city wheel of the school application picker. It pairs the new city index
 * with the province wheel's current index and asks the activity to refill the county wheel.
 */
package com.selravel.expressman.aazbc;

import com.selravel.expressman.selectorprovinces.OnWheelChangedListener;
import com.selravel.expressman.selectorprovinces.WheelView;

/**
 * A new city fills the district wheel with that city's districts.
 */
class CountyWheelListener implements OnWheelChangedListener {
	final ApplySchoolActivity activity;
	private final WheelView countyWheel;
	private final String[][][] counties;
	private final WheelView provinceWheel;

	CountyWheelListener(ApplySchoolActivity activity, WheelView countyWheel, String[][][] counties, WheelView provinceWheel) {
		this.activity = activity;
		this.countyWheel = countyWheel;
		this.counties = counties;
		this.provinceWheel = provinceWheel;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// newValue is the city index. With province 2 and city 6, setupCountyWheel receives 2 and
		// 6 with the counties table.
		activity.setupCountyWheel(countyWheel, counties, provinceWheel.getCurrentItem(), newValue);
	}
}
