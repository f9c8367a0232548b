/*
 * Turns PayActivity's payment messages into UI actions on the handler's thread. Codes 1 and 4
 * start Alipay or WeChat payment from a prepared order, 2 reads the Alipay result posted by
 * AlipayRunnable, 9 and 1002 report a balance payment, and 1008 moves on to the next request.
 * Every message, handled or not, ends by hiding the progress bar; code 1001, sent by
 * PayTaskRunnable on failure, has no case and so only does that.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

class PayHandler extends Handler {

    final PayActivity activity;

    PayHandler(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: {
                // A ready order is paid through Alipay; an unready one redirects to login only
                // when the order says the user is not logged in, otherwise nothing is shown.
                if (activity.alipayOrder != null) {
                    if (activity.alipayOrder.isReady()) {
                        activity.payWithAlipay(activity.alipayOrder);
                    } else {
                        if (!activity.alipayOrder.isLoggedIn()) {
                            activity.showToast("未登录，请先登录！");
                            Intent intent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(intent);
                        }
                    }
                }
                break;
            }
            case 2: {
                // msg.obj is the result string AlipayRunnable put in its what 2 message.
                AlipayUtil.PayResult payResult = new AlipayUtil.PayResult((String) msg.obj);

                String resultStatus = payResult.resultStatus;

                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    activity.showPayResult("支付成功！");
                    // Success both shows the result dialog and sets the pay state to 1 in
                    // AppSettings, as the balance branch does.
                    app.express.AppSettings.updatePayState(  1);
                } else {
                    // "8000"代表支付结果还在确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        activity.showPayResult("支付结果确认中！");
                    } else {
                        // 其他值判断为支付失败
                        activity.showPayResult("支付失败！");
                    }
                }
                break;
            }
            case 4: {
                if (activity.wechatPayOrder != null) {
                    if (activity.wechatPayOrder.isReady()) {
                        activity.showToast("正在检查支付环境...");
                        // The WeChat API is created and registered with the order's app id before
                        // the request is sent; all seven request fields come from the order. The
                        // activity finishes right after sendReq, so no result is reported here.
                        activity.wxApi = WXAPIFactory.createWXAPI(activity, null);
                        activity.wxApi.registerApp(activity.wechatPayOrder.getAppId());
                        PayReq request = new PayReq();
                        request.appId = activity.wechatPayOrder.getAppId();
                        request.partnerId = activity.wechatPayOrder.getPartnerId();
                        request.prepayId = activity.wechatPayOrder.getPrepayId();
                        request.nonceStr = activity.wechatPayOrder.getNonceStr();
                        request.timeStamp = activity.wechatPayOrder.getTimeStamp();
                        request.packageValue = activity.wechatPayOrder.getPackageValue();
                        request.sign = activity.wechatPayOrder.getSign();
                        activity.wxApi.sendReq(request);
                        activity.finish();
                    } else {
                        if (!activity.wechatPayOrder.isLoggedIn()) {
                            Intent i = new Intent(activity, LoginActivity.class);
                            activity.startActivity(i);
                        }
                    }
                }
                break;
            }
            case 1002:
            case 9: {
                // A not-logged-in failure shows the order's message and opens login; any other
                // failure shows that message in the result dialog.
                if (activity.balancePayOrder.isSuccess()) {
                    activity.showPayResult("支付成功！");
                    app.express.AppSettings.updatePayState(  1);
                } else {
                    if (!activity.balancePayOrder.isLoggedIn()) {
                        activity.showToast(activity.balancePayOrder.getMessage());
                        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                        activity.startActivity(intent);
                    } else {
                        activity.showPayResult(activity.balancePayOrder.getMessage());
                    }
                }
                break;
            }
            case 1008: {
                // A null timestamp sends 1001, which only hides the progress bar; otherwise the
                // next request uses code 3000.
                if (activity.timestamp == null) {
                    activity.handler.sendMessage(activity.handler.obtainMessage(1001));
                } else {
                    activity.startPayRequest(3000);
                }
                break;
            }
        }
        // Runs after every case, including codes with no case.
        activity.progressBar.setVisibility(View.GONE);
    }
}
