/*
 * Validates the phone number and password typed on the login screen. The login request starts only
 * when both pass; otherwise a toast names the first check that failed.
 */
package com.selravel.expressman.account;

import android.view.View;

class LoginSubmitListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSubmitListener(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.phone = this.activity.phoneEdit.getText().toString();
        this.activity.password = this.activity.passwordEdit.getText().toString();
        // The checks run in this order: empty phone, a phone not exactly 11 characters, empty
        // password, then a password outside 6 to 16 characters. For example, a 5-character
        // password stops at the fourth check.
        if (this.activity.phone == null || this.activity.phone.length() == 0) {
            this.activity.showToast("请输入手机号码！");
        } else if (this.activity.phone.length() != 11) {
            this.activity.showToast("请输入11位手机号码！");
        } else if (this.activity.password == null || this.activity.password.length() == 0) {
            this.activity.showToast("请输入密码！");
        } else if (this.activity.password.length() < 6 || this.activity.password.length() > 16) {
            this.activity.showToast("请输入6-16位密码！");
        } else {
            // Request 1008 is posted on success and 1001 on failure.
            this.activity.startTask(1008, 1001);
        }
    }
}
