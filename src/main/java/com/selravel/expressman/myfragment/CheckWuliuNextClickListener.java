/*
 * Click handler that opens the fragment's express dialog only once flag is true, which the handler
 * sets after a non-empty company list has loaded.
 */
package com.selravel.expressman.myfragment;

import android.view.View;

class CheckWuliuNextClickListener implements View.OnClickListener {
    final CheckWuliuFragment fragment;

    CheckWuliuNextClickListener(CheckWuliuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.flag)
            fragment.showExpressDialog();
    }
}
