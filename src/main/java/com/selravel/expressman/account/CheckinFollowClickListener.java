/*
 * On click, reads a state string from apiClient.getUserProfile. "1" shows an already-followed
 * toast, and any other value, including null, opens CheckinAboutActivity with flag 1.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

class CheckinFollowClickListener implements View.OnClickListener {
    final CheckinActivity activity;

    CheckinFollowClickListener(CheckinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String state = activity.apiClient.getUserProfile(activity);
        // Putting the literal first lets a null state fall through to the else branch without
        // throwing.
        if ("1".equals(state))
            activity.showToast("您已经关注过微博了！");
        else {
            Intent intent1 = new Intent(activity, CheckinAboutActivity.class);
            intent1.putExtra("flag", 1);
            activity.startActivity(intent1);
        }
    }
}
