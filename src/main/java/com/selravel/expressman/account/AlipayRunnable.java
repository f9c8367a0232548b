/*
 * Runs the Alipay pay call for a prepared order string and passes the raw result string back to
 * PayActivity through its handler.
 */
package com.selravel.expressman.account;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable implements Runnable {

    final PayActivity activity;
    private final String orderInfo;

    AlipayRunnable(PayActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(orderInfo);

        Message msg = new Message();
        // Code 2 is the one PayHandler's case 2 reads; it casts obj back to String and parses the
        // status from it.
        msg.what = 2;
        msg.obj = result;
        activity.handler.sendMessage(msg);
	}
}
