/*
 * Drives the app's start-up under Robolectric against the local server that AppHost runs: the
 * first run through the tutorial, the splash ad, an offline start, and the prompt and tab badge
 * for an order in progress. Tests reach the splash or the tab bar through helpers, then read
 * started intents, the latest dialog and toasts from Robolectric's shadows. The static flags are
 * cleared around each test.
 */
package com.selravel.expressman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.express.ApiConfig;
import app.express.AppSettings;
import helper.AccessTokenHelper;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Runs both before and after every test, since these flags are static and would otherwise
	 * carry from one test into the next.
	 */
	@Before
	@After
	public void reset() {
		AppSettings.setMainStarted(false);
		AppSettings.setExitRequested(false);
		util.AppSession.setAdClosed(false);
	}

	/** The splash of a run after the first one (the tutorial was seen). */
	static WelcomeActivity splash() {
		AppHost.startServer();
		// Recording the current app version as already run gives the splash of a later run;
		// setup() then takes the activity through create, start and resume.
		new AccessTokenHelper().saveVersion(Integer.parseInt(ApiConfig.appVersion), 0, RuntimeEnvironment.getApplication());
		return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
	}

	/**
	 * Consumes the next started intent and names it: null when none is left, the action when it
	 * has no component (as for wireless settings), else the short class name, such as
	 * ".TabbarActivity".
	 */
	static String started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getShortClassName();
	}

	static Dialog dialog(String text) {
		Dialog d = ShadowDialog.getLatestDialog();
		// On failure the message lists every text found in the dialog's view tree.
		assertTrue(AppHost.texts(d.getWindow().getDecorView()).toString(), AppHost.texts(d.getWindow().getDecorView()).contains(text));
		return d;
	}

	@Test
	public void firstRunGoesThroughTutorialToHomeTab() {
		TabbarActivity tabbar = AppStart.start();
		assertEquals("main", AppSettings.getTabHost().getCurrentTabTag());
		assertTrue(AppHost.texts(tabbar).size() > 0);
	}

	@Test
	public void splashAdOpensInBrowserAndCloses() {
		WelcomeActivity welcome = splash();
		View ad = welcome.findViewById(R.id.adblink_iv);
		// Polls in 50 ms steps for up to 8 s of wall-clock time, until the ad image shows.
		for (long end = System.currentTimeMillis() + 8000; ad.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end;)
			AppHost.run(50);
		assertEquals(View.VISIBLE, welcome.findViewById(R.id.closed_iv).getVisibility());
		ad.performClick();
		Intent web = shadowOf(welcome).getNextStartedActivity();
		assertEquals("开学季寄件优惠", web.getStringExtra("title"));
		assertTrue(web.getStringExtra("url").endsWith("/page/activity"));
		assertTrue(AppHost.texts(AppHost.start(web)).contains("开学季寄件优惠"));
		welcome.findViewById(R.id.closed_iv).performClick();
		// Closing opens the tab bar and finishes the splash; the empty check after a further 3.5 s
		// shows that no second screen opens later.
		assertEquals(".TabbarActivity", started(welcome));
		assertTrue(welcome.isFinishing());
		AppHost.run(3500);
		assertEquals(null, started(welcome));
	}

	@Test
	public void offlineStartShowsNetworkDialog() {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(cm).setActiveNetworkInfo(null);
		WelcomeActivity welcome = splash();
		Dialog d = dialog("网络异常！");
		d.findViewById(R.id.md_tv3).performClick();
		// md_tv3 leads to an implicit settings intent, so started() gives its action rather than a
		// class name.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started(welcome));
		assertTrue(!d.isShowing());
		AppHost.run(1500);
		assertEquals(null, started(welcome));
	}

	@Test
	public void orderInProgressIsPromptedAndBadged() {
		AppHost.signIn(AppHost.PHONE, AppHost.PASSWORD);
		String id = AppServer.placeOrder(AppHost.PHONE, 2);
		TabbarActivity tabbar = AppStart.start();
		Dialog d = dialog("\n您有订单正在处理中，是否跳转至等待接单界面！");
		// While the order is unseen, the orders tab button's background comes from
		// tab_selector_1_n.
		assertEquals(R.drawable.tab_selector_1_n, shadowOf(tabbar.valueButton.getBackground()).getCreatedFromResId());
		d.findViewById(R.id.md_tv3).performClick();
		Intent waiting = shadowOf(tabbar).getNextStartedActivity();
		assertEquals(id, waiting.getStringExtra("order_id"));
		assertEquals(2, waiting.getSerializableExtra("fromType"));
		// opening the orders tab marks the order as seen: the badge goes
		tabbar.findViewById(R.id.radio_value).performClick();
		assertEquals(R.drawable.tab_selector_1, shadowOf(tabbar.valueButton.getBackground()).getCreatedFromResId());
		// back on the home tab the prompt comes again; "cancel order" opens the order's details
		tabbar.findViewById(R.id.radio_nine).performClick();
		AppHost.run(1500);
		Dialog again = dialog("取消订单");
		assertTrue(again != d);
		while (shadowOf(tabbar).getNextStartedActivity() != null);
		// The loop above empties the queue of started intents, so nextStarted sees only what this
		// md_tv2 click opens.
		again.findViewById(R.id.md_tv2).performClick();
		Intent details = AppHost.nextStarted(tabbar, 5000);
		assertEquals(".order.OrderDetailsActivity", details.getComponent().getShortClassName());
		assertEquals(id, details.getStringExtra("order_id"));
		// when the user info can't be had, the tab says so and prompts nothing from the last reply
		tabbar.findViewById(R.id.radio_value).performClick();
		// Port 1 on this host makes the user-info request fail; the finally block restores the
		// address so later tests reach the server again.
		String userInfoUrl = ApiConfig.userInfoUrl;
		ApiConfig.userInfoUrl = "http://localhost:1/x";
		try {
			tabbar.findViewById(R.id.radio_nine).performClick();
			AppHost.run(1500);
		} finally {
			ApiConfig.userInfoUrl = userInfoUrl;
		}
		assertTrue(ShadowToast.showedToast("【网络异常】请检查网络是否连接！"));
		// The earlier prompt is still the latest dialog, so the failed request raised no new one.
		assertSame(again, ShadowDialog.getLatestDialog());
	}
}
