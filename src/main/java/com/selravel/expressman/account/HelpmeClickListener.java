/*
 * Click handler on the main screen that starts HelpmeActivity with a plain intent carrying no
 * extras.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

import com.selravel.expressman.order.HelpmeActivity;

class HelpmeClickListener implements View.OnClickListener {

    final NewMainActivity activity;

    HelpmeClickListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HelpmeActivity.class);
        activity.startActivity(intent);
    }
}
