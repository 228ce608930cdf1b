/*
 * Wraps one private SharedPreferences file, sp_data, with typed getters and savers; every instance
 * reads and writes that same file.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, one SharedPreferences file.
 */
public class SPDataUtil {
	private static final String SP_NAME = "sp_data";
	private SharedPreferences mSharedPreferences;

	public SPDataUtil(Context context) {
		// MODE_PRIVATE limits the file to this app.
		mSharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	public String getStringValue(String key) {
		// A missing key gives an empty string rather than null.
		return getStringValue(key, "");
	}

	public String getStringValue(String key, String defValue) {
		// Reading a key that was stored with another type throws ClassCastException.
		return mSharedPreferences.getString(key, defValue);
	}

	public void saveStringValue(String key, String value) {
		// commit() writes to disk synchronously and blocks the calling thread, so the value is on
		// disk when this returns.
		mSharedPreferences.edit().putString(key, value).commit();
	}

	public boolean getBooleanValue(String key) {
		// A missing key gives false.
		return getBooleanValue(key, false);
	}

	public boolean getBooleanValue(String key, boolean defValue) {
		return mSharedPreferences.getBoolean(key, defValue);
	}

	public void saveBooleanValue(String key, boolean value) {
		mSharedPreferences.edit().putBoolean(key, value).commit();
	}

	public int getIntValue(String key, int defValue) {
		return mSharedPreferences.getInt(key, defValue);
	}

	public void saveIntValue(String key, int value) {
		mSharedPreferences.edit().putInt(key, value).commit();
	}
}
