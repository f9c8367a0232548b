/*
 * Change listener on the county wheel of the school application picker. It rebuilds the picker's
 * title text from the province and city wheels plus the newly selected county.
 */
package com.selravel.expressman.aazbc;

import com.selravel.expressman.selectorprovinces.OnWheelChangedListener;
import com.selravel.expressman.selectorprovinces.ProvinceData;
import com.selravel.expressman.selectorprovinces.WheelView;

/**
 * Shows the province, city and district the wheels point at in the picker's title.
 */
class CountyChangeListener implements OnWheelChangedListener {
	final ApplySchoolActivity activity;
	private final WheelView provinceWheel;
	private final WheelView cityWheel;
	private final WheelView countyWheel;

	CountyChangeListener(ApplySchoolActivity activity, WheelView provinceWheel, WheelView cityWheel, WheelView countyWheel) {
		this.activity = activity;
		this.provinceWheel = provinceWheel;
		this.cityWheel = cityWheel;
		this.countyWheel = countyWheel;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// p and c are read live from the other wheels; only the county index comes from the event.
		int p = provinceWheel.getCurrentItem();
		int c = cityWheel.getCurrentItem();
		// The names are joined with no separator. Province 1, city 0 and county 2 give
		// provinces[1] + cities[1][0] + counties[1][0][2].
		activity.cityNameView.setText(ProvinceData.provinces[p] + ProvinceData.cities[p][c]
				+ ProvinceData.counties[p][c][newValue]);
	}
}
