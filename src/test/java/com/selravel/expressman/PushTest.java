package com.selravel.expressman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.selravel.expressman.order.ChattingRoomActivity;
import com.selravel.expressman.order.ConvenientBringActivity;
import com.selravel.expressman.order.HelpmeActivity;
import com.selravel.expressman.order.OrderDetailsActivity;
import com.selravel.expressman.order.WaitingforActivity;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import push.PushMessage;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static PushMessage push(String type, String orderId, String orderType) {
		PushMessage msg = new PushMessage();
		msg.title = "校园快递";
		msg.text = type;
		msg.extra.put("type", type);
		msg.extra.put("order_id", orderId);
		msg.extra.put("order_type", orderType);
		return msg;
	}

	/** The push service delivers a notification message to the app's handler. */
	static void deliver(PushMessage msg) {
		PushAgent.getInstance(app()).getMessageHandler().dealWithNotificationMessage(app(), msg);
		AppHost.run(300);
	}

	@Test
	public void pushedOrderRobbedReachesTheWaitingScreen() {
		AppHost.signIn(AppHost.PHONE, AppHost.PASSWORD);
		String id = AppServer.placeOrder(AppHost.PHONE, 0);
		AppHost.start(new Intent(app(), WaitingforActivity.class).putExtra("order_id", id).putExtra("fromType", 1));
		AppHost.run(300);
		deliver(push("order_robbed", "another", "0")); // someone else's order: ignored
		assertEquals(null, robbedDialog());
		AppServer.takeOrder(id);
		deliver(push("order_robbed", id, "0"));
		assertEquals("\n 您的订单已被接！", robbedDialog());
	}

	static String robbedDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView text = dialog == null ? null : (TextView) dialog.getWindow().findViewById(R.id.md_tv1);
		return text == null || !text.getText().toString().contains("已被接") ? null : text.getText().toString();
	}

	@Test
	public void pushedCancelReloadsTheOrderDetails() {
		AppHost.signIn(AppHost.PHONE, AppHost.PASSWORD);
		String id = AppServer.placeOrder(AppHost.PHONE, 0);
		OrderDetailsActivity details = AppHost.start(new Intent(app(), OrderDetailsActivity.class).putExtra("order_id", id));
		AppHost.run(1500);
		assertTrue(AppHost.texts(details).contains("等待接单"));
		AppServer.cancelOrder(id);
		deliver(push("order_cancel", id, "0"));
		AppHost.run(1500);
		AppHost.print(details);
		assertTrue(AppHost.texts(details).contains("已取消"));
	}

	@Test
	public void tappedNotificationOpensTheOrder() {
		PushAgent.getInstance(app()).getNotificationClickHandler().dealWithCustomAction(app(), push("order_robbed", "42", "0"));
		Intent intent = shadowOf(app()).getNextStartedActivity();
		assertEquals(OrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("42", intent.getStringExtra("order_id"));
	}

	@Test
	public void chatMessageNotificationOpensTheChat() {
		AppHost.signIn(AppHost.PHONE, AppHost.PASSWORD);
		AppHost.run(300);
		ChatTest.fromCourier("门口见");
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getAllNotifications().get(shadowOf(nm).getAllNotifications().size() - 1);
		assertEquals(ChatTest.COURIER + ": 门口见", shadowOf(n).getContentText().toString());
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		ChattingRoomActivity room = AppHost.start(open);
		AppHost.run(1000);
		AppHost.print(room);
		assertTrue(AppHost.texts(room).contains("wtt" + ChatTest.COURIER));
		assertEquals("门口见", ((TextMessageBody) ((EMMessage) room.getMessageList().getAdapter().getItem(room.getMessageList().getCount() - 1)).getBody()).getMessage());
	}

	@Test
	public void commandAndRoomReceiversShowWhatTheyAreSent() {
		AppHost.signIn(AppHost.PHONE, AppHost.PASSWORD);
		EMMessage cmd = EMMessage.createSendMessage(EMMessage.Type.CMD);
		cmd.setFrom(ChatTest.COURIER);
		cmd.setReceipt(EMChatManager.getInstance().getCurrentUser());
		cmd.addBody(new TextMessageBody("刷新订单"));
		EMChatManager.getInstance().sendMessage(cmd, null);
		AppHost.run(100);
		assertEquals("刷新订单", ShadowToast.getTextOfLatestToast());
		app().sendBroadcast(new Intent("com.selravel.expressman.chat.room").putExtra("value", "聊天室已解散"));
		AppHost.run(100);
		assertEquals("聊天室已解散", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pushedNewTasksReloadTheHelpAndBringLists() {
		AppHost.signIn(AppHost.PHONE, AppHost.PASSWORD);
		Activity help = AppHost.start(new Intent(app(), HelpmeActivity.class));
		Activity bring = AppHost.start(new Intent(app(), ConvenientBringActivity.class));
		AppHost.run(1500);
		int helps = rows(help), brings = rows(bring);
		String helpId = AppServer.placeOrder(AppHost.PHONE, 3), bringId = AppServer.placeOrder(AppHost.PHONE, 2);
		deliver(push("new_order", helpId, "3"));
		deliver(push("new_order", bringId, "2"));
		AppHost.run(1500);
		AppHost.print(help);
		AppHost.print(bring);
		assertEquals(helps + 1, rows(help));
		assertEquals(brings + 1, rows(bring));
		assertTrue(AppHost.texts(bring).contains("等待接单"));
	}

	/** The rows of the first list shown on the screen. */
	static int rows(Activity a) {
		return count(a.getWindow().getDecorView());
	}

	static int count(View v) {
		if (v instanceof AbsListView && v.getVisibility() == View.VISIBLE)
			return ((AbsListView) v).getAdapter().getCount();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				int n = count(((ViewGroup) v).getChildAt(i));
				if (n >= 0)
					return n;
			}
		return -1;
	}
}
