package com.obnerel.commonsurport.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtil {

	/** yyyy-MM-dd */
	public static String getFormatDateStr(long time) {
		// Formats in the device time zone. Locale.US keeps the digits Western on any device
		// locale.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
	}

	/** MM-dd */
	public static String getFormatDate_MM_DD(long time) {
		return new SimpleDateFormat("MM-dd", Locale.US).format(new Date(time));
	}

	/**
	 * A file name made of the url alone: every character that a file name can't hold becomes '_'.
	 */
	public static String urlToFileName(String url) {
		// Different urls can give the same name: "a/b" and "a?b" both become "a_b".
		return url.replaceAll("[^a-zA-Z0-9._-]", "_");
	}

	/** 1.5KB, 2.25MB, ... */
	public static String formatAppSize(long size) {
		DecimalFormat format = new DecimalFormat("0.##");
		// Below 1024 the bytes stay whole. Above that, up to two decimals: 1536 gives "1.5KB".
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return format.format(size / 1024.0) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return format.format(size / (1024.0 * 1024)) + "MB";
		}
		return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}
}
