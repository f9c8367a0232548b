/*
 * Starts BroReturnsActivity from the order package when the bound personal center view is clicked,
 * with no extras and no login check.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

import com.selravel.expressman.order.BroReturnsActivity;

/**
 * 个人信息监听器
 */
class PersonalCenterBroReturnsListener implements View.OnClickListener {
    final PersonalCenterActivity activity;

    /**
     * 构造器
     */
    PersonalCenterBroReturnsListener(
            final PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // The held personal center activity is both the Intent context and the caller of
        // startActivity.
        final Intent intent = new Intent(this.activity,
                BroReturnsActivity.class);
        this.activity.startActivity(intent);
    }

}
