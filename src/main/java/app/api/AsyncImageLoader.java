/*
 * Loads images from URLs into ImageViews off the UI thread, checking a memory cache, then a disk
 * cache file, then the network. display records the URL each view currently wants and serves a
 * memory hit at once. On a miss it shows a placeholder and pushes a task onto a shared stack that
 * one background LoaderThread drains, newest request first. The thread decodes a downsampled
 * bitmap and stores it in memory. It then posts a DisplayTask to the view's Activity only if the
 * view still wants that URL. Mode and size settings are instance fields shared by every request.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.express.BitmapUtils;

import cache.DataCache;
import cache.MemoryCache;

import com.selravel.expressman.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.Stack;
import java.util.WeakHashMap;

public class AsyncImageLoader {
	
	/**
	 * Downsampling target for decodeSampled: halving stops once both dimensions are below twice
	 * this value. Each display call with a positive maxWidth overwrites it.
	 */
	private int maxSize=70;
	/**
	 * Read by the loader thread when it downloads, so a queued task uses whatever mode the most
	 * recent display call set; any other value leaves the image unprocessed.
	 */
	private int mode=0; // 1: 圆角, 2: 圆形, 3: 固定宽度
	/**
	 * Default placeholder, used by display when the passed id is not positive and by DisplayTask
	 * whenever loading yields no bitmap.
	 */
	private int stubResId=R.drawable.stub;
	/**
	 * Target width in pixels for mode 3; only updated when mode 3 comes with a positive width.
	 */
	private int fixedWidth=0;
	
	private MemoryCache memoryCache=new MemoryCache();
	private DataCache diskCache;
	
	/**
	 * The latest URL requested per view; the loader compares against it so a reused view never
	 * gets an image it no longer wants. Weak keys let dropped views be garbage-collected.
	 */
	private Map<ImageView, String> viewUrls=Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	TaskQueue tasks=new TaskQueue();
	/**
	 * Started lazily by the first enqueue, not by the constructor.
	 */
	LoaderThread loaderThread=new LoaderThread();
	
	private Context context=null;
	
	public AsyncImageLoader(Context c) {
		// Runs below normal priority so decoding competes less with the UI thread.
		loaderThread.setPriority(Thread.NORM_PRIORITY-1);
		diskCache=new DataCache(c);
		context=c;
	}
	
    /**
     * A mode 3 call with a non-positive fixedWidth returns before anything is recorded, leaving
     * the view untouched. On a memory hit the bitmap is set synchronously, after resizing the view
     * in mode 3. On a miss the view shows the stub until the loader thread delivers.
     */
    public void display(ImageView imageView1, String url, int maxWidth, int stubResId, int mode, int fixedWidth) {
    	if(maxWidth>0) {
    		maxSize=maxWidth;
    	}
    	if(mode==3) {
    		if(fixedWidth<=0) {
    			return;
    		} else {
    			this.fixedWidth=fixedWidth;
    		}
    	}
    	this.mode=mode;
    	viewUrls.put(imageView1, url);
    	Bitmap bmp=memoryCache.get(url);
    	if(bmp!=null){
    		if(mode==3) {
    			scaleViews(imageView1, null, bmp, fixedWidth);
    		}
       		imageView1.setImageBitmap(bmp);
    	} else {
    		enqueue(url, imageView1, null);
    		imageView1.setImageResource(stubResId > 0 ? stubResId : this.stubResId);
    	}
    } 
    
    /**
     * Only imageView1 receives the bitmap and is tracked in viewUrls; imageView2 only gets the
     * same layout params in mode 3.
     */
    public void display(ImageView imageView1, ImageView imageView2, String url, int maxWidth, int stubResId, int mode, int fixedWidth) {
    	if(maxWidth>0) {
    		maxSize=maxWidth;
    	}
    	if(mode==3) {
    		if(fixedWidth<=0) {
    			return;
    		} else {
    			this.fixedWidth=fixedWidth;
    		}
    	}
    	this.mode=mode;
    	viewUrls.put(imageView1, url);
    	Bitmap bmp=memoryCache.get(url);
    	if(bmp!=null){
    		if(mode==3) {
    			scaleViews(imageView1, imageView2, bmp, fixedWidth);
    		}
    		imageView1.setImageBitmap(bmp);
    	} else {
    		enqueue(url, imageView1, imageView2);
    		imageView1.setImageResource(stubResId > 0 ? stubResId : this.stubResId);
    	}
    } 
    
    /**
     * Decodes a drawable resource at full size and sizes the view to the given width with the
     * image's aspect ratio; a width of zero or less keeps the current layout.
     */
    public void showResource(ImageView imageView1, int resource, int width) {
    	Bitmap bmp=BitmapFactory.decodeResource(context.getResources(), resource);
    	if(bmp!=null) {
    		scaleViews(imageView1, null, bmp, width);
    		imageView1.setImageBitmap(bmp);
    	}
    }
    
    /**
     * The bitmap is decoded only to measure its aspect ratio; the background itself is set from
     * the resource id.
     */
    public void showLayoutBackground(LinearLayout layout, int resource, int width) {
    	Bitmap bmp=BitmapFactory.decodeResource(context.getResources(), resource);
    	if(bmp!=null) {
    		scaleLayout(layout, bmp, width);
    		layout.setBackgroundResource(resource);
    	}
    }
    
    private void scaleLayout(LinearLayout layout, Bitmap bmp, int width) {
    	if((bmp!=null)&&(width>0)) {
			int w=bmp.getWidth(), h=bmp.getHeight();
    		// Height keeps the aspect ratio with integer division, e.g. a 640x480 image at width
    		// 320 gives 320x240.
    		RelativeLayout.LayoutParams p=new RelativeLayout.LayoutParams(width, width*h/w);
    		layout.setLayoutParams(p);
    	}
    }
    
    /**
     * The same params object is given to both views so they end up the same size; nothing changes
     * when width is not positive.
     */
    private void scaleViews(ImageView imageView1, ImageView imageView2, Bitmap bmp, int width) {
    	if((bmp!=null)&&(width>0)) {
			int w=bmp.getWidth(), h=bmp.getHeight();
    		RelativeLayout.LayoutParams p=new RelativeLayout.LayoutParams(width, width*h/w);
    		imageView1.setLayoutParams(p);
    		if(imageView2!=null) {
    			imageView2.setLayoutParams(p);
    		}
    	}
    }
    
    /**
     * Removing earlier pending tasks for this view first means each view has at most one queued
     * request, always the newest.
     */
    private void enqueue(String u, ImageView iv1, ImageView iv2) {
		tasks.removeTasksFor(iv1);
    	ImageTask t=new ImageTask(u, iv1, iv2);
    	synchronized (tasks.stack) {
    		tasks.stack.push(t);
    		// Wakes the loader thread if it is waiting on an empty stack.
    		tasks.stack.notifyAll();
    	}
    	// A thread can only be started once, so it is started only while still in the NEW state.
    	if(loaderThread.getState()==Thread.State.NEW)
    		loaderThread.start();
    }
    
    /**
     * Runs on the loader thread. A readable disk file wins; decodeSampled returns null when the
     * file does not exist. Otherwise the response is saved to that file and decoded from it. Any
     * exception yields null.
     */
    private Bitmap downloadBitmap(String url) {
    	Bitmap bmp=null;
    	File f=diskCache.getFile(url);
    	bmp=decodeSampled(f);
    	if(bmp!=null)
    		return bmp;
    	HttpURLConnection c=null;
    	InputStream is=null;
    	OutputStream os=null;
    	try {
    		URL u=new URL(url);
    		c=(HttpURLConnection) u.openConnection();
    		c.setConnectTimeout(30000);
    		c.setReadTimeout(30000);
    		is=c.getInputStream();
    		// Modes 1 and 2 decode the whole response, transform it and re-encode it as lossless
    		// PNG. The cached file therefore already holds the processed image and disk hits need
    		// no reprocessing.
    		if(2==mode) {
    			byte[] buffer=BitmapUtils.readBytes(is);
    			bmp=BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
    			bmp=cropCircle(bmp);
    			ByteArrayOutputStream baos=new ByteArrayOutputStream();
    			bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
    			is=new ByteArrayInputStream(baos.toByteArray());
    		}
    		if(1==mode) {
    			byte[] buffer=BitmapUtils.readBytes(is);
    			bmp=BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
    			bmp=roundCorners(bmp);
    			ByteArrayOutputStream baos=new ByteArrayOutputStream();
    			bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
    			is=new ByteArrayInputStream(baos.toByteArray());
    		}
			os=new FileOutputStream(f);
			BitmapUtils.copy(is, os);
			os.close();
			// Re-reading the saved file gives the result the same downsampling as a disk hit.
			bmp=decodeSampled(f);
    	} catch(Exception e) {
    		e.printStackTrace();
    		bmp=null;
     	} finally {
     		closeQuietly(is);
     		closeQuietly(os);
     		if(c!=null) {
     			c.disconnect();
     		}
     	}
    	
    	return bmp;
    }
	
	/**
	 * Two passes: the first reads only the bounds, the second decodes with a power-of-two sample
	 * size. Example with maxSize 70 and a 1000x600 file: 500x300, 250x150 and 125x75 are reached
	 * with samples 2, 4 and 8. Then 62 and 37 are both below 70, so the sample is 8. A missing
	 * file returns null.
	 */
	private Bitmap decodeSampled(File f) {
		Bitmap bmp=null;
		try {
			int inSampleSize=1;
			BitmapFactory.Options options=new BitmapFactory.Options();
			options.inJustDecodeBounds=true;
			FileInputStream fis=new FileInputStream(f);
			BitmapFactory.decodeStream(fis, null, options);
			closeQuietly(fis);
			int width_tmp=options.outWidth, height_tmp=options.outHeight;
			while(true) {
				if(width_tmp/2<maxSize&&height_tmp/2<maxSize) {
					break;
				}
				width_tmp/=2;
				height_tmp/=2;
				inSampleSize*=2;
			}
			BitmapFactory.Options o2=new BitmapFactory.Options();
			o2.inSampleSize=inSampleSize;
			FileInputStream fis2=new FileInputStream(f);
			bmp=BitmapFactory.decodeStream(fis2, null, o2);
			closeQuietly(fis2);
		} catch(FileNotFoundException fnfe) {
		}
		
		return bmp;
	}
	
	/**
	 * Ignores close failures so cleanup in finally blocks cannot mask the main result; null is
	 * skipped.
	 */
	private static void closeQuietly(Closeable cl) {
		if(cl!=null) {
			try {
				cl.close();
			} catch(IOException e) {
			}
		}
	}
    
    /**
     * The loop ends on the InterruptedException thrown from wait, or on the interrupt check after
     * a task. The thread cannot be started again, and enqueue only starts it while it is NEW.
     */
    public void stop() {
    	loaderThread.interrupt();
    }
    
    public void clearCache(){
    	memoryCache.clear();
    	diskCache.clear();
    }
    
	/**
	 * Runs on the UI thread through runOnUiThread, because views may only be touched there.
	 */
	class DisplayTask implements Runnable {
		
		Bitmap bitmap;
		ImageView view, view2;
		
		public DisplayTask(Bitmap bitmap, ImageView view, ImageView view2) {
			this.bitmap=bitmap;
			this.view=view;
			this.view2=view2;
		}
		
		@Override
		public void run() {
			if(bitmap!=null) {
	    		if(mode==3) {
	    			scaleViews(view, view2, bitmap, fixedWidth);
	    		}
	    		view.setImageBitmap(bitmap);
			} else {
				// Failure falls back to the default stub field, not to a stub id passed to
				// display.
				view.setImageResource(stubResId);
			}
		}
	}
    
	private class ImageTask {
		public String url;
		public ImageView view, view2;
		public ImageTask(String u, ImageView v1, ImageView v2) {
			url=u;
			view=v1;
			view2=v2;
		}
	}
	
	/**
	 * The stack is also the lock and wait/notify monitor shared with enqueue and LoaderThread.
	 */
	class TaskQueue {
		
		private Stack<ImageTask> stack=new Stack<ImageTask>();
		
		/**
		 * 移除该视图尚未执行的加载任务
		 */
		public void removeTasksFor(ImageView view) {
			synchronized (stack) {
			// The index only advances when nothing was removed, so adjacent tasks for the same
			// view are all removed.
			for(int i=0; i<stack.size();) {
				if(i>=stack.size()) {
					break;
				} else if(stack.get(i).view==view) {
					stack.remove(i);
					continue;
				}
				i++;
			}
			}
		}
	}
	
	// 圆角
	public static Bitmap roundCorners(Bitmap bmp) {
		// Paints an opaque rounded rectangle, then draws the bitmap with SRC_IN so pixels survive
		// only inside it. The 10-pixel corners come out transparent and the size is unchanged.
		final float roundPx = 10;
		Bitmap output = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bmp, rect, rect, paint);
		
		return output;
	}
	
	// 圆形
    public Bitmap cropCircle(Bitmap bmp) {
    	// Produces a square of the shorter side with the same SRC_IN masking, using a corner
    	// radius of half the side so the mask is a circle. A wide 300x200 image keeps its centred
    	// 200x200 square (source 50..250), while a tall image keeps its top square.
    	final Bitmap output;
    	final Rect src, dst;
 		final float left, right, bottom, top, radius;
    	int w=bmp.getWidth(), h=bmp.getHeight();
 		if(w<=h) {
 			left=0;
 			top=0;
 			right=w;
 			bottom=w;
 			radius=w/2;
 			output=Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
 			src=new Rect((int)left, (int)top, (int)right, (int)bottom);
 			dst=new Rect((int)left, (int)top, (int)right, (int)bottom);
 		} else {
 			int p=(w-h)/2;
 			left=p;
 			top=0;
 			right=w-p;
 			bottom=h;
 			radius=h/2;
 			output=Bitmap.createBitmap(h, h, Bitmap.Config.ARGB_8888);
 			src=new Rect((int)left, (int)top, (int)right, (int)bottom);
 			dst=new Rect(0, 0, h, h);
 		}
 		final Canvas c=new Canvas(output);
 		final Paint p=new Paint();
 		final int color=0xff424242;
 		final RectF rectF=new RectF(dst);
 		p.setAntiAlias(true);
 		c.drawARGB(0, 0, 0, 0);
 		p.setColor(color);
 		c.drawRoundRect(rectF, radius, radius, p);
 		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
 		c.drawBitmap(bmp, src, dst, p);
 		
        return output;
    }
	
	/**
	 * 下载线程
	 */
	class LoaderThread extends Thread {
		
		/**
		 * Waits while the stack is empty and re-checks the size after waking; only the pop itself
		 * is done under the lock.
		 */
		public void run() {
			try {
				while(true) {
					synchronized(tasks.stack) {
						if(tasks.stack.size()==0) {
							tasks.stack.wait();
						}
					}
					if(tasks.stack.size()!=0) {
						ImageTask it;
						synchronized(tasks.stack) {
							it=tasks.stack.pop();
						}
						Bitmap bmp=downloadBitmap(it.url);
						// The memory cache is filled before the view check, so a later display
						// call for this URL hits memory even if no view wanted it any more.
						memoryCache.put(it.url, bmp);
						String tag=viewUrls.get(it.view);
						if(tag!=null&&tag.equals(it.url)) {
							DisplayTask dt=new DisplayTask(bmp, it.view, it.view2);
							// The view's context must be an Activity for the result to reach the
							// UI thread.
							Activity a=(Activity)it.view.getContext();
							a.runOnUiThread(dt);
						}
					}
					if(Thread.interrupted())
						break;
				}
			} catch(InterruptedException e) {}
		}
	}
}
