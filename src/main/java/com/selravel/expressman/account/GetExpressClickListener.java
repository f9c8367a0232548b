/*
 * Click handler on the main screen that starts NewGetExpressActivity with a plain intent.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

class GetExpressClickListener implements View.OnClickListener {

    final NewMainActivity activity;

    GetExpressClickListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, NewGetExpressActivity.class);
        activity.startActivity(i);
    }
}
