package com.selravel.expressman.aazbc;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selravel.expressman.account.LoginActivity;

import model.CancelResult;

/**
 * 1002 carries the rating reply: success returns result 1001 with the order id and closes; a lost
 * sign-in opens the login screen. 1001 is a failed request.
 */
class PingjiaHandler extends Handler {
	final PingjiaActivity activity;

	PingjiaHandler(PingjiaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1002:
			CancelResult result = (CancelResult) msg.obj;
			if (result == null) {
				Toast.makeText(activity, "【网络异常】请检查网络是否连接！", Toast.LENGTH_SHORT).show();
				break;
			}
			Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
			if (result.isSuccess()) {
				Intent intent = new Intent();
				intent.putExtra("order_id", activity.orderId);
				activity.setResult(1001, intent);
				activity.finish();
			} else if (!result.isLoggedIn()) {
				activity.startActivity(new Intent(activity, LoginActivity.class));
			}
			break;
		case 1001:
			Toast.makeText(activity, "网络较差，请检查网络连接，或者稍后重试！", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
