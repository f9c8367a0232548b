/*
 * Drives the app's messaging as the student sees it: messages are sent through the chat library's
 * EMChatManager from the courier's chat account, then the student signs in, opens the messages tab
 * and the chat room, and the screens and conversation are checked. The helpers run in a fixed
 * order: fromCourier queues messages (starting the server first), signedInMessagesTab signs in and
 * runs AppStart, messagesTab pulls the hosted IMMainActivity out of the tab bar, and openRoom taps
 * into a ChattingRoomActivity. waitFor and last poll the screen and the conversation's newest
 * message, because results arrive from background threads and only appear after the main looper
 * runs.
 */
package com.selravel.expressman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.VoiceRecorder;
import com.selravel.expressman.account.LoginActivity;
import com.selravel.expressman.adapter.order.VoicePlayClickListener;
import com.selravel.expressman.myview.RefreshableView;
import com.selravel.expressman.order.ChattingRoomActivity;
import com.selravel.expressman.order.IMMainActivity;
import com.selravel.expressman.order.OrderDetailsActivity;
import com.selravel.expressman.order.ShowBigImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import javax.imageio.ImageIO;

import java.util.Arrays;

/**
 * Each test gets its own Robolectric application and runs on the main looper that AppHost.run
 * drives in real time.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	/** The courier's chat name, as the server stand-in seeds it. */
	static final String COURIER = "ucourier";

	/** Sends a text to the student through the chat stand-in, as the courier would. */
	static EMMessage fromCourier(String text) {
		AppHost.startServer(); // it opens the chat accounts
		EMMessage m = EMMessage.createSendMessage(EMMessage.Type.TXT);
		m.setFrom(COURIER);
		m.setReceipt("ustudent");
		m.addBody(new TextMessageBody(text));
		// Only a text starting with this prefix carries the order attributes; the chat room shows
		// orderInfo in its header, and its rl_head later opens OrderDetailsActivity with orderId
		// "o1", which the chat room test asserts.
		if (text.startsWith("您的订单")) {
			m.setAttribute("orderId", "o1");
			m.setAttribute("orderInfo", "取快递 · 南门");
			m.setAttribute("orderFrom", "1");
		}
		// The null callback means nothing here waits for the send; the test reads the message back
		// through getConversation(COURIER), so it must land in that conversation.
		EMChatManager.getInstance().sendMessage(m, null);
		return m;
	}

	/** The student signed in, the app started and on its messages tab. */
	static IMMainActivity signedInMessagesTab() {
		// Signing in first means AppStart.start below begins with a session; run(500) lets the
		// work that follows the login screen finish before the app restarts.
		AppHost.signIn(AppHost.PHONE, AppHost.PASSWORD);
		AppHost.run(500);
		return messagesTab(AppStart.start());
	}

	/** Taps the first conversation and returns the chat room it opens. */
	static ChattingRoomActivity openRoom(IMMainActivity im) {
		// The conversation's display name comes from the server, so waiting for it ensures the
		// list has a row; findViewById then returns the first rl_item, the first conversation.
		assertTrue(waitFor(im, "校园快递员", 5000));
		im.findViewById(R.id.rl_item).performClick();
		// The row's tap only queues an intent; nextStarted waits up to one second for it and
		// AppHost.start builds the room the system would.
		ChattingRoomActivity room = AppHost.start(AppHost.nextStarted(im, 1000));
		AppHost.run(300);
		return room;
	}

	/**
	 * Messages both sent and received land in the courier conversation, so this is the newest
	 * message either way, which lets the send checks below read what the room just sent.
	 */
	static EMMessage last() {
		return EMChatManager.getInstance().getConversation(COURIER).getLastMessage();
	}

	static void touch(View v, int action) {
		// A single-pointer event at (1, 1) with down and event time 0 and no meta state; the speak
		// button's handlers react only to the action, so this is enough to press and release it.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}

	static IMMainActivity messagesTab(TabbarActivity tabbar) {
		((RadioButton) tabbar.findViewById(R.id.radio_worth)).setChecked(true);
		AppHost.run(300);
		// The tab bar keeps its tab activities in a private LocalActivityManager, read by
		// reflection, where the messages tab is registered under "im".
		return (IMMainActivity) ((android.app.LocalActivityManager) ReflectionHelpers.getField(tabbar, "localActivityManager")).getActivity("im");
	}

	/**
	 * Polls in 100 ms rounds, each running the main looper, and searches the joined text list, so
	 * the text may be part of a longer line; on timeout it prints the screen for diagnosis and
	 * returns false so the caller's assertTrue fails.
	 */
	static boolean waitFor(Activity a, String text, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			AppHost.run(100);
			if (AppHost.texts(a).toString().contains(text))
				return true;
		}
		AppHost.print(a);
		return false;
	}

	@Test
	public void messagesTabAsksSignedOutUserToLogIn() {
		// Without a sign-in the messages tab shows its unlogin_bg panel instead of conversations.
		IMMainActivity im = messagesTab(AppStart.start());
		assertEquals(View.VISIBLE, im.findViewById(R.id.unlogin_bg).getVisibility());
		im.findViewById(R.id.tv_login).performClick();
		assertEquals(LoginActivity.class.getName(), AppHost.nextStarted(im, 500).getComponent().getClassName());
	}

	@Test
	public void messagesTabListsConversationsWithServerNamesAndUnreadCounts() {
		// Sent before sign-in, so the message is already waiting when the conversation list first
		// loads.
		fromCourier("快递到了");
		IMMainActivity im = signedInMessagesTab();
		assertEquals("ustudent", EMChatManager.getInstance().getCurrentUser());
		assertTrue(waitFor(im, "快递到了", 5000));
		AppHost.print(im);
		fromCourier("在楼下");
		assertTrue(waitFor(im, "在楼下", 5000));
		// Two texts were sent and none read, so the count is at least 2; the row must show the
		// courier's name and exactly that count as a text.
		int unread = EMChatManager.getInstance().getConversation(COURIER).getUnreadMsgCount();
		assertTrue(unread >= 2 && AppHost.texts(im).containsAll(Arrays.asList("校园快递员", String.valueOf(unread))));
		// offline, the list comes from the local database
		shadowOf((ConnectivityManager) im.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// A fresh IMMainActivity built after the network is removed has only the local
		// conversations to show, so one second is enough.
		Activity offline = Robolectric.buildActivity(IMMainActivity.class).setup().get();
		assertTrue(waitFor(offline, "在楼下", 1000));
		// its row opens the chat with the courier
		offline.findViewById(R.id.rl_item).performClick();
		// The row's intent carries a ChatInfo under "chatInfoBean" whose user id is the courier's
		// chat name.
		assertEquals(COURIER, ((model.ChatInfo) AppHost.nextStarted(offline, 1000).getSerializableExtra("chatInfoBean")).getUserId());
	}

	@Test
	public void chatRoomSendsAndReceivesTextEmojiImageAndVoice() throws Exception {
		// 25 numbered texts plus the order message make 26, more than the room's first page, so
		// the pull below has older messages to load.
		for (int i = 1; i <= 25; i++)
			fromCourier("第" + i + "条");
		fromCourier("您的订单");
		ChattingRoomActivity room = openRoom(signedInMessagesTab());
		AppHost.print(room);
		assertTrue(AppHost.texts(room).contains("取快递 · 南门"));
		// Opening the room sends nothing, so the order message is still the newest.
		assertEquals("您的订单", ((TextMessageBody) last().getBody()).getMessage());
		assertEquals("校园快递员", ((TextView) room.findViewById(R.id.tv_toname)).getText().toString());
		// older messages come with a pull, a second later
		int shown = room.getMessageList().getCount();
		assertTrue(shown < EMChatManager.getInstance().getConversation(COURIER).getAllMsgCount());
		((RefreshableView) room.findViewById(R.id.refresh)).refresh();
		// idleFor advances the looper's clock by a second without real waiting, running the
		// delayed load that refresh posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(room.getMessageList().getCount() > shown);
		// text with an expression from the grid
		((EditText) room.findViewById(R.id.et_content)).setText("你好");
		room.findViewById(R.id.iv_biaoqing).performClick();
		AppHost.run(100);
		// Page 0 of the expression pager holds the first grid; its item 0 appends the first
		// expression to et_content.
		GridView grid = (GridView) ((ViewPager) room.findViewById(R.id.vPager)).getChildAt(0).findViewById(R.id.gridview);
		grid.performItemClick(null, 0, 0);
		room.findViewById(R.id.tv_send).performClick();
		AppHost.run(300);
		// The sent text is the typed text followed by the constant bz.k.ee_1 that grid position 0
		// inserts.
		assertEquals("你好" + bz.k.ee_1, ((TextMessageBody) last().getBody()).getMessage());
		// SUCCESS shows the send completed within the 300 ms run, not just that it was queued.
		assertEquals(EMMessage.Status.SUCCESS, last().status);
		// a reply arrives in the open room
		fromCourier("收到");
		assertTrue(waitFor(room, "收到", 2000));
		// an image, picked from the gallery
		room.findViewById(R.id.iv_add).performClick();
		room.findViewById(R.id.btn_picture).performClick();
		// btn_picture starts an activity for result; its intent is kept so receiveResult can
		// answer that exact request.
		Intent pick = shadowOf(room).getNextStartedActivityForResult().intent;
		File picture = new File(room.getCacheDir(), "p.png");
		// A 64 by 48 PNG is written to the cache; its width 64 is checked again in ShowBigImage.
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
		shadowOf(room).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		AppHost.run(300);
		assertEquals(EMMessage.Type.IMAGE, last().getType());
		assertEquals(EMMessage.Status.SUCCESS, last().status);
		// The newest row is the list's last child, which is the image just sent.
		View row = room.getMessageList().getChildAt(room.getMessageList().getChildCount() - 1);
		row.findViewById(R.id.chat_image).performClick();
		ShowBigImage big = AppHost.start(AppHost.nextStarted(room, 1000));
		AppHost.run(200);
		// The full-size view shows a bitmap 64 wide, the width of the file sent.
		assertEquals(64, ((BitmapDrawable) ((ImageView) big.findViewById(R.id.image)).getDrawable()).getBitmap().getWidth());
		// a voice message: hold, speak a second, release; then play it
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// iv_yuying switches input to the hold-to-speak button; external storage is reported
		// mounted just above for the recording.
		room.findViewById(R.id.iv_yuying).performClick();
		View speak = room.findViewById(R.id.tv_speak);
		touch(speak, MotionEvent.ACTION_DOWN);
		// Releasing right after pressing is refused with the too-short toast and sends nothing.
		touch(speak, MotionEvent.ACTION_UP);
		assertEquals(room.getString(R.string.The_recording_time_is_too_short), ShadowToast.getTextOfLatestToast());
		touch(speak, MotionEvent.ACTION_DOWN);
		// The recorder's output path is read from the room's private voiceRecorder field so the
		// test can put bytes in that file.
		File voice = new File(((VoiceRecorder) ReflectionHelpers.getField(room, "voiceRecorder")).getVoiceFilePath());
		Files.write(voice.toPath(), new byte[64]); // what the microphone records
		// A second of real time passes between press and release, so this hold is not refused as
		// the first one was.
		AppHost.run(1100);
		touch(speak, MotionEvent.ACTION_UP);
		AppHost.run(300);
		assertEquals(EMMessage.Type.VOICE, last().getType());
		assertEquals(EMMessage.Status.SUCCESS, last().status);
		// ShadowMediaPlayer only plays sources it has media info for; this registers the voice
		// file with a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
		row = room.getMessageList().getChildAt(room.getMessageList().getChildCount() - 1);
		row.findViewById(R.id.chat_voice).performClick();
		// The listener's static isPlaying flag is set once playback of the tapped voice row
		// starts.
		assertTrue(VoicePlayClickListener.isPlaying);
		// the order the chat is about
		room.findViewById(R.id.rl_head).performClick();
		// rl_head opens the order the chat is about, passing its orderId attribute as order_id.
		Intent order = AppHost.nextStarted(room, 500);
		assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("o1", order.getStringExtra("order_id"));
	}
}
