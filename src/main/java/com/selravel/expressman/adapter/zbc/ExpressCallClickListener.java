/*
 * Dials the phone of a courier row with ACTION_DIAL, which opens the dialer with the number filled
 * in rather than placing the call.
 */
package com.selravel.expressman.adapter.zbc;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer on the phone number of one courier row.
 */
class ExpressCallClickListener implements View.OnClickListener {
	final ExpressAdapter adapter;
	private final int position;

	ExpressCallClickListener(ExpressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + adapter.items.get(position).getPhone()));
		// Needed because the adapter's context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}
}
