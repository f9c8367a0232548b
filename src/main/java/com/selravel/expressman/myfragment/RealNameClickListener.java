/*
 * Opens the real-name verification screen from the fragment's activity, then closes the dialog
 * whose button was clicked.
 */
package com.selravel.expressman.myfragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selravel.expressman.account.RealNameAuthenticationActivity;

class RealNameClickListener implements View.OnClickListener {
	private final Helpme_Get_BenFragment fragment;
	private final Dialog dialog;

	RealNameClickListener(Helpme_Get_BenFragment helpme_Get_BenFragment, Dialog dialog) {
		this.fragment = helpme_Get_BenFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent2 = new Intent(fragment.activity,
				RealNameAuthenticationActivity.class);
		fragment.startActivity(intent2);
		dialog.dismiss();
	}
}
