/*
 * Keeps NewMainActivity's autoScrollIndex and dot indicator in step with the page selected in the
 * ad pager; scroll progress and state events are ignored.
 */
package com.selravel.expressman.account;

import android.support.v4.view.ViewPager;

class MainPageChangeListener2 implements ViewPager.OnPageChangeListener {

    final NewMainActivity activity;

    MainPageChangeListener2(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int arg0) {
        // Storing the index first lets the banner click and the handler's 1006 case read the page
        // the user chose.
        activity.autoScrollIndex = arg0;
        activity.setCurrentPoint(activity.autoScrollIndex);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
