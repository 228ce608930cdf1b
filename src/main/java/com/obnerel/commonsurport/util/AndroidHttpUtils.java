/*
 * Fetches a url with GET through the shared client from HttpClientManager and, on success, writes
 * the body as UTF-8 to the given cache file. Transport and read errors and non-200 statuses become
 * AndroidHttpException, while a failed file write becomes AndroidCacheException.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;

import com.obnerel.commonsurport.MyException.AndroidCacheException;
import com.obnerel.commonsurport.MyException.AndroidHttpException;
import com.obnerel.commonsurport.http.HttpClientManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public class AndroidHttpUtils {

	/**
	 * GETs the url and keeps the body in the cache file; anything but a 200 answer is an
	 * AndroidHttpException.
	 */
	public static String getJsonByGet(Context context, String url, File cacheFile)
			throws AndroidHttpException, AndroidCacheException {
		int status;
		String body;
		try {
			HttpResponse response = HttpClientManager.getInstance(context).getHttpClient().execute(new HttpGet(url));
			status = response.getStatusLine().getStatusCode();
			body = EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (Exception e) {
			throw new AndroidHttpException("GET " + url + " failed", e);
		}
		// The body of a non-200 answer is dropped and never cached.
		if (status != HttpStatus.SC_OK) {
			throw new AndroidHttpException("GET " + url + " answered " + status, null);
		}
		// A null cacheFile skips caching, and the body is simply returned.
		if (cacheFile != null) {
			try {
				// Files.write() replaces any earlier content of the cache file.
				Files.write(cacheFile.toPath(), body.getBytes(StandardCharsets.UTF_8));
			} catch (IOException e) {
				throw new AndroidCacheException("cannot write " + cacheFile, e);
			}
		}
		return body;
	}
}
