// Stand-in for the chat SDK's VoiceRecorder: records a voice message.
package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import com.easemob.EMError;

import java.io.File;

/**
 * Records with the device's recorder and tells the given handler the sound level (0 to 13, as
 * msg.what) while it records.
 */
public class VoiceRecorder {

	private final Handler handler;
	private MediaRecorder recorder;
	private boolean recording;
	private long startTime;
	private File file;
	private String fileName;

	public VoiceRecorder(Handler handler) {
		this.handler = handler;
	}

	/** Starts recording to a new file for the given chat; returns the file's path. */
	public String startRecording(String appKey, String toChatUsername, Context context) {
		discardRecording();
		fileName = toChatUsername + System.currentTimeMillis() + ".amr";
		file = new File(PathUtil.getInstance().getVoicePath(), fileName);
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setAudioChannels(1);
		recorder.setAudioSamplingRate(8000);
		recorder.setAudioEncodingBitRate(64);
		recorder.setOutputFile(file.getAbsolutePath());
		try {
			recorder.prepare();
		} catch (java.io.IOException e) {
			recorder.release();
			recorder = null;
			throw new IllegalStateException(e);
		}
		recorder.start();
		recording = true;
		startTime = System.currentTimeMillis();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (recording && recorder != null) {
					handler.sendMessage(handler.obtainMessage(recorder.getMaxAmplitude() * 13 / 0x7FFF));
					handler.postDelayed(this, 100);
				}
			}
		});
		return file.getAbsolutePath();
	}

	/** Stops and keeps the recording; returns its length in seconds, or INVALID_FILE for an empty file. */
	public int stopRecoding() {
		if (recorder == null) {
			return 0;
		}
		recording = false;
		try {
			recorder.stop();
		} finally {
			recorder.release();
			recorder = null;
		}
		if (file.exists() && file.isFile() && file.length() == 0) {
			file.delete();
			return EMError.INVALID_FILE;
		}
		return (int) ((System.currentTimeMillis() - startTime) / 1000);
	}

	public void discardRecording() {
		if (recorder != null) {
			recording = false;
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// stopped before any sound was recorded
			}
			recorder.release();
			recorder = null;
			if (file != null && file.exists()) {
				file.delete();
			}
		}
	}

	public boolean isRecording() {
		return recording;
	}

	/** The name of the last recording's file. */
	public String getVoiceFileName(String uid) {
		return fileName != null ? fileName : uid + System.currentTimeMillis() + ".amr";
	}

	public String getVoiceFilePath() {
		return file == null ? null : file.getAbsolutePath();
	}
}
