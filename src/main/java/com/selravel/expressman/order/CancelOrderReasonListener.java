/*
 * Records which of the three cancel reasons is checked as reasonType 1, 2 or 3 in
 * CancelOrderActivity.
 */
package com.selravel.expressman.order;

import android.widget.RadioGroup;

import com.selravel.expressman.R;

/**
 * 订单详情取消原因监听器
 */
class CancelOrderReasonListener implements RadioGroup.OnCheckedChangeListener {
	final CancelOrderActivity activity;

	CancelOrderReasonListener(CancelOrderActivity act) {
		this.activity = act;
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int checked) {
		// Any other checked id leaves reasonType unchanged.
		switch (checked) {
		case R.id.chose1:
			activity.reasonType = 1;
			break;
		case R.id.chose2:
			activity.reasonType = 2;
			break;
		case R.id.chose3:
			activity.reasonType = 3;
			break;
		}
	}

}
