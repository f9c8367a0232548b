package helper;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The wait before another SMS code may be asked for: the button shows the seconds left and
 * takes no taps until the time is up.
 */
public class CodeCountDownTimer extends CountDownTimer {

	private final TextView button;
	private final int kind;
	private final CharSequence label;
	private boolean finished = true;

	/** kind 1: sign-up, 2: password reset (same behaviour). */
	public CodeCountDownTimer(long millisInFuture, long interval, TextView button, int kind) {
		super(millisInFuture, interval);
		this.button = button;
		this.kind = kind;
		this.label = button.getText();
	}

	public boolean isFinished() {
		return finished;
	}

	public int getKind() {
		return kind;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		finished = false;
		button.setEnabled(false);
		button.setText((millisUntilFinished / 1000) + "秒后重发");
	}

	@Override
	public void onFinish() {
		finished = true;
		button.setEnabled(true);
		button.setText(label == null || label.length() == 0 ? "重新获取" : label);
	}
}
