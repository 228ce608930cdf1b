package com.obnerel.commonsurport.util;

import android.content.Context;

import com.obnerel.commonsurport.MyException.AndroidCacheException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * One cache file per url in the app's cache dir.
 */
public class AndroidCacheUtils {

	public static File getCacheFile(Context context, String url) {
		// The same url always maps to the same file, named by its 32-character MD5 hex.
		return new File(context.getCacheDir(), MD5.getMd5Str(url));
	}

	/** True while the file exists and is younger than validMillis. */
	public static boolean isCacheValid(File cacheFile, long validMillis) {
		// Age is now minus lastModified, so a file that is rewritten counts as fresh again.
		return cacheFile.exists() && System.currentTimeMillis() - cacheFile.lastModified() < validMillis;
	}

	/**
	 * Reads the whole file as UTF-8, the charset getJsonByGet writes it in.
	 */
	public static String getCacheContent(Context context, File cacheFile) throws AndroidCacheException {
		try {
			return new String(Files.readAllBytes(cacheFile.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new AndroidCacheException("cannot read " + cacheFile, e);
		}
	}
}
