/*
 * Click handler on the personal center that starts TuijianActivity with a plain intent carrying no
 * extras.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

class RecommendClickListener implements View.OnClickListener {

    final PersonalCenterActivity activity;

    RecommendClickListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TuijianActivity.class);
        activity.startActivity(intent);
    }
}
