package com.selravel.expressman.order;

import android.os.Handler;
import android.os.Message;

/** 摇一摇相关操作事件处理 */
class ShakingHandler extends Handler {
	
	final ShakingActivity activity;
	
	ShakingHandler(ShakingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 10:
			activity.startShakeAnimation();
			activity.soundPool.play(activity.startSoundId, 0, 1, 0, 0, 1);
			// Pattern: wait 100 ms, vibrate 10, wait 100, vibrate 500. A repeat index of -1 plays
			// it once.
			activity.vibrator.vibrate(new long[] { 100, 10, 100, 500 }, -1);
			// The countdown runs 2000 ms later on this handler, which the screen clears when it is
			// destroyed.
			postDelayed(new ShakingCountdownRunnable(this), 2000);
			break;
		}
	}
	
}
