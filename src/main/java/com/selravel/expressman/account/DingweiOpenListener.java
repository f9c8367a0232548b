/*
 * Click handler that opens DingweiActivity from MainActivity with a plain intent.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

class DingweiOpenListener implements View.OnClickListener {
    final MainActivity activity;

    DingweiOpenListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, DingweiActivity.class);
        this.activity.startActivity(intent);
    }
}
