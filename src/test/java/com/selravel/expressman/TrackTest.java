/*
 * Exercises parcel tracking and the shake page under Robolectric. The tracking test feeds a QR
 * frame built here to the camera, hands the capture screen's result back to the lookup form, and
 * checks the tracking page's address and the history list. The shake test sends accelerometer
 * events through the shadow SensorManager and steps the main looper past the two-second countdown
 * to read each result dialog.
 */
package com.selravel.expressman;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import camera.CameraManager;

/** Tracking a parcel (lookup, scan, history) and the shake-for-a-prize page. */
@RunWith(RobolectricTestRunner.class)
public class TrackTest {

	/**
	 * Reads the activity's private field of that name by reflection, which must hold a
	 * support-library Fragment, and returns the fragment's root view.
	 */
	static View view(Activity a, String fragment) {
		return ((Fragment) ReflectionHelpers.getField(a, fragment)).getView();
	}

	/** The camera's grey-scale frame of a QR code holding the text. */
	static byte[] qrFrame(String text, int size) throws Exception {
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
		// Sized for a YUV 4:2:0 frame at 12 bits a pixel: for 300 by 300 that is 90000 luma bytes
		// plus 45000 more, 135000 in all. Only the luma part is written; the rest stays zero.
		byte[] y = new byte[size * size * 3 / 2];
		// Dark modules become luma 0 and light ones 255, stored as the byte -1; BitMatrix.get
		// takes the column before the row.
		for (int r = 0; r < size; r++)
			for (int c = 0; c < size; c++)
				y[r * size + c] = (byte) (m.get(c, r) ? 0 : 255);
		return y;
	}

