/*
 * Click handler that opens RealNameAuthenticationActivity from the fragment's activity and then
 * dismisses the Dialog passed at construction; holding the dialog itself, not a fragment field,
 * ties each listener to one dialog instance.
 */
package com.selravel.expressman.myfragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selravel.expressman.account.RealNameAuthenticationActivity;

class ConvenientBringGetBenAuthClickListener implements View.OnClickListener {
    final ConvenientBring_Get_BenFragment fragment;
    private final Dialog dialog;

    ConvenientBringGetBenAuthClickListener(ConvenientBring_Get_BenFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, RealNameAuthenticationActivity.class);
        fragment.startActivity(intent);
        dialog.dismiss();
    }
}
