/*
 * Click handler that starts CheckMainActivity from MainActivity and keeps no state beyond the
 * activity reference.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

import com.selravel.expressman.order.CheckMainActivity;

class CheckMainOpenListener implements View.OnClickListener {
    final MainActivity activity;

    CheckMainOpenListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CheckMainActivity.class));
    }
}
