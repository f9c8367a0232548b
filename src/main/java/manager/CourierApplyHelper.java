/*
 * Posts a courier application on a background thread and reports the server's reply as a toast on
 * the main thread. The form carries the phone, the stored access token, a timestamp in seconds and
 * a signature from SignUtil over a fixed prefix, the app and sign keys, phone, timestamp and
 * token, in that order. Every failure on the way ends in one fixed error message.
 */
package manager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

import android.os.Handler;
import android.os.Looper;

import app.express.ApiConfig;
import app.express.BitmapUtils;
import app.express.SignUtil;
import helper.AccessTokenHelper;

import com.selravel.expressman.aaxj.CourierApplyActivity;

/**
 * Sends a courier application (the applicant's phone, signed with the user's token) to the
 * server and shows its answer.
 */
public class CourierApplyHelper {

	static final String PATH = "/courier/apply";

	public void submit(final CourierApplyActivity activity, final String phone) {
		// The token is read on the calling thread before the worker starts.
		final String token = new AccessTokenHelper().getAccessToken(activity);
		// Bound to the main looper, so the toast runs on the UI thread whatever thread calls
		// submit.
		final Handler ui = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String msg;
				try {
					String ts = String.valueOf(System.currentTimeMillis() / 1000);
					String body = "phone=" + URLEncoder.encode(phone, "UTF-8") + "&access_token="
							+ URLEncoder.encode(token, "UTF-8") + "&timestamp=" + ts + "&token="
							+ SignUtil.sign("RP" + ApiConfig.appKey + ApiConfig.signKey + phone + ts + token);
					HttpURLConnection c = (HttpURLConnection) new URL(ApiConfig.serverUrl + PATH).openConnection();
					c.setConnectTimeout(10000);
					c.setReadTimeout(10000);
					c.setDoOutput(true);
					c.setRequestMethod("POST");
					c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = c.getOutputStream();
					out.write(body.getBytes("UTF-8"));
					out.close();
					JSONObject r = BitmapUtils.toJsonObject(c.getInputStream());
					// Uses the reply's "msg" when present; otherwise the fallback text depends on
					// the "status" flag.
					msg = r.optString("msg", r.optBoolean("status") ? "申请已提交" : "申请失败");
				} catch (Exception e) {
					// Any exception, including a null phone failing to encode, ends here.
					msg = "网络错误，请稍后再试";
				}
				final String text = msg;
				ui.post(new Runnable() {
					@Override
					public void run() {
						activity.showToast(text);
					}
				});
			}
		}).start();
	}
}
