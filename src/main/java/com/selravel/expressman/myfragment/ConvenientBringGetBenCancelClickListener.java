/*
 * Click handler that dismisses the Dialog given at construction, closing that specific dialog
 * instance regardless of any dialog field the fragment may hold.
 */
package com.selravel.expressman.myfragment;

import android.app.Dialog;
import android.view.View;

class ConvenientBringGetBenCancelClickListener implements View.OnClickListener {
    final ConvenientBring_Get_BenFragment fragment;
    private final Dialog dialog;

    ConvenientBringGetBenCancelClickListener(ConvenientBring_Get_BenFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
