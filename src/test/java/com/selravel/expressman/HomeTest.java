/*
 * Checks the home tab, the city and school pickers and the in-app browser against AppServer.
 * home() runs the full start, takes the "main" tab activity, waits until it shows the located
 * school, confirms the first run queued the city picker and then drains the rest, so each test
 * begins with an empty start queue. reset() puts AppSettings' main-started, exit-requested and
 * location values back before each test. The helpers read private TextView fields by reflection
 * (text), poll up to 8 s (until), assert which screen a tap started (next) and send a
 * press-and-release pair (tap).
 */
package com.selravel.expressman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.express.AppSettings;
import helper.AccessTokenHelper;

/** The home tab, the city and school pickers, and the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Clears AppSettings' main-started and exit-requested flags and the location, so a value one
	 * test leaves does not change how the next one starts.
	 */
	@Before
	public void reset() {
		AppSettings.setMainStarted(false);
		AppSettings.setExitRequested(false);
		AppSettings.setLocation(null);
	}

	static Activity home() {
		TabbarActivity tabbar = AppStart.start();
		LocalActivityManager tabs = ReflectionHelpers.getField(tabbar, "localActivityManager");
		Activity main = tabs.getActivity("main");
		// No assert here: if the school never shows, the asserts that follow fail instead.
		until(() -> "武汉大学".equals(text(main, "locationText")));
		// the first run also opens the city picker
		assertEquals(".account.DingweiActivity", shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());
		while (shadowOf(main).getNextStartedActivity() != null);
		// All other started intents are drained, so a test's next call sees only what its own taps
		// start.
		return main;
	}

	/**
	 * Reads a private TextView field of the activity by name, as the field is declared.
	 */
	static String text(Object activity, String field) {
		return ((TextView) ReflectionHelpers.getField(activity, field)).getText().toString();
	}

	static void until(BooleanSupplier done) {
		// Runs the looper in 50 ms rounds until the condition holds or 8 s pass, without failing
		// on timeout.
		for (long end = System.currentTimeMillis() + 8000; !done.getAsBoolean() && System.currentTimeMillis() < end;)
			AppHost.run(50);
	}

	static Intent next(Activity activity, String shortName) {
		Intent intent = AppHost.nextStarted(activity, 8000);
		// getShortClassName drops the package prefix, leaving a name such as
		// ".account.WebActivity".
		assertEquals(shortName, intent.getComponent().getShortClassName());
		return intent;
	}

	static void tap(View view, float y) {
		// Both events share the down time; the up comes 50 ms later at the same point, x 5 and the
		// given y, which views handle as a tap.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, y, 0));
	}

	@Test
	public void homeShowsNearbySchoolOfTheLocation() {
		Activity main = home();
		assertEquals("武汉大学", text(main, "locationText"));
		// The located school's id "31" is what AccessTokenHelper saved for the session.
		assertEquals("31", new AccessTokenHelper().getSid(main));
		assertEquals("武汉大学", AppSettings.getLocation().getName());
	}

	@Test
	public void bannerOpensItsLinkAndOfficialOrdersAreListed() {
		Activity main = home();
		android.support.v4.view.ViewPager pager = ReflectionHelpers.getField(main, "adPager");
		assertEquals(2, pager.getAdapter().getCount());
		tap(pager, 5);
		// Which page opens depends on the banner showing at the time of the tap: index 0 opens
		// /page/activity, any other /page/about.
		String page = (int) ReflectionHelpers.getField(main, "adIndex") == 0 ? "/page/activity" : "/page/about";
		assertTrue(next(main, ".account.WebActivity").getStringExtra("url").endsWith(page));
		List<?> items = ReflectionHelpers.getField(main, "listItems");
		assertFalse(items.isEmpty());
		ListView list = ReflectionHelpers.getField(main, "listView");
		// List position 2 opens the first of listItems, so the list has two rows ahead of the
		// orders.
		list.performItemClick(null, 2, 0);
		assertEquals(ReflectionHelpers.callInstanceMethod(items.get(0), "getId"),
				next(main, ".order.WebOffcialOrderDetailActivity").getStringExtra("order_id"));
	}

	@Test
	public void menuTilesOpenTheirScreens() {
		Activity main = home();
		View head = (View) ((View) ReflectionHelpers.getField(main, "locationText")).getParent();
		// Tiles and screens pair by index; each tap must start its screen before the next tile is
		// tapped.
		int[] tiles = { R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv5, R.id.tv6 };
		String[] screens = { ".account.DingweiActivity", ".account.NewGetExpressActivity", ".order.HelpmeActivity",
				".account.CheckinActivity", ".order.CheckMainActivity" };
		// the two tiles' words name the screens they open
		assertEquals("取快递", ((TextView) head.findViewById(R.id.tv1)).getText().toString());
		assertEquals("帮我取", ((TextView) head.findViewById(R.id.tv2)).getText().toString());
		for (int i = 0; i < tiles.length; i++) {
			head.findViewById(tiles[i]).performClick();
			next(main, screens[i]);
		}
	}

	@Test
	public void pointsMallAndShakeOpenForSignedInUser() {
		// Signed in, the mall and shake tiles open CreditActivity with their pages instead of the
		// login screen seen when signed out.
		AppHost.signIn(AppHost.PHONE, AppHost.PASSWORD);
		Activity main = home();
		View head = (View) ((View) ReflectionHelpers.getField(main, "locationText")).getParent();
		head.findViewById(R.id.tv7).performClick();
		Intent mall = next(main, ".account.CreditActivity");
		assertTrue(mall.getStringExtra("url").contains("/page/mall"));
		AppHost.print(AppHost.start(mall));
		head.findViewById(R.id.tv8).performClick();
		assertTrue(next(main, ".account.CreditActivity").getStringExtra("url").contains("/page/shake"));
	}

	@Test
	public void pointsMallAsksToSignInAndBackAsksToExit() {
		Activity main = home();
		View head = (View) ((View) ReflectionHelpers.getField(main, "locationText")).getParent();
		head.findViewById(R.id.tv7).performClick();
		next(main, ".account.LoginActivity");
		// The back key on the home tab asks before exiting; md_tv3 closes the dialog and leaves
		// main running.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog exit = StartTest.dialog("退出 示例快递 ？");
		exit.findViewById(R.id.md_tv3).performClick();
		assertFalse(exit.isShowing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void cityAndSchoolPickersSaveTheChosenSchool() {
		Activity main = home();
		((View) ReflectionHelpers.getField(main, "locationText")).performClick();
		Activity cities = AppHost.start(next(main, ".account.DingweiActivity"));
		ListView list = cities.findViewById(R.id.lv);
		// The city list is filled from the server, so the test waits for all 4 entries before
		// reading it.
		until(() -> list.getAdapter().getCount() == 4);
		AppHost.print(cities);
		assertEquals("武汉大学", text(cities, "locationText"));
		// the side bar's W jumps to 武汉
		View bar = cities.findViewById(R.id.sideBar);
		// The bar is laid out by print just above; the y falls in the middle of slot 23 of 27
		// equal slots, e.g. a bar 270 high gives y 235 in slot 230 to 240.
		tap(bar, bar.getHeight() * 23.5f / 27);
		// The side bar jump moves the list's selection to position 3.
		assertEquals(3, list.getSelectedItemPosition());
		list.performItemClick(null, 3, 0);
		Activity schools = AppHost.start(next(cities, ".account.ChooseSchoolActivity"));
		ListView schoolList = schools.findViewById(R.id.lv);
		until(() -> schoolList.getAdapter().getCount() == 2);
		AppHost.print(schools);
		schoolList.performItemClick(null, 1, 0);
		assertTrue(schools.isFinishing());
		// The school picker finishes with result code 10002 and saves the school's id and name
		// through AccessTokenHelper.
		assertEquals(10002, shadowOf(schools).getResultCode());
		assertEquals("31", new AccessTokenHelper().getSid(main));
		assertEquals("武汉大学", new AccessTokenHelper().getLocationName(main));
		// the located school's header opens the schools of its city
		((View) ReflectionHelpers.getField(cities, "locationText")).performClick();
		// The located school's header opens the school picker with its city's areaid "3".
		assertEquals("3", next(cities, ".account.ChooseSchoolActivity").getStringExtra("areaid"));
	}

	@Test
	public void cityPickerWithoutLocationSaysSo() {
		AppHost.startServer();
		Activity cities = AppHost.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
				com.selravel.expressman.account.DingweiActivity.class));
		// With no location set the header shows that locating is in progress; tapping it toasts
		// the failure and starts nothing.
		assertEquals("正在定位……", text(cities, "locationText"));
		((View) ReflectionHelpers.getField(cities, "locationText")).performClick();
		assertEquals("定位失败，请手动选择！", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(cities).getNextStartedActivity());
	}

	@Test
	public void browserGoesBackForwardClosesAndHandsDownloads() {
		AppHost.startServer();
		// AppServer's port makes the URLs the browser loads point at this server.
		String base = "http://localhost:" + AppHost.server.port();
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.selravel.expressman.account.WebActivity.class);
		Activity web = AppHost.start(intent.putExtra("url", base + "/page/activity").putExtra("title", "活动"));
		WebView view = web.findViewById(R.id.web);
		assertEquals(base + "/page/activity", shadowOf(view).getLastLoadedUrl());
		// Two entries are pushed so back has an earlier page; the shadow counts goBack and
		// goForward calls and getUrl returns the entry back moved to.
		shadowOf(view).pushEntryToHistory(base + "/page/activity");
		shadowOf(view).pushEntryToHistory(base + "/page/about");
		web.findViewById(R.id.web_back).performClick();
		assertEquals(1, shadowOf(view).getGoBackInvocations());
		assertEquals(base + "/page/activity", view.getUrl());
		web.findViewById(R.id.web_forward).performClick();
		assertEquals(1, shadowOf(view).getGoForwardInvocations());
		// the invite page's share link asks a signed-out user to sign in
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://wd.shop.example/kdtwo/sharetoclick");
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		next(web, ".account.LoginActivity");
		// A download of an apk toasts, starts DownloadApkService with the file's url, and finishes
		// the browser.
		shadowOf(view).getDownloadListener().onDownloadStart(base + "/app.apk", "", "", "application/vnd.android.package-archive", 1);
		assertEquals("后台下载开始……", ShadowToast.getTextOfLatestToast());
		Intent service = shadowOf(web).getNextStartedService();
		assertEquals(com.selravel.expressman.myservice.DownloadApkService.class.getName(), service.getComponent().getClassName());
		assertEquals(base + "/app.apk", service.getStringExtra("url"));
		assertTrue(web.isFinishing());
		// Reusing the intent builds a fresh WebActivity; its close button finishes it directly.
		Activity again = AppHost.start(intent);
		again.findViewById(R.id.web_close).performClick();
		assertTrue(again.isFinishing());
	}
}
