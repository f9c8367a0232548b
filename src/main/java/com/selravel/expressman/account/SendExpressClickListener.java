/*
 * Click handler on the main screen that starts SendExpressActivity with a plain intent carrying no
 * extras.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

import com.selravel.expressman.order.SendExpressActivity;

class SendExpressClickListener implements View.OnClickListener {

    final NewMainActivity activity;

    SendExpressClickListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent iii = new Intent(activity, SendExpressActivity.class);
        activity.startActivity(iii);
	}
}
