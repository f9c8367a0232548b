/*
 * Runs errand flows end to end against AppServer: a student posts a help task or bring request,
 * then the same process signs in as the courier account and grabs it, with order ids and states
 * read from the server. Navigation works by tapping and then claiming the intent the tap queued:
 * drain empties the queue first, next waits for the new intent and starts it, and back fakes a
 * return by pausing and resuming. grab covers the real-name dialog detour, takenTab reads the
 * courier's second tab, and home stores the tab bar in the static field so later steps can switch
 * tabs.
 */
package com.selravel.expressman;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.selravel.expressman.order.ConvenientBringActivity;
import com.selravel.expressman.order.OrderDetailsActivity;
import com.selravel.expressman.order.WaitingforActivity;

import server.AppServer;

/** Help-me tasks, bring-along requests, official help orders and referral income. */
@RunWith(RobolectricTestRunner.class)
public class ErrandTest {

	/**
	 * The courier's phone, signed in with the password "courier".
	 */
	static final String COURIER = "13800000000";

	/** Signs in and starts the app; returns the home tab. */
	static Activity home(String phone, String password) {
		AppHost.signIn(phone, password);
		// Keeps the tab bar in the static field so referralIncome can switch to the "me" tab after
		// home returns.
		return tab(tabbar = AppStart.start(), "main");
	}

	static TabbarActivity tabbar;

	/**
	 * The tab bar keeps its tab activities in a private LocalActivityManager, read by reflection,
	 * keyed by tab id such as "main" or "me".
	 */
	static Activity tab(TabbarActivity t, String name) {
		return ((android.app.LocalActivityManager) ReflectionHelpers.getField(t, "localActivityManager")).getActivity(name);
	}

	/**
	 * Empties the application's queue of started activities; the loop body is empty.
	 */
	static void drain() {
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
	}

	/**
	 * Fails if nothing is started within 5 s; otherwise starts the intent as the system would.
	 */
	static Activity next(Activity from) {
		Intent next = AppHost.nextStarted(from, 5000);
		assertNotNull(next);
		return AppHost.start(next);
	}

	static Activity open(Activity from, int id) {
		// Draining first ensures the intent next picks up comes from this click, not one left by
		// earlier steps; run(1500) lets the new screen load.
		drain();
		from.findViewById(id).performClick();
		Activity a = next(from);
		AppHost.run(1500);
		return a;
	}

	/** Back on the screen from another one: it pauses and resumes. */
	static void back(Activity a) {
		// Calling the hooks by reflection makes the screen's resume code, such as reloading its
		// data, run without a lifecycle controller.
		ReflectionHelpers.callInstanceMethod(a, "onPause");
		ReflectionHelpers.callInstanceMethod(a, "onResume");
		AppHost.run(1500);
	}

	static void text(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static List<String> dialogTexts() {
		return AppHost.texts(dialog().getWindow().getDecorView());
	}

	/**
	 * populateItems creates the dialog list's child views so performItemClick has a row at the
	 * index to click.
	 */
	static void pick(int index) {
		ListView lv = (ListView) dialog().getWindow().findViewById(R.id.md_lv);
		shadowOf(lv).populateItems();
		shadowOf(lv).performItemClick(index);
	}

	/** The list row, as the list's adapter shows it, that has the text. */
	static View row(Activity a, String text) {
		// Rows are built from the adapter with no convertView rather than taken from the visible
		// children, so rows off screen are found too; texts lays each one out at 480 by 800 since
		// its width is 0.
		ListView lv = (ListView) a.findViewById(R.id.xlv);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View v = lv.getAdapter().getView(i, null, lv);
			if (AppHost.texts(v).contains(text))
				return v;
		}
		// The message lists the screen's texts so a failing run shows what was there.
		throw new AssertionError("no row " + text + " in " + AppHost.texts(a));
	}

