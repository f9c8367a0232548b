/*
 * Change listener on the follow screen's district wheel. It rebuilds the title text from the
 * province and city wheels plus the newly selected district, using the AddressData tables.
 */
package com.selravel.expressman.aazbc;

import com.selravel.expressman.selectorprovinces.AddressData;
import com.selravel.expressman.selectorprovinces.OnWheelChangedListener;
import com.selravel.expressman.selectorprovinces.WheelView;

/**
 * Shows the province, city and district the wheels point at in the picker's title.
 */
class DistrictChangedListener implements OnWheelChangedListener {
	final GuanzhuWeixinActivity activity;
	private final WheelView provinceWheel;
	private final WheelView cityWheel;
	private final WheelView districtWheel;

	DistrictChangedListener(GuanzhuWeixinActivity activity, WheelView provinceWheel, WheelView cityWheel,
			WheelView districtWheel) {
		this.activity = activity;
		this.provinceWheel = provinceWheel;
		this.cityWheel = cityWheel;
		this.districtWheel = districtWheel;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Province and city indexes are read live from their wheels; only the district index comes
		// from the event.
		int p = provinceWheel.getCurrentItem();
		int c = cityWheel.getCurrentItem();
		// The names are joined with no separator. Province 0, city 1 and district 3 give
		// provinces[0] + cities[0][1] + districts[0][1][3].
		activity.cityNameView.setText(AddressData.provinces[p] + AddressData.cities[p][c] + AddressData.districts[p][c][newValue]);
	}
}
