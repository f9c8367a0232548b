/*
 * Opens the profile screen with the loaded user info when logged in, or the login screen
 * otherwise; taps do nothing before userInfo is loaded.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

class PersonalInfoClickListener implements View.OnClickListener {

    final PersonalCenterActivity activity;

    PersonalInfoClickListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (activity.userInfo != null) {
            if (activity.userInfo.isLoggedIn()) {
                Intent intent = new Intent(activity, PersonalInformationActivity.class);
                // userInfo is passed as the "bean" extra for PersonalInformationActivity.
                intent.putExtra("bean", activity.userInfo);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            }
        }
    }
}
