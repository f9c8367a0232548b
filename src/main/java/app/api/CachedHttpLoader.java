/*
 * Wraps HTTP GET and POST with Apache HttpClient and returns response bodies as in-memory streams
 * or streams on a cache file. openCached reuses a cached file keyed by URL when offline, or when
 * the file is younger than an age limit that depends on network speed. Otherwise it calls
 * download, which writes a 200 response body to that same file and reopens it. The file chosen by
 * openCached is kept in a field, so download depends on a prior openCached having set it. fetch
 * and postForm return bodies without caching, and postFile and postFiles send multipart forms.
 */
package app.api;

import android.content.Context;

import app.express.BitmapUtils;
import app.express.LoadingHelper;
import cache.FileCache;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.apache.http.params.HttpParams;

public class CachedHttpLoader {
    
	/**
	 * Maximum cache ages in milliseconds: 5 seconds on a fast network, 10 seconds on a slow one.
	 */
	public static final int FAST_NETWORK_CACHE_AGE=5000;
	public static final int SLOW_NETWORK_CACHE_AGE=10000;
	private Context context=null;
	private FileCache fileCache;
	/**
	 * Set by openCached and written by download; shared between calls, not per request.
	 */
	private File cacheFile=null;
	
	/**
	 * 构造函数
	 */
	public CachedHttpLoader(Context context) {
		this.context=context;
		fileCache=new FileCache(this.context);
	}
	
	/**
	 * Returns null for a null URL, or when offline with no cached file. A negative age (a file
	 * time later than now) forces a new download. Example on a fast network: a file 7000 ms old
	 * exceeds 5000 and is downloaded again. On a slow network the same file is served from cache.
	 * When the network counts as neither fast nor slow, any cached file is served.
	 */
	public InputStream openCached(String sUrl) throws Exception {
		InputStream is=null;
		if(sUrl==null) 
			return is;
		cacheFile=fileCache.getFile(sUrl);
		if(LoadingHelper.isNetworkAvailable(context)==false) { //无可用的网络
			if(cacheFile.exists()&&cacheFile.isFile()) 
				is=new FileInputStream(cacheFile);
		} else { //网络可用
			if(cacheFile.exists()&&cacheFile.isFile()) {
				//判断缓存是否过期
				long cache_age=System.currentTimeMillis()-cacheFile.lastModified();
				if(cache_age<0) {
					is=download(sUrl);
				} else {
					if(LoadingHelper.isFastNetwork(context)&&cache_age>FAST_NETWORK_CACHE_AGE) {
						is=download(sUrl);
					} else if(LoadingHelper.isSlowNetwork(context)&&cache_age>SLOW_NETWORK_CACHE_AGE) {
						is=download(sUrl);
					} else {
						is=new FileInputStream(cacheFile);
					}
				}
			} else {
				is=download(sUrl);
			}
		}
		return is;
	}
	
	/**
	 * Returns null without trying when no network is available. The body is returned whatever the
	 * status code and is never cached.
	 */
	public InputStream fetch(String sUrl) throws Exception {
		InputStream is=null;
		if(sUrl==null)
			return is;
		if(LoadingHelper.isNetworkAvailable(context)) {
			HttpClient httpclient=new DefaultHttpClient();
			HttpGet httpget= new HttpGet();
	        httpget.setURI(new URI(sUrl));
			HttpParams pp=httpclient.getParams();
			// Both connection and socket timeouts are 6 seconds.
			HttpConnectionParams.setConnectionTimeout(pp, 6000);
			HttpConnectionParams.setSoTimeout(pp, 6000);
			HttpResponse response=httpclient.execute(httpget);
			HttpEntity resEntity=response.getEntity();
			if(resEntity!=null) {
				is=new ByteArrayInputStream(EntityUtils.toByteArray(resEntity));
			}
		}
		return is;
	}
	
	/**
	 * Only a 200 response with a body is written to the cache file, after buffering it fully in
	 * memory. Any other status returns null and leaves the file as it was. Network and file errors
	 * propagate to the caller.
	 */
	public InputStream download(String sUrl) throws Exception {
		InputStream is=null;
		HttpClient httpclient=new DefaultHttpClient();
		HttpGet httpget= new HttpGet();
        httpget.setURI(new URI(sUrl));
		HttpParams pp=httpclient.getParams();
		HttpConnectionParams.setConnectionTimeout(pp, 6000);
		HttpConnectionParams.setSoTimeout(pp, 6000);
		HttpResponse response=httpclient.execute(httpget);
		HttpEntity resEntity=response.getEntity();
		if(resEntity!=null&&response.getStatusLine().getStatusCode()==HttpStatus.SC_OK) {
			InputStream Istream=new ByteArrayInputStream(EntityUtils.toByteArray(resEntity));
			OutputStream Ostream=new FileOutputStream(cacheFile);
			BitmapUtils.copy(Istream, Ostream);
			Ostream.close();
			is=new FileInputStream(cacheFile);
		}
		return is;
	}
	
