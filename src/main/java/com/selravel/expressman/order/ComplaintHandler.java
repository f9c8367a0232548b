/*
 * Handles the complaint page's request codes and the redraw of the reason icons.
 * ComplaintSubmitListener starts the chain with (1008, 1001). At 1008, a present timestamp
 * triggers startRequest(1002, 1001). At 1002, the server message is shown, and the page closes on
 * success or the login page opens when the user is not logged in. At 1001, a poor-network toast is
 * shown. Code 1007 shows only the check icon that matches reasonFlag5.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selravel.expressman.account.LoginActivity;

// 提交投诉结果处理
class ComplaintHandler extends Handler {

    final ComplaintActivity complaint;

    ComplaintHandler(ComplaintActivity complaint) {
        this.complaint = complaint;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                // 设置进度条不显示
                complaint.progressBar.setVisibility(View.GONE);
                // 1001 is the failure code for both steps of the chain, so the spinner is hidden
                // whichever step failed.
                complaint.showNetworkPoorToast();
                break;
            case 1002:
                // 设置进度条不显示
                complaint.progressBar.setVisibility(View.GONE);
                // 请求结果不为空
                if (complaint.submitResult != null) {
                    // The text from getMessage() is shown whether isSuccess() is true or false.
                    complaint.showToast(complaint.submitResult.getMessage());
                    if (complaint.submitResult.isSuccess()) {
                        // 关闭此页面
                        complaint.finish();
                    } else {
                        // 如果需要重新登陆
                        if (!complaint.submitResult.isLoggedIn()) {
                            // Reached only when isSuccess() and isLoggedIn() are both false. The complaint page
                            // stays open beneath the login page.
                            Intent intent_login = new Intent(complaint, LoginActivity.class);
                            complaint.startActivity(intent_login);
                        }
                    }
                } else {
                    // A null submitResult after code 1002 gets the network-error toast, which
                    // differs from the poor-network toast used for 1001.
                    complaint.showNetworkErrorToast();
                }
                break;
            case 1008:
                // Without a timestamp the 1002 request is never started, so the spinner must be
                // hidden here. Otherwise the spinner stays up until 1002 or 1001 is handled.
                if (complaint.timestamp == null) {
                    // 设置进度条不显示
                    complaint.progressBar.setVisibility(View.GONE);
                    complaint.showNetworkErrorToast();
                } else {
                    // 继续请求数据
                    complaint.startRequest(1002, 1001);
                }
                break;
            case 1007:
                // 按所选理由显示对应的勾选图标
                switch (complaint.reasonFlag5) {
                    case 0:
                        complaint.reasonIcon1.setVisibility(View.GONE);
                        complaint.reasonIcon2.setVisibility(View.GONE);
                        complaint.reasonIcon3.setVisibility(View.GONE);
                        complaint.reasonIcon4.setVisibility(View.GONE);
                        break;
                    case 1:
                        complaint.reasonIcon1.setVisibility(View.VISIBLE);
                        complaint.reasonIcon2.setVisibility(View.GONE);
                        complaint.reasonIcon3.setVisibility(View.GONE);
                        complaint.reasonIcon4.setVisibility(View.GONE);
                        break;
                    case 2:
                        complaint.reasonIcon1.setVisibility(View.GONE);
                        complaint.reasonIcon2.setVisibility(View.VISIBLE);
                        complaint.reasonIcon3.setVisibility(View.GONE);
                        complaint.reasonIcon4.setVisibility(View.GONE);
                        break;
                    case 3:
                        complaint.reasonIcon1.setVisibility(View.GONE);
                        complaint.reasonIcon2.setVisibility(View.GONE);
                        complaint.reasonIcon3.setVisibility(View.VISIBLE);
                        complaint.reasonIcon4.setVisibility(View.GONE);
                        break;
                    case 4:
                        complaint.reasonIcon1.setVisibility(View.GONE);
                        complaint.reasonIcon2.setVisibility(View.GONE);
                        complaint.reasonIcon3.setVisibility(View.GONE);
                        complaint.reasonIcon4.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                break;
        }
    }
}
