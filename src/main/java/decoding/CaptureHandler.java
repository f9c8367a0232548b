/*
 * Runs a barcode scan loop across two threads. This handler runs on the main looper, while a
 * HandlerThread named decode owns the reader and receives camera frames through decodeHandler.
 * Each frame is decoded there, and the outcome comes back here as DECODE_SUCCEEDED or
 * DECODE_FAILED. A failure asks for another frame; a success stops the loop and hands the result
 * and a greyscale picture of the frame to the activity. Construction starts the preview and the
 * first request, and quitSynchronously ends the loop.
 */
package decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.selravel.expressman.aazbc.MipcaActivityCapture;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Drives the scan: asks the camera for frames, decodes each on a decode thread, and gives the
 * first code read to the activity's handleDecode; a frame without a code asks for the next one.
 * A frame is a YUV byte[] (width in arg1, height in arg2) or a Bitmap.
 */
public final class CaptureHandler extends Handler {

	public static final int DECODE = 1;
	private static final int DECODE_SUCCEEDED = 2;
	private static final int DECODE_FAILED = 3;

	private final MipcaActivityCapture activity;
	private final MultiFormatReader reader = new MultiFormatReader();
	private final HandlerThread decodeThread = new HandlerThread("decode");
	private final Handler decodeHandler;
	/**
	 * Cleared on the first success or on quit; any messages that arrive after that are ignored.
	 */
	private boolean running = true;

	public CaptureHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// A missing or empty format list means the nine common formats below.
		if (decodeFormats == null || decodeFormats.isEmpty())
			decodeFormats = new Vector<BarcodeFormat>(Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.EAN_13,
					BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_39,
					BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR));
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		if (characterSet != null)
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		reader.setHints(hints);
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == DECODE)
					decode(msg.obj, msg.arg1, msg.arg2);
			}
		};
		// The decode thread and its handler must exist before the first frame is requested,
		// because frames are delivered to decodeHandler.
		CameraManager.get().startPreview();
		requestFrame();
	}

	private void requestFrame() {
		CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
		// Each request redraws the viewfinder, advancing its scan line once per frame tried.
		activity.drawViewfinder();
	}

	private void decode(Object frame, int width, int height) {
		LuminanceSource source;
		if (frame instanceof Bitmap) {
			Bitmap bitmap = (Bitmap) frame;
			int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
			bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
			source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
		} else {
			// Scans the whole frame, without mirroring.
			source = new PlanarYUVLuminanceSource((byte[]) frame, width, height, 0, 0, width, height, false);
		}
		Result result = null;
		try {
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// no code in this frame
		} finally {
			// The reader is reset after every try, whether or not a code was found, so no state
			// carries into the next frame.
			reader.reset();
		}
		if (result == null) {
			obtainMessage(DECODE_FAILED).sendToTarget();
		} else {
			// The result and the preview picture travel together in one Object array, which
			// handleMessage unpacks.
			obtainMessage(DECODE_SUCCEEDED, new Object[] { result, toBitmap(source) }).sendToTarget();
		}
	}

	private static Bitmap toBitmap(LuminanceSource source) {
		int w = source.getWidth(), h = source.getHeight();
		byte[] lum = source.getMatrix();
		int[] pixels = new int[w * h];
		for (int i = 0; i < pixels.length; i++) {
			int y = lum[i] & 0xff;
			// Each luminance byte is read unsigned and becomes an opaque grey pixel; for example,
			// 0x80 gives 0xFF808080.
			pixels[i] = 0xFF000000 | (y << 16) | (y << 8) | y;
		}
		return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
	}

	@Override
	public void handleMessage(Message msg) {
		if (!running)
			return;
		if (msg.what == DECODE_SUCCEEDED) {
			running = false;
			Object[] decoded = (Object[]) msg.obj;
			activity.handleDecode((Result) decoded[0], (Bitmap) decoded[1]);
		} else if (msg.what == DECODE_FAILED) {
			requestFrame();
		}
	}

	/** Stops the preview and the decode thread, waiting up to half a second for it to end. */
	public void quitSynchronously() {
		running = false;
		CameraManager.get().stopPreview();
		decodeThread.quit();
		try {
			decodeThread.join(500);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		// Drops replies already queued, so none reach the activity after quit.
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}
}
