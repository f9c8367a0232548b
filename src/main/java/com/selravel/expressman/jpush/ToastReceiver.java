package com.selravel.expressman.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Shows the "value" extra of a received broadcast as a short toast, using the application context
 * reached through the owning ChatRoomListener's helper.
 */
class ToastReceiver extends BroadcastReceiver {

	final ChatRoomListener owner;

	ToastReceiver(ChatRoomListener owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {// 运行在主线程
		String action = intent.getStringExtra("value");
		Toast.makeText(owner.helper.appContext, action, Toast.LENGTH_SHORT).show();
	}
}
