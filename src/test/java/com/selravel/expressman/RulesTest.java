/*
 * Pins lower-level rules that the screens rest on. API clients given no activity return null
 * without sending a request, and the cached HTTP loader follows freshness and offline rules. The
 * fixed-width image loader needs a width, conversations sort newest first, and the parcel lookup
 * form caps its warnings and keeps its history. The home screen hides its banner and event views
 * offline and shows them again once back online. Tests reach private fields, methods and
 * constructors through ReflectionHelpers and reflection, and switch the shadow connectivity
 * manager between its default network, Wi-Fi and no network. Tests that need real replies first
 * start the local server through AppHost.
 */
package com.selravel.expressman;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Scanner;

import app.api.ApiClient;
import app.api.ApiClient2;
import app.api.AsyncImageLoader;
import app.api.CachedHttpLoader;
import app.express.ApiEndpoints;
import cache.FileCache;

/** Rules the jobs rest on: clients, cache, images, conversation order, parcel lookup, the home screen offline. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/** A port nothing listens on: a request there fails. */
	static final String NOWHERE = "http://localhost:1/x";

	@Test
	public void clientsWithoutActivitySendNothing() throws Exception {
		// Both clients must return null without a request when given a null activity.
		assertNull(new ApiClient(null).getUrlStatus(NOWHERE));
		assertNull(new ApiClient2(null).getExpressCompanies(NOWHERE, RuntimeEnvironment.getApplication(), 1));
		// with an activity the same call does request, and fails
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		try {
			new ApiClient(a).getUrlStatus(NOWHERE);
			// fail throws AssertionError, which is not an Exception, so it passes through the
			// catch; the test passes only if the request itself throws.
			fail("no request was sent");
		} catch (Exception expected) {
		}
	}

	/**
	 * The \A delimiter makes the whole stream a single token, and an empty stream gives "";
	 * closing the Scanner also closes the stream.
	 */
	static String read(InputStream in) {
		try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			return s.hasNext() ? s.next() : "";
		}
	}

	@Test
	public void loaderServesFreshCacheAndOnlyCacheOffline() throws Exception {
		AppHost.startServer();
		CachedHttpLoader loader = new CachedHttpLoader(RuntimeEnvironment.getApplication());
		String url = ApiEndpoints.expressListUrl;
		// The first read goes to the server and fills the cache; the reply must contain status.
		String body = read(loader.openCached(url));
		assertTrue(body, body.contains("status"));
		File cached = new FileCache(RuntimeEnvironment.getApplication()).getFile(url);
		// Overwrites the cached copy with a marker, so a reply can be told apart as coming from
		// the cache or from the network.
		try (FileWriter w = new FileWriter(cached)) {
			w.write("cached");
		}
		// a cache 6 s old is fresh on a slow network (EDGE, the default) and stale on a fast one
		cached.setLastModified(System.currentTimeMillis() - 6000);
		// On the default network the 6 s old marker is fresh and must be served as is.
		assertEquals("cached", read(loader.openCached(url)));
		ShadowConnectivityManager net = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
		net.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, State.CONNECTED));
		// On Wi-Fi the same file is stale, so the loader must return the server body; it must also
		// store that body, because the offline read below expects it.
		assertEquals(body, read(loader.openCached(url)));
		// an error reply (no such page) is not cached over what was
		String missing = url.replace("/express/companies", "/no/such/page");
		File kept = new FileCache(RuntimeEnvironment.getApplication()).getFile(missing);
		try (FileWriter w = new FileWriter(kept)) {
			w.write("cached");
		}
		kept.setLastModified(System.currentTimeMillis() - 6000);
		// The error reply must give null and must leave the marker file unchanged.
		assertNull(loader.openCached(missing));
		assertEquals("cached", read(new java.io.FileInputStream(kept)));
		// offline: only what is cached, and no plain request
		net.setActiveNetworkInfo(null);
		// With no network, the cached URL must return the body stored on Wi-Fi, an uncached URL
		// must give null, and fetch, which sends a plain request, must also give null.
		assertEquals(body, read(loader.openCached(url)));
		assertNull(loader.openCached(url + "/other"));
		assertNull(loader.fetch(url));
	}

	@Test
	public void fixedWidthImageNeedsAWidth() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		ImageView view = new ImageView(a);
		AsyncImageLoader loader = new AsyncImageLoader(a);
		// The last argument is the width: with 0 the view must get no drawable, and with 720 it
		// must get one.
		loader.display(view, NOWHERE, 1280, R.drawable.main_img_0, 3, 0);
		assertNull(view.getDrawable());
		loader.display(view, NOWHERE, 1280, R.drawable.main_img_0, 3, 720);
		assertNotNull(view.getDrawable());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void conversationsSortNewestFirst() throws Exception {
		// The comparator is built through its first declared constructor, with a single null
		// argument, and compares Pairs whose first element is the time.
		Constructor<?> c = Class.forName("com.selravel.expressman.order.ConversationTimeComparator").getDeclaredConstructors()[0];
		c.setAccessible(true);
		Comparator<Object> byTime = (Comparator<Object>) c.newInstance((Object) null);
		List<Object> list = new ArrayList<>();
		for (long t : new long[] { 2000, 5000, 1000 })
			list.add(Pair.create(t, null));
		list.sort(byTime);
		// Sorting 2000, 5000 and 1000 must give 5000, 2000, 1000, and the string comes from Pair's
		// toString.
		assertEquals("[Pair{5000 null}, Pair{2000 null}, Pair{1000 null}]", list.toString());
		// equal times, held in distinct objects, are equal
		assertEquals(0, byTime.compare(Pair.create(Long.valueOf(5000), null), Pair.create(Long.valueOf(5000), null)));
	}

	/** The parcel lookup page, once the courier list has arrived. */
	static Activity lookupPage() {
		AppHost.startServer();
		Activity check = Robolectric.buildActivity(com.selravel.expressman.order.CheckMainActivity.class).setup().get();
		Fragment form = ReflectionHelpers.getField(check, "wuliuFragment");
		// Polls every 50 ms, for up to 5 s, until the form fragment's flag field becomes true.
		for (long end = System.currentTimeMillis() + 5000; !(Boolean) ReflectionHelpers.getField(form, "flag") && System.currentTimeMillis() < end;)
			AppHost.run(50);
		return check;
	}

	static void lookUp(View form, String number) {
		((TextView) form.findViewById(R.id.et_sid)).setText(number);
		form.findViewById(R.id.tv_express).performClick();
		// Opens the company picker and picks row 0 through ErrandTest.pick before tapping check.
		ErrandTest.pick(0);
		form.findViewById(R.id.tv_check).performClick();
	}

	@Test
	public void lookupWarnsAtMostFourTimes() {
		View form = TrackTest.view(lookupPage(), "wuliuFragment");
		// Five taps on an empty form must raise only 4 toasts.
		for (int i = 0; i < 5; i++)
			form.findViewById(R.id.tv_check).performClick();
		assertEquals(4, ShadowToast.shownToastCount());
	}

	@Test
	public void historyKeepsOneRowPerNumberNewestFirst() {
		Activity check = lookupPage();
		View form = TrackTest.view(check, "wuliuFragment");
		// The three lookups SF1, SF2, SF1 must leave exactly two history rows, with SF2 before
		// SF1.
		lookUp(form, "SF1");
		lookUp(form, "SF2");
		lookUp(form, "SF1");
		((View) ReflectionHelpers.getField(check, "checkButton")).performClick();
		Fragment history = ReflectionHelpers.getField(check, "historyFragment");
		((com.selravel.expressman.myview.XListView) history.getView().findViewById(R.id.xlv)).startRefresh();
		AppHost.run(300);
		android.widget.ListView lv = (android.widget.ListView) history.getView().findViewById(R.id.xlv);
		List<String> rows = new ArrayList<>();
		// Each row is built through the adapter, and only texts starting with the number label are
		// kept, so other labels in a row are ignored.
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			for (String t : AppHost.texts(lv.getAdapter().getView(i, null, lv)))
				if (t.startsWith("单号："))
					rows.add(t);
		assertEquals(Arrays.asList("单号：SF2", "单号：SF1"), rows);
	}

	@Test
	public void offlineHomeHidesBannerAndEventButton() {
		ShadowConnectivityManager net = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
		// Saves the current network info so that it can be restored once the offline part is done.
		android.net.NetworkInfo online = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
		net.setActiveNetworkInfo(null);
		Activity main = Robolectric.buildActivity(com.selravel.expressman.account.MainActivity.class).setup().get();
		AppHost.run(1500); // the carousel's first tick comes while there is no banner
		// Starting offline must raise the network error toast and hide all four views.
		assertTrue(ShadowToast.showedToast("【网络异常】请检查网络是否连接！"));
		for (String view : new String[] { "adLayout", "rightButton", "rightUpText", "progressBar" })
			assertEquals(view, View.GONE, ((View) ReflectionHelpers.getField(main, view)).getVisibility());
		// back online, a pull shows the banner again and the carousel turns it
		net.setActiveNetworkInfo(online);
		// The server is started only after going back online.
		AppHost.startServer();
		((com.selravel.expressman.myview.XListView) ReflectionHelpers.getField(main, "listView")).startRefresh();
		// Polls every 100 ms, for up to 7 s, while adIndex is still 0; after that the banner must
		// be visible and turned exactly once, to index 1.
		for (long end = System.currentTimeMillis() + 7000; (int) ReflectionHelpers.getField(main, "adIndex") == 0 && System.currentTimeMillis() < end;)
			AppHost.run(100);
		assertEquals(View.VISIBLE, ((View) ReflectionHelpers.getField(main, "adLayout")).getVisibility());
		assertEquals(1, (int) ReflectionHelpers.getField(main, "adIndex"));
		// the screen, once gone, takes no more location broadcasts
		int receivers = AppHost.receivers("bo.chi.dingwei");
		ReflectionHelpers.callInstanceMethod(main, "onStop");
		ReflectionHelpers.callInstanceMethod(main, "onDestroy");
		assertEquals(receivers - 1, AppHost.receivers("bo.chi.dingwei"));
	}
}
