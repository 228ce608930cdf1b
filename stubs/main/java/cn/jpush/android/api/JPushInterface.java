/*
 * Stand-in for the JPush push service SDK, which can't be had here: a push service is an outside
 * server, so nothing is registered or delivered. It keeps the calls and the broadcast names that
 * the app uses (MyApplication, ActFeedBack, MyReceiver); a test or another sender can deliver a
 * push by broadcasting ACTION_MESSAGE_RECEIVED with EXTRA_MESSAGE itself.
 */
package cn.jpush.android.api;

import android.content.Context;

import com.obnerel.commonsurport.MLog;

public class JPushInterface {
	private static final String TAG = "JPushInterface";

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_UNREGISTER = "cn.jpush.android.intent.UNREGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

	public static void setDebugMode(boolean debug) {
		MLog.d(TAG, "setDebugMode(" + debug + ")");
	}

	public static void init(Context context) {
		// JPush registers the device with its push service here. This stub only logs, so no
		// registration ID or push ever arrives.
		MLog.d(TAG, "init(): no push service here");
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
