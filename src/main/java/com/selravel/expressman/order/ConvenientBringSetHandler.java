/*
 * Handles the request codes of the bring-order form. At 1008, a present timestamp triggers
 * startRequest(1002, 1001). Code 1002 fills the default-address row and the day list and
 * preselects the first time slot. A 1009 message with signTime set triggers startRequest(1011,
 * 1001). Code 1011 shows the server message; on success it opens WaitingforActivity and closes the
 * form, or it opens the login page when the user is not logged in. 1001 is the failure code of
 * both chains.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selravel.expressman.account.LoginActivity;

// 提交代捎结果
class ConvenientBringSetHandler extends Handler {

    final ConvenientBringSetActivity convenientBringSet;

    ConvenientBringSetHandler(ConvenientBringSetActivity convenientBringSet) {
        this.convenientBringSet = convenientBringSet;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                // 设置进度条不显示
                convenientBringSet.progressBar.setVisibility(View.GONE);
                //提示请求失败
                convenientBringSet.showNetworkPoorToast();
                break;
            case 1002:
                convenientBringSet.progressBar.setVisibility(View.GONE);
                // 请求结果为空
                if (convenientBringSet.orderResult == null) {
                    convenientBringSet.showNetworkErrorToast();
                } else {
                    if (convenientBringSet.orderResult.isSuccess()) {
                        // The name row shows only when getDefaultAddress() is not null and its getAddress() is not empty.
                        if (convenientBringSet.orderResult.getDefaultAddress() != null && convenientBringSet.orderResult.getDefaultAddress().getAddress().length() != 0) {
                            convenientBringSet.nameRow.setVisibility(View.VISIBLE);
                            convenientBringSet.fieldOneLabel.setText("收货人：" + convenientBringSet.orderResult.getDefaultAddress().getName() + " " + convenientBringSet.orderResult.getDefaultAddress().getPhone());
                            convenientBringSet.fieldTwoLabel.setText(convenientBringSet.orderResult.getDefaultAddress().getAddress());
                        } else {
                            convenientBringSet.nameRow.setVisibility(View.GONE);
                        }

                        // categoryItems is cleared before it is refilled, so a repeated load does
                        // not append the days twice. It ends up with one day string per time
                        // group, in the order the server sent them.
                        convenientBringSet.categoryItems.clear();
                        if (convenientBringSet.orderResult.getTimeGroups() != null) {
                            for (int i = 0; i < convenientBringSet.orderResult.getTimeGroups().size(); i++) {
                                // Each entry's getDay() is appended to groupNames after the list is
                                // cleared above.
                                convenientBringSet.categoryItems.add(convenientBringSet.orderResult.getTimeGroups().get(i).getDay());
                            }
                        }

                        // The first group's day, its first item's time and that item's timestamp
                        // become the defaults. requiredTime holds the timestamp as text through
                        // String.valueOf; for example, 42 becomes "42".
                        if (convenientBringSet.orderResult.getTimeGroups() != null && convenientBringSet.orderResult.getTimeGroups().size() > 0 && convenientBringSet.orderResult.getTimeGroups().get(0).getItems() != null) {
                            convenientBringSet.timeButton.setText(convenientBringSet.orderResult.getTimeGroups().get(0).getDay());//默认选择第一个
                            convenientBringSet.categoryButton.setText(convenientBringSet.orderResult.getTimeGroups().get(0).getItems().get(0).getTime());//默认选择第一个
                            convenientBringSet.requiredTime = String.valueOf(convenientBringSet.orderResult.getTimeGroups().get(0).getItems().get(0).getTimestamp());
                        } else {
                            // When there is no group or no item list, requiredTime keeps its
                            // earlier value and the category button shows a refresh prompt.
                            convenientBringSet.categoryButton.setText("数据错误，请刷新！");
                        }

                    } else {
                        if (!convenientBringSet.orderResult.isLoggedIn()) {
                            // 需要重新登陆
                        }
                    }
                }
                break;
            case 1008:
                // Without a timestamp the 1002 request is never started, so the spinner is hidden
                // here. Otherwise the spinner stays up until 1002 or 1001 is handled.
                if (convenientBringSet.timestamp == null) {
                    convenientBringSet.progressBar.setVisibility(View.GONE);
                    convenientBringSet.showNetworkErrorToast();
                } else {
                    // 继续请求数据
                    convenientBringSet.startRequest(1002, 1001);
                }
                break;
            case 1009:
                // The submit chain has the same gate: signTime must be non-null before the 1011
                // request is started.
                if (convenientBringSet.signTime == null) {
                    convenientBringSet.progressBar.setVisibility(View.GONE);
                    convenientBringSet.showNetworkErrorToast();
                } else {
                    // 继续提交
                    convenientBringSet.startRequest(1011, 1001);
                }
                break;
            case 1011:
                convenientBringSet.progressBar.setVisibility(View.GONE);
                // 请求结果为空
                if (convenientBringSet.submitResult == null) {
                    convenientBringSet.showNetworkErrorToast();
                } else {
                    // 发送请求后返回的提示语不为空
                    if (convenientBringSet.submitResult.getMessage() != null) {
                        convenientBringSet.showToast(convenientBringSet.submitResult.getMessage());
                    }
                    // 提交成功，跳转到等待页面
                    if (convenientBringSet.submitResult.isSuccess()) {
                        // fromType 3, fromName, the new order's id and its free flag are passed to
                        // WaitingforActivity. finish() then removes the form from the back stack,
                        // so Back from the waiting page skips the form that was just submitted.
                        Intent intent = new Intent(convenientBringSet, WaitingforActivity.class);
                        intent.putExtra("fromType", 3);
                        intent.putExtra("fromName", "童鞋");
                        intent.putExtra("order_id", convenientBringSet.submitResult.getOrderId());
                        intent.putExtra("is_free", convenientBringSet.submitResult.isFree());
                        convenientBringSet.startActivity(intent);
                        convenientBringSet.finish();
                    } else {
                        // 如果需要重新登陆
                        if (!convenientBringSet.submitResult.isLoggedIn()) {
                            // Opened only when isSuccess() and isLoggedIn() are both false. The form stays open
                            // beneath the login page.
                            Intent intent_login = new Intent(convenientBringSet, LoginActivity.class);
                            convenientBringSet.startActivity(intent_login);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
