/*
 * Runs a shake-to-win screen. An accelerometer listener is registered in onResume and removed in
 * onPause, and a SoundPool holds the start and end sounds. ShakingSensorListener and
 * ShakingHandler are each built with this activity, so they can reach package-private fields such
 * as shakeCount, vibrator and soundPool. startShakeAnimation and stopShakeAnimation drive the
 * image's shake animation, and showResultDialog reports an outcome and the shakes left. Sizes are
 * scaled from a 720-pixel-wide design to the real screen width.
 */
package com.selravel.expressman.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;

import app.express.AppSettings;

public class ShakingActivity extends BasicActivity {
	
	private ImageView backButton, shakeImage;
	
	private RelativeLayout topLayout, bottomLayout;
	private RelativeLayout.LayoutParams shakeImageParams, dialogParams;
	private LinearLayout.LayoutParams topParams, bottomParams;
	
	TextView countView = null;
	
	private SensorManager sensorManager;
	Vibrator vibrator;
    
    SoundPool soundPool;
    int startSoundId, endSoundId;
    
    /**
     * Shakes left, shown at start; showResultDialog writes a remaining-count text only for 0, 1 or
     * 2, and other values keep the layout's own text.
     */
    int shakeCount = 3;
	int prizeCount = 0;
	private static final int maxShakes = 10;
	
	/**
	 * Built once, so the instance that onResume registers is the same one onPause unregisters.
	 */
	private SensorEventListener shakeListener = new ShakingSensorListener(this);
	
