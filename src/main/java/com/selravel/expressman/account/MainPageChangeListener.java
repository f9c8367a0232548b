/*
 * Keeps the activity's adIndex in step with the ad pager. Each page selection stores the index and
 * updates the dot indicator, and scroll callbacks are ignored.
 */
package com.selravel.expressman.account;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {}

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {}

    @Override
    public void onPageSelected(int arg0) {
        // adIndex is shared with BannerClickListener and with MainHandler's code 1006.
        this.activity.adIndex = arg0;
        activity.selectPoint(activity.adIndex);
    }
}
