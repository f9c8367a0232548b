package com.selravel.expressman.account;

import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.utils.Log;

import java.util.Map;
import java.util.Set;

/**
 * Receives the platform user data after authorization. The result is passed to Log.d under the tag
 * TestData and is not shown in the UI.
 */
class WeixinUserDataListener implements SocializeListeners.UMDataListener {
    final WeixinAuthListener owner;

    WeixinUserDataListener(WeixinAuthListener owner){
        this.owner = owner;
    }

    @Override
    public void onStart() {
        Toast.makeText(this.owner.owner.activity, "获取平台数据开始...",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        String showText = "";
        // Only status 200 with a non-null map counts as a result. Anything else sends the status
        // code instead.
        if (status == 200 && info != null) {
            StringBuilder sb = new StringBuilder();
            Set<String> keys = info.keySet();
            for (String key : keys) {
                // Each entry becomes one line, for example {name=Li} gives "name=Li\r\n". Entry
                // order follows the map's key set.
                sb.append(key + "=" + info.get(key).toString() + "\r\n");
            }
            showText = sb.toString();
            Log.d("TestData", showText);
        } else {
            Log.d("TestData", "发生错误：" + status);
        }
    }
}
