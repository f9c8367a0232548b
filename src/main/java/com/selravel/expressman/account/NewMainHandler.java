/*
 * Applies the outcome of NewMainActivity's background loads to the screen on the handler's thread.
 * Codes arrive from loaders such as NewMainLoadRunnable, which sends them after fetchData returns;
 * each case reads the activity field it relies on (ads, sidInfo, school, nearbyInfo, userInfo),
 * updates views and preferences, and may start another screen. It shares pendingCount with the
 * service click listeners, lastLocation with MainLinkClickListener and autoScrollIndex with the
 * pager listener. Codes without a case only hide the loading bar.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selravel.expressman.R;

class NewMainHandler extends Handler {

    final NewMainActivity activity;

    NewMainHandler(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs for every message, including codes with no case, so any finished or failed load
        // clears the spinner.
        activity.loadingBar.setVisibility(View.GONE);
        switch (msg.what) {
            case 1001: {
                activity.showNetworkPoorToast();
                break;
            }
            case 1015: {
                // userInfo supplies the two ad image URLs; without it a no-data toast shows and
                // the images keep what they had.
                if (activity.userInfo != null) {
                    activity.imageLoader.display(activity.adImage1, activity.userInfo.getImageUrl1(), 1280, R.drawable.main_img_0, 3, app.express.AppSettings.getScreenWidth());
                    activity.imageLoader.display(activity.adImage2, activity.userInfo.getImageUrl2(), 1280, R.drawable.test_002, 3, app.express.AppSettings.getScreenWidth());
                } else {
                    activity.showNoDataToast();
                }
                break;
            }
            case 2006: {
                // Case 2006 only changes the background resource of the chat tab held in
                // AppSettings.
                app.express.AppSettings.getChatTab().setBackgroundResource(R.drawable.tab_selector_2_n);
                break;
            }
            case 1012: {
                if (activity.nearbyInfo != null) {
                    // A valid result opens CreditActivity with fixed nav and title colours and the
                    // returned URL; an invalid one goes to login only when loginFlag is exactly
                    // "false", otherwise nothing opens.
                    if (activity.nearbyInfo.isValid()) {
                        Intent intent = new Intent();
                        intent.setClass(activity, CreditActivity.class);
                        intent.putExtra("navColor", "#f6f6f6");
                        intent.putExtra("titleColor", "#484848");
                        intent.putExtra("url", activity.nearbyInfo.getUrl());
                        activity.startActivity(intent);
                    } else {
                        if ("false".equals(activity.nearbyInfo.getLoginFlag())) {
                            Intent intent2 = new Intent(activity.getApplicationContext(), LoginActivity.class);
                            activity.startActivity(intent2);
                        }
                    }
                }
                // Cleared on every 1012 message, even when nearbyInfo is null, so the service
                // buttons accept taps again.
                activity.pendingCount = 0;
                break;
            }
            case 1013: {
                if (activity.sidInfo != null) {
                    if (activity.sidInfo.isValid()) {
                        // lastLocation is the URL MainLinkClickListener opens; the right button
                        // shows whenever sidInfo is valid and hides otherwise, along with the
                        // badge.
                        activity.lastLocation = activity.sidInfo.getLink();
                        String curCity = activity.prefs.getSavedCity(activity);
                        // With no saved city the badge keeps its current visibility. Example:
                        // saved city "A" and sidInfo city "B" shows the badge; equal names hide
                        // it.
                        if (curCity != null) {
                            if (!curCity.equals(activity.sidInfo.getCityName())) {
                                activity.rightUpText.setVisibility(View.VISIBLE);
                            } else {
                                activity.rightUpText.setVisibility(View.GONE);
                            }
                        }
                        activity.rightButton.setVisibility(View.VISIBLE);
                    } else {
                        activity.rightButton.setVisibility(View.GONE);
                        activity.rightUpText.setVisibility(View.GONE);
                    }
                } else {
                    activity.rightButton.setVisibility(View.GONE);
                    activity.rightUpText.setVisibility(View.GONE);
                }
                break;
            }
            case 1005: {
                // Null ads hide the whole ad area; otherwise loadAds rebuilds it. Either way
                // finishRefresh ends the pull-to-refresh that RefreshListener starts with code
                // 1005.
                if (activity.ads == null) {
                    activity.showNoDataToast();
                    activity.adLayout.setVisibility(View.GONE);
                } else {
                    activity.adLayout.setVisibility(View.VISIBLE);
                    activity.loadAds();
                }
                activity.refreshView.finishRefresh();
                break;
            }
            case 1006: {
                // Moves the pager to autoScrollIndex and redraws the dots to match.
                activity.adPager.setCurrentItem(activity.autoScrollIndex);
                activity.setCurrentPoint(activity.autoScrollIndex);
                break;
            }
            case 1011: {
                // These defaults, an id "-1" location and status false, are what get stored and
                // broadcast when no school location is found.
                model.LocationItem location = new model.LocationItem("-1", null, null, null);
                boolean status = false;
                if (activity.school != null) {
                    activity.locations = activity.school.getLocations();
                    if (activity.locations != null && activity.locations.size() != 0) {
                        status = true;
                        location = activity.locations.get(0);
                        // While the label still shows the locating placeholder text, no choice has
                        // been made, so the first location is applied to the label and prefs
                        // without asking.
                        if ("正在定位……".equals(activity.currentLocation)) {
                            activity.locationText.setText(activity.locations.get(0).getName());
                            activity.prefs.saveCityCode(activity.locations.get(0).getId(), activity);
                            activity.prefs.saveCityName(activity.locations.get(0).getName(), activity);
                        } else if (activity.currentLocation != null && !activity.currentLocation.equals(activity.locations.get(0).getName())) {
                            // 定位结果与当前选择不同时提示切换
                            activity.showConfirmDialog(2);
                        }
                    } else {
                        // Empty or missing locations show the server message and, if the label
                        // still shows the placeholder, replace it with a prompt to choose
                        // manually.
                        activity.showToast(activity.school.getMessage());
                        if ("正在定位……".equals(activity.currentLocation)) {
                            activity.locationText.setText("定位失败，请手动选择！");
                        }
                    }
                } else {
                    activity.showNoDataToast();
                    if ("正在定位……".equals(activity.currentLocation)) {
                        activity.locationText.setText("定位失败，请手动选择！");
                    }
                }
                // Runs for every 1011 message: stores the chosen location in AppSettings and
                // broadcasts action "wotaotao.expressman.school" with extra "statue", true only
                // when a location was found.
                app.express.AppSettings.setLocation(location);
                Intent curIntent = new Intent("wotaotao.expressman.school");
                curIntent.putExtra("statue", status);
                activity.sendBroadcast(curIntent);
            }
        }
    }
}
