/*
 * Reports whether the device has a connected active network, through one shared instance that
 * holds no state.
 */
package com.obnerel.commonsurport.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectChecker {
	private static ConnectChecker instance = new ConnectChecker();

	public static ConnectChecker getInstance() {
		return instance;
	}

	/** True when the active network is connected. */
	public boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo() returns null when there is no active network, and that gives
		// false rather than an exception.
		return info != null && info.isConnected();
	}
}
