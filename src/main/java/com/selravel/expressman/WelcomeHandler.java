/*
 * Turns the welcome screen's worker messages into navigation on the thread that created the
 * handler. 1018 arrives after the splash delay; it opens the tutorial when the saved version
 * differs from the app version and otherwise starts loading. 1002 arrives after the advert
 * request; it shows an enabled, showable and unexpired ad for 3000 ms and loads its image, and in
 * every other case goes to the main screen. 1001 and 1004 go to the main screen.
 */
package com.selravel.expressman;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import helper.AccessTokenHelper;
import app.api.AsyncImageLoader;
import app.express.ApiConfig;
import app.express.SignUtil;
import com.selravel.expressman.order.TutorialActivity;

class WelcomeHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        default:
            break;
            case 1001:
                activity.navigateToMain();
                break;

            case 1004:
                activity.navigateToMain();
                break;

            case 1002:
                // A null advert means the request failed; see LoadSettingsTask.
                if (activity.commonApi == null) {
                    activity.navigateToMain();
                    break;
                }
                if (activity.commonApi.isEnabled() && activity.commonApi.isShowable()) 
                {
                    // An ad that is enabled and showable still goes to the main screen when
                    // SignUtil.isExpired returns true for its expire time.
                    if (SignUtil.isExpired(activity, activity.commonApi.getExpireTime())) 
                    {
                        activity.navigateToMain();
                        break;
                    }
                    // The ad is shown for 3000 ms, and then its image is loaded asynchronously
                    // into adImage, with click_up as the drawable argument.
                    activity.showAd(3000);
                    (new AsyncImageLoader(activity)).display(activity.adImage, activity.commonApi.getImageUrl(), 1280, R.drawable.click_up, -1, 720);
                    break;
                }
                activity.navigateToMain();
                break;

            case 1018:
                activity.tokenStore = new AccessTokenHelper();
                activity.counter = activity.tokenStore.getSavedVersion(activity.getApplicationContext());
                // Example: a saved version of 3 with appVersion "4" saves 4 and opens the
                // tutorial, and on the next launch both are 4, so loading starts. parseInt throws
                // if appVersion is not a number.
                if (activity.counter != Integer.parseInt(ApiConfig.appVersion)) 
                {
                    // Saving the new version before opening the tutorial makes later launches skip
                    // it.
                    activity.tokenStore.saveVersion(Integer.parseInt(ApiConfig.appVersion), 0, activity.getApplicationContext());
                    Intent intent = new Intent(activity, TutorialActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.startLoading();
                }
                break;
        }
    }
}
