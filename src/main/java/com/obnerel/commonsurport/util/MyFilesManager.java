package com.obnerel.commonsurport.util;

import android.content.Context;

import java.io.File;

public class MyFilesManager {

	/** Bytes under the app's external cache folder (the internal one when there is none). */
	public static long getSDCacheSize(Context context) {
		File dir = context.getExternalCacheDir();
		return size(dir != null ? dir : context.getCacheDir());
	}

	private static long size(File file) {
		// Null for a plain file or an unreadable folder; either one counts only its own length.
		File[] children = file.listFiles();
		if (children == null) {
			return file.length();
		}
		long total = 0;
		for (File child : children) {
			total += size(child);
		}
		return total;
	}

	/** The download folder, made when missing; ends with "/". */
	public static String getMp3Dir(Context context) {
		// Null when external storage is unavailable; the internal files folder is used instead.
		File dir = context.getExternalFilesDir("download");
		if (dir == null) {
			dir = new File(context.getFilesDir(), "download");
		}
		dir.mkdirs();
		return dir.getPath() + "/";
	}
}
