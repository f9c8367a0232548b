/*
 * Starts QQ OAuth on click, passing a new QqAuthListener that keeps this listener as its owner.
 */
package com.selravel.expressman.account;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class QqLoginListener implements View.OnClickListener {
    final LoginActivity activity;

    QqLoginListener(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.socialService.doOauthVerify(this.activity, SHARE_MEDIA.QQ, new QqAuthListener(this));
    }
}
