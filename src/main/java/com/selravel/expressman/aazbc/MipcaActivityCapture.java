/*
 * Runs a barcode scanning screen and returns the decoded text to the activity that started it. The
 * camera driver opens on the preview surface, either at once in onResume if the surface already
 * exists, or later from surfaceCreated. A CaptureHandler is created only after the driver opens.
 * handleDecode receives a result, beeps and vibrates, stores the text, the incoming position and
 * the bitmap as the activity result, and finishes. onPause stops the handler and closes the
 * driver, and onDestroy releases the timer and the beep player.
 */
package com.selravel.expressman.aazbc;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.Toast;

import camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.selravel.expressman.R;
import com.selravel.expressman.zxing.view.ViewfinderView;
import decoding.CaptureHandler;
import decoding.InactivityTimer;

import java.io.IOException;
import java.util.Vector;

/**
 * 扫描二维码界面
 * 
 */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback {

	private CaptureHandler handler;

	private ViewfinderView viewfinderView;

	/**
	 * True from surfaceCreated until surfaceDestroyed; it decides whether onResume opens the
	 * camera directly or waits for the callback.
	 */
	private boolean hasSurface;

	/**
	 * Both decode settings are reset to null on each resume and passed to a new CaptureHandler;
	 * nothing in this class gives them another value.
	 */
	private Vector<BarcodeFormat> decodeFormats;

	private String characterSet;

	private InactivityTimer inactivityTimer;

	private MediaPlayer mediaPlayer;

	private boolean playBeep;

	private boolean vibrate;
	/**
	 * Read from the "position" extra (0 if absent) and returned unchanged under the same key in
	 * the result bundle.
	 */
	private int orderPosition;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		// This must run before the CameraManager.get() calls in onResume and onPause.
		CameraManager.init(getApplication());

		 orderPosition = getIntent().getIntExtra("position", 0);

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

		ImageView backButton = (ImageView) findViewById(R.id.left);
		backButton.setOnClickListener(new BackListener(this));

		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			// Older Android versions need the push-buffers type for a camera preview surface;
			// later versions ignore the setting.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		// The beep is enabled only in normal ringer mode, so silent and vibrate modes turn it off.
		// Vibration is switched on again on every resume.
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// This must come after playBeep is set, because initBeepSound checks that flag.
		initBeepSound();
		vibrate = true;

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null) {
			// The handler is set to null after quitting, so the next initCamera builds a new one;
			// initCamera creates a handler only when the field is null.
			handler.quitSynchronously();
			handler = null;
		}
		// The driver is closed on every pause and reopened through onResume or surfaceCreated.
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.cancel();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * 处理扫描结果
	 * 
	 * @param result
	 * @param barcode
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		// An empty decoded text shows a short toast and sets no result. Otherwise result code 1003
		// carries the "result", "position" and "bitmap" extras, and the caller must match that
		// code. The activity finishes in both cases.
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		String resultString = result.getText();
		if (resultString.equals("")) {
			Toast.makeText(MipcaActivityCapture.this, "Scan failed!",
					Toast.LENGTH_SHORT).show();
		} else {
			Intent resultIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("result", resultString);
			bundle.putInt("position", orderPosition);
			bundle.putParcelable("bitmap", barcode);
			resultIntent.putExtras(bundle);

			this.setResult(1003, resultIntent);
		}
		finish();

	}
	
	private void initCamera(SurfaceHolder surfaceHolder) {
		// If opening the driver throws an IOException or RuntimeException, the method returns
		// early and leaves handler null.
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (handler == null) {
			handler = new CaptureHandler(this, decodeFormats,
					characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// This guard stops a repeated surfaceCreated from opening the driver a second time.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;

	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}

	/**
	 * The beep plays at 10% on both the left and right channels, relative to the music stream
	 * volume.
	 */
	private static final float BEEP_VOLUME = 0.10f;

	/**
	 * Vibration lasts 200 milliseconds.
	 */
	private static final long VIBRATE_DURATION = 200L;

	/**
	 * The player is built only once, while playBeep is true and no player exists. If setup throws
	 * an IOException, the field is set back to null, so playBeepAndVibrate skips the sound.
	 */
	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			// While this screen is in front, the hardware volume keys adjust the music stream,
			// which is the stream the beep plays on.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * Field initialisation gives this listener a value before onCreate runs, so it is already set
	 * when initBeepSound attaches it.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new BeepCompletionListener(this);

}
