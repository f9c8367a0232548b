/*
 * Click handler that launches MipcaActivityCapture with FLAG_ACTIVITY_CLEAR_TOP and request code
 * 0; starting it from the fragment sends the result to the fragment's own onActivityResult.
 */
package com.selravel.expressman.myfragment;

import android.content.Intent;
import android.view.View;

import com.selravel.expressman.aazbc.MipcaActivityCapture;

class CheckWuliuScanClickListener implements View.OnClickListener {
    final CheckWuliuFragment fragment;

    CheckWuliuScanClickListener(CheckWuliuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.activity, MipcaActivityCapture.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivityForResult(intent, 0);
    }
}
