package com.selravel.expressman.account;

import android.content.Intent;

import com.selravel.expressman.myview.MyViewPager;

class BannerClickListener implements MyViewPager.BannerClickCallback {
    final MainActivity activity;

    BannerClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onBannerClick() {
        // The tap does nothing until the ads list has been loaded.
        if (this.activity.ads != null) {
            Intent intent = new Intent(this.activity, WebActivity.class);
            // The URL comes from the ad at adIndex, which MainPageChangeListener keeps in step
            // with the pager.
            intent.putExtra("url", this.activity.ads.get(this.activity.adIndex).getUrl());
            this.activity.startActivity(intent);
        }
    }
}
