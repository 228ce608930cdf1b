/*
 * Stand-in for android.net.http.AndroidHttpClient, which left the platform with SDK 23: an
 * HttpClient with the user agent given to newInstance. Only what HttpClientManager calls.
 */
package android.net.http;

import android.content.Context;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;

public final class AndroidHttpClient extends DefaultHttpClient {

	private AndroidHttpClient() {
	}

	public static AndroidHttpClient newInstance(String userAgent, Context context) {
		AndroidHttpClient client = new AndroidHttpClient();
		if (userAgent != null) {
			client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, userAgent);
		}
		return client;
	}
}
