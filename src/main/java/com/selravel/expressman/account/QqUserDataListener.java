/*
 * Handles the QQ user data request started by QqAuthListener. A toast marks its start and the
 * result is only logged. The activity is reached through two owner links, first QqAuthListener and
 * then QqLoginListener.
 */
package com.selravel.expressman.account;

import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.utils.Log;

import java.util.Map;
import java.util.Set;

/**
 * Same handling as WeixinUserDataListener. Status 200 with a map sends key=value lines to Log.d
 * under TestData.
 */
class QqUserDataListener implements SocializeListeners.UMDataListener {
    final QqAuthListener owner;

    QqUserDataListener(QqAuthListener owner){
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
        // Any other status, or a null map, logs only the status code.
        if (status == 200 && info != null) {
            StringBuilder sb = new StringBuilder();
            Set<String> keys = info.keySet();
            for (String key : keys) {
                // Each entry becomes one key=value line ending in CRLF, in the map's key order, so
                // two keys give two lines.
                sb.append(key + "=" + info.get(key).toString() + "\r\n");
            }
            showText = sb.toString();
            Log.d("TestData", showText);
        } else {
            Log.d("TestData", "发生错误：" + status);
        }
    }
}
