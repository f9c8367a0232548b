/*
 * Starts WeChat OAuth on click with a new WeixinAuthListener, which keeps this listener as its
 * owner to reach the activity.
 */
package com.selravel.expressman.account;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WeixinLoginListener implements View.OnClickListener {
    final LoginActivity activity;

    WeixinLoginListener(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.socialService.doOauthVerify(activity, SHARE_MEDIA.WEIXIN, new WeixinAuthListener(this));
    }
}
