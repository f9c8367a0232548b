/*
 * Click handler that starts HelpmeActivity from MainActivity.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

import com.selravel.expressman.order.HelpmeActivity;

class HelpOpenListener implements View.OnClickListener {
    final MainActivity activity;

    HelpOpenListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(activity, HelpmeActivity.class));
    }
}
