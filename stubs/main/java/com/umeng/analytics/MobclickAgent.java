/*
 * Stand-in for Umeng analytics, an outside analytics service (the served jar fails verification
 * under Robolectric): the page calls the app makes are accepted and nothing is sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/**
	 * Umeng records a session start here. This stub records and sends nothing.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
