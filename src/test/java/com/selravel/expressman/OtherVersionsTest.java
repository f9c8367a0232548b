/*
 * Shared screen helpers for the other-screen tests, plus tests of the second home, the older fetch
 * form and the courier screens. Views are found by their shown text through the decor view tree.
 * Waiting means pumping AppHost.run in 100 ms steps for up to 8 seconds of wall time, and launches
 * are read back with AppHost.nextStarted. Tests sign in as the student or the courier, seed orders
 * through AppServer and check its order state. Losing the network is simulated by clearing the
 * active network on the ConnectivityManager shadow, then restoring the saved one.
 */
package com.selravel.expressman;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** The screens of the other versions: the second home, the older order form and the courier's orders. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionsTest {

	/**
	 * The courier account's phone; it signs in with the password "courier".
	 */
	static final String COURIER = "13800000000";

	/**
	 * Extras come as name/value pairs: Booleans take the boolean overload, and any other value
	 * must be Serializable or the cast throws. For example ("order_id", id, "expressFlag", true)
	 * yields one serializable extra and one boolean extra. A trailing name with no value is
	 * dropped by the k + 1 bound.
	 */
	static Activity open(String name, Object... extras) {
		Intent i = new Intent();
		i.setClassName(RuntimeEnvironment.getApplication(), "com.selravel.expressman." + name);
		for (int k = 0; k + 1 < extras.length; k += 2)
			if (extras[k + 1] instanceof Boolean)
				i.putExtra((String) extras[k], (Boolean) extras[k + 1]);
			else
				i.putExtra((String) extras[k], (java.io.Serializable) extras[k + 1]);
		return AppHost.start(i);
	}

	static void waitFor(BooleanSupplier done) {
		// The condition may be evaluated many times, so a supplier that taps repeats the tap on
		// each round, as trackAParcel and the older form rely on.
		long end = System.currentTimeMillis() + 8000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end)
			AppHost.run(100);
		// The condition is checked once more after the deadline, so a state reached during the
		// last run still passes. The message carries the latest toast to show where the flow
		// stopped.
		assertTrue("timed out, last toast " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
	}

	/** Waits for a toast with this text, then forgets the toasts shown so far. */
	static void waitToast(String text) {
		waitFor(() -> ShadowToast.showedToast(text));
		// ShadowToast.showedToast matches any toast shown since the last reset. Without this
		// reset, an earlier identical toast would satisfy a later wait at once.
		ShadowToast.reset();
	}

	/** The shown view whose text is the given one, or null. */
	static TextView find(View v, String text) {
		// An invisible or gone view hides its whole subtree, so text under a hidden parent is
		// never matched.
		if (v.getVisibility() != View.VISIBLE)
			return null;
		// The match is exact and depth-first, so the first matching view in child order wins.
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
			return (TextView) v;
		for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
			TextView t = find(((ViewGroup) v).getChildAt(k), text);
			if (t != null)
				return t;
		}
		return null;
	}

	/** True when the screen shows a text starting with the given one. */
	static boolean shows(Activity a, String start) {
		return AppHost.texts(a).stream().anyMatch(t -> t.startsWith(start));
	}

	static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	/** Taps the view showing the text, once it is shown. */
	static void tap(Activity a, String text) {
		waitFor(() -> find(root(a), text) != null);
		// Looked up again because the wait's supplier does not hand the view back.
		find(root(a), text).performClick();
	}

	/** Taps the list row showing the text, as a finger on the row would. */
	static void tapItem(Activity a, String text) {
		waitFor(() -> find(root(a), text) != null);
		View row = find(root(a), text);
		// Climbs from the text view to the AdapterView's direct child, since getPositionForView
		// and performItemClick need the row itself. The text must lie inside an AdapterView.
		while (!(row.getParent() instanceof android.widget.AdapterView))
			row = (View) row.getParent();
		android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
		int pos = list.getPositionForView(row);
		list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
	}

	/** The next screen of this class that the activity starts (others it starts meanwhile are passed over), or null. */
	static Intent started(Activity a, String simpleName) {
		// Each draw waits up to 5 seconds, and intents for other screens are consumed and skipped.
		// Matching on "." plus the simple name keeps "MyOrderActivity" from matching
		// "NewMyOrderActivity".
		for (Intent i; (i = AppHost.nextStarted(a, 5000)) != null;)
			if (i.getComponent().getClassName().endsWith("." + simpleName))
				return i;
		return null;
	}

	static Dialog dialog() {
		// The newest dialog Robolectric recorded; it may be null or one from an earlier step.
		return ShadowDialog.getLatestDialog();
	}

	static void pickInDialog(int position) {
		ListView list = dialog().findViewById(R.id.md_lv);
		// Gives the dialog's list a short run so its rows exist before getChildAt picks one by
		// position among the shown children.
		AppHost.run(100);
		list.performItemClick(list.getChildAt(position), position, position);
	}

	@Test
	public void secondHomeTilesOpenTheirScreensAndPullRefreshes() {
		AppHost.signIn(AppHost.PHONE, AppHost.PASSWORD);
		Activity home = open("account.NewMainActivity");
		AppHost.run(1500);
		String[][] tiles = { { "取快递", "NewGetExpressActivity" }, { "寄快递", "SendExpressActivity" },
				{ "顺路带", "ConvenientBringActivity" }, { "帮我取", "HelpmeActivity" }, { "签到", "CheckinActivity" },
				{ "查物流", "CheckMainActivity" }, { "积分商城", "CreditActivity" }, { "摇一摇", "CreditActivity" } };
		// started skips other launches, so each tile only has to start its own screen at some
		// point. The last two tiles both lead to CreditActivity.
		for (String[] t : tiles) {
			tap(home, t[0]);
			assertNotNull(t[0], started(home, t[1]));
		}
		ViewGroup points = home.findViewById(R.id.gallery_point_ll);
		// The indicator points are cleared so that seeing two again proves the online pull rebuilt
		// the banner.
		points.removeAllViews();
		// a pull offline hides the banner, and one back online shows it again
		android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
		// Saved so the same network can be restored after the offline pull.
		android.net.NetworkInfo online = cm.getActiveNetworkInfo();
		org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
		pull(home);
		View banner = home.findViewById(R.id.ad_rl);
		waitFor(() -> banner.getVisibility() == View.GONE);
		org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(online);
		pull(home);
		waitFor(() -> points.getChildCount() == 2);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// the screen, once gone, takes no more location broadcasts
		int receivers = AppHost.receivers("bo.chi.dingwei");
		org.robolectric.util.ReflectionHelpers.callInstanceMethod(home, "onStop");
		org.robolectric.util.ReflectionHelpers.callInstanceMethod(home, "onDestroy");
		assertEquals(receivers - 1, AppHost.receivers("bo.chi.dingwei"));
	}

	/** Pulls the screen's list down to refresh it. */
	static void pull(Activity home) {
		View pull = home.findViewById(R.id.rv);
		long t = SystemClock.uptimeMillis();
		// All three events share one timestamp, and the finger moves 800 px straight down from the
		// top, enough to trigger the pull.
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 800, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 800, 0));
	}

	@Test
	public void olderFetchFormPlacesTheOrderAndOffersItsPayments() {
		AppHost.signIn(AppHost.PHONE, AppHost.PASSWORD);
		Activity form = open("aapxl.GetExpressActivity");
		waitFor(() -> find(root(form), "积分支付（可用积分：0）") != null);
		// the city's delivery times come in their own reply; until then a tap asks for them again
		waitFor(() -> {
			tap(form, "时间");
			return dialog() != null;
		});
		assertTrue(((TextView) dialog().findViewById(R.id.md_tv0)).getText().toString().endsWith("的送货时间"));
		pickInDialog(0);
		tap(form, "重量");
		// Index 1 is the second weight row, which the next assertion expects on the form.
		pickInDialog(1);
		assertEquals("中件（2-5kg）", ((TextView) form.findViewById(R.id.weight_tv)).getText().toString());
		((TextView) form.findViewById(R.id.number_express)).setText("SF1000000001");
		((TextView) form.findViewById(R.id.adress)).setText("北大快递点");
		((TextView) form.findViewById(R.id.to_adress)).setText("3号楼201");
		((TextView) form.findViewById(R.id.name)).setText("小明");
		// The count before the order gives the new order's index in orderIds.
		int before = AppServer.orderIds().size();
		tap(form, "立即下单");
		dialog().findViewById(R.id.md_tv3).performClick();
		// The default payment fails, yet the next check shows the order was created on the server.
		waitToast("支付失败！");
		assertEquals(before + 1, AppServer.orderIds().size());
		// the order waits unpaid: pay it later on the pay screen
		String id = AppServer.orderIds().get(before);
		Activity pay = open("aaxj.GetTopayActivity", "order_id", id);
		// The pay screen loads the unpaid order by id and shows its amount once the reply arrives.
		waitFor(() -> find(root(pay), "订单金额：4.00元") != null);
		pay.findViewById(R.id.radioBtn2).performClick();
		tap(pay, "确定");
		waitToast("支付失败！");
		pay.findViewById(R.id.radioBtn3).performClick();
		// Checked at once, with no wait, because the shortage is reported when the option is
		// tapped.
		assertEquals("您的积分不足！", ShadowToast.getTextOfLatestToast());
		// points: none to spend, the server refuses
		form.findViewById(R.id.radioBtn3).performClick();
		tap(form, "立即下单");
		dialog().findViewById(R.id.md_tv3).performClick();
		waitToast("积分不足");
		// WeChat Pay: the pay request goes to the WeChat app
		com.tencent.mm.sdk.openapi.WXAPIFactory.setWXAppInstalled(true);
		tap(form, "微信支付");
		tap(form, "立即下单");
		dialog().findViewById(R.id.md_tv3).performClick();
		waitFor(() -> !com.tencent.mm.sdk.openapi.WXAPIFactory.getSentRequests().isEmpty());
		com.tencent.mm.sdk.openapi.WXAPIFactory.setWXAppInstalled(false);
	}

	/** Courier signs in, a student's order waits; grab it, then open it. */
	static Activity grabAndOpen(String screen, String detailShows) {
		// Places a student order on the server while the courier is signed in, so the list has one
		// to grab.
		AppHost.signIn(COURIER, "courier");
		String id = AppServer.placeOrder(AppHost.PHONE, 0);
		Activity list = open(screen);
		// offline the grab is refused, and the list takes the next tap
		android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
		android.net.NetworkInfo online = cm.getActiveNetworkInfo();
		org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
		tap(list, "抢单");
		waitToast("网络较差，请检查网络连接，或者稍后重试！");
		org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(online);
		tap(list, "抢单");
		waitToast("抢单成功！");
		// A successful grab moves the order to state 1 on the server.
		assertEquals(1, AppServer.orderState(id));
		tap(list, "查看订单");
		// Takes the first launch after the tap without filtering by class.
		Intent detail = AppHost.nextStarted(list, 3000);
		assertNotNull(detail);
		Activity shown = AppHost.start(detail);
		waitFor(() -> shows(shown, detailShows));
		// The list is returned so callers can stop taking orders from it.
		return list;
	}

	@Test
	public void courierGrabsOpensAndStopsOnTheNewList() {
		Activity list = grabAndOpen("aaxj.NewCourierCurrentOrderActivity", "订单状态:已接单");
		list.findViewById(R.id.left).performClick();
		// Confirming the stop dialog finishes the list, which the next lines check.
		dialog().findViewById(R.id.md_tv2).performClick();
		waitToast("已停止接单");
		assertTrue(list.isFinishing());
		// the finished list, once gone, takes no more order broadcasts
		int receivers = AppHost.receivers("umeng.courier");
		// onDestroy is called directly so the receiver count for this action can be compared
		// before and after.
		org.robolectric.util.ReflectionHelpers.callInstanceMethod(list, "onDestroy");
		assertEquals(receivers - 1, AppHost.receivers("umeng.courier"));
		// Reopening the list after the stop only reports that no new orders will be pushed.
		open("aaxj.NewCourierCurrentOrderActivity");
		waitToast("您已停止接单，新订单将不会推送给您");
	}

	@Test
	public void courierGrabsOpensAndStopsOnTheOldList() {
		Activity list = grabAndOpen("aaxj.CourierCurrentOrderActivity", "下单时间:20");
		// Back goes straight to onKeyDown and raises the same stop dialog as the new list's left
		// button.
		list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog().findViewById(R.id.md_tv2).performClick();
		waitToast("已停止接单");
		assertTrue(list.isFinishing());
	}

	@Test
	public void meScreenShowsTheAccountOpensOrdersAndSignsOut() {
		AppHost.signIn(AppHost.PHONE, AppHost.PASSWORD);
		AppServer.placeOrder(AppHost.PHONE, 0);
		Activity me = open("aaxj.MeActivity");
		assertNotNull(find(root(me), AppHost.PHONE));
		tap(me, "订单数");
		Activity orders = AppHost.start(started(me, "MyOrderActivity"));
		// The order seeded above appears in the list with its waiting state.
		waitFor(() -> find(root(orders), "等待接单") != null); // the order, in the list of MyOrderFragment
		me.findViewById(R.id.right).performClick();
		dialog().findViewById(R.id.md_tv2).performClick();
		// After signing out, the same screen shows the sign-in prompt in place of the phone.
		waitToast("退出成功！");
		assertNotNull(find(root(me), "请登录！"));
	}

	@Test
	public void meScreenShowsTheCourierNumber() {
		// Same account as COURIER.
		AppHost.signIn("13800000000", "courier");
		assertNotNull(find(root(open("aaxj.MeActivity")), "快递侠编号：courier"));
	}

	@Test
	public void courierApplicationChecksThePhoneAndIsSent() {
		AppHost.signIn(AppHost.PHONE, AppHost.PASSWORD);
		Activity apply = open("aaxj.CourierApplyActivity");
		TextView phone = apply.findViewById(R.id.et0);
		// "123" fails the phone check on the screen, and the toast is asserted without waiting.
		phone.setText("123");
		apply.findViewById(R.id.tv6).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		phone.setText(AppHost.PHONE);
		apply.findViewById(R.id.tv6).performClick();
		waitToast("申请已提交，请等待审核");
	}

	@Test
	public void smallCourierScreens() {
		AppHost.signIn(COURIER, "courier");
		Activity man = open("aaxj.CourierOrderManActivity");
		TextView tab = man.findViewById(R.id.tv2);
		tab.performClick();
		// Tapping a tab colours its label with main_color.
		assertEquals(man.getResources().getColor(R.color.main_color), tab.getCurrentTextColor());
		Activity address = open("aaxj.AddGetAddressActivity");
		address.findViewById(R.id.tv1).performClick();
		assertEquals("请填写完整的取件地址", ShadowToast.getTextOfLatestToast());
		for (int et : new int[] { R.id.et00, R.id.et10, R.id.et20 })
			((TextView) address.findViewById(et)).setText("北大");
		address.findViewById(R.id.tv1).performClick();
		assertTrue(address.isFinishing());
		// A complete form finishes the screen and returns the address in the "third" result extra.
		assertEquals("北大", org.robolectric.Shadows.shadowOf(address).getResultIntent().getStringExtra("third"));
		Activity album = open("aaxj.AlbumActivity");
		album.findViewById(R.id.left).performClick();
		assertTrue(album.isFinishing());
		open("aaxj.WeatherReportActivity");
		// The weather screen reports its place in a toast; only the prefix is matched.
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("当前位置："));
	}
}
