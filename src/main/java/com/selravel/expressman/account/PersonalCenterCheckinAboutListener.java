/*
 * Starts CheckinAboutActivity from the personal center on each click.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

/**
 * 个人信息监听器
 */
class PersonalCenterCheckinAboutListener implements View.OnClickListener {
    final PersonalCenterActivity activity;

    /**
     * 构造器
     */
    PersonalCenterCheckinAboutListener(
            final PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(this.activity,
                CheckinAboutActivity.class);
        // Passes the int 2 under the "flag" key; the value is the same for every click from this
        // listener.
        intent.putExtra("flag", 2);
        this.activity.startActivity(intent);
    }

}
