/*
 * Shows one chat picture full screen. onCreate picks the source: an existing local file named by
 * the uri extra is handed straight to ShowBigImageDownloadCallback. Otherwise the remotepath extra
 * is downloaded on a worker thread into a cache file while a progress dialog shows, and the
 * callback gets progress, success or error. With neither extra, an error icon shows. imagePath is
 * set before the download starts, and the download writes to it.
 */
package com.selravel.expressman.order;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A chat picture at full size: a local file ("uri"), or the remote file ("remotepath") fetched
 * into the cache first. A tap closes it.
 */
public class ShowBigImage extends BasicActivity {

	ImageView imageView = null;
	ProgressDialog progressDialog = null;
	String imagePath = null;
	Bitmap bitmap = null;
	boolean loaded = false;
	final int errorImageRes = android.R.drawable.ic_menu_report_image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_image);
		imageView = (ImageView) findViewById(R.id.image);
		imageView.setOnClickListener(new ShowBigImageCloseListener(this));

		ShowBigImageDownloadCallback callback = new ShowBigImageDownloadCallback(this);
		Uri uri = getIntent().getParcelableExtra("uri");
		String remotePath = getIntent().getStringExtra("remotepath");
		// A uri whose file no longer exists falls through to the remote path.
		if (uri != null && new File(uri.getPath()).exists()) {
			imagePath = uri.getPath();
			// The dialog is created but not shown, because a local file needs no download
			// progress.
			progressDialog = new ProgressDialog(this);
			callback.onSuccess();
		} else if (remotePath != null) {
			// The cache name is the hex of the remote path's hashCode, so one path always maps to
			// the same file and a repeat download writes over it.
			File cacheFile = new File(getCacheDir(), "chat_" + Integer.toHexString(remotePath.hashCode()) + ".jpg");
			imagePath = cacheFile.getAbsolutePath();
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setMessage(getString(R.string.Download_the_pictures_new) + "0%");
			progressDialog.show();
			download(remotePath, callback);
		} else {
			imageView.setImageResource(errorImageRes);
		}
	}

	private void download(final String remotePath, final ShowBigImageDownloadCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(remotePath).openConnection();
					try {
						int length = connection.getContentLength();
						InputStream in = connection.getInputStream();
						try {
							OutputStream out = new FileOutputStream(imagePath);
							try {
								byte[] buffer = new byte[8192];
								int count = 0;
								int read;
								while ((read = in.read(buffer)) != -1) {
									out.write(buffer, 0, read);
									count += read;
									// The content length is -1 when the server sends none, and
									// then no progress is reported. For example, 4096 bytes read
									// of 8192 reports 50.
									if (length > 0) {
										callback.onProgress(count * 100 / length, null);
									}
								}
							} finally {
								out.close();
							}
						} finally {
							in.close();
						}
					} finally {
						connection.disconnect();
					}
					// Success is reported only after the streams are closed and the connection is
					// dropped, and it runs on this worker thread, not the main one.
					callback.onSuccess();
				} catch (Exception e) {
					callback.onError(-1, e.getMessage());
				}
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
}
