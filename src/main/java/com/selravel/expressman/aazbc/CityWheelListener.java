/*
 * Change listener on the province wheel of the school application picker. Each new province index
 * goes to the activity, which refills the city wheel from the cities table.
 */
package com.selravel.expressman.aazbc;

import com.selravel.expressman.selectorprovinces.OnWheelChangedListener;
import com.selravel.expressman.selectorprovinces.WheelView;

/**
 * A new province fills the city wheel with that province's cities.
 */
class CityWheelListener implements OnWheelChangedListener {
	final ApplySchoolActivity activity;
	private final WheelView cityWheel;
	private final String[][] cities;

	CityWheelListener(ApplySchoolActivity activity, WheelView cityWheel, String[][] cities) {
		this.activity = activity;
		this.cityWheel = cityWheel;
		this.cities = cities;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// newValue is the province index; moving to province 5 calls setupCityWheel with 5.
		activity.setupCityWheel(cityWheel, cities, newValue);
	}
}
