package app.express;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.graphics.Bitmap;

/**
 * Stream, bitmap and JSON conversions used by the loaders and the API clients.
 */
public class BitmapUtils {

	public static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1)
			out.write(buf, 0, n);
		out.flush();
	}

	public static byte[] readBytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(in, out);
		return out.toByteArray();
	}

	/** Reads the whole stream as UTF-8 text and closes it. */
	public static String readText(InputStream in) throws IOException {
		try {
			return new String(readBytes(in), "UTF-8");
		} finally {
			in.close();
		}
	}

	public static JSONObject toJsonObject(InputStream in) throws IOException, JSONException {
		return new JSONObject(readText(in).trim());
	}

	public static JSONObject toJson(InputStream in) throws IOException, JSONException {
		return toJsonObject(in);
	}

	public static JSONArray toJsonArray(InputStream in) throws IOException, JSONException {
		return new JSONArray(readText(in).trim());
	}

	/** The bitmap as PNG bytes. */
	public static byte[] toByteArray(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** The bitmap as JPEG of the given quality (0-100), to read back as a stream. */
	public static InputStream toInputStream(Bitmap bitmap, int quality) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		return new ByteArrayInputStream(out.toByteArray());
	}
}
