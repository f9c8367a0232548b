/*
 * Same gate as the next button: a click opens the express dialog only when the fragment's flag
 * shows that a non-empty company list has loaded.
 */
package com.selravel.expressman.myfragment;

import android.view.View;

class CheckWuliuSubmitClickListener implements View.OnClickListener {
    final CheckWuliuFragment fragment;

    CheckWuliuSubmitClickListener(CheckWuliuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.flag)
            fragment.showExpressDialog();
    }
}
