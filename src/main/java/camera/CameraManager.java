package camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The scanner's camera. Where the device has a camera it shows the preview on the surface and
 * hands one preview frame per request to the decoder; where it has none (or it cannot be opened)
 * the preview stays blank, and a frame given to offerFrame() answers the request instead.
 */
public final class CameraManager {

	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private boolean driverOpen;
	private boolean previewing;
	private Handler frameHandler;
	private int frameMessage;

	private CameraManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		if (cameraManager == null)
			cameraManager = new CameraManager(context);
	}

	public static CameraManager get() {
		return cameraManager;
	}

	public Context getContext() {
		return context;
	}

	/** Opens the camera if there is one and puts its preview on the surface. */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (driverOpen)
			return;
		try {
			camera = Camera.open();
		} catch (RuntimeException e) {
			camera = null;
		}
		if (camera != null) {
			try {
				camera.setPreviewDisplay(holder);
			} catch (IOException e) {
				camera.release();
				camera = null;
				throw e;
			}
		}
		driverOpen = true;
	}

	public void closeDriver() {
		stopPreview();
		if (camera != null) {
			camera.release();
			camera = null;
		}
		driverOpen = false;
		frameHandler = null;
	}

	public void startPreview() {
		if (driverOpen && !previewing) {
			if (camera != null)
				camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (previewing) {
			if (camera != null) {
				camera.setOneShotPreviewCallback(null);
				camera.stopPreview();
			}
			previewing = false;
		}
		frameHandler = null;
	}

	/**
	 * Asks for the next frame: it arrives at handler as message what with the luminance-first
	 * (YUV) bytes in obj, the width in arg1 and the height in arg2.
	 */
	public void requestPreviewFrame(Handler handler, int what) {
		if (!previewing)
			return;
		frameHandler = handler;
		frameMessage = what;
		if (camera != null) {
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera cam) {
					Camera.Size size = cam.getParameters().getPreviewSize();
					offerFrame(data, size.width, size.height);
				}
			});
		}
	}

	/** Hands a frame to the waiting request, if any; returns whether one was waiting. */
	public boolean offerFrame(byte[] data, int width, int height) {
		Handler handler = frameHandler;
		if (handler == null || data == null)
			return false;
		frameHandler = null;
		handler.obtainMessage(frameMessage, width, height, data).sendToTarget();
		return true;
	}
}