	/**
	 * Taps the grab button of the row; a courier without the real-name check is sent to it from
	 * the dialog's button authId, passes it and taps again.
	 */
	static void grab(Activity list, String text, int authId) {
		// ShadowDialog only reports the latest dialog, so the one before the tap is kept to tell
		// whether the tap opened a new one.
		Dialog before = dialog();
		row(list, text).findViewById(R.id.tv_btn1).performClick();
		AppHost.run(1500);
		// The new dialog must be the real-name notice; its button authId opens the real-name
		// screen.
		if (dialog() != before && dialog().isShowing()) {
			assertTrue(dialogTexts().toString(), dialogTexts().toString().contains("只有实名认证通过的用户才能抢单"));
			drain();
			dialog().getWindow().findViewById(authId).performClick();
			Activity real = next(list);
			AppHost.run(1000);
			text(real, R.id.rl0_et0, "王五");
			text(real, R.id.rl0_et1, "11010519491231002X");
			real.findViewById(R.id.sure).performClick();
			AppHost.run(1500);
			// After the success toast, back(list) resumes the list so it reloads the courier's
			// status before the grab is tried again.
			assertEquals("认证成功", toast());
			back(list);
			row(list, text).findViewById(R.id.tv_btn1).performClick();
			AppHost.run(1500);
		}
	}

	/** The second tab, the orders I took, pulled down to refresh. */
	static List<String> takenTab(Activity a) {
		// tv_dai switches to the second tab, child 1 of fragment_container; startRefresh pulls it
		// so it asks the server for the courier's orders.
		a.findViewById(R.id.tv_dai).performClick();
		View tab = ((android.view.ViewGroup) a.findViewById(R.id.fragment_container)).getChildAt(1);
		((com.selravel.expressman.myview.XListView) tab.findViewById(R.id.xlv)).startRefresh();
		AppHost.run(1500);
		return AppHost.texts(tab);
	}

	static String lastOrder() {
		// The newest order id is the last in AppServer's list; this throws when no order exists.
		return AppServer.orderIds().get(AppServer.orderIds().size() - 1);
	}

	@Test
	public void helpmePostAndGrab() {
		Activity home = home(AppHost.PHONE, AppHost.PASSWORD);
		// tv2 on the home tab opens the help-me list; its right button then offers task types in a
		// dialog, and pick(0) takes the first.
		Activity help = open(home, R.id.tv2);
		help.findViewById(R.id.right).performClick();
		pick(0);
		Activity set = next(help);
		AppHost.run(1500);
		assertTrue(AppHost.texts(set).contains("代买-买饭、零食、日用品"));
		set.findViewById(R.id.gocall).performClick();
		// The checks run in order: content first, then address, each refused with its own toast
		// before any order is sent.
		assertEquals("尚未填写帮忙内容！请填写.", toast());
		text(set, R.id.et0, "买一瓶水");
		set.findViewById(R.id.gocall).performClick();
		assertEquals("尚未填写预约地址！请填写.", toast());
		text(set, R.id.et2, "3号楼");
		// tv5 and tv5_1 open pickers; pick(0) takes the first option of each.
		set.findViewById(R.id.tv5).performClick();
		pick(0);
		set.findViewById(R.id.tv5_1).performClick();
		pick(0);
		// an empty custom reward is refused, as zero is
		set.findViewById(R.id.tv7).performClick();
		// With tv7 switched to custom and its field left empty, posting is refused the same way a
		// zero reward is.
		set.findViewById(R.id.gocall).performClick();
		assertEquals("愿付酬劳不能为零！请填写.", toast());
		// A second tap on tv7 leaves custom mode, so a preset can be chosen.
		set.findViewById(R.id.tv7).performClick();
		// the reward preset posts the amount its word says
		TextView preset = set.findViewById(R.id.tv43);
		preset.performClick();
		drain();
		set.findViewById(R.id.gocall).performClick();
		Intent details = AppHost.nextStarted(set, 5000);
		assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
		// The order_id the details screen receives equals the newest order id on the server,
		// proving the post created it there.
		String id = lastOrder();
		assertEquals(id, details.getStringExtra("order_id"));
		Activity shown = AppHost.start(details);
		AppHost.run(1500);
		assertTrue(AppHost.texts(shown).toString(), AppHost.texts(shown).contains("代买-买饭、零食、日用品")); // the task's title, as sent

		// The same process now signs in as the courier; the earlier home activity still launches
		// the help list.
		AppHost.signIn(COURIER, "courier");
		help = open(home, R.id.tv2);
		grab(help, "买一瓶水", R.id.md_tv2);
		// AppServer.orderState reads the order's state straight from the server, so the grab is
		// checked there and not only on screen.
		assertEquals(1, AppServer.orderState(id));
		// The row shows the preset's amount with its unit swapped for two decimals: a label such
		// as 3元 becomes 3.00.
		assertTrue(AppHost.texts(row(help, "买一瓶水")).containsAll(java.util.Arrays.asList("查看订单", "3号楼", preset.getText().toString().replace("元", ".00"))));
		List<String> taken = takenTab(help);
		assertTrue(taken.toString(), taken.contains("买一瓶水"));
	}

