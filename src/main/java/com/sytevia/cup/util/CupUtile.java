/*
 * Static helpers that read and write the system screen-off timeout, in milliseconds.
 */
package com.sytevia.cup.util;

import android.content.Context;
import android.provider.Settings;

public class CupUtile {

	/**
	 * 获得屏幕待机时间
	 * @param mContext
	 * @return
	 */
	public static int getScreenOffTime(Context mContext) {
		int screenOffTime = 0;
		try {
			// Returns 0 when the setting can't be read, because any exception is swallowed.
			screenOffTime = android.provider.Settings.System.getInt(mContext.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
		} catch (Exception e) {

		}
		return screenOffTime;
	}

	/**
	 * 设置屏幕待机时间(修改系统设置)
	 * @param mContext
	 * @param screenOffTime
	 */
	public static void setScreenOffTime(Context mContext, int screenOffTime) {
		try {
			// The literal key names the same setting as SCREEN_OFF_TIMEOUT; the write needs
			// settings-write permission, and failures are only printed.
			android.provider.Settings.System.putInt(mContext.getContentResolver(), "screen_off_timeout", screenOffTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
