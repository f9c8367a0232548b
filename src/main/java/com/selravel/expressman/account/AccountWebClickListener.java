/*
 * Click listener that opens WebActivity, passing ApiConfig.questionUrl under the "url" extra, on
 * top of the account book screen.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

import app.express.ApiConfig;

class AccountWebClickListener implements View.OnClickListener {
    final CourierAccountBookActivity activity;

    AccountWebClickListener(CourierAccountBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent1 = new Intent(activity, WebActivity.class);
        intent1.putExtra("url", ApiConfig.questionUrl);
        activity.startActivity(intent1);
    }
}
