/*
 * Runs the download service's reactions on this handler's thread as messages arrive. Progress is
 * passed on to the service, while both completion and failure cancel notification 0 and stop the
 * service.
 */
package com.selravel.expressman.myservice;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

/**
 * 1: progress in arg1; 2: the file is complete, the installer opens; -1: the download failed.
 */
class DownloadProgressHandler extends Handler {

	final DownloadApkService service;

	/**
	 * Built with the no-argument Handler constructor, so it is bound to the looper of the creating
	 * thread, which must have one.
	 */
	DownloadProgressHandler(DownloadApkService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			service.onProgress(msg.arg1);
			break;
		case 2:
			service.notificationManager.cancel(0);
			// The path is fixed here. The downloader must write this same file name to external
			// storage, or the installer opens a missing file.
			File file = new File(Environment.getExternalStorageDirectory(), "NightMan.apk");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			service.startActivity(intent);
			service.stopSelf();
			break;
		case -1:
			service.notificationManager.cancel(0);
			Toast.makeText(service, "下载失败，请稍后重试！", Toast.LENGTH_SHORT).show();
			service.stopSelf();
			break;
		default:
			break;
		}
	}
}