	@SuppressLint("HandlerLeak")
	Handler handler = new ShakingHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shaking);
		
		initViews();
		bindListeners();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.left);
		shakeImage = (ImageView) findViewById(R.id.iv_shake);
		topLayout = (RelativeLayout) findViewById(R.id.rl1);
		bottomLayout = (RelativeLayout) findViewById(R.id.rl2);
		countView = (TextView) findViewById(R.id.tv_num);
		
		// Scales the 720-wide design: on a 1080-pixel screen the image is 1080*330/720 = 495 by
		// 1080*426/720 = 639. Multiplying before dividing keeps integer precision.
		shakeImageParams = new RelativeLayout.LayoutParams( AppSettings.getScreenWidth()*330/720, AppSettings.getScreenWidth()*426/720 );
		shakeImageParams.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );
		shakeImageParams.addRule( RelativeLayout.CENTER_HORIZONTAL );
		// The panels keep their design ratio, e.g. 610 and 828 pixels tall on a 1080-pixel screen
		// (407*1.5 = 610.5, truncated).
		topParams =new LinearLayout.LayoutParams( AppSettings.getScreenWidth(), AppSettings.getScreenWidth()*407/720 );
		bottomParams =new LinearLayout.LayoutParams( AppSettings.getScreenWidth(), AppSettings.getScreenWidth()*552/720 );
		shakeImage.setLayoutParams( shakeImageParams );
		topLayout.setLayoutParams( topParams );
		bottomLayout.setLayoutParams( bottomParams );
		
		countView.setText( String.valueOf(shakeCount) );
		
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		
		// Volume keys then control the music stream, the same stream the SoundPool plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// At most 4 sounds play at once; load returns ids immediately while decoding continues, so
		// a sound played too early may be silent.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 5);
		startSoundId = soundPool.load(this, R.raw.shake_start, 1);
		endSoundId = soundPool.load(this, R.raw.shake_end, 1);
	}
	
	private void bindListeners() {
		backButton.setOnClickListener( new ShakingCloseListener(this) );
	}
	
	final void startShakeAnimation() {
        Animation shakeAnimation = AnimationUtils.loadAnimation( ShakingActivity.this, R.anim.iv_shake_anim );
        shakeImage.startAnimation( shakeAnimation );
	}
	
	final void stopShakeAnimation() {
		shakeImage.clearAnimation();
	}
	
	final void showResultDialog( int resultCode, int bonus ) {
        final Dialog dialog = new Dialog( ShakingActivity.this, R.style.myDialogShakeStyle );
        // Back does not close it; only the close image or the bottom text, each with its own
        // listener, ends the dialog.
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView( R.layout.mydialog_shake );
        
        TextView titleView = (TextView) dialog.getWindow().findViewById( R.id.md_tv0 );
        TextView textView = (TextView) dialog.getWindow().findViewById( R.id.md_tv1 );
        TextView bottomView = (TextView) dialog.getWindow().findViewById( R.id.md_tv2 );
        TextView numView = (TextView) dialog.getWindow().findViewById( R.id.tv_num );
        
        ImageView closeImage = (ImageView) dialog.findViewById( R.id.iv_close );
        LinearLayout layout = (LinearLayout) dialog.findViewById( R.id.md_rl_iv );
        TextView bonusView = (TextView) dialog.findViewById( R.id.md_tv_iv );
        
        // The ticket area is 540 by 345 pixels on a 1080-pixel screen, centered below the message
        // text.
        dialogParams = new RelativeLayout.LayoutParams( AppSettings.getScreenWidth()*360/720, AppSettings.getScreenWidth()*230/720 );
		dialogParams.addRule( RelativeLayout.CENTER_HORIZONTAL );
		dialogParams.addRule( RelativeLayout.BELOW, R.id.md_tv1 );
		layout.setLayoutParams( dialogParams );
		// Cleared first so that only result 2 shows a bonus number; results other than 0, 1 and 2
		// keep the layout's texts.
		bonusView.setText( "" );
        
        // 提示结果
        switch ( resultCode ) {
	        case 0: // 未中奖
	        	titleView.setText( "很遗憾！" );
	        	textView.setText( "换个姿势再试试" );
	        	layout.setBackgroundResource( R.drawable.shake_ticket_no );
	            break;
	        case 1: // 中奖
	        	titleView.setText( "恭喜你！" );
	        	textView.setText( "获得快递抵用券一张！" );
	        	layout.setBackgroundResource( R.drawable.shake_ticket02 );
	        	break;
	        case 2: // 中奖
	        	titleView.setText( "恭喜你！" );
	        	textView.setText( "获得"+bonus+"积分券一张！" );
	        	bonusView.setText( String.valueOf(bonus) );
	        	layout.setBackgroundResource( R.drawable.shake_ticket03 );
	        	break;
        }
        
        // 剩余次数
        switch ( shakeCount ) {
	        case 0:
	        	bottomView.setText( "已经摇完了！" );
	        	numView.setText( "0" );
	            break;
	        case 1:
	        	bottomView.setText( "再摇一次！" );
	        	numView.setText( "1" );
	        	break;
	        case 2:
	        	bottomView.setText( "再摇一次！" );
	        	numView.setText( "2" );
	        	break;
        }
        
        closeImage.setOnClickListener( new ShakingResumeDialogListener(this, dialog) );
        bottomView.setOnClickListener( new ShakingCancelDialogListener(this, dialog) );
	}
	
	@Override
    public void onResume(){
    	super.onResume();
    	if ( sensorManager != null ) {
    		// Readings arrive at the fastest rate the device offers, and only while the screen is
    		// resumed, since onPause unregisters.
    		sensorManager.registerListener( shakeListener , 
    				sensorManager.getDefaultSensor( Sensor.TYPE_ACCELEROMETER), 
    				SensorManager.SENSOR_DELAY_FASTEST);
        }
    }
     
    @Override
	public void onPause(){
    	super.onPause();
        if ( sensorManager != null ) sensorManager.unregisterListener( shakeListener );
    }

    @Override
	public void onDestroy(){
    	super.onDestroy();
        // Drops pending messages so the handler does not act on a destroyed activity, then frees
        // the sound pool.
        handler.removeCallbacksAndMessages(null);
        if ( soundPool != null ) soundPool.release();
    }

}
