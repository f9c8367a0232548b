/*
 * Gates cash-out on a click. An unauthenticated courier gets the auth dialog. An authenticated one
 * goes to CourierCashoutActivity with the account bean if the balance reaches frozenAmount, and
 * otherwise gets notice dialog 2.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

class CashoutClickListener implements View.OnClickListener {
    final CourierAccountBookActivity activity;

    CashoutClickListener(CourierAccountBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.authenticated) {
            // Equal amounts pass. A balance of 50 against a frozen amount of 100 shows the notice
            // instead.
            if (activity.accountAmount >= activity.frozenAmount) {
                Intent intent1 = new Intent(activity, CourierCashoutActivity.class);
                intent1.putExtra("bean", activity.accountBean);
                activity.startActivity(intent1);
            } else activity.showNoticeDialog(2);
        } else {
            activity.showAuthDialog();
        }
    }
}
