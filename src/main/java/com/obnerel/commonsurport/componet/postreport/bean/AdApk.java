package com.obnerel.commonsurport.componet.postreport.bean;

import android.content.Context;

import com.google.gson.Gson;

/**
 * An advertised package that was clicked: its installed state before and after, and whether
 * sending it failed (hasSend 1).
 */
public class AdApk {
	/** The app that reports the click. */
	public String packagename;
	public String ad_pkg_name;
	public int state_before;
	public int state_after;
	public int hasSend;

	/**
	 * packagename is this app's own package, taken from the context. The other fields start at 0
	 * or null.
	 */
	public AdApk(Context context) {
		packagename = context.getPackageName();
	}

	public static String generateJson(AdApk adApk) {
		return new Gson().toJson(adApk);
	}
}
