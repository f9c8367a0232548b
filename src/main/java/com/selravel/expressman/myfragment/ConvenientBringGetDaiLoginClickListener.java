/*
 * Click handler that sends the user to LoginActivity and finishes the fragment's host activity, so
 * this screen is not left behind the login screen.
 */
package com.selravel.expressman.myfragment;

import android.content.Intent;
import android.view.View;

import com.selravel.expressman.account.LoginActivity;

class ConvenientBringGetDaiLoginClickListener implements View.OnClickListener {
    final ConvenientBring_Get_DaiFragment fragment;

    ConvenientBringGetDaiLoginClickListener(ConvenientBring_Get_DaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, LoginActivity.class);
        fragment.startActivity(intent);
        fragment.activity.finish();
    }
}