	@Test
	public void bringPostAndGrab() {
		Activity home = home(AppHost.PHONE, AppHost.PASSWORD);
		drain();
		// The bring list is started directly from an intent rather than through a home tile.
		Activity bring = AppHost.start(new Intent(home, ConvenientBringActivity.class));
		Activity set = open(bring, R.id.right);
		// picking a date leaves the reward's custom mode as it was, so the toggle turns it off
		set.findViewById(R.id.tv7).performClick();
		set.findViewById(R.id.tv5).performClick();
		pick(0);
		set.findViewById(R.id.tv7).performClick();
		assertEquals("自定义", ((TextView) set.findViewById(R.id.tv7)).getText().toString());
		// When no receiver line is shown yet, the account has no address, so one is added through
		// the address screen first; otherwise this block is skipped.
		if (!AppHost.texts(set).contains("收货人：小明 13900000001")) {
			set.findViewById(R.id.gocall).performClick();
			assertEquals("尚未填写地址！请填写.", toast());
			Activity addr = open(set, R.id.click0);
			addr.findViewById(R.id.right).performClick();
			Dialog d = dialog();
			((TextView) d.findViewById(R.id.md_et00)).setText("小明");
			((TextView) d.findViewById(R.id.md_et10)).setText("13900000001");
			((TextView) d.findViewById(R.id.md_et20)).setText("桂园3舍101");
			d.findViewById(R.id.md_tv3).performClick();
			AppHost.run(1500);
			ListView lv = (ListView) addr.findViewById(R.id.lv);
			// Choosing the address finishes the picker; back(set) then resumes the form so it
			// shows the chosen receiver.
			lv.performItemClick(lv, 1, 1);
			assertTrue(addr.isFinishing());
			back(set);
			assertTrue(AppHost.texts(set).contains("收货人：小明 13900000001"));
		}
		set.findViewById(R.id.gocall).performClick();
		assertEquals("尚未填写物品名称！请填写.", toast());
		text(set, R.id.et1, "一箱矿泉水");
		text(set, R.id.et2, "南门超市");
		drain();
		set.findViewById(R.id.gocall).performClick();
		// A successful post opens WaitingforActivity and toasts, rather than the details screen
		// used for help tasks.
		Intent waiting = AppHost.nextStarted(set, 5000);
		assertEquals(WaitingforActivity.class.getName(), waiting.getComponent().getClassName());
		assertEquals("下单成功", toast());
		String id = lastOrder();

		AppHost.signIn(COURIER, "courier");
		drain();
		// A fresh bring list after the account switch loads the requests as the courier sees them.
		bring = AppHost.start(new Intent(home, ConvenientBringActivity.class));
		AppHost.run(1500);
		assertTrue(AppHost.texts(row(bring, "一箱矿泉水")).contains("桂园3舍101"));
		// This list's real-name dialog uses md_tv3 for the button to the real-name screen.
		grab(bring, "一箱矿泉水", R.id.md_tv3);
		assertEquals(1, AppServer.orderState(id));
		List<String> taken = takenTab(bring);
		assertTrue(taken.toString(), taken.contains("一箱矿泉水"));
	}

