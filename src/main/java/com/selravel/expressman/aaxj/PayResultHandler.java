/*
 * Main-thread handler for the payment screen. Each reply first hides the progress bar, then reads
 * the field its request filled. It either shows the order, starts the next request, or hands off
 * or confirms an Alipay, WeChat Pay or points payment.
 */
package com.selravel.expressman.aaxj;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Steps of paying an order: 1002 the order, 1008 the server time, then 1 (Alipay order), 2 (Alipay
 * result), 4 (WeChat Pay parameters) or 9 (points); 1001 is a failed request.
 */
class PayResultHandler extends Handler {

	final GetTopayActivity activity;

	PayResultHandler(GetTopayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressBar.setVisibility(View.GONE);
		switch (msg.what) {
		case 1001:
			activity.showNetworkPoorToast();
			break;
		case 1002:
			if (activity.orderDetail == null) {
				activity.showNetworkErrorToast();
			} else {
				// The points option shows both the points this order needs and the points the user
				// has.
				activity.titleView.setText("订单金额：" + activity.orderDetail.getPrice() + "元");
				activity.balanceRadio.setText("积分支付（需" + activity.orderDetail.getIntegral()
						+ "积分，可用" + activity.orderDetail.getUserIntegral() + "）");
			}
			break;
		case 1008:
			// The payment is signed with the server time, so it is sent only once that arrived.
			if (activity.timestamp == null) {
				activity.showNetworkErrorToast();
			} else {
				// Request 3000 starts only once a timestamp came back; a null one sends nothing.
				activity.startRequest(3000);
			}
			break;
		case 1:
			if (activity.alipayInfo == null) {
				activity.showNetworkErrorToast();
			} else if (!activity.alipayInfo.isReady()) {
				activity.showToast(activity.alipayInfo.getMessage());
			} else {
				activity.pay(activity.alipayInfo);
			}
			break;
		case 2:
			// Raw result from AlipayTask: "resultStatus={9000};memo={...};result={...}".
			String result = (String) msg.obj, status = "";
			// Example: for "resultStatus={9000};memo={}", start is 0, moves past the 14-character
			// marker to 14, and the substring up to the next '}' is "9000". A null result or a
			// missing marker leaves status empty, which falls through to the failure toast.
			int start = result == null ? -1 : result.indexOf("resultStatus={");
			if (start >= 0) {
				start += "resultStatus={".length();
				status = result.substring(start, result.indexOf('}', start));
			}
			if ("9000".equals(status)) {
				activity.showToast("支付成功！");
				activity.finish();
			} else if ("8000".equals(status)) {
				activity.showToast("支付结果确认中！");
			} else {
				activity.showToast("支付失败！");
			}
			break;
		case 4:
			if (activity.payInfo == null) {
				activity.showNetworkErrorToast();
			} else if (!activity.payInfo.isReady()) {
				activity.showToast(activity.payInfo.getMessage());
			} else {
				// The API object is created without an app id, then registered with the one from
				// payInfo before sendReq. It is kept in the activity's wxApi field.
				activity.wxApi = WXAPIFactory.createWXAPI(activity, null);
				activity.wxApi.registerApp(activity.payInfo.getAppId());
				PayReq request = new PayReq();
				request.appId = activity.payInfo.getAppId();
				request.partnerId = activity.payInfo.getPartnerId();
				request.prepayId = activity.payInfo.getPrepayId();
				request.nonceStr = activity.payInfo.getNonceStr();
				request.timeStamp = activity.payInfo.getTimeStamp();
				request.packageValue = activity.payInfo.getPackageValue();
				request.sign = activity.payInfo.getSign();
				activity.wxApi.sendReq(request);
			}
			break;
		case 9:
			if (activity.payResult == null) {
				activity.showNetworkErrorToast();
			} else if (activity.payResult.isSuccess()) {
				activity.showToast("支付成功！");
				activity.finish();
			} else {
				activity.showToast(activity.payResult.getMessage());
			}
			break;
		}
	}
}
