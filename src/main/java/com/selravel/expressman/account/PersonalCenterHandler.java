/*
 * Fills the personal center screen from user info loaded in the background, with codes from
 * loaders such as PersonalCenterLoadRunnable. Code 1001 shows a network toast; 1002 picks one of
 * four displays: full profile, logged in but failed, logged out, or no data. It also sets
 * needsRefresh, which SettingsClickListener passes on, and loading, from the certification status.
 */
package com.selravel.expressman.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selravel.expressman.R;

class PersonalCenterHandler extends Handler {

    final PersonalCenterActivity activity;

    PersonalCenterHandler(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Hidden first, for every code.
        activity.progressBar.setVisibility(View.GONE);
        switch (msg.what) {
            case 1001: {
                activity.showNetworkPoorToast();
                break;
            }
            case 1002: {
                if (activity.userInfo != null) {
                    if (activity.userInfo.isSuccess()) {
                        // needsRefresh is what SettingsClickListener hands to SetActivity as
                        // "islogin"; the info is also published in AppSettings.
                        activity.needsRefresh = true;
                        app.express.AppSettings.setUserInfo(activity.userInfo);
                        // A null or empty avatar URL shows the default head image instead.
                        if (activity.userInfo.getAvatarUrl() != null && activity.userInfo.getAvatarUrl().length() != 0) {
                            activity.avatarService.display(activity.avatarImage, activity.userInfo.getAvatarUrl(), 200, -1, 2, 200);
                        } else {
                            activity.avatarImage.setImageResource(R.drawable.head_user);
                        }
                        activity.nameText.setText(activity.userInfo.getNickname());
                        activity.phoneText.setText(activity.userInfo.getPhone());
                        activity.row1Text.setText(activity.userInfo.getVipLevel());
                        activity.row2Text.setText(activity.userInfo.getPoints());
                        // Any non-empty status other than the literal text "null" counts as
                        // certified; "" or "null" show the uncertified label and clear loading.
                        if (activity.userInfo.getCertifyStatus() != null && activity.userInfo.getCertifyStatus().length() != 0 && !"null".equals(activity.userInfo.getCertifyStatus())) {
                            activity.vipImage.setVisibility(View.VISIBLE);
                            activity.row7Text.setText("已认证");
                            activity.loading = true;
                        } else {
                            activity.vipImage.setVisibility(View.GONE);
                            activity.row7Text.setText("未认证");
                            activity.loading = false;
                        }
                    } else {
                        // On a failed load the certification row is blanked and loading cleared;
                        // both branches below reset row1 and row2 to "0.00" and "0".
                        activity.vipImage.setVisibility(View.GONE);
                        activity.row7Text.setText("");
                        activity.loading = false;
                        // Logged in but failed keeps needsRefresh true with a blank name; logged
                        // out shows the login avatar and a log-in prompt and leaves needsRefresh
                        // unchanged.
                        if (activity.userInfo.isLoggedIn()) {
                            activity.needsRefresh = true;
                            activity.avatarImage.setImageResource(R.drawable.head_user);
                            activity.nameText.setText(null);
                            activity.phoneText.setText(null);
                            activity.row1Text.setText("0.00");
                            activity.row2Text.setText("0");
                        } else {
                            activity.avatarImage.setImageResource(R.drawable.but_login_img);
                            activity.nameText.setText("请登录");
                            activity.phoneText.setText(null);
                            activity.row1Text.setText("0.00");
                            activity.row2Text.setText("0");
                        }
                    }
                } else {
                    // Null userInfo resets the profile fields but leaves the vip image, row7 and
                    // both flags untouched.
                    activity.avatarImage.setImageResource(R.drawable.head_user);
                    activity.nameText.setText(null);
                    activity.phoneText.setText(null);
                    activity.row1Text.setText("0.00");
                    activity.row2Text.setText("0");
                }
                break;
            }
        }
    }
}
