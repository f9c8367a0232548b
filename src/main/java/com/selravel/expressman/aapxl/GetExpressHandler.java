package com.selravel.expressman.aapxl;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Updates the order form after each request; the progress bar is hidden for every message.
 */
class GetExpressHandler extends Handler {

	final GetExpressActivity activity;

	GetExpressHandler(GetExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressBar.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			// City info: the delivery times and weights to choose from.
			if (activity.cityInfo == null) {
				activity.showNetworkErrorToast();
			} else {
				activity.timeSlotList = activity.cityInfo.getTimeList();
				activity.weightList = activity.cityInfo.getWeightList();
			}
			break;
		case 1:
			// Alipay order to sign and pay.
			if (activity.orderInfo == null) {
				activity.showNetworkErrorToast();
			} else if (!activity.orderInfo.isReady()) {
				activity.showToast(activity.orderInfo.getMessage());
			} else {
				activity.payOrder(activity.orderInfo);
			}
			break;
		case 2:
			// Raw result from AlipayRunnable: "resultStatus={9000};memo={...};result={...}".
			String result = (String) msg.obj, status = "";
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
			// WeChat Pay parameters: the request goes to the WeChat app.
			if (activity.payResultA == null) {
				activity.showNetworkErrorToast();
			} else if (!activity.payResultA.isReady()) {
				activity.showToast(activity.payResultA.getMessage());
			} else {
				activity.wxApi = WXAPIFactory.createWXAPI(activity, null);
				activity.wxApi.registerApp(activity.payResultA.getAppId());
				PayReq request = new PayReq();
				request.appId = activity.payResultA.getAppId();
				request.partnerId = activity.payResultA.getPartnerId();
				request.prepayId = activity.payResultA.getPrepayId();
				request.nonceStr = activity.payResultA.getNonceStr();
				request.timeStamp = activity.payResultA.getTimeStamp();
				request.packageValue = activity.payResultA.getPackageValue();
				request.sign = activity.payResultA.getSign();
				activity.wxApi.sendReq(request);
			}
			break;
		case 5:
			// Paid with points: the reply is the placed order.
			if (activity.payResultB == null) {
				activity.showNetworkErrorToast();
			} else if (activity.payResultB.getOrderId() == null) {
				activity.showToast(activity.payResultB.getResultInfo());
			} else {
				activity.showToast("下单成功！");
				activity.finish();
			}
			break;
		case 1001:
			activity.showNetworkPoorToast();
			break;
		case 1002:
			// The signed-in user's phone and points; null means nobody is signed in.
			if (activity.accessInfo == null) {
				activity.showNetworkErrorToast();
			} else {
				activity.phone = activity.accessInfo.getPhone();
				activity.pointsText = activity.accessInfo.getScore();
				activity.pointsRadio.setText("积分支付（可用积分：" + activity.pointsText + "）");
			}
			break;
		case 1008:
			// The order is signed with the server time, so it is sent only once that arrived.
			if (activity.serverTime == null) {
				activity.showNetworkErrorToast();
			} else {
				GetExpressActivity.callLoadData(activity, 3000);
			}
			break;
		}
	}
}
