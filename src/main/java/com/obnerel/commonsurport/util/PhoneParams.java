/*
 * Reads device and app facts afresh on each call, with nothing cached. Each call that can throw
 * logs a warning before falling back to 0 or an empty string, while the Build and display reads
 * have no try.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.obnerel.commonsurport.MLog;

/**
 * Values read from the platform; a value that is not available comes back empty, never as an
 * exception.
 */
public class PhoneParams {
	private static final String TAG = PhoneParams.class.getSimpleName();

	public static int getAppSelfVersionCode(Context context) {
		try {
			// Asks the package manager about this app's own package; versionCode is its integer
			// version number.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			MLog.w(TAG, "getAppSelfVersionCode()", e);
			// 0 stands for unknown; PostData sends it as the string "0".
			return 0;
		}
	}

	public static String getAppSelfVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			MLog.w(TAG, "getAppSelfVersionName()", e);
			return "";
		}
	}

	public static String getIMEI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId() can return null, for example without telephony, and throws
			// SecurityException without the phone-state permission; both cases end as an empty
			// string.
			String imei = tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			MLog.w(TAG, "getIMEI()", e);
			return "";
		}
	}

	public static String getMacAddress(Context context) {
		try {
			WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			// A missing wifi service throws inside the try, and a null address is mapped, so both
			// give an empty string.
			String mac = wm.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			MLog.w(TAG, "getMacAddress()", e);
			return "";
		}
	}

	public static String getPhoneFirmVersion() {
		// Build.VERSION.RELEASE is the user-visible version string, such as "8.1.0".
		return Build.VERSION.RELEASE;
	}

	public static int getPhoneDensity(Context context) {
		// densityDpi is in dots per inch, for example 160 for mdpi and 480 for xxhdpi.
		return context.getResources().getDisplayMetrics().densityDpi;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}
}
