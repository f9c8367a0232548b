/*
 * Runs after a detected shake: plays the end sound, lowers shakeCount by one and shows it, then
 * opens the result dialog with the new count and 99, so a count of 3 shows 2.
 */
package com.selravel.expressman.order;

/** 倒计时任务 */
class ShakingCountdownRunnable implements Runnable {
	
	final ShakingHandler handler;
	
	ShakingCountdownRunnable(ShakingHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
		handler.activity.soundPool.play(handler.activity.endSoundId, 0, 1, 0, 0, 1);
		handler.activity.shakeCount = handler.activity.shakeCount - 1;
		handler.activity.countView.setText(String.valueOf(handler.activity.shakeCount));
		handler.activity.showResultDialog(handler.activity.shakeCount, 99);
	}
}
