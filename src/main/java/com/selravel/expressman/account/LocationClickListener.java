/*
 * Click handler for the location label that starts DingweiActivity with a plain intent.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

class LocationClickListener implements View.OnClickListener {

    final NewMainActivity activity;

    LocationClickListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DingweiActivity.class);
        activity.startActivity(intent);
    }
}
