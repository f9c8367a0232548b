package com.selravel.expressman;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

	static Activity tab(TabbarActivity tabbar, String tag) {
		LocalActivityManager m = ReflectionHelpers.getField(tabbar, "localActivityManager");
		return m.getActivity(tag);
	}

	static String toast() {
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	static String dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d == null ? "" : String.join("|", AppHost.texts(d.getWindow().getDecorView()));
	}

	static void click(Dialog d, int id) {
		d.getWindow().findViewById(id).performClick();
	}

	static Activity next(Activity from) {
		Intent i = AppHost.nextStarted(from, 3000);
		assertNotNull(i);
		Activity a = AppHost.start(i);
		AppHost.run(1500);
		AppHost.print(a);
		return a;
	}

	/** Opens the fetch-my-parcel form from the home tab's tile. */
	static Activity openGetExpress(Activity main) {
		((View) ReflectionHelpers.getField(main, "menuTextLeft")).performClick();
		return next(main);
	}

	/** Signs in, starts the app and clears the first-run city screen the home tab opens. */
	static TabbarActivity startSignedIn() {
		// an earlier start registered the phone with the push service, so that pushes such as a
		// courier taking the order reach it
		com.umeng.message.PushAgent.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).enable();
		AppHost.signIn(AppHost.PHONE, AppHost.PASSWORD);
		TabbarActivity tabbar = AppStart.start();
		AppHost.nextStarted(tab(tabbar, "main"), 500);
		return tabbar;
	}

	/** Adds a delivery address on the address screen, as the person would. */
	static void addAddress(Activity addr) {
		addr.findViewById(R.id.right).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((TextView) d.findViewById(R.id.md_et00)).setText("小明");
		((TextView) d.findViewById(R.id.md_et10)).setText("13900000001");
		((TextView) d.findViewById(R.id.md_et20)).setText("桂园3舍101");
		click(d, R.id.md_tv3);
		AppHost.run(1500);
	}

	static String last() {
		return AppServer.orderIds().get(AppServer.orderIds().size() - 1);
	}

	/** Places a fetch-my-parcel order from the home tile, adding the missing address on the way. */
	static Activity placeOrder(Activity main) {
		Activity get = openGetExpress(main);
		if (!AppHost.texts(get).contains("收件人：小明 13900000001")) {
			// the server keeps one address book for the whole run: the first order finds it empty
			get.findViewById(R.id.tv1).performClick();
			assertEquals("请先添加默认收货地址！", toast());
			Activity addr = next(get);
			addAddress(addr);
			assertEquals("地址已添加", toast());
			addr.finish();
			get.finish();
			get = openGetExpress(main);
			assertTrue(AppHost.texts(get).contains("收件人：小明 13900000001"));
		}
		get.findViewById(R.id.tv1).performClick();
		Activity waiting = next(get);
		assertEquals("下单成功", toast());
		return waiting;
	}

	/** The orders tab, refreshed by a pull, and the page of the given state. */
	static Object ordersPage(TabbarActivity tabbar, int page) {
		((RadioButton) tabbar.findViewById(R.id.radio_value)).setChecked(true);
		AppHost.run(1000);
		// the person swipes to the page of that state
		((android.support.v4.view.ViewPager) tab(tabbar, "order").findViewById(R.id.pager)).setCurrentItem(page);
		AppHost.run(1000);
		java.util.List<?> pages = ReflectionHelpers.getField(tab(tabbar, "order"), "fragments");
		Object fragment = pages.get(page);
		((com.selravel.expressman.myview.XListView) ReflectionHelpers.getField(fragment, "listView")).startRefresh();
		AppHost.run(1500);
		return fragment;
	}

	static String firstId(Object fragment) {
		android.widget.BaseAdapter adapter = ReflectionHelpers.getField(fragment, "adapter");
		return ((model.ExpressOrder) adapter.getItem(0)).getOrderId();
	}

	/** Taps the first order of a page and returns its details screen. */
	static Activity openFirst(Object fragment) {
		android.widget.BaseAdapter adapter = ReflectionHelpers.getField(fragment, "adapter");
		assertTrue(adapter.getCount() > 0);
		adapter.getView(0, null, null).performClick();
		return next((Activity) ReflectionHelpers.getField(fragment, "activity"));
	}

	@Test
	public void placeOrderWaitForCourierAndSeeItInOrdersTab() {
		TabbarActivity tabbar = startSignedIn();
		Activity waiting = placeOrder(tab(tabbar, "main"));
		assertTrue(AppHost.texts(waiting).contains("正在帮你呼叫快递侠"));
		String id = last();
		assertEquals(0, AppServer.orderState(id));
		assertTrue(AppServer.takeOrder(id));
		long end = System.currentTimeMillis() + 20000;
		while (!dialog().contains("您的订单已被接！") && System.currentTimeMillis() < end) {
			AppHost.run(500);
		}
		assertTrue(dialog(), dialog().contains("您的订单已被接！"));
		click(ShadowDialog.getLatestDialog(), R.id.md_tv2);
		Activity details = next(waiting);
		assertTrue(AppHost.texts(details).contains("已接单"));
		assertEquals(id, firstId(ordersPage(tabbar, 0)));
		AppStart.printTabs(tabbar);
		assertTrue(AppHost.texts(tabbar).contains("已接单"));
	}

	@Test
	public void orderGoesToThePickedAddress() {
		TabbarActivity tabbar = startSignedIn();
		placeOrder(tab(tabbar, "main")).finish(); // the default address is there
		AppServer.takeOrder(last()); // taken, so its waiting screen stops counting down and shows no timeout in a later test
		Activity get = openGetExpress(tab(tabbar, "main"));
		get.findViewById(R.id.click0).performClick();
		Intent open = shadowOf(get).getNextStartedActivityForResult().intent;
		Activity addr = next(get);
		addr.findViewById(R.id.right).performClick();
		WalletTest.fill("小红", "13900000002", "湖滨5舍202");
		AppHost.run(1500);
		android.widget.BaseAdapter adapter = ReflectionHelpers.getField(addr, "addressAdapter");
		int i = 0;
		while (!"湖滨5舍202".equals(((model.AddressItem) adapter.getItem(i)).getAddress()))
			i++;
		((android.widget.ListView) addr.findViewById(R.id.lv)).performItemClick(null, i + 1, i + 1);
		shadowOf(get).receiveResult(open, shadowOf(addr).getResultCode(), shadowOf(addr).getResultIntent());
		AppHost.run(1500);
		assertTrue(AppHost.texts(get).contains("湖滨5舍202"));
		get.findViewById(R.id.tv1).performClick();
		next(get);
		AppServer.takeOrder(last());
		Activity details = AppHost.start(new Intent(get, com.selravel.expressman.order.OrderDetailsActivity.class).putExtra("order_id", last()));
		AppHost.run(1500);
		assertTrue(AppHost.texts(details).toString(), AppHost.texts(details).contains("湖滨5舍202"));
	}

	static Activity pay(Activity details, int way) {
		details.findViewById(R.id.gocall).performClick();
		Activity pay = next(details);
		pay.findViewById(way).performClick();
		pay.findViewById(R.id.bt_tv2).performClick();
		AppHost.run(2000);
		return pay;
	}

	/** The waiting screens' countdown threads that are running. */
	static long countdowns() {
		return Thread.getAllStackTraces().values().stream().filter(stack -> java.util.Arrays.stream(stack)
				.anyMatch(f -> f.getClassName().endsWith(".WaitingCountdownTask"))).count();
	}

	@Test
	public void waitingScreenAddsRewardAndCancels() {
		TabbarActivity tabbar = startSignedIn();
		Activity waiting = placeOrder(tab(tabbar, "main"));
		String id = last();
		// a second screen on the order that goes while it waits, as on turning the phone, ends its countdown
		Activity turned = AppHost.start(waiting.getIntent());
		long running = countdowns();
		ReflectionHelpers.callInstanceMethod(turned, "onDestroy");
		AppHost.run(1500);
		assertTrue(countdowns() < running);
		android.widget.SeekBar bar = waiting.findViewById(R.id.seekBar);
		bar.setProgress(70);
		org.robolectric.Shadows.shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		assertTrue(dialog().contains("您确认另加2元酬劳！"));
		click(ShadowDialog.getLatestDialog(), R.id.md_tv3);
		AppHost.run(2000);
		assertTrue(dialog(), dialog().contains("您的酬劳添加成功！"));
		click(ShadowDialog.getLatestDialog(), R.id.md_tv2);
		// a later raise gives the new total, 4 yuan, not 2 + 4; the far end of the bar is 加6元
		for (int progress : new int[] { 120, bar.getMax() }) {
			bar.setProgress(progress);
			org.robolectric.Shadows.shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
			click(ShadowDialog.getLatestDialog(), R.id.md_tv3);
			AppHost.run(2000);
			assertEquals(progress == 120 ? 4 : 6, AppServer.tip(id), 0);
			click(ShadowDialog.getLatestDialog(), R.id.md_tv2);
		}
		// a lower reward than the one given is refused on the screen
		bar.setProgress(0);
		org.robolectric.Shadows.shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		assertTrue(dialog().contains("您的另加酬劳不能低于之前的酬劳！"));
		click(ShadowDialog.getLatestDialog(), R.id.md_tv2);
		// back asks whether to cancel, and the screen stays until it is answered
		waiting.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		waiting.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
		assertTrue(dialog().contains("是否取消订单？"));
		assertFalse(waiting.isFinishing());
		click(ShadowDialog.getLatestDialog(), R.id.md_tv2);
		waiting.findViewById(R.id.cancel).performClick();
		assertTrue(dialog().contains("是否取消订单？"));
		click(ShadowDialog.getLatestDialog(), R.id.md_tv3);
		AppHost.run(3000);
		assertTrue(dialog(), dialog().contains("您已成功取消订单"));
		assertEquals(13, AppServer.orderState(id));
		click(ShadowDialog.getLatestDialog(), R.id.md_tv2);
		assertTrue(waiting.isFinishing());
		// the cancelled order is on the closed page of the orders tab
		assertEquals(id, firstId(ordersPage(tabbar, 2)));
	}

	@Test
	public void orderDetailsPayConfirmAndRate() {
		TabbarActivity tabbar = startSignedIn();
		placeOrder(tab(tabbar, "main"));
		String id = last();
		AppServer.takeOrder(id);
		Activity details = openFirst(ordersPage(tabbar, 0));
		assertTrue(AppHost.texts(details).containsAll(java.util.Arrays.asList("已接单", "校园快递员", "顺丰速运", "桂园3舍101")));
		details.findViewById(R.id.phone).performClick();
		assertEquals(Intent.ACTION_DIAL, AppHost.nextStarted(details, 500).getAction());
		details.findViewById(R.id.im).performClick();
		assertTrue(AppHost.nextStarted(details, 500).getComponent().getClassName().endsWith("ChattingRoomActivity"));
		AppServer.pickUp(id);
		details = openFirst(ordersPage(tabbar, 0));
		// unpaid: the status line counts down the time left to pay
		assertTrue(AppHost.texts(details).get(2).matches("1:\\d\\d:\\d\\d"));
		// the Alipay and WeChat stand-ins answer unpaid
		Activity pay = pay(details, R.id.radioBtn1);
		assertTrue(dialog().contains("支付失败！"));
		pay.finish();
		pay = pay(details, R.id.radioBtn2);
		assertEquals("正在检查支付环境...", toast());
		assertTrue(pay.isFinishing());
		assertEquals(3, AppServer.orderState(id));
		pay = pay(details, R.id.radioBtn3);
		assertTrue(dialog().contains("支付成功！"));
		assertEquals(6, AppServer.orderState(id));
		AppServer.deliver(id);
		details = openFirst(ordersPage(tabbar, 0));
		assertTrue(AppHost.texts(details).contains("已送达"));
		details.findViewById(R.id.gocall).performClick();
		assertTrue(dialog().contains("您是否确认收货？"));
		click(ShadowDialog.getLatestDialog(), R.id.md_tv3);
		AppHost.run(2000);
		assertEquals(8, AppServer.orderState(id));
		assertTrue(AppHost.texts(details).contains("待评价"));
		details.findViewById(R.id.gocall).performClick();
		Activity rate = next(details);
		rate.findViewById(R.id.submit).performClick();
		assertEquals("您尚未选择“服务态度”;", toast());
		((RadioButton) rate.findViewById(R.id.radio_1)).setChecked(true);
		((RadioButton) rate.findViewById(R.id.radio_4)).setChecked(true);
		rate.findViewById(R.id.submit).performClick();
		AppHost.run(2000);
		assertEquals("评价成功", toast());
		assertTrue(rate.isFinishing());
		// complain about the rated order, from the manifest entry with the extra its caller passes
		Intent i = new Intent(details, com.selravel.expressman.order.ComplaintActivity.class);
		Activity complaint = AppHost.start(i.putExtra("order_id", id));
		complaint.findViewById(R.id.submit).performClick();
		assertEquals("请选择投诉原因...", toast());
		complaint.findViewById(R.id.rl_com1).performClick();
		complaint.findViewById(R.id.submit).performClick();
		AppHost.run(2000);
		assertEquals("投诉已提交", toast());
		assertEquals(10, AppServer.orderState(id));
		assertEquals(id, firstId(ordersPage(tabbar, 1)));
	}

	@Test
	public void payFromWalletFundedByInvites() throws Exception {
		TabbarActivity tabbar = startSignedIn();
		placeOrder(tab(tabbar, "main"));
		String id = last();
		AppServer.takeOrder(id);
		AppServer.pickUp(id);
		Object page = ordersPage(tabbar, 0);
		model.OrderBean bean = ReflectionHelpers.getField(openFirst(page), "orderDetail");
		// each friend the student invites puts 2 yuan in the wallet: enough for the price whatever it held
		for (int i = 0; i * 2 < Double.parseDouble(bean.getPriceInfo().getTotal()); i++)
			WalletTest.account(String.format("136%05d%03d", Integer.parseInt(id), i), AppHost.PHONE);
		Activity pay = pay(openFirst(page), R.id.radioBtn4);
		assertEquals(View.VISIBLE, pay.findViewById(R.id.radioBtn4).getVisibility());
		assertTrue(dialog(), dialog().contains("余额支付结果|支付成功！"));
		assertEquals(6, AppServer.orderState(id));
		assertTrue(AppHost.texts(openFirst(page)).contains("余额支付"));
	}

	static void pick(int position) {
		android.widget.ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.md_lv);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	static Activity sendForm() {
		Activity send = AppHost.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.selravel.expressman.order.SendExpressActivity.class));
		AppHost.run(1500);
		AppHost.print(send);
		return send;
	}

	@Test
	public void sendParcelAndCallCourierCompany() {
		startSignedIn();
		Activity send = sendForm();
		assertTrue(AppHost.texts(send).contains("顺丰速运"));
		if (!AppHost.texts(send).contains("待寄人：小明 13900000001")) {
			send.findViewById(R.id.gocall).performClick();
			assertEquals("尚未填写地址！请填写.", toast());
			Activity addr = AppHost.start(new Intent(send, com.selravel.expressman.account.ManageGetAddressActivity.class));
			addAddress(addr);
			send = sendForm();
		}
		// the carrier and the pickup time are picked from their lists
		send.findViewById(R.id.tv4).performClick();
		pick(1);
		// the times offered are those still ahead of the server's clock; the first is shown at start
		send.findViewById(R.id.tv2).performClick();
		java.util.List<String> times = AppHost.texts(ShadowDialog.getLatestDialog().findViewById(R.id.md_lv));
		assertEquals(times.get(0), ((TextView) send.findViewById(R.id.tv2)).getText().toString());
		pick(times.size() - 1);
		assertTrue(AppHost.texts(send).containsAll(java.util.Arrays.asList(times.get(times.size() - 1), "圆通速递")));
		int orders = AppServer.orderIds().size();
		send.findViewById(R.id.gocall).performClick();
		AppHost.run(1500);
		assertEquals("下单成功", toast());
		assertEquals(orders + 1, AppServer.orderIds().size());
		Activity details = next(send);
		assertTrue(AppHost.texts(details).containsAll(java.util.Arrays.asList("等待接单", "圆通速递")));
		send.findViewById(R.id.right).performClick();
		Activity call = next(send);
		assertTrue(AppHost.texts(call).containsAll(java.util.Arrays.asList("张师傅", "顺丰速运")));
		// a taken order is cancelled through a request with a reason
		String id = last();
		AppServer.takeOrder(id);
		Intent i = new Intent(send, com.selravel.expressman.order.CancelOrderActivity.class);
		Activity cancel = AppHost.start(i.putExtra("order_type", 1).putExtra("order_id", id));
		AppHost.print(cancel);
		cancel.findViewById(R.id.chose2).performClick();
		cancel.findViewById(R.id.submit).performClick();
		AppHost.run(2000);
		assertEquals("已申请取消，等待快递员确认", toast());
		assertEquals(12, AppServer.orderState(id));
		assertTrue(AppServer.cancelOrder(id));
	}
}
