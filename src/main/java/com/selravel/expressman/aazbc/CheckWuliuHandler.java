package com.selravel.expressman.aazbc;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import model.ExpressListResult;

/**
 * 0 keeps the loaded companies and allows the company dialog once there are any; -1 retries the
 * load up to three times, then asks to check the network.
 */
class CheckWuliuHandler extends Handler {
	final CheckWuliuActivity activity;

	CheckWuliuHandler(CheckWuliuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			ExpressListResult result = (ExpressListResult) msg.obj;
			if (result != null && result.getExpressList() != null && result.getExpressList().size() != 0) {
				activity.companies = result.getExpressList();
				activity.flag = true;
			}
			break;
		case -1:
			if (activity.retryCount < 3) {
				activity.retryCount++;
				new Thread(new CompaniesLoadThread(activity)).start();
			} else {
				Toast.makeText(activity, "请检查网络", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
