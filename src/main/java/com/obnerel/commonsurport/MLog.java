/*
 * Sends each call to android.util.Log at the matching level, and save() additionally appends a
 * timestamped line to a file so the entry outlives logcat; no state is kept beyond the file name.
 */
package com.obnerel.commonsurport;

import android.content.Context;
import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log front for the whole app; save() also keeps the line in a log file of the app's files dir.
 */
public class MLog {
	public static final String LOG_FILE = "mlog.txt";

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void w(String tag, String msg, Throwable tr) {
		Log.w(tag, msg, tr);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}

	public static void save(String tag, String msg, Context context) {
		i(tag, msg);
		// Locale.US keeps the digits and the pattern the same whatever the device language is.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		// The true argument opens the file in append mode, so each call adds one line after the
		// earlier ones; try-with-resources closes the writer even when write() fails.
		try (FileWriter writer = new FileWriter(context.getFileStreamPath(LOG_FILE), true)) {
			writer.write(time + " " + tag + ": " + msg + "\n");
		} catch (IOException e) {
			// A failed write is only logged and never thrown, so callers of save() need no error
			// handling.
			Log.e(tag, "save()", e);
		}
	}
}