	/**
	 * Sends the pairs as a UTF-8 url-encoded form and returns the body for any status code.
	 */
	public InputStream postForm(String sUrl, List<NameValuePair> list) throws Exception {
		InputStream is=null;
		HttpClient httpclient=new DefaultHttpClient();
		HttpPost httppost=new HttpPost(sUrl);
		HttpParams pp=httpclient.getParams();
		HttpConnectionParams.setConnectionTimeout(pp, 6000);
		HttpConnectionParams.setSoTimeout(pp, 6000);
		httppost.setEntity(new UrlEncodedFormEntity(list, "utf-8"));
		HttpResponse response=httpclient.execute(httppost);
		HttpEntity resEntity=response.getEntity();
		if(resEntity!=null) {
			is=new ByteArrayInputStream(EntityUtils.toByteArray(resEntity));
		}
        return is;
	}
	
	/**
	 * String parameters with blank values are left out. The file goes under the part name upload.
	 * When the file is null or missing, no request is sent and null is returned. A non-200 status
	 * also returns null.
	 */
	public InputStream postFile(String sUrl, Map<String, String> params, File file) throws Exception {
		InputStream is=null;
		if(sUrl!=null) {
			//获取HttpPost请求和HttpClient客户端
			HttpPost httppost=new HttpPost(sUrl);
			HttpClient httpclient=new DefaultHttpClient();
			MultipartEntity mpe=new MultipartEntity();
			//填充所有字符串参数
			if((params!=null)&&(!params.isEmpty())) {
				Iterator<Entry<String, String>> it=params.entrySet().iterator();
				while(it.hasNext()) {
					Entry<String, String> entry=it.next();
					if((entry.getValue()!=null)&&(entry.getValue().trim().length()>0)) {
						mpe.addPart(entry.getKey(), new StringBody(entry.getValue(), Charset.forName("UTF-8")));
					}
				}
			}
			//填充文件参数
			if((file!=null)&&(file.exists())) {
				FileBody fb=new FileBody(file);
				mpe.addPart("upload", fb);
				//完成参数填充，向HttpPost请求实体设置多文件数据流Entity实体
				httppost.setEntity(mpe);
				HttpResponse res=httpclient.execute(httppost);
				if(res.getStatusLine().getStatusCode()==HttpStatus.SC_OK) {
					HttpEntity httpentity=res.getEntity();
					if(httpentity!=null) {
						is=new ByteArrayInputStream(EntityUtils.toByteArray(httpentity));
					}
				}
				// The body has already been copied into memory, so aborting does not affect the
				// returned stream.
				httppost.abort(); //结束http会话
			}
		}
		return is;
	}
	
	/**
	 * Each existing file is sent under its own map key and missing ones are skipped. The request
	 * is sent even if no part was added.
	 */
	public InputStream postFiles(String sUrl, Map<String, String> params, Map<String, File> files) throws Exception {
		InputStream is=null;
		if(sUrl!=null) {
			//获取HttpPost请求和HttpClient客户端
			HttpPost httppost=new HttpPost(sUrl);
			HttpClient httpclient=new DefaultHttpClient();
			MultipartEntity mpe=new MultipartEntity();
			//填充所有字符串参数
			if((params!=null)&&(!params.isEmpty())) {
				Iterator<Entry<String, String>> it=params.entrySet().iterator();
				while(it.hasNext()) {
					Entry<String, String> entry=it.next();
					if((entry.getValue()!=null)&&(entry.getValue().trim().length()>0)) {
						mpe.addPart(entry.getKey(), new StringBody(entry.getValue(), Charset.forName("UTF-8")));
					}
				}
			}
			//填充多文件参数
			if((files!=null)&&(!files.isEmpty())) {
				Iterator<Entry<String, File>> it=files.entrySet().iterator();
				while(it.hasNext()) {
					Entry<String, File> entry=it.next();
					if((entry.getValue()!=null)&&(entry.getValue().exists())) {
						mpe.addPart(entry.getKey(), new FileBody(entry.getValue()));
					}
				}
			}
			//完成参数填充，向HttpPost请求实体设置多文件数据流Entity实体
			httppost.setEntity(mpe);
			HttpResponse res=httpclient.execute(httppost);
			if(res.getStatusLine().getStatusCode()==HttpStatus.SC_OK) {
				HttpEntity httpentity=res.getEntity();
				if(httpentity!=null) {
					is=new ByteArrayInputStream(EntityUtils.toByteArray(httpentity));
				}
			}
			httppost.abort(); //结束http会话
		}
		return is;
	}
}
