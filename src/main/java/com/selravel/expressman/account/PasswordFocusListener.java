/*
 * Highlights the password field when it gains focus by giving it the selected background and the
 * phone field the plain one. Losing focus changes nothing.
 */
package com.selravel.expressman.account;

import android.view.View;

import com.selravel.expressman.R;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    PasswordFocusListener(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.activity.phoneEdit.setBackgroundResource(R.drawable.et_bg);
            this.activity.passwordEdit.setBackgroundResource(R.drawable.et_bg_s);
        }
    }
}
