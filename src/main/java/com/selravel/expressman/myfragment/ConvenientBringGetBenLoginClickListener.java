/*
 * Click handler that opens LoginActivity and then finishes the fragment's activity, so backing out
 * of the login screen does not return to this one.
 */
package com.selravel.expressman.myfragment;

import android.content.Intent;
import android.view.View;

import com.selravel.expressman.account.LoginActivity;

class ConvenientBringGetBenLoginClickListener implements View.OnClickListener {
    final ConvenientBring_Get_BenFragment fragment;

    ConvenientBringGetBenLoginClickListener(ConvenientBring_Get_BenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(fragment.activity, LoginActivity.class);
        fragment.startActivity(intent);
        fragment.activity.finish();
    }
}
