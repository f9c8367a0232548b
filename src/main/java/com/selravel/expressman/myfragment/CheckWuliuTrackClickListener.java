/*
 * Checks the tracking number and the chosen express company, then builds a query URL, opens it in
 * WebActivity, saves a record and increases the stored count by one. Missing input produces a
 * toast, but each shown toast increments expressIndex and none appear once it reaches 4.
 */
package com.selravel.expressman.myfragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.selravel.expressman.account.WebActivity;

import app.express.ApiEndpoints;
import app.express.AppSettings;
import app.express.SignUtil;

class CheckWuliuTrackClickListener implements View.OnClickListener {
    final CheckWuliuFragment fragment;

    CheckWuliuTrackClickListener(CheckWuliuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        String sid = fragment.sidEdit.getText().toString();
        String expressTag = fragment.expressView.getText().toString();
        String expressFlag = fragment.expressName;

        // An empty tracking number is checked first, so with both fields empty only the number
        // prompt is shown.
        if ("".equals(sid)) {

            if (fragment.expressIndex < 4) {
                Toast.makeText(fragment.activity, "请输入快递单号", Toast.LENGTH_SHORT)
                        .show();
                fragment.expressIndex++;
            }
        } else if ("".equals(expressTag) || "".equals(fragment.expressName)) {

            if (fragment.expressIndex < 4) {
                Toast.makeText(fragment.activity, "请选择物流", Toast.LENGTH_SHORT)
                        .show();
                fragment.expressIndex++;
            }

        } else {

            // The URL has the form searchKuaidiUrl/id/<sid>/pinyin/<expressName>/name/<encoded
            // name>; only the displayed name is URL-encoded, e.g. sid 123 and pinyin abc give
            // .../id/123/pinyin/abc/name/ followed by the encoded name.
            fragment.remark = ApiEndpoints.searchKuaidiUrl + "/id/"
                    + sid + "/pinyin/"
                    + fragment.expressName + "/name/" + SignUtil.urlEncode(expressTag);

            fragment.scanResult = sid;

            Intent intent = new Intent(fragment.activity, WebActivity.class);
            intent.putExtra("url", fragment.remark);
            fragment.startActivity(intent);

            fragment.saveRecord();
            AppSettings.getInstance().increaseCount(1);

        }
    }
}
