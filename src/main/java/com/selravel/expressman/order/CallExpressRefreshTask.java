/*
 * Repeats the express-company request for a pull-to-refresh, reaching the activity through the
 * listener that started it. It fetches the token with the application context, saves it in extra,
 * builds the sid/access_token URL, stores the response in result and posts 0 to the activity's
 * handler, or posts -1 if anything throws.
 */
package com.selravel.expressman.order;

import app.express.ApiEndpoints;

class CallExpressRefreshTask implements Runnable {
    final CallExpressRefreshListener refreshListener;

    CallExpressRefreshTask(CallExpressRefreshListener refreshListener)
    {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        try {
            refreshListener.activity.extra = refreshListener.activity.userSession
                    .getAccessToken(refreshListener.activity.getApplicationContext());
            String url = ApiEndpoints.baseUrl
                    + "/sid/"
                    + refreshListener.activity.userSession
                    .getSid(refreshListener.activity.getApplicationContext()) + "/access_token/"
                    + refreshListener.activity.extra;
            // result is written before the message is posted, so the handler reads this response.
            refreshListener.activity.result = refreshListener.activity.httpHelper.getExpressCompanies(url, refreshListener.activity,
                    0);

            refreshListener.activity.handler.sendMessage(refreshListener.activity.handler
                    .obtainMessage(0));
        } catch (Exception e) {
            e.printStackTrace();

            refreshListener.activity.handler.sendMessage(refreshListener.activity.handler
                    .obtainMessage(-1));
        }
    }
}
