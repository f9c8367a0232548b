/*
 * Click handler that dismisses whatever dialog the CheckWuliuFragment holds in its dialog field
 * when the click happens.
 */
package com.selravel.expressman.myfragment;

import android.view.View;

class CheckWuliuDismissClickListener implements View.OnClickListener {
    final CheckWuliuFragment fragment;

    CheckWuliuDismissClickListener(CheckWuliuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
