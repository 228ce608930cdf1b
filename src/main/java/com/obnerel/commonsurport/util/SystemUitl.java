/*
 * Two helpers: a sleep that keeps the thread's interrupt flag, and opening a url in whatever
 * activity handles viewing it.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class SystemUitl {

	/** Sleeps the given milliseconds. */
	public static void sleepNsecond(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Restoring the flag lets callers further up still see that the thread was
			// interrupted.
			Thread.currentThread().interrupt();
		}
	}

	public static void gotoBrowser(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK lets a context that is not an activity, such as the application, start the
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
