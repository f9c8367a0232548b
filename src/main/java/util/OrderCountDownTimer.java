package util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.selravel.expressman.order.OrderDetailsActivity;

/**
 * The time left before an order moves on by itself (mode 4: status, 3: auto confirm), shown as
 * H:mm:ss; at the end the order detail is loaded again.
 */
public class OrderCountDownTimer extends CountDownTimer {

	private final TextView text;
	private OrderDetailsActivity activity;

	public OrderCountDownTimer(long millisInFuture, long interval, TextView text, int mode) {
		super(millisInFuture, interval);
		this.text = text;
	}

	public void attach(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	static String format(long ms) {
		long s = ms / 1000;
		return String.format(java.util.Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		text.setText(format(millisUntilFinished));
	}

	@Override
	public void onFinish() {
		text.setText(format(0));
		if (activity != null && !activity.isFinishing()) {
			// The screen reloads the order on this broadcast for its own order id.
			android.content.Intent i = new android.content.Intent("umeng.order_item.helper");
			i.setPackage(activity.getPackageName());
			i.putExtra("statue", true);
			i.putExtra("order_id", activity.getIntent().getStringExtra("order_id"));
			activity.sendBroadcast(i);
		}
	}
}
