/*
 * Click handler that starts NewGetExpressActivity from MainActivity.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

class NewGetExpressOpenListener implements View.OnClickListener {
    final MainActivity activity;

    NewGetExpressOpenListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(activity, NewGetExpressActivity.class));
    }
}
