/*
 * Loads a picture chosen elsewhere into a cropping view and uploads the cropped result as the
 * user's avatar. onCreate reads the source from the intent and starts task 1002, which decodes and
 * downsamples the image. The confirm text is wired to CutImageUploadListener, and task 1011
 * resizes clipBitmap, writes it to a cache file and posts it using the stored access token.
 * startTask runs a CutImageTask on a new thread with a start id and an error id. processTask
 * leaves its results in fields such as sourceBitmap and uploadResult instead of returning them,
 * and progress text is passed through loadingText plus handler message 1012.
 */
package com.selravel.expressman.account;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.api.ApiClient;
import app.express.ApiConfig;
import app.express.BitmapUtils;
import model.BalancePayOrder;
import cache.DataCache;
import helper.AccessTokenHelper;
import util.ImageUtil;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;
import com.selravel.expressman.myview.ClipImageLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CutImageActivity extends BasicActivity {

	ClipImageLayout clipLayout = null;
	TextView sureButton = null;
	
	/**
	 * Read according to requestCode: a path relative to the external storage root for
	 * REQUEST_SOURCE_FILE, or a content URI string for REQUEST_SOURCE_URI.
	 */
	private String originalUri = null;
	private static final int REQUEST_SOURCE_FILE=2001;
	private static final int REQUEST_SOURCE_URI=2002;
	ProgressBar progressBar=null;
	
	Bitmap sourceBitmap = null;
	Bitmap clipBitmap = null;
	private ApiClient headUploader = null;
	BalancePayOrder uploadResult = null;
	private DataCache fileHelper=null;
	private String accessToken=null;
	private AccessTokenHelper tokenStore=new AccessTokenHelper();
	/**
	 * Stays -1 when the intent has no requestCode; task 1002 then decodes nothing and sourceBitmap
	 * remains null.
	 */
	private int requestCode=-1;
	Boolean loading=true;
	private ImageUtil imageUtil=new ImageUtil();
	String loadingText="正在加载";
	
	@SuppressLint("HandlerLeak")
   Handler handler = new CutImageHandler(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cut_image);
		
		readIntent();
		bindViews();
		
		sureButton.setText("正在读取图片……");
		startTask(1002, 1001);
		
		bindListeners();

	}
	
	private void readIntent(){
		Intent intent=getIntent();
		requestCode=intent.getIntExtra("requestCode", -1);
		originalUri=intent.getStringExtra("originalUri");
	}
	
	private void bindListeners(){
		sureButton.setOnClickListener(new CutImageUploadListener(this));
	}
	
	private void bindViews() {
		clipLayout = (ClipImageLayout) findViewById(R.id.cil);
		sureButton = (TextView) findViewById(R.id.sure);
		progressBar=(ProgressBar) findViewById(R.id.pb);
		headUploader = new ApiClient(this);
		fileHelper=new DataCache(this);
	}
	
	void startTask(int startId, int errorId) {
		progressBar.setVisibility(View.VISIBLE);
		loading=false;
		new Thread(new CutImageTask(this, startId, errorId)).start();
	}

	void processTask(int taskId) throws Exception {
		// The token is read again for every task, so the upload URL in 1011 uses whatever value is
		// stored at that moment.
		accessToken=tokenStore.getAccessToken(this);
		
		switch (taskId) {
			case 1002:
				Bitmap bitmap = null;
				switch (requestCode){
					case REQUEST_SOURCE_FILE:
						bitmap =BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/"+originalUri);
						break;
					case REQUEST_SOURCE_URI:
						bitmap = MediaStore.Images.Media.getBitmap(
								this.getContentResolver(), Uri.parse(originalUri));
						break;
					default:
						break;
				}
				
				// The downsampled copy is decoded from bytes as a separate bitmap, so the
				// full-size original can be recycled at once to free its memory.
				if(bitmap!=null){
					sourceBitmap=scaleBitmap(bitmap,400);
					bitmap.recycle();
				}
				break;
				
			case 1011:
				// clipBitmap must already hold the crop, and it is recycled right after this line,
				// so each crop can feed only one 1011 run.
				Bitmap output=imageUtil.resizeBitmap(clipBitmap, 200);
				clipBitmap.recycle();
				InputStream inputStream=BitmapUtils.toInputStream(output, 100);
				
				// 写文件	
				File file=fileHelper.getFile("expressman_user_head");
			   OutputStream outputStream=new FileOutputStream(file);
				BitmapUtils.copy(inputStream, outputStream);
				outputStream.close();
				
				// 上传
				String url=ApiConfig.uploadAvatarUrl+"/access_token/"+accessToken;
				// The file is written and closed before this call, so the whole encoded image is
				// on disk when it is uploaded.
				uploadResult=headUploader.uploadFile(url,file);

				break;
			default:
				break;
		}
	}

	void showMessageDialog(String message){
		Dialog dialog=new Dialog(this,R.style.myDialogStyle);
		dialog.show();
		dialog.getWindow().setContentView(R.layout.mydialog_one);
		
		TextView tv1=(TextView) dialog.getWindow().findViewById(R.id.md_tv1);
		TextView tv2=(TextView) dialog.getWindow().findViewById(R.id.md_tv2);
		
		tv1.setText("\n"+message);
		tv2.setOnClickListener(new CutImageCancelListener(this, dialog));
	}
	
	/**
	 * Before each stage it sets loadingText and posts message 1012 to report progress. The first
	 * decode reads only the dimensions, and the second decodes at the chosen inSampleSize.
	 */
	private Bitmap scaleBitmap(Bitmap bitmap,int size){
		loadingText="加载图片至裁剪器（大概需要10秒）……";
		handler.sendMessage(handler.obtainMessage(1012));
		byte[] data=BitmapUtils.toByteArray(bitmap);
		loadingText="读取图片信息……";
		handler.sendMessage(handler.obtainMessage(1012));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds=true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		loadingText="图片显示调至最佳……";
		handler.sendMessage(handler.obtainMessage(1012));
		
		int w=options.outWidth;
		int h=options.outHeight;
		int inSampleSize=1;
		
		// Halve the size until it drops below the requested size
		while(w/2>=size||h/2>=size){
			w/=2;
			h/=2;
			inSampleSize*=2;
		}
		
		// A fresh options object clears inJustDecodeBounds; reusing the old one would again decode
		// only the bounds and return no bitmap.
		options=new BitmapFactory.Options();
		options.inSampleSize=inSampleSize;
		
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}
