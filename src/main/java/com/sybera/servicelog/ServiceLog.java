/*
 * Static wrapper around PayLog that tags every collected event with a shared group ID. Events in
 * the listed pay-flow ranges also get a running counter appended to the ID. init hands PayLog the
 * header, app and user info; collect then records events, and exit sends the statistics log and
 * resets the group state. mGroupID and mPayTick are static and shared by all callers, so the
 * counter carries across calls until resetGroupID or exit runs.
 */
package com.sybera.servicelog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.iapppay.service.logs.PayLog;
import com.iapppay.service.protocol.AppInfo;
import com.iapppay.service.protocol.Header;
import com.iapppay.service.protocol.UserInfo;
import com.obnerel.commonsurport.util.PhoneParams;

import java.util.HashMap;
import java.util.Map;

public class ServiceLog {

	/**
	 * 分组唯一标识
	 */
	private static String mGroupID;

	/**
	 * Base IDs of seven event groups. Only the value divided by 100 decides group membership, and
	 * an exact match also advances mPayTick.
	 */
	private static int[] eventID = new int[] { 22100,
			22200,
			22300,
			22400,
			22500,
			22600,
			22700
	};

	/**
	 * Counts exact base-ID hits since the last reset, and is appended to the group tag.
	 */
	private static int mPayTick = 0;

	/**
	 * 
	 * @param eventId
	 *            log对应eventid
	 * @param eventData
	 *            事件数据
	 */
	public static void collect(String eventId, Map<String, String> eventData) {

		// 与 eventID 同一百位分组的事件附带计数后缀；完全相同时计数加一
		for (int i = 0; i < eventID.length; i++) {
			// Throws NumberFormatException if eventId is not a decimal integer. The value is
			// reparsed on every loop pass.
			int eventIdnum = Integer.parseInt(eventId);
			// For example, "22150" gives 22150 / 100 = 221, which equals 22100 / 100, so it joins
			// that group without incrementing the counter.
			if (eventIdnum / 100 == eventID[i] / 100) {

				if (eventIdnum ==  eventID[i])
					mPayTick++;

				// With mPayTick at 2, collecting "22300" raises it to 3 and tags the event
				// mGroupID + "_3_".
				PayLog.collect(eventId, mGroupID + "_" + mPayTick + "_", eventData);
				return;
			}
		}
		// Events outside every group keep the bare group ID with no counter.
		PayLog.collect(eventId, mGroupID, eventData);

	}

	/**
	 * This overload never applies the counter suffix, even for IDs in a grouped range.
	 */
	public static void collect(String eventId, String key, String value) {
		Map<String, String> eventData = new HashMap<String, String>();
		eventData.put(key, value);
		PayLog.collect(eventId, mGroupID, eventData);
	}

	/**
	 * 清除缓存的分组id
	 */
	public static void resetGroupID() {
		// Clears the group ID to an empty string, not null, and restarts the counter at zero.
		mGroupID = "";
		mPayTick = 0;
	}

	/**
	 * 发送统计log并清除分组id
	 */
	public static void exit() {
		// Sends before resetting so the queued events still carry the current group.
		PayLog.sendStatisticsLog();
		resetGroupID();
	}

	/*
	 * 初始化支付通用log数据到SDK端
	 */
	public static void init(Context context) {
		// The first header field is the app's own version code as a string.
		Header header = new Header(PhoneParams.getAppSelfVersionCode(context)
				+ "", "1.0", "egogo", "1", "egogo");

		// Stays null if the package lookup fails, and in that case PayLog.init receives a null app
		// info.
		AppInfo appInfo = null;
		PackageManager pm = context.getPackageManager();

		try {
			ApplicationInfo appInfoVo = pm.getApplicationInfo(
					context.getPackageName(), 0);
			PackageInfo packInfoVo = pm.getPackageInfo(context.getPackageName(),
					0);
			String firstInstallTime = "";
			// firstInstallTime exists only from API 9, so on older devices the field is left as an
			// empty string.
			if (Build.VERSION.SDK_INT > 8) {
				firstInstallTime = packInfoVo.firstInstallTime + "";
			}
			appInfo = new AppInfo(appInfoVo.name, appInfoVo.packageName,
					packInfoVo.versionCode + "", firstInstallTime, "");

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		UserInfo userInfo = new UserInfo("", "0", "1", "0", "", "");

		PayLog.init(context, null, header, appInfo, userInfo);

	}

}
