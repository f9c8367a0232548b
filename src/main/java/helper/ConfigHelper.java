package helper;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts a money amount up from 0 on a TextView, then shows it exactly (two decimals).
 */
public class ConfigHelper extends CountDownTimer {

	private final TextView text;
	private final float amount;
	private final long total;

	public ConfigHelper(long millisInFuture, long interval, TextView text, float amount) {
		super(millisInFuture, interval);
		this.text = text;
		this.amount = amount;
		this.total = Math.max(1, millisInFuture);
	}

	/** How long the count takes: one tick per whole unit, at most 75 ticks. */
	public static long computeStep(float amount, int interval) {
		return (long) interval * Math.max(1, Math.min(75, (int) Math.abs(amount)));
	}

	public static long computeDuration(float amount, int interval) {
		return computeStep(amount, interval);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		text.setText(String.format(java.util.Locale.US, "%.2f", amount * (total - millisUntilFinished) / total));
	}

	@Override
	public void onFinish() {
		text.setText(String.format(java.util.Locale.US, "%.2f", amount));
	}
}
