/*
 * Started service that downloads a file from the URL in the "url" extra into external storage and
 * reports progress through status-bar notifications. onStart launches an ApkDownloadThread that
 * calls downloadApk, which streams the HTTP body to disk and posts progress, done and failure
 * messages to progressHandler. onProgress and showProgressNotification turn percentages into a
 * single ongoing notification with id 0, sharing lastProgress and alertPending so it is redrawn
 * only on advances and sounds only on the first update or near the end.
 */
package com.selravel.expressman.myservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import analytics.EventTracker;

import com.selravel.expressman.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownloadApkService extends Service {
    /**通知栏 */
        NotificationManager notificationManager = null;
        /** 当前下载进度 */
        private int lastProgress = 0;
        /** 是否通知声音效果 */
        private boolean alertPending = false;
        /** 下载地址 */
        String downloadUrl = null;
        /** 进度消息*/
        private Handler progressHandler = new DownloadProgressHandler(this);
     
        @Override
        public void onCreate() {
                super.onCreate();
                initNotification();
        }
     
        @Override
        public void onStart(Intent intent, int startId) {
                super.onStart(intent, startId);
                //取得下载地址
                downloadUrl = intent.getStringExtra("url");
                // A missing or empty URL ends the service at once with no download.
                if (downloadUrl == null || downloadUrl.length() == 0) {// 没有下载地址.停止服务
                        this.stopSelf();
                } else {// 开始下载
                        try {
                                new ApkDownloadThread(this).start();
                        } catch (Exception e) {
                                stopSelf();
                        }
                         
                }
        }
     
        /**
         * 初始化状态栏通知
         */
        private void initNotification() {
                // True until the first progress notification is shown, so that one plays sound and
                // vibrates.
                alertPending = true;
                notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                EventTracker.logEvent(DownloadApkService.this, "file_download");
        }
     
        @Override
        public IBinder onBind(Intent intent) {
                // Returns null, so clients cannot bind; the service only runs when started.
                return null;
        }
     
        /**
         * 下载APK
         *
         * @param url
         */
        public void downloadApk(String url) {
                HttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet(url);
                HttpResponse response;
                InputStream is = null;
                FileOutputStream fileOutputStream = null;
                try {
                        response = client.execute(get);
                        HttpEntity entity = response.getEntity();
                        // Total size as a float so the percentage below uses floating-point
                        // division.
                        float length = entity.getContentLength();
                        is = entity.getContent();
                        if (is != null) {
                        	//获取外部存储目录
                                File file = new File(Environment  .getExternalStorageDirectory(), "NightMan.apk");
                                fileOutputStream = new FileOutputStream(file);
                                byte[] buf = new byte[1024];
                                int ch = -1;
                                float count = 0.0f;
                                // Copies in 1024-byte chunks and posts what=1 with the percentage
                                // so far after each one; e.g. a 4096-byte body read in full
                                // buffers gives 25, 50, 75 and 100 in arg1.
                                while ((ch = is.read(buf)) != -1) {
                                        fileOutputStream.write(buf, 0, ch);
                                        count += ch;
                                        //取得当前进度
                                        float currentV=count*100/length;
                                        sendProgressMessage(1,(int) (currentV));
                                }
                        }
                        // what=2 marks completion, with progress 0.
                        sendProgressMessage(2,0);
                        fileOutputStream.flush();
                        if (fileOutputStream != null) {
                                fileOutputStream.close();
                        }
                } catch (Exception e) {
                        // Any failure in the request, read or write posts what=-1.
                        sendProgressMessage(-1,0);
                } finally {
                        // Closing happens here as well so streams are released on the failure
                        // path; errors while closing are ignored.
                        try {
                                if (fileOutputStream != null) {
                                        fileOutputStream.close();
                                }
                        } catch (Exception e) {
                        }
                        try {
                                if (is != null) {
                                        is.close();
                                }
                        } catch (Exception e) {
                        }
                }
        }
     
        /**
         * 发送Handler消息
         * @param what
         * @param progress
         */
        private void sendProgressMessage(int what,int progress)
        {
        	// what carries the message kind (1 progress, 2 done, -1 failure) and arg1 the
        	// percentage.
        	Message message = new Message();
            message.what =what;
            message.arg1 = progress;
            progressHandler.sendMessage(message);
        }
        
        /**
         * 下载进度处理
         *
         * @param progress
         */
        protected void onProgress(int progress) {
                // Above 99 the notification with id 0 is removed instead of updated.
                if (progress > 99) {
                        notificationManager.cancel(0);
                } else {
                        // Redraws only when progress rises past lastProgress, so repeated or
                        // falling values and the starting 0 post nothing; e.g. 25, 25, 30 redraws
                        // twice.
                        if (progress > lastProgress) {
                                showProgressNotification(progress);
                                alertPending = false;
                                lastProgress = progress;
                        }
                }
        }
     
        /**
         * 显示通知栏下载进度
         *
         * @param progress
         */
        private void showProgressNotification(int progress) {
                Intent i = new Intent(this, getClass());
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent intent = PendingIntent.getActivity(this, 0, i, 0);
     
                Notification notify1 = new Notification(R.drawable.logo, "易递通 正在下载文件……",System.currentTimeMillis());
                // Sound and vibration on the first update (alertPending) or above 97 percent;
                // other updates are silent.
                if (alertPending||progress>97) {
                        notify1.defaults |= Notification.DEFAULT_SOUND;
                        notify1.defaults |= Notification.DEFAULT_VIBRATE;
                }
                // The ongoing flag keeps the user from swiping the notification away during the
                // download.
                notify1.flags |= Notification.FLAG_ONGOING_EVENT;
                // 视图
                RemoteViews contentView = new RemoteViews(getPackageName(),R.layout.download_apk_notification);
                contentView.setTextViewText(R.id.n_title, "正在下载文件,当前进度：" + progress + "% ");
                contentView.setProgressBar(R.id.n_progress, 100, progress,false);
     
                notify1.contentView = contentView;
                notify1.contentIntent = intent;
                // Reusing id 0 replaces the previous notification and matches the id onProgress
                // cancels.
                notificationManager.notify(0, notify1);
        }     
}
