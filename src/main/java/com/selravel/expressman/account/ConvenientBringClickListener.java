/*
 * Click handler on the main screen that starts ConvenientBringActivity with a plain intent
 * carrying no extras.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

import com.selravel.expressman.order.ConvenientBringActivity;

class ConvenientBringClickListener implements View.OnClickListener {

    final NewMainActivity activity;

    ConvenientBringClickListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent unInt = new Intent(activity, ConvenientBringActivity.class);
        activity.startActivity(unInt);
    }
}
