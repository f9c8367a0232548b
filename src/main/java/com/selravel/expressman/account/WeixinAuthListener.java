package com.selravel.expressman.account;

import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

/**
 * Each callback only shows a toast. The Bundle overload also requests the user data.
 */
class WeixinAuthListener implements SocializeListeners.UMAuthListener {
    final WeixinLoginListener owner;

    WeixinAuthListener(WeixinLoginListener owner){
        this.owner = owner;
    }

    @Override
    public void b(SHARE_MEDIA platform) {
        Toast.makeText(this.owner.activity, "授权开始", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(SocializeException e, SHARE_MEDIA platform) {
        Toast.makeText(this.owner.activity, "授权错误", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on the Bundle overload. It chains the data request with a WeixinUserDataListener so
     * toasts can reach the activity through owner.owner.
     */
    @Override
    public void a(Bundle value, SHARE_MEDIA platform) {
        Toast.makeText(this.owner.activity, "授权完成", Toast.LENGTH_SHORT).show();
        this.owner.activity.socialService.getPlatformInfo(this.owner.activity, SHARE_MEDIA.WEIXIN,
                new WeixinUserDataListener(this)); //获取平台数据开始
    }

    @Override
    public void a(SHARE_MEDIA platform) {
        Toast.makeText(this.owner.activity, "授权取消", Toast.LENGTH_SHORT).show();
    }
}
