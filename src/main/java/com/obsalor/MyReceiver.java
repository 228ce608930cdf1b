/*
 * Handles JPush broadcasts: it logs registration events, opens the app's launch activity when a
 * notification is tapped, and turns each custom message into a system notification. A custom
 * message flows from onReceive to showNotify, then to parseMsg, which fills the string fields that
 * showNotify reads right after, so parseMsg must run first.
 */
package com.obsalor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.sytevia.cup.R;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "MyReceiver";

	/**
	 * Notification id for this receiver instance; it starts at 100 and goes up by one per
	 * notification, so notices from the same instance do not replace each other.
	 */
	private int msgID = 100;
	private String mContentStr = "";
	private String mTitleStr = "";
	private String mDownloadUrl = "";
	private String mOtherStr = "";
	private String mUpdate = "";
	private String mRecommend = "";
	private String mType = "";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		// Every branch compares the action against one JPush constant and ignores the others, so
		// unknown actions only reach the final log.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle
					.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			MLog.d(TAG, "接收Registration Id : " + regId);
		} else if (JPushInterface.ACTION_UNREGISTER
				.equals(intent.getAction())) {
			String regId = bundle
					.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			MLog.d(TAG, "接收UnRegistration Id : " + regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			MLog.d(TAG,
					"接收到推送下来的自定义消息: "
							+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
			showNotify(context, bundle.getString(JPushInterface.EXTRA_MESSAGE));
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			MLog.d(TAG, "接收到推送下来的通知");
			bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			MLog.d(TAG, "用户点击打开了通知");
			Intent i = context
					.getPackageManager()
					.getLaunchIntentForPackage(context.getPackageName());
			// The receiver's Context is not an Activity, so the new-task flag is needed to start
			// an activity from it.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
				.getAction())) {
			MLog.d(TAG,
					"用户收到到RICH PUSH CALLBACK: "
							+ bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else {
			MLog.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}

	private void showNotify(Context context, String msgStr) {
		parseMsg(context, msgStr);
		MLog.d(TAG, "mContent=" + mContentStr + " mTitle=" + mTitleStr
				+ " mDownloadUrl=" + mDownloadUrl);

		// The notification's tap action opens whatever the url segment held, as an ACTION_VIEW
		// intent.
		Uri url = Uri.parse(mDownloadUrl);
		Intent intent = new Intent(Intent.ACTION_VIEW, url);
		PendingIntent pi = PendingIntent.getActivity(context,
				R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification();
		notification.icon = getIconID();
		notification.tickerText = mTitleStr; // 标题

		notification.setLatestEventInfo(context, mTitleStr, mContentStr, pi);

		NotificationManager ntfManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		ntfManager.notify(msgID++, notification);
	}

	private int getIconID() {
		return R.drawable.ic_launcher;
	}

	private void parseMsg(Context context, String strMsg) {
		SPDataUtil spDataUtil = new SPDataUtil(context);
		// The payload is a list of key=value segments joined by ';', for example
		// "title=Sale;content=Now". split drops trailing empty segments, and a key that appears
		// twice keeps its last value.
		String[] msgs = strMsg.split(";");
		int size = msgs.length;
		for (int i = 0; i < size; ++i) {
			// Each substring offset equals its prefix length: "title=" is 6 characters, so
			// "title=Sale" gives "Sale". Fields whose key is absent keep their earlier value in
			// this instance, which starts as the empty string.
			if (msgs[i].startsWith("content=")) {
				mContentStr = msgs[i].substring(8);
			}
			if (msgs[i].startsWith("title=")) {
				mTitleStr = msgs[i].substring(6);
			}
			if (msgs[i].startsWith("url=")) {
				mDownloadUrl = msgs[i].substring(4);
			}
			if (msgs[i].startsWith("other=")) {
				mOtherStr = msgs[i].substring(6);
				// Only other, recommend, update_host and type are also saved through SPDataUtil
				// under the same key names. Content, title and url live only in the fields.
				spDataUtil.saveStringValue("other", mOtherStr);
			}
			if (msgs[i].startsWith("recommend=")) {
				mRecommend = msgs[i].substring(10);
				spDataUtil.saveStringValue("recommend", mRecommend);
			}
			if (msgs[i].startsWith("update_host=")) {
				mUpdate = msgs[i].substring(12);
				spDataUtil.saveStringValue("update_host", mUpdate);
			}
			if (msgs[i].startsWith("type=")) {
				mType = msgs[i].substring(5);
				spDataUtil.saveStringValue("type", mType);
			}

		}
	}
}
