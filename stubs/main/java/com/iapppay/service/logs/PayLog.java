/*
 * Stand-in for the iapppay billing SDK's statistics log, which can't be had here: it keeps what
 * ServiceLog hands it in memory (collected()) and sends nothing.
 */
package com.iapppay.service.logs;

import android.content.Context;

import com.iapppay.service.protocol.AppInfo;
import com.iapppay.service.protocol.Header;
import com.iapppay.service.protocol.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayLog {
	private static final List<String> sCollected = new ArrayList<String>();

	public static void init(Context context, Object config, Header header, AppInfo appInfo, UserInfo userInfo) {
	}

	/** Keeps "eventId|group|data". */
	public static synchronized void collect(String eventId, String group, Map<String, String> eventData) {
		sCollected.add(eventId + "|" + group + "|" + eventData);
	}

	public static synchronized void sendStatisticsLog() {
		sCollected.clear();
	}

	public static synchronized List<String> collected() {
		return new ArrayList<String>(sCollected);
	}
}
