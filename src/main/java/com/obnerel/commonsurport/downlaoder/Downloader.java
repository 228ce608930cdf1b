/*
 * Downloads a URL over HTTP with Apache HttpClient into a file in the directory from
 * MyFilesManager.getMp3Dir, naming the file from the URL plus a caller-given suffix. startDownload
 * runs synchronously. It resets the public downloadSize counter and grows it as bytes are written,
 * and it sets fileSize from the response, so another thread can read both to follow progress.
 * getDownloadFile and getFileName rebuild the same path without a network call, so callers can
 * find a file an earlier download wrote.
 */
package com.obnerel.commonsurport.downlaoder;

import android.content.Context;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.MyFilesManager;
import com.obnerel.commonsurport.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class Downloader {

	private static final String TAG="Downloader";
	private String fileDir="/mnt/sdcard/download/";
	private String fileName;
	/**
	 * downloadSize starts at 0 and fileSize at 1, so downloadSize/fileSize before any download
	 * gives 0 instead of dividing by zero.
	 */
	public long downloadSize=0;
	public long fileSize=1;

	public Downloader(Context context) {
		
		// The directory is joined to the file name by plain string concatenation, so the path is
		// exactly fileDir+name with no separator added.
		fileDir = MyFilesManager.getMp3Dir(context);
		MLog.d(TAG, "Downloader() fileDir="+fileDir);
	}
	public boolean startDownload(String urlStr,String suffix) {
		boolean bRes = false;
		MLog.d(TAG, "urlStr="+urlStr);
		downloadSize = 0;
		DefaultHttpClient httpclient = null;
		HttpGet httpRequest = null;
		InputStream in = null;
		BufferedInputStream bis = null;
		FileOutputStream out = null;
		try {
			httpRequest = new HttpGet(urlStr);
			HttpParams httpParameters = new BasicHttpParams();
			// The connect and read timeouts are both 10000 ms; the retry handler allows 3 retries,
			// including requests already sent.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 10000);
			httpclient = new DefaultHttpClient(httpParameters);
			httpclient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(3,true));
			HttpResponse hr = httpclient.execute(httpRequest);
			final int responseCode = hr.getStatusLine().getStatusCode();
			// Only status 200 or 206 leads to writing; any other status returns false without
			// creating a file.
			if ((HttpStatus.SC_OK == responseCode) || (HttpStatus.SC_PARTIAL_CONTENT == responseCode)) {
				HttpEntity he = hr.getEntity();
				in = he.getContent();
				// HttpEntity.getContentLength returns a negative value when the length is unknown,
				// and fileSize then holds that value.
				fileSize = he.getContentLength();
				fileName = getFileName(urlStr,suffix);
				File file = new File(fileDir + fileName);
	            bis = new BufferedInputStream(in);
		        out = new FileOutputStream(file);
		        byte[] b = new byte[1024];
		        int nCount = 0;
		        // read returns -1 at end of stream; each chunk is written, flushed and added to
		        // downloadSize before the next read.
		        while((nCount = bis.read(b, 0, b.length))>0){
		        	out.write(b, 0, nCount);
		        	out.flush();
		        	downloadSize += nCount;
		        }
		        bRes = true;
			}
		} catch (Exception ex) {
			MLog.e(TAG, "", ex);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					MLog.e(TAG, "", e);
				}
			}
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					MLog.e(TAG, "", e);
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					MLog.e(TAG, "", e);
				}
			}
			closeHttp(httpRequest, httpclient);
		}
		return bRes;
	}
	
	private void closeHttp(HttpRequestBase http, DefaultHttpClient client) {
		if (http != null) {
			try {
				http.abort();
			} catch (Exception e) {
				MLog.e(TAG, "", e);
			}
		}
		if (client != null) {
			try {
				client.getConnectionManager().shutdown();
			} catch (Exception e) {
				MLog.e(TAG, "", e);
			}
		}
	}

	public String getFileName(String url,String suffix) {
		return StringUtil.urlToFileName(url)+suffix;
	}
	
	public String getFileDir(){
		return fileDir;
	}
	public File getDownloadFile(String url,String suffix){
		return new File(fileDir+getFileName(url,suffix));
	}
}
