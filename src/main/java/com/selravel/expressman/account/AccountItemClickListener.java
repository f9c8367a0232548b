/*
 * Item click listener bound to the courier account book activity, for rows of its PLA_AdapterView
 * list.
 */
package com.selravel.expressman.account;

import android.view.View;

import com.selravel.expressman.lib.PLA_AdapterView;

class AccountItemClickListener implements PLA_AdapterView.OnItemClickListener {
    final CourierAccountBookActivity activity;

    AccountItemClickListener(CourierAccountBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(PLA_AdapterView<?> plaAdapterView, View view, int i, long l) {
    }
}
