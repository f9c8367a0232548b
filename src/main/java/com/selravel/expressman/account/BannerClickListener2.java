/*
 * Opens the link of the banner currently shown on the main screen in WebActivity.
 */
package com.selravel.expressman.account;

import android.content.Intent;

import com.selravel.expressman.myview.MyViewPager;

class BannerClickListener2 implements MyViewPager.BannerClickCallback {

    final NewMainActivity activity;

    BannerClickListener2(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerClick() {
        if (activity.ads != null) {
            Intent i = new Intent(activity, WebActivity.class);
            // autoScrollIndex is kept in step with the shown page by MainPageChangeListener2 and
            // the handler's 1006 case, so the URL is that of the visible banner.
            i.putExtra("url", activity.ads.get(activity.autoScrollIndex).getUrl());
            activity.startActivity(i);
        }
    }
}
