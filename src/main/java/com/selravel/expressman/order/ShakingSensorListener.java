/*
 * Turns sensor readings into shakes on the shake screen, letting only one shake run at a time
 * while shakes remain.
 */
package com.selravel.expressman.order;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** 开启摇一摇传感器监听 */
class ShakingSensorListener implements SensorEventListener {
	
	final ShakingActivity activity;
	
	ShakingSensorListener(ShakingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {
		
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[SensorManager.DATA_X];
		float y = event.values[SensorManager.DATA_Y];
		float z = event.values[SensorManager.DATA_Z];
		// A shake fires only when prizeCount is 0, shakeCount is above 0 and any axis exceeds 19
		// in magnitude, such as x = -20.5. Setting prizeCount to 1 blocks further triggers until a
		// dialog button resets it, and message 10 starts the animation, sound, vibration and
		// delayed countdown.
		if (activity.prizeCount == 0 && activity.shakeCount > 0 && (Math.abs(x) > 19 || Math.abs(y) > 19 || Math.abs(z) > 19)) {
			activity.stopShakeAnimation();
			activity.prizeCount = 1;
			activity.handler.sendMessage(activity.handler.obtainMessage(10));
		}
	}
}
