/*
 * Confirm button of the region picker popup. It reads the three wheel positions, stores the
 * matching names on the activity, shows them in the address view and dismisses the popup.
 */
package com.selravel.expressman.aazbc;

import android.view.View;
import android.widget.PopupWindow;

import com.selravel.expressman.selectorprovinces.ProvinceData;
import com.selravel.expressman.selectorprovinces.WheelView;

/**
 * Keeps the province, city and district the wheels point at, shows them and closes the picker.
 */
class ConfirmCityListener implements View.OnClickListener {
	final ApplySchoolActivity activity;
	private final WheelView provinceWheel;
	private final WheelView cityWheel;
	private final WheelView countyWheel;
	private final PopupWindow popup;

	ConfirmCityListener(ApplySchoolActivity activity, WheelView provinceWheel, WheelView cityWheel,
			WheelView countyWheel, PopupWindow popup) {
		this.activity = activity;
		this.provinceWheel = provinceWheel;
		this.cityWheel = cityWheel;
		this.countyWheel = countyWheel;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		// p and c are used directly as array indexes into the static ProvinceData tables. The
		// wheels must therefore show items drawn from those same tables, or the lookups throw
		// ArrayIndexOutOfBoundsException.
		int p = provinceWheel.getCurrentItem();
		int c = cityWheel.getCurrentItem();
		activity.province = ProvinceData.provinces[p];
		activity.city = ProvinceData.cities[p][c];
		// The district index comes from the county wheel and is nested under the chosen province
		// and city.
		activity.section = ProvinceData.counties[p][c][countyWheel.getCurrentItem()];
		// The names are joined with no separator, so province A, city B and district C show as
		// ABC.
		activity.addressView.setText(activity.province + activity.city + activity.section);
		popup.dismiss();
	}
}
