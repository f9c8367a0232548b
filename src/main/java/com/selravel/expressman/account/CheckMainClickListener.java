/*
 * Click handler on the main screen that starts CheckMainActivity with a plain intent; it carries
 * no extras and reads no activity state.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

import com.selravel.expressman.order.CheckMainActivity;

class CheckMainClickListener implements View.OnClickListener {

    final NewMainActivity activity;

    CheckMainClickListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CheckMainActivity.class);
        activity.startActivity(intent);
    }
}
