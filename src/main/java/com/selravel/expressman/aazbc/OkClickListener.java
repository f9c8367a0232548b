/*
 * Reads the current item of each wheel and uses the three numbers as nested indexes into
 * AddressData. The city index only has meaning for the chosen province, and the district index for
 * the chosen province and city.
 */
package com.selravel.expressman.aazbc;

import android.view.View;
import android.widget.PopupWindow;

import com.selravel.expressman.selectorprovinces.AddressData;
import com.selravel.expressman.selectorprovinces.WheelView;

/**
 * Hands the picked province, city and district to the screen's handler (message 1) and closes the
 * picker.
 */
class OkClickListener implements View.OnClickListener {
	final GuanzhuWeixinActivity activity;
	/**
	 * The wheels and popup are the ones passed in at construction, so the listener reads the
	 * picker it was built with.
	 */
	private final WheelView provinceWheel;
	private final WheelView cityWheel;
	private final WheelView districtWheel;
	private final PopupWindow popup;

	OkClickListener(GuanzhuWeixinActivity activity, WheelView provinceWheel, WheelView cityWheel,
			WheelView districtWheel, PopupWindow popup) {
		this.activity = activity;
		this.provinceWheel = provinceWheel;
		this.cityWheel = cityWheel;
		this.districtWheel = districtWheel;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		int p = provinceWheel.getCurrentItem();
		int c = cityWheel.getCurrentItem();
		// The parts are joined with no separator; with p = 0, c = 1 and the district wheel at 2
		// the text is provinces[0] + cities[0][1] + districts[0][1][2].
		String address = AddressData.provinces[p] + AddressData.cities[p][c]
				+ AddressData.districts[p][c][districtWheel.getCurrentItem()];
		// The address travels as the message obj, and the popup is closed only after the message
		// is posted.
		activity.handler.sendMessage(activity.handler.obtainMessage(1, address));
		popup.dismiss();
	}
}
