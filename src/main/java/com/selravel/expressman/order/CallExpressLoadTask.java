/*
 * Loads the express-company list and reports to the activity's handler: it stores the access token
 * in extra, builds the URL, stores the response in result and posts 0, or posts -1 if any step
 * throws.
 */
package com.selravel.expressman.order;

import app.express.ApiEndpoints;

class CallExpressLoadTask implements Runnable {
    final CallExpressActivity activity;

    CallExpressLoadTask(CallExpressActivity act)
    {
        this.activity = act;
    }

    @Override
    public void run() {
        try {
            activity.extra = activity.userSession.getAccessToken(activity);

            // For example, sid s1 and token t1 give baseUrl + "/sid/s1/access_token/t1".
            String url = ApiEndpoints.baseUrl
                    + "/sid/"
                    + activity.userSession.getSid(activity
                    .getApplicationContext()) + "/access_token/"
                    + activity.extra;
            activity.result = activity.httpHelper.getExpressCompanies(url, activity,
                    0);

            activity.handler.sendMessage(activity.handler
                    .obtainMessage(0));
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendMessage(activity.handler
                    .obtainMessage(-1));
        }
    }
}