	@Test
	public void trackByScanAndHistory() throws Exception {
		Activity home = ErrandTest.home(AppHost.PHONE, AppHost.PASSWORD);
		Activity check = ErrandTest.open(home, R.id.tv6);
		View form = view(check, "wuliuFragment");
		form.findViewById(R.id.tv_check).performClick();
		assertEquals("请输入快递单号", ErrandTest.toast());
		// the scanner reads the QR code on the parcel from the camera
		ErrandTest.drain();
		form.findViewById(R.id.iv_saomiao).performClick();
		Intent scan = AppHost.nextStarted(check, 3000);
		// the phone is on vibrate, so the scanner loads no beep
		((android.media.AudioManager) check.getSystemService(Activity.AUDIO_SERVICE)).setRingerMode(android.media.AudioManager.RINGER_MODE_VIBRATE);
		Activity capture = AppHost.start(scan);
		SurfaceView surface = (SurfaceView) capture.findViewById(R.id.preview_view);
		// Robolectric gives the SurfaceView no real surface, so the test calls surfaceCreated on
		// each of the holder's callbacks itself.
		for (SurfaceHolder.Callback cb : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
			cb.surfaceCreated(surface.getHolder());
		AppHost.run(300);
		assertTrue(CameraManager.get().offerFrame(qrFrame("SF1000000001", 300), 300, 300));
		long end = System.currentTimeMillis() + 5000;
		// Waits up to 5 s of wall-clock time, in 50 ms steps, for the capture screen to finish
		// once it has read the code.
		while (!capture.isFinishing() && System.currentTimeMillis() < end)
			AppHost.run(50);
		assertEquals(1003, shadowOf(capture).getResultCode());
		// Robolectric does not pass results between separately started activities, so the capture
		// screen's result is handed back by hand with the scan intent and code 1003.
		shadowOf(check).receiveResult(scan, 1003, shadowOf(capture).getResultIntent());
		assertEquals("SF1000000001", ((TextView) form.findViewById(R.id.et_sid)).getText().toString());
		form.findViewById(R.id.tv_check).performClick();
		assertEquals("请选择物流", ErrandTest.toast());
		form.findViewById(R.id.tv_express).performClick();
		ErrandTest.pick(0);
		ErrandTest.drain();
		form.findViewById(R.id.tv_check).performClick();
		Intent web = AppHost.nextStarted(check, 3000);
		assertEquals("com.selravel.expressman.account.WebActivity", web.getComponent().getClassName());
		// The address carries the number, the pinyin of the picked company and its percent-encoded
		// name.
		assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/page/track/id/SF1000000001/pinyin/shunfeng/name/%E9%A1%BA%E4%B8%B0%E9%80%9F%E8%BF%90"));
		// the history tab lists the lookup, from the phone's database; each button names its page
		assertEquals("历史记录", HomeTest.text(check, "checkButton"));
		assertEquals("查物流", HomeTest.text(check, "historyButton"));
		((View) ReflectionHelpers.getField(check, "checkButton")).performClick();
		assertEquals(0, ((android.support.v4.view.ViewPager) check.findViewById(R.id.vpager)).getCurrentItem());
		((com.selravel.expressman.myview.XListView) view(check, "historyFragment").findViewById(R.id.xlv)).startRefresh();
		AppHost.run(300);
		List<String> history = AppHost.texts(view(check, "historyFragment"));
		assertTrue(history.toString(), history.containsAll(java.util.Arrays.asList("顺丰速运", "单号：SF1000000001")));
	}

	/** The phone moves with this acceleration (m/s²) on the x axis. */
	static void move(float x) {
		// Each event gives x as passed, nothing on y and 9.8 on z, about gravity for a phone lying
		// flat; 50 ms of looper time then let the screen handle it.
		Sensor accelerometer = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { x, 0, 9.8f }).build());
		AppHost.run(50);
	}

	static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Activity.SENSOR_SERVICE);
	}

	/** Shakes the phone; the result shows after the two-second countdown. */
	static List<String> shake(Activity a) {
		move(25);
		// Idling the main looper for two seconds runs the countdown's delayed steps; if no dialog
		// exists by then, the next line fails.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	@Test
	public void shakeForPrizes() {
		// The accelerometer is added before the screen is built, so a default sensor exists when
		// the screen starts.
		shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		Activity a = org.robolectric.Robolectric.buildActivity(com.selravel.expressman.order.ShakingActivity.class).setup().get();
		// The page starts at 3; the result dialogs then show 2, 1 and 0 left, and the page ends on
		// 0.
		assertEquals("[摇一摇, 3]", AppHost.texts(a).toString());
		// a gentle tilt is no shake
		move(8);
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("[恭喜你！, 获得99积分券一张！, 2, 99, 再摇一次！]", shake(a).toString());
		android.app.Dialog first = ShadowDialog.getLatestDialog();
		// while the result shows, shaking again counts nothing
		move(25);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertSame(first, ShadowDialog.getLatestDialog());
		first.findViewById(R.id.iv_close).performClick();
		assertEquals("[恭喜你！, 获得快递抵用券一张！, 1, 再摇一次！]", shake(a).toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.md_tv2).performClick();
		assertEquals("[很遗憾！, 换个姿势再试试, 0, 已经摇完了！]", shake(a).toString());
		assertEquals("[摇一摇, 0]", AppHost.texts(a).toString());
		android.app.Dialog last = ShadowDialog.getLatestDialog();
		last.findViewById(R.id.md_tv2).performClick();
		// no shakes are left
		shake(a);
		assertSame(last, ShadowDialog.getLatestDialog());
		assertFalse(last.isShowing());
		// a screen closed within the countdown shows no result
		org.robolectric.android.controller.ActivityController<?> closed = org.robolectric.Robolectric.buildActivity(com.selravel.expressman.order.ShakingActivity.class).setup();
		// The earlier screen has no shakes left, so only the new screen could start a countdown
		// from this event.
		move(25);
		closed.get().findViewById(R.id.left).performClick();
		closed.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertSame(last, ShadowDialog.getLatestDialog());
	}
}
