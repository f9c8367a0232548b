/*
 * Save button of the pickup-address form. It reads three trimmed fields into the activity and
 * rejects the save with a toast if any is empty. Otherwise it returns them to the caller under the
 * extras first, second and third with RESULT_OK, then closes.
 */
package com.selravel.expressman.aaxj;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class AddGetAddressClickListener implements OnClickListener {

	final AddGetAddressActivity activity;

	AddGetAddressClickListener(AddGetAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// All three fields are needed; the address goes back to the screen that asked for it.
		activity.firstText = activity.etFirst.getText().toString().trim();
		activity.secondText = activity.etSecond.getText().toString().trim();
		activity.thirdText = activity.etThird.getText().toString().trim();
		if (activity.firstText.length() == 0 || activity.secondText.length() == 0
				|| activity.thirdText.length() == 0) {
			activity.showToast("请填写完整的取件地址");
			// Returning here keeps the form open so the user can fill in the missing field.
			return;
		}
		Intent data = new Intent();
		data.putExtra("first", activity.firstText);
		data.putExtra("second", activity.secondText);
		data.putExtra("third", activity.thirdText);
		// The result is set before finish so the caller's onActivityResult receives these extras.
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
