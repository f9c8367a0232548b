/*
 * Click handler that opens LoginActivity from Helpme_Get_DaiFragment and finishes the host
 * activity, so backing out of login does not reopen this screen.
 */
package com.selravel.expressman.myfragment;

import android.content.Intent;
import android.view.View;

import com.selravel.expressman.account.LoginActivity;

class HelpmeGetDaiLoginClickListener implements View.OnClickListener {
    final Helpme_Get_DaiFragment fragment;

    HelpmeGetDaiLoginClickListener(Helpme_Get_DaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, LoginActivity.class);
        fragment.startActivity(intent);
        fragment.activity.finish();
    }
}
