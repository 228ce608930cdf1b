/*
 * Builds Apache HTTP clients for Android and classifies the active network connection.
 * getHttpClient calls setParams, which fills mHttpParams with pool limits and timeouts and, on a
 * WAP mobile connection, the APN proxy. That proxy is stored in mDefaulthttpHostProxy by
 * setWapDefaultProxy and read back through getWapDefaultProxy. getPsType(Context) reads the active
 * NetworkInfo, maps it to a NetType code and records that code in the static psType. One instance
 * is shared through getInstance, and its Context sits in a static field.
 */
package com.obnerel.commonsurport.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.http.AndroidHttpClient;
import android.telephony.TelephonyManager;

import com.obnerel.commonsurport.MLog;

import org.apache.http.HeaderElement;
import org.apache.http.HeaderElementIterator;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.message.BasicHeaderElementIterator;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

public class HttpClientManager{
	/**
	 * Codes 1 to 4 name a link kind or generation. NET and WAP are what getPsType(Context) returns
	 * for any non-Wi-Fi connection. TYPE_NEED_INIT is only the starting value of psType.
	 */
	public interface NetType {
		int NET = -2;
		int TYPE_2G = 2;
		int TYPE_3G = 3;
		int TYPE_NEED_INIT = -1;
		int TYPE_UNKNOWN = 0;
		int TYPE_WIFI = 1;
		int TYPE_4G = 4;
		int WAP = -3;
	}

	private static final String TAG = HttpClientManager.class.getSimpleName();
	/**
	 * 最大连接数
	 */
	private static final int MAX_TOTAL_CONNECTIONS = 10;
	/**
	 * 获取连接的最大等待时间
	 */
	private static final int WAIT_TIMEOUT = 10 * 1000;

	/**
	 * 每个路由最大连接数
	 */
	private static final int MAX_ROUTE_CONNECTIONS = 30;

	/**
	 * 连接超时
	 */
	private static final int CONNECT_TIMEOUT = 10 * 1000;
	/**
	 * 读取超时
	 */
	private static final int READ_TIMEOUT = 10 * 1000;

	/**
	 * Static, so every constructor call replaces it for all users, including the singleton's
	 * setParams and proxy lookup.
	 */
	private static Context mContext = null;

	/**
	 * Replaced with a fresh object on each getHttpClient call, so earlier clients keep their own
	 * params.
	 */
	private HttpParams mHttpParams;

	// 记录上一次的网络状态
	private static int psType = NetType.TYPE_NEED_INIT;
	/**
	 * Created lazily by getInstance; once set, later contexts passed to getInstance are ignored.
	 */
	private static HttpClientManager instance = null;

    /**
     * Null unless a setWapDefaultProxy overload found or set a proxy; setParams copies it into the
     * client params.
     */
    private HttpHost mDefaulthttpHostProxy;

		public HttpClientManager(Context context) {
		super();
		mContext = context;
	}

	public static HttpClientManager getInstance(Context context) {
		if (instance == null)
			instance = new HttpClientManager(context);

		return instance;
	}

    /**
     * Returns a new client on every call, with a null user agent; the caller owns it and must
     * close it.
     */
    public AndroidHttpClient getAndroidHttpClient() {
        return AndroidHttpClient.newInstance(null, mContext);
    }

