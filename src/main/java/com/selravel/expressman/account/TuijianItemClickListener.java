/*
 * Opens the install dialog for the tapped recommendation, passing its app name and url.
 */
package com.selravel.expressman.account;

import android.view.View;

import com.selravel.expressman.lib.PLA_AdapterView;

class TuijianItemClickListener implements PLA_AdapterView.OnItemClickListener {

	final TuijianActivity activity;
	
	TuijianItemClickListener(TuijianActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View v, int position, long id) {
		// Items are read at position - 1, so list position 1 selects items.get(0).
		activity.showInstallDialog(activity.items.get(position - 1).getAppName(), activity.items.get(position - 1).getUrl());
	}

}
