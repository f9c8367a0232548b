/*
 * Drives the aazbc order, tracking, school and contact screens through the helpers imported from
 * OtherVersionsTest. Each test opens a screen by class name with its extras, taps views found by
 * their shown text and waits for toasts, then checks the result against the test server's order
 * state, the started intents or AppSettings. Orders are placed straight on the server with
 * AppServer.placeOrder rather than through a form. All tests but contactScreens sign in first.
 */
package com.selravel.expressman;

import static com.selravel.expressman.OtherVersionsTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import app.express.AppSettings;
import server.AppServer;

/** The order, tracking, school and contact screens of the other version (package aazbc). */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

	static void signIn() {
		AppHost.signIn(AppHost.PHONE, AppHost.PASSWORD);
	}

	/** Confirms the place shown on the wheels of the city popup last opened. */
	static void popupOk() {
		// Reads the root views registered with WindowManagerGlobal instead of going through an
		// activity. The class is loaded with this test's class loader, so the lookup uses the same
		// class the app's windows were added to.
		java.util.List<View> windows = ReflectionHelpers.getField(
				ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(OtherScreensTest.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance"), "mViews");
		// The last entry is the newest window, so this must run right after the click that opens
		// the popup, before anything else adds a window.
		windows.get(windows.size() - 1).findViewById(R.id.button_ok).performClick();
	}

	@Test
	public void cancelAndRateAnOrder() {
		signIn();
		// Places the order directly on the server for the signed-in phone, so the screen under
		// test starts from an existing order id.
		String id = AppServer.placeOrder(AppHost.PHONE, 0);
		Activity cancel = open("aazbc.CencelOrderActivity", "order_id", id);
		tap(cancel, "等待时间太长");
		tap(cancel, "提交");
		// waitToast also resets the recorded toasts, so the later checks in this test see only
		// toasts shown after this point.
		waitToast("订单已取消");
		assertEquals(13, AppServer.orderState(id));
		assertTrue(cancel.isFinishing());
		// A second order is needed because the first is now cancelled.
		String other = AppServer.placeOrder(AppHost.PHONE, 0);
		Activity rate = open("aazbc.PingjiaActivity", "order_id", other);
		tap(rate, "提交");
		// Asserted at once, without waiting, so the missing-rating check happens on the screen
		// before any request is sent.
		assertEquals("请先评分", ShadowToast.getTextOfLatestToast());
		((RatingBar) rate.findViewById(R.id.score)).setRating(5);
		((RatingBar) rate.findViewById(R.id.score2)).setRating(4);
		tap(rate, "提交");
		waitToast("该订单不能评价");
	}

	@Test
	public void trackAParcel() {
		signIn();
		Activity check = open("aazbc.CheckWuliuActivity");
		check.findViewById(R.id.tv_check).performClick();
		assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
		((TextView) check.findViewById(R.id.et_sid)).setText("SF1000000001");
		// The carrier picker may have nothing to show until its data arrives, so the tap is
		// repeated on each poll until a dialog is showing.
		waitFor(() -> {
			check.findViewById(R.id.tv_express).performClick();
			return dialog() != null && dialog().isShowing();
		});
		pickInDialog(0);
		assertEquals("顺丰速运", ((TextView) check.findViewById(R.id.tv_express)).getText().toString());
		check.findViewById(R.id.tv_check).performClick();
		Intent web = started(check, "WebActivity");
		// The lookup URL carries both the typed number and the code of the carrier picked from the
		// dialog's first row.
		assertTrue(web.getStringExtra("url").contains("/page/track/id/SF1000000001/pinyin/shunfeng"));
		check.findViewById(R.id.go).performClick();
		assertNotNull(started(check, "WuliuActivity"));
		Activity list = open("aazbc.WuliuActivity");
		// Tapping a carrier row finishes the list and hands the carrier's code back as the
		// "express_code" result extra.
		tapItem(list, "圆通速递");
		assertTrue(list.isFinishing());
		assertEquals("yuantong", org.robolectric.Shadows.shadowOf(list).getResultIntent().getStringExtra("express_code"));
	}

	@Test
	public void myOrdersOpenTheirDetail() {
		signIn();
		String id = AppServer.placeOrder(AppHost.PHONE, 0);
		Activity list = open("aazbc.NewMyOrderActivity");
		tapItem(list, "订单号:" + id);
		Intent i = started(list, "ExpressOrderDetailActivity");
		Activity detail = AppHost.start(i);
		waitFor(() -> shows(detail, "下单时间:20"));
		// The true values go through open's Boolean branch, so the screen reads them as boolean
		// extras.
		Activity courier = open("aazbc.GetOrderDetailsActivity", "order_id", id, "expressFlag", true, "expressLook", true);
		waitFor(() -> find(root(courier), "订单状态:等待接单") != null);
		AppServer.takeOrder(id);
		// A new list screen is opened after the order is taken so that it loads the order's new
		// state.
		Activity again = open("aazbc.NewMyOrderActivity");
		waitFor(() -> find(root(again), "订单号:" + id) != null);
		// The status label is looked up in the same row as the order number, through the number's
		// parent view.
		assertEquals("已接单", ((TextView) ((View) find(root(again), "订单号:" + id).getParent()).findViewById(R.id.tv_status)).getText().toString());
	}

	@Test
	public void sendParcelListsTheSchoolsCouriers() {
		signIn();
		AppStart.start(); // the home locates the user's school
		Activity send = open("aazbc.NewSendExpressActivity");
		waitFor(() -> find(root(send), "张师傅") != null);
	}

	@Test
	public void pickANearSchoolAndApplyForANewOne() {
		signIn();
		Activity near = open("aazbc.NearSchoolActivity");
		tapItem(near, "北京大学");
		tap(near, "提交");
		// Submitting the picked school stores it in AppSettings, which is read back here.
		assertEquals("北京大学", AppSettings.getSchool().getName());
		assertTrue(near.isFinishing());
		Activity apply = open("aazbc.ApplySchoolActivity");
		tap(apply, "提交");
		assertEquals("请输入学校名称", ShadowToast.getTextOfLatestToast());
		((TextView) apply.findViewById(R.id.shoolname)).setText("新大学");
		((TextView) apply.findViewById(R.id.community)).setText("东校区");
		apply.findViewById(R.id.adress).performClick();
		// Whatever place the wheels show is accepted, so only a non-empty address is checked.
		popupOk();
		String place = ((TextView) apply.findViewById(R.id.adress)).getText().toString();
		assertFalse(place.isEmpty());
		tap(apply, "提交");
		waitToast("申请已提交");
		assertTrue(apply.isFinishing());
	}

	@Test
	public void contactScreens() {
		Activity contact = open("aazbc.ContactUsActivity");
		contact.findViewById(R.id.phone).performClick();
		assertEquals(Intent.ACTION_DIAL, org.robolectric.Shadows.shadowOf(contact).getNextStartedActivity().getAction());
		contact.findViewById(R.id.qq).performClick();
		assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
		contact.findViewById(R.id.weixin).performClick();
		assertNotNull(started(contact, "GuanzhuWeixinActivity"));
		Activity follow = open("aazbc.GuanzhuWeixinActivity");
		follow.findViewById(R.id.adress).performClick();
		popupOk();
		AppHost.run(100);
		// Confirming the popup replaces the placeholder text on the address field.
		assertNotEquals("选择所在城市", ((TextView) follow.findViewById(R.id.adress)).getText().toString());
	}
}
