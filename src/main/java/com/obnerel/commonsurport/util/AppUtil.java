/*
 * Tells whether a package is installed by asking the package manager for its info; the two
 * constants are the only results.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {
	public static final int STATE_NOT_INSTALLED = 0;
	public static final int STATE_INSTALLED = 1;

	/** Whether the package is installed on this device. */
	public static int getAppState(String packageName, Context context) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return STATE_INSTALLED;
		} catch (PackageManager.NameNotFoundException e) {
			return STATE_NOT_INSTALLED;
		}
	}
}
