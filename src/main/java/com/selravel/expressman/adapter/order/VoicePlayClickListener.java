/*
 * Plays a voice message's local file with a MediaPlayer. Static fields record which listener is
 * playing, so only one voice plays at a time. A tap while something plays stops it first, and if
 * the playing message is this one, the tap only stops it. stopPlayback ends playback on
 * completion, on failure, or when another voice starts; it releases the player and clears the
 * voice view's selected state.
 */
package com.selravel.expressman.adapter.order;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;

import java.io.File;

/**
 * Plays a voice message; a second tap, or another voice, stops the one playing.
 */
public class VoicePlayClickListener implements View.OnClickListener {

	/**
	 * Shared by all instances. It is set together with currentPlayer when playback starts and
	 * cleared only by that player's stopPlayback.
	 */
	public static boolean isPlaying = false;
	public static VoicePlayClickListener currentPlayer = null;

	private final EMMessage message;
	private final ImageView voiceView;
	private final Activity activity;
	private MediaPlayer mediaPlayer = null;

	VoicePlayClickListener(EMMessage message, ImageView voiceView, Activity activity) {
		this.message = message;
		this.voiceView = voiceView;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (isPlaying && currentPlayer != null) {
			// Compared by reference. Rows create a new listener on every bind, so two listeners
			// holding the same message object count as the same message.
			boolean same = currentPlayer.message == message;
			currentPlayer.stopPlayback();
			if (same) {
				return;
			}
		}
		String path = ((VoiceMessageBody) message.getBody()).getLocalUrl();
		// A missing path or file shows a toast and starts nothing.
		if (path == null || !new File(path).exists()) {
			Toast.makeText(activity, "语音文件不存在！", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(path);
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopPlayback();
				}
			});
			// prepare runs synchronously and can throw. The catch then releases the half-built
			// player through stopPlayback.
			mediaPlayer.prepare();
			mediaPlayer.start();
			currentPlayer = this;
			isPlaying = true;
			voiceView.setSelected(true);
		} catch (Exception e) {
			stopPlayback();
			Toast.makeText(activity, "语音播放失败！", Toast.LENGTH_SHORT).show();
		}
	}

	public void stopPlayback() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// Only the current player clears the shared state, so stopping some other listener leaves
		// the active playback's flags alone.
		if (currentPlayer == this) {
			currentPlayer = null;
			isPlaying = false;
		}
		voiceView.setSelected(false);
	}
}
