/*
 * Applies the results of main-page background loads on the UI thread. Each message code names the
 * MainActivity field to read, since the loader stores its result there before posting: ads for
 * 1005, school for 1011, pathData for 1012, sidData for 1013, pageData for 1014 and bannerData for
 * 1015. Code 1001 is the shared failure code, and 1006 moves the ad pager to adIndex. The static
 * openMall acts on any Activity it is given.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selravel.expressman.R;

/**
 * 页面更新handler
 *
 */
class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity){
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
		// Progress is hidden for every code before the switch.
		activity.progressBar.setVisibility(View.GONE);

		switch (msg.what) {
            case 1001:
                // Ends any pull refresh or load-more so the list does not stay in its loading
                // state.
                activity.listView.stopRefreshAndLoadMore();
                activity.showNetworkPoorToast();
                break;
            case 1005:
                // If no ads arrived, the banner area is hidden. listView.stopRefreshAndLoadMore() is called either way.
                if (activity.ads == null) {
                    activity.showNetworkErrorToast();
                    activity.adLayout.setVisibility(View.GONE);
                } else {
                    activity.adLayout.setVisibility(View.VISIBLE);
                    activity.setupAdPager();
                }
                activity.listView.stopRefreshAndLoadMore();
                break;
            case 1006:
                // Only moves the pager and its dot indicator to the adIndex that was already
                // updated.
                activity.adPager.setCurrentItem(activity.adIndex);
                activity.selectPoint(activity.adIndex);
                break;
            case 1011:
                // Starts as a location with id -1 and a false flag, so the stored value and the
                // broadcast exist even when locating fails.
                model.LocationItem l = new model.LocationItem("-1", null, null, null); //用户默认位置参数
                Boolean b = false; //定位成功标识
                if (activity.school == null) {
                    activity.showNetworkErrorToast();
                    if ("正在定位……".equals(activity.location)) { //如果当前是首次定位
                        activity.locationText.setText("定位失败，请手动选择！");
                    }
                } else {
                    activity.cities = activity.school.getLocations();
                    if (activity.cities == null || activity.cities.size() == 0) {
                        activity.showToast(activity.school.getMessage());
                        if ("正在定位……".equals(activity.location)) { //如果当前是首次定位
                            activity.locationText.setText("定位失败，请手动选择！");
                        }
                    } else {
                        b = true;
                        // The first entry of cities is taken as the located school.
                        l = activity.cities.get(0);
                        if ("正在定位……".equals(activity.location)) { //如果当前是首次定位
                            activity.locationText.setText(activity.cities.get(0).getName());
                            activity.prefs.saveSchoolId(activity.cities.get(0).getId(), activity);
                            activity.prefs.saveSchoolName(activity.cities.get(0).getName(), activity);
                        } else if (activity.location != null && !activity.location.equals(activity.cities.get(0).getName())) {
                            activity.showExitDialog(2);
                        }
                    }
                }
                // This is stored and broadcast in every 1011 outcome. The statue extra is true
                // only when cities had at least one entry.
                app.express.AppSettings.setLocation(l);
                Intent school = new Intent("wotaotao.expressman.school");
                school.putExtra("statue", b);
                activity.sendBroadcast(school);
                break;
            case 1012:
                // unreadCount is reset after opening, so the tab listeners accept another click.
                openMall(activity, activity.pathData);
                activity.unreadCount = 0;
                break;
            case 1013:
                if (activity.sidData == null) {
                    activity.rightButton.setVisibility(View.GONE);
                    activity.rightUpText.setVisibility(View.GONE);
                } else {
                    if (activity.sidData.isSuccess()) {
                        // pendingTag holds the link that OpenLinkClickListener opens.
                        activity.pendingTag = activity.sidData.getUrl();
                        String record = activity.prefs.getLastViewedId(activity);
                        // With no saved id, the badge visibility is left as it was. Otherwise it
                        // shows only when the saved id differs from the new one.
                        if (record != null) {
                            if (record.equals(activity.sidData.getId())) {
                                activity.rightUpText.setVisibility(View.GONE);
                            } else {
                                activity.rightUpText.setVisibility(View.VISIBLE);
                            }
                        }
                        activity.rightButton.setVisibility(View.VISIBLE);
                    } else {
                        activity.rightButton.setVisibility(View.GONE);
                        activity.rightUpText.setVisibility(View.GONE);
                    }
                }
                break;
            case 1014:
                if (activity.pageData == null) {
                    activity.showNetworkErrorToast();
                } else {
                    if (activity.pageData.getMessage() != null && activity.pageData.getMessage().length() != 0) {
                        activity.showToast(activity.pageData.getMessage());
                    }
                    if (activity.pageData.isSuccess()) {
                        // Page 1 replaces the list and later pages append to it. After a refresh,
                        // pageNumber is 1, so the old items are cleared before the new ones are
                        // added.
                        if (activity.pageNumber == 1) {
                            activity.listItems.clear();
                            activity.listView.stopRefreshAndLoadMore();
                        }
                        activity.listItems.addAll(activity.pageData.getItems());
                        activity.listAdapter.notifyDataSetChanged();
                        // Load-more stays enabled only while the reply says this is not the last
                        // page.
                        if (activity.pageData.isLastPage()) {
                            activity.listView.setPullLoadEnable(false);
                        } else {
                            activity.listView.setPullLoadEnable(true);
                        }
                    } else {
                        // A failed page turns load-more off.
                        activity.listView.setPullLoadEnable(false);
                    }
                }
                break;
		case 1015:
            if (activity.bannerData == null) {
                activity.showNetworkErrorToast();
            } else {
                // Each image is drawn using the screen width from AppSettings and its own bundled
                // drawable resource.
                activity.imageLoader.display(activity.adImage1, activity.bannerData.getFirstImageUrl(), 1280,
                        R.drawable.main_img_0, 3, app.express.AppSettings.getScreenWidth());
                activity.imageLoader.display(activity.adImage2, activity.bannerData.getSecondImageUrl(), 1280,
                        R.drawable.test_002, 3, app.express.AppSettings.getScreenWidth());
            }
            break;
		case 2006:
            // Code 2006 only resets the chat tab's background, which is held by AppSettings.
            app.express.AppSettings.getChatTab().setBackgroundResource(R.drawable.tab_selector_2_n);
            break;
		default:
			break;
		}
	}

    /** Opens the mall's page that the server answered for this user, or the login screen when it answers not logged in. */
    static void openMall(android.app.Activity activity, model.School pathData) {
        // A null pathData does nothing.
        if (pathData != null) {
            if (pathData.isSuccess()) {
                Intent loyalty = new Intent();
                loyalty.setClass(activity, CreditActivity.class);
                // The colours are passed to CreditActivity as hex strings.
                loyalty.putExtra("navColor", "#f6f6f6");
                loyalty.putExtra("titleColor", "#484848");
                loyalty.putExtra("url", pathData.getUrl());
                activity.startActivity(loyalty);
            } else {
                // Login opens only when loginState is the string "false", and any other failure
                // does nothing.
                if ("false".equals(pathData.getLoginState())) {
                    Intent toLogin = new Intent(activity.getApplicationContext(), LoginActivity.class);
                    activity.startActivity(toLogin);
                }
            }
        }
    }
}
