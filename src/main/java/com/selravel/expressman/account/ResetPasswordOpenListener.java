/*
 * Opens ResetPasswordActivity and finishes the login screen, so the login screen is not left on
 * the back stack.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

class ResetPasswordOpenListener implements View.OnClickListener {
    final LoginActivity activity;

    ResetPasswordOpenListener(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ResetPasswordActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
