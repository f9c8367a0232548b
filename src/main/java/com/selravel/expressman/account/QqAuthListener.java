/*
 * Reports each stage of QQ sign-in with a toast. On completion it asks the social service for the
 * QQ user data through a QqUserDataListener. It reaches the login activity through its owning
 * QqLoginListener, which is also how the data listener later finds that activity.
 */
package com.selravel.expressman.account;

import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

/**
 * Same toasts as WeixinAuthListener. onComplete chains a QQ data request.
 */
class QqAuthListener implements SocializeListeners.UMAuthListener {
    final QqLoginListener owner;

    QqAuthListener(QqLoginListener owner){
        this.owner = owner;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Toast.makeText(this.owner.activity, "授权开始", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        // The exception is neither shown nor logged, only the generic error toast.
        Toast.makeText(this.owner.activity, "授权错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        // Fires when sign-in completes and requests QQ data through a QqUserDataListener.
        Toast.makeText(this.owner.activity, "授权完成", Toast.LENGTH_SHORT).show();
        // Passing this listener as owner lets QqUserDataListener reach the activity through
        // owner.owner.
        this.owner.activity.socialService.getPlatformInfo(this.owner.activity, SHARE_MEDIA.QQ,
                new QqUserDataListener(this)); //获取平台数据开始
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(this.owner.activity, "授权取消", Toast.LENGTH_SHORT).show();
    }
}
