/*
 * Main-thread handler that reads userInfo, which ConvenientBringGetBenFetchThread fills before
 * posting 1002, or handles its 1001 failure. A successful reply marks the order at orderIndex with
 * status 1, server codes choose a dialog or a status, and an invalid login shows the login layout.
 * Both branches hide the progress bar and call AppSettings.setGrabEnabled(true).
 */
package com.selravel.expressman.myfragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import app.express.AppSettings;

 class ConvenientBringGetBenPayHandler extends Handler {
    final ConvenientBring_Get_BenFragment fragment;

     ConvenientBringGetBenPayHandler(ConvenientBring_Get_BenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1002:

                fragment.progressBar.setVisibility(View.GONE);

                // A null userInfo means no parsed reply came back; only a toast is shown and the
                // adapter is not refreshed.
                if (fragment.userInfo == null)
                    Toast.makeText(fragment.activity, "网络较差，请检查网络连接，或者稍后重试！", Toast.LENGTH_SHORT).show();
                else {
                    if (fragment.userInfo.isSuccess()) {
                        fragment.orders.get(fragment.orderIndex).setStatus(1);

                    } else if (fragment.userInfo.getLoginState() == null || fragment.userInfo.getLoginState()) {
                        //登陆正常
                        if (fragment.userInfo.getCode() != null) {
                            // A null login state counts as logged in here. The code string is
                            // parsed as an int: "-3" marks the order with status 1 like a success,
                            // -5 and -4 open their dialogs, and -2, -1 and 0 copy the code itself
                            // into the status and toast the server message.
                            switch (Integer.parseInt(fragment.userInfo.getCode())) {
                                case -5:
                                    fragment.showAlreadyTakenDialog();
                                    break;

                                case -4:
                                    fragment.showRealNameDialog();
                                    break;

                                case -3:
                                    fragment.orders.get(fragment.orderIndex).setStatus(1);
                                    break;

                                case -2:
                                case -1:
                                case 0:
                                    fragment.orders.get(fragment.orderIndex).setStatus(Integer.parseInt(fragment.userInfo.getCode()));
                                    Toast.makeText(fragment.activity, fragment.userInfo.getMessage(), Toast.LENGTH_SHORT).show();
                                    break;

                                default:
                                    break;
                            }
                        }

                    } else {
                        //登陆异常
                        fragment.loginBgLayout.setVisibility(View.VISIBLE);
                    }

                    // Runs for every non-null reply, so a status change from any branch is
                    // redrawn.
                    fragment.adapter.notifyDataSetChanged();
                }


                AppSettings.setGrabEnabled(true);
                break;

            case 1001:
                Toast.makeText(fragment.activity, "网络较差，请检查网络连接，或者稍后重试！", Toast.LENGTH_SHORT).show();
                // A failed request resets the order at orderIndex to status 0 before the list is
                // redrawn.
                fragment.orders.get(fragment.orderIndex).setStatus(0);
                fragment.progressBar.setVisibility(View.GONE);
                AppSettings.setGrabEnabled(true);
                fragment.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
