/*
 * Worker thread that asks the server to grab one order: it signs a URL built from the fragment's
 * access token and timestamp, stores the parsed reply in userInfo, and posts 1002 to
 * actionHandler, or 1001 if any step throws.
 */
package com.selravel.expressman.myfragment;

import android.content.Context;

import app.express.ApiEndpoints;
import util.SignConfig;
import app.express.SignUtil;

 class ConvenientBringGetBenFetchThread extends Thread {
    final ConvenientBring_Get_BenFragment fragment;
    private final String orderId;

     ConvenientBringGetBenFetchThread(ConvenientBring_Get_BenFragment fragment, String orderId) {
        this.fragment = fragment;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        try {
            // 拼接请求参数后生成签名 token
            String source = "RP" + ApiEndpoints.appKey + SignConfig.signKey + orderId + fragment.requestHelper.getUserId((Context) fragment.activity) + fragment.result + fragment.accessToken;
            String token = SignUtil.digest(source);
            String url = ApiEndpoints.grabOrderV2Url
                    + "/access_token/" + fragment.accessToken
                    + "/timestamp/" + fragment.result + "/token/" + token
                    + "/order_id/" + orderId;

            // userInfo is assigned before 1002 is posted, so the receiving handler reads this
            // reply.
            fragment.userInfo = fragment.dataHelper.getOrderResult(url, fragment.activity);
            fragment.actionHandler.sendMessage(fragment.actionHandler
                    .obtainMessage(1002));

        } catch (Exception e) {
            fragment.actionHandler.sendMessage(fragment.actionHandler
                    .obtainMessage(1001));
            e.printStackTrace();
        }
    }
}