    /**
     * This client has no pool limits, proxy or keep-alive rule. CONNECT_TIMEOUT serves as both the
     * connect and the socket timeout. The retry handler allows 3 retries, even for requests
     * already sent.
     */
    public DefaultHttpClient getSimpleHttpClient() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, CONNECT_TIMEOUT);
        DefaultHttpClient httpClient = new DefaultHttpClient(params);
        httpClient.setHttpRequestRetryHandler(
				new DefaultHttpRequestRetryHandler(3, true));

        return httpClient;
    }

	/**
	 * Each call rebuilds mHttpParams and returns a new client that retries up to 3 times. Its
	 * keep-alive time comes from the response's Keep-Alive header, falling back to fixed per-host
	 * values.
	 */
	@SuppressWarnings("deprecation")
	public HttpClient getHttpClient() {
		setParams();

		DefaultHttpClient httpclient = new DefaultHttpClient(mHttpParams);
		httpclient.setHttpRequestRetryHandler(
				new DefaultHttpRequestRetryHandler(3, true));

			httpclient.setKeepAliveStrategy(new ConnectionKeepAliveStrategy(){

				@Override
				public long getKeepAliveDuration(HttpResponse response,
						HttpContext context) {
					// Walks each element of the Keep-Alive header, such as "timeout=5, max=100".
					HeaderElementIterator it = new BasicHeaderElementIterator(
								response.headerIterator(HTTP.CONN_KEEP_ALIVE));

					while (it.hasNext()) {
						HeaderElement he = it.nextElement();
						String param = he.getName();
						String value = he.getValue();

						// Only a non-null timeout element counts. "timeout=5" gives 5 * 1000 =
						// 5000 ms; a non-numeric value is skipped and the loop goes on.
						if (value != null && param.equalsIgnoreCase("timeout")) {
							try {
								return Long.parseLong(value) * 1000;
							} catch (NumberFormatException ignore) {
							}
						}
					}
					// With no usable timeout, one named host gets 60 000 ms and every other host
					// 30 000 ms.
					HttpHost target = (HttpHost) context
							.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
					if ("hispaceclt.hicloud.com".equalsIgnoreCase(target
							.getHostName())) {
						return 60 * 1000;
					}

					return 30 * 1000;
				}
			
		});
		return httpclient;
	}

	
	
	
	/**
	 * The pool allows 10 connections in all and waits up to 10 s to lease one. Routes get 30 each
	 * by default, raised to 50 for localhost:80. Connect and read timeouts are 10 s each.
	 */
	private void setParams() {
		mHttpParams = new BasicHttpParams();
		ConnManagerParams.setMaxTotalConnections(mHttpParams,
				MAX_TOTAL_CONNECTIONS);
		ConnManagerParams.setTimeout(mHttpParams, WAIT_TIMEOUT);

		// 设置每个路由最大连接
		ConnPerRouteBean connPerRoute = new ConnPerRouteBean(
				MAX_ROUTE_CONNECTIONS);
		ConnManagerParams.setMaxConnectionsPerRoute(mHttpParams, connPerRoute);
		// 设置localhost最大连接
		HttpHost localhost = new HttpHost("localhost", 80);
		// The change goes into the same ConnPerRouteBean object registered just above, so the
		// params see it.
		connPerRoute.setMaxForRoute(new HttpRoute(localhost), 50);

		// 设置连接超时
		HttpConnectionParams.setConnectionTimeout(mHttpParams, CONNECT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(mHttpParams, READ_TIMEOUT);

		// 设置代理
        if (NetType.WAP == HttpClientManager.getPsType(mContext)){
    		// The proxy is set only when getPsType reports WAP and the APN supplies a host;
    		// otherwise the client connects directly.
    		setWapDefaultProxy(mContext);
    		 HttpHost httpHost = getWapDefaultProxy();
    		 if(httpHost!=null){
				MLog.d(TAG,"createHttpClient() set proxy.");
    			 mHttpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY, httpHost);
    		 } 
                
        }
	}

    /**
     * Reads the system APN proxy. If the host is null or empty, or the port is -1, the stored
     * proxy becomes null and any earlier value is dropped.
     */
    public void setWapDefaultProxy(Context context) {
        String apnHost = android.net.Proxy.getHost(context);
        int apnPort = android.net.Proxy.getPort(context);

        HttpHost httpHostProxy = null;
        if (apnHost != null && apnHost.length() > 0 && apnPort != -1) {
            httpHostProxy = new HttpHost(apnHost, apnPort);
        }
        mDefaulthttpHostProxy = httpHostProxy;
    }
    /**
     * Sets a fixed proxy host on port 80, replacing whatever an APN lookup stored.
     */
    public void setWapDefaultProxy() {

            mDefaulthttpHostProxy = new HttpHost("203.0.113.10", 80);

    }
    public HttpHost getWapDefaultProxy() {
        return mDefaulthttpHostProxy;
    }

	/**
	 * A null or disconnected NetworkInfo gives TYPE_UNKNOWN. Mobile subtypes are split into 2G and
	 * 3G groups.
	 */
	private static int getPsType(NetworkInfo netWorkInfo) {

		if (netWorkInfo != null && netWorkInfo.isConnected()) {
			int type = netWorkInfo.getType();
			switch (type) {
			case ConnectivityManager.TYPE_WIFI:
				return NetType.TYPE_WIFI;
			case ConnectivityManager.TYPE_MOBILE:
				switch (netWorkInfo.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_IDEN:
					return NetType.TYPE_2G;
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
					return NetType.TYPE_3G;
				// Any mobile subtype not listed above, newer ones included, is reported as
				// TYPE_2G.
				default:
					return NetType.TYPE_2G;
				}
			case ConnectivityManager.TYPE_WIMAX:
				return NetType.TYPE_4G;
			}
		}

		// Also reached for connected types other than Wi-Fi, mobile and WiMAX.
		return NetType.TYPE_UNKNOWN;
	}

	/**
	 * Returns TYPE_WIFI for Wi-Fi and TYPE_UNKNOWN when there is no active network. Any other
	 * active network returns WAP or NET, even when it is not connected, so 2G/3G/4G codes never
	 * leave this method. For example, a connected 3G link on a WAP APN returns -3.
	 */
	public static int getPsType(Context context) {
		NetworkInfo activeNetInfo = getActiveNetworkInfo(context);
		if (activeNetInfo == null)
			return NetType.TYPE_UNKNOWN;
		
		// The detailed code is kept in the static psType even though a coarser value may be
		// returned.
		psType = getPsType(activeNetInfo);
		if (NetType.TYPE_WIFI != psType) {
			boolean isWap = isWap(activeNetInfo, context);
			return isWap ? NetType.WAP : NetType.NET;
		} else {
			return psType;
		}
	}

	/**
	 * May return null when no network is active; getPsType(Context) handles that case.
	 */
	private static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return connMgr.getActiveNetworkInfo();
	}

	/**
	 * True only for a mobile network whose APN, according to ApnUtil, is WAP. The "wap"/"net"
	 * string is derived from that boolean, so the prefix test just mirrors it.
	 */
	private static boolean isWap(NetworkInfo networkInfo, Context context) {
		boolean isWap = false;
		if (networkInfo != null) {
			int type = networkInfo.getType();
			if (type == ConnectivityManager.TYPE_MOBILE) {
				String currAPNType = ApnUtil.getInstance(context).isWap() ? "wap"
						: "net";
				if (currAPNType.startsWith("wap")
						|| currAPNType.startsWith("WAP")) {
					isWap = true;
				} else {
					isWap = false;
				}
			}
		}

		return isWap;
	}

}