	@Test
	public void officialOrderGrabAndProof() throws Exception {
		// Signed in as the courier, the home tab lists official orders.
		Activity home = home(COURIER, "courier");
		drain();
		ListView lv = (ListView) home.findViewById(R.id.lv);
		// Position 2 is the first order; HomeTest shows that position maps to the list's first
		// item.
		lv.performItemClick(lv, 2, 2);
		Activity detail = next(home);
		AppHost.run(1500);
		// The whole screen is compared, so any extra or missing text fails.
		assertEquals("[商品订单详情, 立即抢单, ￥1.00]", AppHost.texts(detail).toString());
		detail.findViewById(R.id.gocall).performClick();
		AppHost.run(1500);
		// ShadowDialog returns the latest dialog even after it closes, so both its text and
		// isShowing are checked before taking the real-name detour.
		if (dialogTexts().toString().contains("只有实名认证通过的用户才能抢单") && dialog().isShowing()) {
			drain();
			dialog().getWindow().findViewById(R.id.md_tv2).performClick();
			Activity real = next(detail);
			text(real, R.id.rl0_et0, "王五");
			text(real, R.id.rl0_et1, "11010519491231002X");
			real.findViewById(R.id.sure).performClick();
			AppHost.run(1500);
			back(detail);
			detail.findViewById(R.id.gocall).performClick();
			AppHost.run(1500);
		}
		// After a grab the button offers to submit proof, and tapping it opens the proof screen,
		// which shows its example dialog at once.
		assertTrue(AppHost.texts(detail).contains("去审核"));
		Activity look = open(detail, R.id.gocall);
		assertEquals("[提示, \n截图示例, 知道了]", dialogTexts().toString());
		look.findViewById(R.id.tv_submit).performClick();
		// Submitting before any picture is refused with a toast.
		assertEquals("您还有图片未上传.", toast());
		// the screenshot comes back from the gallery the screen asks for
		java.io.File png = new java.io.File(look.getCacheDir(), "shot.png");
		// The 40 by 40 PNG is written with Android's Bitmap so the app can decode it back.
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
			android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		android.widget.GridView grid = (android.widget.GridView) look.findViewById(R.id.gv_pictures);
		// Tapping the first grid cell asks the gallery with ACTION_PICK for a result, answered
		// just below with the PNG's file URI.
		grid.performItemClick(grid, 0, 0);
		Intent gallery = shadowOf(look).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		shadowOf(look).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		// Waits up to 8 s while the progress bar pb is visible, in 100 ms rounds; the do-while
		// runs at least once, so the upload gets a chance to start.
		long end = System.currentTimeMillis() + 8000;
		do
			AppHost.run(100);
		while (look.findViewById(R.id.pb).getVisibility() == View.VISIBLE && System.currentTimeMillis() < end);
		// A failed upload shows its failure text, so its absence means the picture was taken.
		assertFalse(AppHost.texts(look).toString(), AppHost.texts(look).contains("上传失败，请重试"));
		look.findViewById(R.id.tv_submit).performClick();
		assertEquals("您还有备注未填写.", toast());
		// Each of the two note rows opens a dialog whose md_et00 takes the note and whose md_tv3
		// confirms it; both must be filled before submitting succeeds.
		ListView notes = (ListView) look.findViewById(R.id.lv_texts);
		shadowOf(notes).populateItems();
		for (int i = 0; i < 2; i++) {
			shadowOf(notes).performItemClick(i);
			((TextView) dialog().findViewById(R.id.md_et00)).setText("已完成" + i);
			dialog().findViewById(R.id.md_tv3).performClick();
		}
		look.findViewById(R.id.tv_submit).performClick();
		AppHost.run(1500);
		assertEquals("已提交审核", toast());
		// A successful submit finishes the proof screen, and resuming the detail screen shows the
		// order under review.
		assertTrue(look.isFinishing());
		back(detail);
		assertTrue(AppHost.texts(detail).contains("审核中"));
	}

	@Test
	public void referralIncome() {
		// a friend registers with the student's phone as referrer
		AppHost.startServer();
		// A friend registers on RegistActivity, built directly without signing in.
		Activity reg = org.robolectric.Robolectric.buildActivity(com.selravel.expressman.account.RegistActivity.class).setup().get();
		text(reg, R.id.ed0, "13911113333");
		reg.findViewById(R.id.tv0).performClick();
		long end = System.currentTimeMillis() + 10000;
		// Polls until AppServer records a code for the phone, up to 10 s, because the code the
		// friend types is read from the server.
		while (AppServer.lastSmsCode("13911113333") == null && System.currentTimeMillis() < end)
			AppHost.run(50);
		text(reg, R.id.ed1, "friend1");
		// ed2 takes the referrer's phone, here the student's, which credits the referral to that
		// account.
		text(reg, R.id.ed2, AppHost.PHONE);
		text(reg, R.id.ed3, AppServer.lastSmsCode("13911113333"));
		reg.findViewById(R.id.tv3).performClick();
		AppHost.run(2000);
		assertEquals("注册成功", toast());

		home(AppHost.PHONE, AppHost.PASSWORD);
		tabbar.findViewById(R.id.radio_me).performClick();
		AppHost.run(1500);
		// radio_me switches to the "me" tab, whose rl2_5 opens the referral income screen.
		Activity bro = open(tab(tabbar, "me"), R.id.rl2_5);
		// the total counts up on the header
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
		List<String> shown = AppHost.texts(bro);
		// The friend appears under their phone with a 2.00 earning, and the header total tv1
		// equals that one earning.
		assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("wtt_13911113333", "收益 +2.00")));
		assertEquals("2.00", ((TextView) bro.findViewById(R.id.tv1)).getText().toString());
	}
}
