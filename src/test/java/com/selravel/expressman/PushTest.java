/*
 * Checks that server-side events reach the app as pushes, with AppServer as the backend and
 * AppHost running the looper. A taken order must raise a dialog only on that order's own waiting
 * screen and post a notification that opens its details. A cancelled order must update its details
 * screen, and an order left waiting past AppServer.waitLimit must be cancelled and reported. Chat
 * messages must notify and open the chat room, command messages and room broadcasts must appear as
 * toasts, and new school tasks must each add one row to the help list and the bring list. Small
 * helpers read the last notification, the order-taken dialog text and the row count of the first
 * visible list.
 */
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The phone starts the app, which registers it with the push service, and the account signs in on it. */
	static void signedIn(String phone, String password) {
		AppStart.start();
		AppHost.signIn(phone, password);
	}

	/**
	 * Takes the most recently posted notification; if none has been posted, get(-1) throws
	 * IndexOutOfBoundsException.
	 */
	static Notification lastNotification() {
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getAllNotifications().get(shadowOf(nm).getAllNotifications().size() - 1);
	}

	@Test
	public void takenOrderIsPushedToTheWaitingScreenAndItsNotificationOpensTheOrder() throws Exception {
		signedIn(AppHost.PHONE, AppHost.PASSWORD);
		String id = AppServer.placeOrder(AppHost.PHONE, 0);
		// The waiting screen is opened for this order id, with fromType 1.
		AppHost.start(new Intent(app(), WaitingforActivity.class).putExtra("order_id", id).putExtra("fromType", 1));
		AppHost.run(300);
		AppServer.takeOrder(AppServer.placeOrder(AppHost.PHONE, 0)); // another order: not this screen's
		AppHost.run(300);
		// robbedDialog returns null both when no dialog is shown and when the shown dialog lacks
		// the taken phrase, so the other order's push must leave nothing on this screen.
		assertEquals(null, robbedDialog());
		AppServer.takeOrder(id); // the courier takes it
		AppHost.run(300);
		assertEquals("\n 您的订单已被接！", robbedDialog());
		while (shadowOf(app()).getNextStartedActivity() != null);
		// Sends the notification's pending intent; the activity it starts must be
		// OrderDetailsActivity, carrying the same order id.
		lastNotification().contentIntent.send();
		AppHost.run(100);
		Intent intent = shadowOf(app()).getNextStartedActivity();
		assertEquals(OrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(id, intent.getStringExtra("order_id"));
	}

	/**
	 * Reads md_tv1 in the latest dialog and returns its text only when it contains 已被接; in every
	 * other case it returns null.
	 */
	static String robbedDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView text = dialog == null ? null : (TextView) dialog.getWindow().findViewById(R.id.md_tv1);
		return text == null || !text.getText().toString().contains("已被接") ? null : text.getText().toString();
	}

	@Test
	public void cancelledOrderIsPushedToItsDetails() {
		signedIn(AppHost.PHONE, AppHost.PASSWORD);
		String id = AppServer.placeOrder(AppHost.PHONE, 0);
		OrderDetailsActivity details = AppHost.start(new Intent(app(), OrderDetailsActivity.class).putExtra("order_id", id));
		// Waits until the details screen has loaded and shows the waiting status, so the later
		// change to cancelled comes from the push.
		AppHost.run(1500);
		assertTrue(AppHost.texts(details).contains("等待接单"));
		AppServer.cancelOrder(id); // the service cancels it
		AppHost.run(1500);
		AppHost.print(details);
		assertTrue(AppHost.texts(details).contains("已取消"));
	}

	@Test
	public void orderNobodyTakesIsCancelledAndPushedToTheWaitingScreen() {
		signedIn(AppHost.PHONE, AppHost.PASSWORD);
		String id = AppServer.placeOrder(AppHost.PHONE, 0);
		AppHost.start(new Intent(app(), WaitingforActivity.class).putExtra("order_id", id).putExtra("fromType", 1));
		// A waitLimit of 0 makes the server time out the order at once; the finally block restores
		// this shared static even if run throws, so later tests see the normal limit.
		long limit = AppServer.waitLimit;
		AppServer.waitLimit = 0;
		try {
			AppHost.run(2500);
		} finally {
			AppServer.waitLimit = limit;
		}
		// The server must then hold the order in state 13, and the waiting screen must show the
		// timeout dialog.
		assertEquals(13, AppServer.orderState(id));
		TextView text = (TextView) ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.md_tv1);
		assertEquals("\n 您的订单已超时，后台已经取消，请重新下单！", text.getText().toString());
	}

	@Test
	public void chatMessageNotificationOpensTheChat() {
		AppHost.signIn(AppHost.PHONE, AppHost.PASSWORD);
		AppHost.run(300);
		// The notification text must be the courier id, a colon and the message.
		ChatTest.fromCourier("门口见");
		Notification n = lastNotification();
		assertEquals(ChatTest.COURIER + ": 门口见", shadowOf(n).getContentText().toString());
		// The saved intent is started directly instead of being sent, which returns the room for
		// inspection.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		ChattingRoomActivity room = AppHost.start(open);
		AppHost.run(1000);
		AppHost.print(room);
		assertTrue(AppHost.texts(room).contains("wtt" + ChatTest.COURIER));
		// The last entry in the room's message list must be the received text body.
		assertEquals("门口见", ((TextMessageBody) ((EMMessage) room.getMessageList().getAdapter().getItem(room.getMessageList().getCount() - 1)).getBody()).getMessage());
	}

	@Test
	public void commandAndRoomReceiversShowWhatTheyAreSent() {
		AppHost.signIn(AppHost.PHONE, AppHost.PASSWORD);
		// A CMD message from the courier, addressed to the signed-in user, must be shown by its
		// receiver as a toast of its body.
		EMMessage cmd = EMMessage.createSendMessage(EMMessage.Type.CMD);
		cmd.setFrom(ChatTest.COURIER);
		cmd.setReceipt(EMChatManager.getInstance().getCurrentUser());
		cmd.addBody(new TextMessageBody("刷新订单"));
		EMChatManager.getInstance().sendMessage(cmd, null);
		AppHost.run(100);
		assertEquals("刷新订单", ShadowToast.getTextOfLatestToast());
		// A broadcast on the room action must be shown as a toast of its value extra.
		app().sendBroadcast(new Intent("com.selravel.expressman.chat.room").putExtra("value", "聊天室已解散"));
		AppHost.run(100);
		assertEquals("聊天室已解散", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newTasksOfTheSchoolArePushedToItsLists() {
		signedIn(AppHost.PHONE, AppHost.PASSWORD);
		Activity help = AppHost.start(new Intent(app(), HelpmeActivity.class));
		Activity bring = AppHost.start(new Intent(app(), ConvenientBringActivity.class));
		AppHost.run(1500);
		// The counts are taken first because both lists may already hold rows before the new tasks
		// arrive.
		int helps = rows(help), brings = rows(bring);
		AppServer.placeOrder(ErrandTest.COURIER, 3); // the courier posts two tasks
		AppServer.placeOrder(ErrandTest.COURIER, 2);
		AppHost.run(1500);
		AppHost.print(help);
		AppHost.print(bring);
		// The two tasks have types 3 and 2, and each list must grow by exactly one row, so each
		// type lands in a different list.
		assertEquals(helps + 1, rows(help));
		assertEquals(brings + 1, rows(bring));
		assertTrue(AppHost.texts(bring).contains("等待接单"));
	}

	/** The rows of the first list shown on the screen. */
	static int rows(Activity a) {
		// Starts the search from the decor view, so every view in the window is covered.
		return count(a.getWindow().getDecorView());
	}

	/**
	 * Depth-first search in child order that returns the adapter count of the first visible
	 * AbsListView, or -1 when there is none. A visible empty list returns 0 and ends the search,
	 * because n >= 0. A hidden list is not counted itself, but its children are still searched.
	 */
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
