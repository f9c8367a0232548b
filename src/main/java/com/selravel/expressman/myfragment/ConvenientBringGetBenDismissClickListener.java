/*
 * Click handler bound to one Dialog instance at construction; each click dismisses exactly that
 * dialog and leaves the fragment and its order list unchanged.
 */
package com.selravel.expressman.myfragment;

import android.app.Dialog;
import android.view.View;

class ConvenientBringGetBenDismissClickListener implements View.OnClickListener {
    final ConvenientBring_Get_BenFragment fragment;
    private final Dialog dialog;

    ConvenientBringGetBenDismissClickListener(ConvenientBring_Get_BenFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
