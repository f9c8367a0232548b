/*
 * Highlights the phone field when it gains focus by giving it the selected background and the
 * password field the plain one. Losing focus changes nothing.
 */
package com.selravel.expressman.account;

import android.view.View;

import com.selravel.expressman.R;

class PhoneFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    PhoneFocusListener(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.activity.phoneEdit.setBackgroundResource(R.drawable.et_bg_s);
            this.activity.passwordEdit.setBackgroundResource(R.drawable.et_bg);
        }
    }
}
