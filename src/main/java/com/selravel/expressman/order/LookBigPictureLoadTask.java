/*
 * Downloads a picture in runTask, scales it to the target size and saves the scaled copy to the
 * cache path for that image. Then, in onTaskDone, it shows a scaled copy in imageView.
 */
package com.selravel.expressman.order;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;

import org.json.JSONException;

/**
 * 大图加载任务
 * 
 */
class LookBigPictureLoadTask extends Tasks.BaseTask {
	/**
	 * Holds the downloaded bitmap between runTask and onTaskDone; it stays null when the download
	 * returns null, and then nothing is cached or shown.
	 */
	Bitmap bitmap = null;
	private final String path;
	private final int targetWidth;
	private final int targetHeight;
	final LookBigPictureActivity activity;
	
	LookBigPictureLoadTask(LookBigPictureActivity activity, Context context, String path, int targetWidth, int targetHeight) {
		super(context);
		this.activity = activity;
		this.path = path;
		this.targetWidth = targetWidth;
		this.targetHeight = targetHeight;
	}
	
	@Override
	public void runTask() throws JSONException, IOException, Exception {
		bitmap = activity.downloadBitmap(path);
		if(bitmap != null) {
			Bitmap scaledBitmap = LookBigPictureActivity.scaleBitmap(bitmap, targetWidth, targetHeight);
			// 保存到缓存
			LookBigPictureActivity.saveBitmap(scaledBitmap, LookBigPictureActivity.getCachePath(path));
		}
	}
	
	@Override
	public String getLoadingText() {
		// No loading text is supplied for this task.
		return null;
	}
	
	@Override
	public void onTaskDone() {
		// 显示图片
		if(bitmap != null) {
			activity.imageView.setImageBitmap(LookBigPictureActivity.scaleBitmap(bitmap, targetWidth, targetHeight));
		}
	}
}
