/*
 * Opens the phone dialer with the number of one express company, taken from SendExpressAdapter's
 * list at the position recorded when the row was bound.
 */
package com.selravel.expressman.adapter.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

 class DialClickListener implements
		View.OnClickListener {	
	
	final SendExpressAdapter adapter;
	private final int position;

	DialClickListener(SendExpressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		String phone = adapter.items.get(position).getPhone().toString();
		Intent phoneIntent = new Intent();
		// The dial action only fills in the number, and the user still places the call.
		phoneIntent.setAction("android.intent.action.DIAL");
		phoneIntent.setData(Uri.parse("tel:" + phone));
		adapter.context.startActivity(phoneIntent);

	}

}
