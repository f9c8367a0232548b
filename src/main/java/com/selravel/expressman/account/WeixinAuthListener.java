package com.selravel.expressman.account;

import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

/**
 * Each callback only shows a toast. onComplete also requests the user data.
 */
class WeixinAuthListener implements SocializeListeners.UMAuthListener {
    final WeixinLoginListener owner;

    WeixinAuthListener(WeixinLoginListener owner){
        this.owner = owner;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Toast.makeText(this.owner.activity, "授权开始", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        Toast.makeText(this.owner.activity, "授权错误", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs when sign-in completes. It chains the data request with a WeixinUserDataListener so
     * toasts can reach the activity through owner.owner.
     */
    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        Toast.makeText(this.owner.activity, "授权完成", Toast.LENGTH_SHORT).show();
        this.owner.activity.socialService.getPlatformInfo(this.owner.activity, SHARE_MEDIA.WEIXIN,
                new WeixinUserDataListener(this)); //获取平台数据开始
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(this.owner.activity, "授权取消", Toast.LENGTH_SHORT).show();
    }
}
