/*
 * After a sound finishes playing, rewinds the MediaPlayer to the start so the same player can
 * later play it again from the beginning.
 */
package com.selravel.expressman.order;

import android.media.MediaPlayer;

import com.selravel.expressman.aazbc.MipcaActivityCapture;

/**
 * 声音播放完毕监听
 * 
 */
class MipcaCompletionListener implements MediaPlayer.OnCompletionListener {
	final MipcaActivityCapture activity;
	
	MipcaCompletionListener(MipcaActivityCapture activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}
