/*
 * Runs GET, POST and PUT requests and returns the response body as a string, or a success flag for
 * PUT. Each public method checks its inputs, builds a body, and hands it to postExcecute or
 * putExecute with a body type. addHeaders turns that body type into a content-type header. Every
 * request gets a new client from HttpClientManager. Failures are logged and swallowed, so callers
 * see "", null or false instead of an exception. The cache-aware GET methods read a file from
 * AndroidCacheUtils when it is fresh, fetch through AndroidHttpUtils otherwise, and fall back to
 * the cached file if the fetch throws AndroidHttpException.
 */
package com.obnerel.commonsurport.http;

import android.content.Context;
import android.text.TextUtils;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.MyException.AndroidCacheException;
import com.obnerel.commonsurport.MyException.AndroidHttpException;
import com.obnerel.commonsurport.util.AndroidCacheUtils;
import com.obnerel.commonsurport.util.AndroidHttpUtils;
import com.obnerel.commonsurport.util.NullUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpDoRequest {
	/**
	 * Selects the content-type that addHeaders sets on a request.
	 */
	private static final int BODY_TYPE_JSON = 0;
	private static final int BODY_TYPE_SOAP = 1;
	private static final int BODY_TYPE_FORM = 2;
	private static final int BODY_TYPE_DEFAULT = 3;
	private static final String TAG = HttpDoRequest.class.getSimpleName();

	/**
	 * Lazily created by getInstance and shared by all callers.
	 */
	private static HttpDoRequest instance = null;

	private Context mContext;

	/**
	 * The application context of the first context passed to getInstance is held for as long as
	 * the instance lives; later contexts are ignored.
	 */
	private HttpDoRequest(Context context) {
		mContext = context;
	}

	public static HttpDoRequest getInstance(Context context) {
		if (instance == null)
			instance = new HttpDoRequest(context.getApplicationContext());
		return instance;
	}
	/**
	 * Without a cache, a null map sends the path unchanged; otherwise the encoded map is appended
	 * after "?". Example: path "/a" with {"k":"x y"} requests "/a?k=x%20y". A failed request
	 * returns "".
	 */
	public String doGetRequest(String getUrlPath,
			HashMap<String, String> getParamsMap) {
		String result = "";
		String getUrl = (getParamsMap == null) ? getUrlPath : getUrlPath + "?"
				+ getUrlParams(getParamsMap).toString();

		MLog.d(TAG, "doGetRequest url = " + getUrl);

		// Checks the bare path, not the assembled URL.
		if (!NullUtil.isNull(getUrlPath)) {
			HttpClient httpClient = HttpClientManager.getInstance(mContext).getHttpClient();
			HttpGet httpGet = new HttpGet(getUrl);
			try {

				HttpResponse httpResponse = httpClient.execute(httpGet);
				result = EntityUtils.toString(httpResponse.getEntity());
			} catch (Exception e) {
				MLog.e(TAG, "", e);
			}
			MLog.i(TAG, "doGetRequest result=" + result);
		}

		return result;
	}
	
	/**
	 * Returns null when the URL is empty or when both the fetch and the cache read fail.
	 */
	public String doGetRequest(String getUrlPath,
			HashMap<String, String> getParamsMap,boolean useCache, long validMillis) {
		String result = null;
		String getUrl = (getParamsMap == null) ? getUrlPath : getUrlPath + "?"
				+ getUrlParams(getParamsMap).toString();

		MLog.d(TAG, "doGetRequest url = " + getUrl);

		if (!NullUtil.isNull(getUrl)) {
			File cacheFile = null;
			try {
					// The cache file is keyed by the full URL, including the query. With useCache
					// set, a cache younger than validMillis is returned without a network call.
					cacheFile = AndroidCacheUtils.getCacheFile(mContext, getUrl);
					if ( useCache &&
							AndroidCacheUtils.isCacheValid(cacheFile, validMillis)) {
						result = AndroidCacheUtils.getCacheContent(mContext,
								cacheFile);
						return result;
					}
			}catch (Exception e) {
				MLog.e("", "", e);
			}
			// The cache file from the step above, possibly null if that step threw, is handed to
			// the fetch.
			try {
				result = AndroidHttpUtils.getJsonByGet(mContext, getUrl,cacheFile);
			} catch (AndroidHttpException e) {
				// A failed fetch falls back to whatever the cache file holds, stale or not; result
				// is still null here, so only a null cacheFile prevents the fallback.
				if (null!= cacheFile && TextUtils.isEmpty(result)) {
					try {
						result = AndroidCacheUtils.getCacheContent(mContext,
								cacheFile);
					} catch (AndroidCacheException e1) {
						MLog.e("", "",e1);
					}
				}
			} catch (AndroidCacheException e) {
				MLog.e("", "",e);
			}
			return result;
		}

		return result;
	}

	/**
	 * The map is serialized as a JSON object. True only when the server answers 200; a null or
	 * empty path or map returns false without a request.
	 */
	public boolean doPutRequest(String putUrlPath,
			HashMap<String, String> bodyMap) {
		boolean bRes = false;

		if (NullUtil.isNull(putUrlPath)) {
			return false;
		}
		if (NullUtil.isNull(bodyMap)) {
			MLog.d(TAG, "doPutMap   bodyMap== null ");
			return false;
		}
		MLog.d(TAG, "doPutRequest() url = " + putUrlPath + " bodyMap="
				+ bodyMap.toString());
		JSONObject jsonObj = new JSONObject(bodyMap);
		bRes = putExecute(putUrlPath, jsonObj.toString(), BODY_TYPE_JSON);
		MLog.i(TAG, "doPutRequest() result=" + bRes);

		return bRes;
	}

	/**
	 * Sends the string unchanged as a JSON body; true only on a 200 response.
	 */
	public boolean doPutRequest(String putUrlPath, String putBodyStr) {

		boolean bRes = false;
		if (NullUtil.isNull(putUrlPath)) {
			return false;
		}
		if (NullUtil.isNull(putBodyStr)) {
			MLog.d(TAG, "doPutRequest   putBodyStr== null ");
			return false;
		}
		MLog.d(TAG, "doPutRequest() url = " + putUrlPath + " putBodyStr="
				+ putBodyStr);
		bRes = putExecute(putUrlPath, putBodyStr, BODY_TYPE_JSON);
		MLog.i(TAG, "doPutRequest() result=" + bRes);

		return bRes;
	}

	/**
	 * The literal text "null" is rejected like an empty body, and either case returns "" without a
	 * request.
	 */
	public String doPostSoap(String postUrlPath, String postBody) {
		String result = "";
		MLog.d(TAG, "doPostRequest url = " + postUrlPath + " postBody="
				+ postBody);

		if (!NullUtil.isNull(postUrlPath)) {
			if (!"null".equals(postBody) && !NullUtil.isNull(postBody)) {
				result = postExcecute(postUrlPath, postBody, BODY_TYPE_SOAP);
				MLog.i(TAG, "doPostRequest result=" + result);
			}
		}
		return result;
	}

	/**
	 * The map is sent as an encoded key=value&... form body. An empty path or map returns "".
	 */
	public String doPostForm(String postUrlPath, HashMap<String, String> bodyMap) {
                MLog.i(TAG, "doPostForm() urlHost=" + postUrlPath);
		String result = "";

		if (!NullUtil.isNull(postUrlPath)) {
			if (!NullUtil.isNull(bodyMap)) {
				String body = getUrlParams(bodyMap).toString();
                MLog.i(TAG, "doPostForm() body=" + body);
				result = postExcecute(postUrlPath, body, BODY_TYPE_FORM);
				MLog.i(TAG, "doPostForm() result=" + result);
			}
		}
		return result;
	}

	/**
	 * Same as doPostForm but the map is sent as a JSON object with a JSON content-type.
	 */
	public String doPostMap(String postUrlPath, HashMap<String, String> bodyMap) {
                MLog.i(TAG, "doPostMap() urlHost=" + postUrlPath);
                String result = "";

		if (!NullUtil.isNull(postUrlPath)) {
			if (!NullUtil.isNull(bodyMap)) {
				JSONObject jsonObj = new JSONObject(bodyMap);
                String body = jsonObj.toString();
				MLog.i(TAG, "doPostMap() body=" + body);
				result = postExcecute(postUrlPath, body, BODY_TYPE_JSON);
                MLog.i(TAG, "doPostMap() result=" + result);
			}
		}
		return result;
	}

	/**
	 * getUrlParams runs before any check, so bodyMap must be non-null. The form-encoded body is
	 * sent as text/plain.
	 */
	public String doPostRequest(String postUrlPath,
			HashMap<String, String> bodyMap) {
		String result = "";

		String body = getUrlParams(bodyMap).toString();
		MLog.d(TAG, "doPostRequest url = " + postUrlPath + " urlBodyStr="
				+ body);
		if (!NullUtil.isNull(postUrlPath)) {
			if (!"null".equals(body) && !NullUtil.isNull(body)) {
				result = postExcecute(postUrlPath, body, BODY_TYPE_DEFAULT);
				MLog.i(TAG, "doPostRequest result=" + result);
			}
		}
		return result;
	}

	/**
	 * Both maps must be non-null. The first map goes into the query string, which always gets a
	 * "?", and the second into a text/plain body.
	 */
	public String doPostRequest(String getUrlPath,
			HashMap<String, String> getBodyMap,
			HashMap<String, String> postBodyMap) {
		String result = "";
		String getUrl = getUrlPath + "?" + getUrlParams(getBodyMap).toString();
		String body = getUrlParams(postBodyMap).toString();
		MLog.d(TAG, "doPostRequest url = " + getUrl + " urlBodyStr=" + body);
		if (!NullUtil.isNull(getUrl)) {
			if (!"null".equals(body) && !NullUtil.isNull(body)) {
				result = postExcecute(getUrl, body, BODY_TYPE_DEFAULT);
				MLog.i(TAG, "doPostRequest result=" + result);
			}
		}
		return result;
	}
	/**
	 * The string body is URL-encoded with URLEncoder, so "a b" becomes "a+b", unlike getUrlParams,
	 * which yields "%20".
	 */
	public String doPostRequest(String postUrlPath,
			HashMap<String, String> getBodyMap,
			String postBody) {
		String result = "";
		String getUrl = postUrlPath + "?" + getUrlParams(getBodyMap).toString();
                MLog.d(TAG, "doPostRequest url = " + getUrl + " postBody="
                                + postBody);
		if (!NullUtil.isNull(getUrl)) {
			if (!"null".equals(postBody) && !NullUtil.isNull(postBody)) {
                try {
                    postBody = URLEncoder.encode(postBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }
				result = postExcecute(getUrl, postBody, BODY_TYPE_DEFAULT);
				MLog.i(TAG, "doPostRequest result=" + result);
			}
		}
		return result;
	}
	/**
	 * A null body makes URLEncoder.encode throw. The catch leaves it null, and the check below
	 * then skips the request.
	 */
	public String doPostRequest(String postUrlPath,
			String postBody) {
		String result = "";
                try {
                    postBody = URLEncoder.encode(postBody, "UTF-8");
                } catch (Exception e) {
                }
		MLog.d(TAG, "doPostRequest url = " + postUrlPath + " postBody="
				+ postBody);
		if (!NullUtil.isNull(postUrlPath)) {
			if (!"null".equals(postBody) && !NullUtil.isNull(postBody)) {
				result = postExcecute(postUrlPath, postBody, BODY_TYPE_DEFAULT);
				MLog.i(TAG, "doPostRequest result=" + result);
			}
		}
		return result;
	}

        /**
         * Sends the body unchanged with a JSON content-type; an empty path or a body of "null"
         * returns "".
         */
        public String doPostJsonRequest(String postUrlPath,
                String postBody) {
            String result = "";
	    MLog.d(TAG, "doPostRequest url = " + postUrlPath + " postBody="
                    + postBody);
            if (!NullUtil.isNull(postUrlPath)) {
                if (!"null".equals(postBody) && !NullUtil.isNull(postBody)) {
                    result = postExcecute(postUrlPath, postBody, BODY_TYPE_JSON);
                    MLog.i(TAG, "doPostRequest result=" + result);
                }
            }
            return result;
        }
	/**
	 * Returns the response body whatever the status code, or null if any step throws.
	 */
	private String postExcecute(String postUrl, String body, int postBodyType) {
		String result = null;
		HttpClient httpClient = HttpClientManager.getInstance(mContext)
				.getHttpClient();

		HttpPost httpPost = new HttpPost(postUrl);

		try {
			addHeaders(httpPost, postBodyType);

			StringEntity stringEntity = new StringEntity(body, HTTP.UTF_8);
			stringEntity.setContentEncoding(HTTP.UTF_8);

			httpPost.setEntity(stringEntity);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			result = EntityUtils.toString(httpResponse.getEntity());

			httpResponse.getStatusLine().getStatusCode();

		} catch (Exception e) {
			MLog.e(TAG, "",e);
		}

		return result;
	}

	/**
	 * Returns true only for status 200; any other status, or an exception, leaves it false.
	 */
	private boolean putExecute(String putUrl, String body, int bodytype) {
		boolean bRes = false;

		HttpClient httpClient = HttpClientManager.getInstance(mContext)
				.getHttpClient();

		HttpPut httpPut = new HttpPut(putUrl);

		try {
			addHeaders(httpPut, bodytype);

			StringEntity stringEntity = new StringEntity(body, HTTP.UTF_8);
			stringEntity.setContentEncoding(HTTP.UTF_8);
			httpPut.setEntity(stringEntity);

			HttpResponse httpResponse = httpClient.execute(httpPut);
			String result = EntityUtils.toString(httpResponse.getEntity());

			// 这样就回来一个状态码，，，，，，在这儿只需要判断是否是200就行 如果是200就是成功
			int responseCode = httpResponse.getStatusLine().getStatusCode();
			// Exactly 200 counts as success; other 2xx codes such as 201 or 204 return false.
			bRes = (HttpStatus.SC_OK == responseCode) ? true : false;

			MLog.i(TAG, "putMapExcute() responseCode=" + responseCode
					+ " result=" + result);

		} catch (Exception e) {
			MLog.e(TAG, "",e);
		}

		return bRes;
	}

	/**
	 * 拼接 URL 编码后的 key=value&key=value 参数串
	 * @param params
	 * @return
	 */
	private StringBuffer getUrlParams(HashMap<String, String> params) {
		// Keys come out in HashMap iteration order and are not encoded. A null value is written as
		// "null", and an empty map gives an empty buffer.
		StringBuffer body = new StringBuffer();
		Set<String> keyset = params.keySet();
		@SuppressWarnings("unchecked")
		ArrayList<String> keyList = new ArrayList<String>(keyset);
		try {
			int size = keyList.size();
			for (int i = 0; i < size; i++) {
				String value = params.get(keyList.get(i));
				if (value != null) {
					// URLEncoder's output is adjusted so {"q":"a b*~"} encodes as "a+b*%7E" and
					// ends up as "q=a%20b%2A~".
					value = URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
				}
				body.append(keyList.get(i) + "=" + value);
				if (i != keyList.size() - 1) {
					body.append("&");
				}
			}


		} catch (UnsupportedEncodingException e) {
			MLog.e(TAG, "getUrlBody()", e);
		}
		return body;
	}

	/**
	 * Unknown body types get no content-type. Every request also gets a "charset" header and a
	 * fixed User-Agent.
	 */
	private void addHeaders(HttpRequest httpRequestBase, int postBodyType) {

		if (postBodyType == BODY_TYPE_FORM) {
			httpRequestBase.addHeader("content-type",
					"application/x-www-form-urlencoded");
		} else if (postBodyType == BODY_TYPE_JSON) {
			httpRequestBase.addHeader("content-type", "application/json");
		} else if (postBodyType == BODY_TYPE_SOAP) {
			httpRequestBase.addHeader("content-type", "application/soap+xml");
		} else if (postBodyType == BODY_TYPE_DEFAULT) {
			httpRequestBase.addHeader("content-type", "text/plain");
		}

		httpRequestBase.addHeader("charset", "utf-8");
		httpRequestBase.addHeader("User-Agent", "Android/1.0");

	}
	/**
	 * Same cache-then-network flow as getJsonByUrl below, with a fixed freshness window of 30 * 60
	 * * 1000 = 1 800 000 ms.
	 */
	public String getJsonByUrl(Context context,String resUrl,boolean useCache ) {
		String jsonStr = null;
		File cacheFile = null;
		try {
				cacheFile = AndroidCacheUtils.getCacheFile(context, resUrl);
				if ( useCache &&
						AndroidCacheUtils.isCacheValid(cacheFile, 30*60*1000)) {
					jsonStr = AndroidCacheUtils.getCacheContent(context, cacheFile);
					return jsonStr;
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			jsonStr = AndroidHttpUtils.getJsonByGet(context, resUrl,cacheFile);
		} catch (AndroidHttpException e) {
			// A failed fetch falls back to the cache file even when it is older than the window.
			if (null!= cacheFile && TextUtils.isEmpty(jsonStr)) {
				try {
					jsonStr = AndroidCacheUtils.getCacheContent(context,cacheFile);
				} catch (AndroidCacheException e1) {
					MLog.e("", "",e1);
				}
			}
		} catch (AndroidCacheException e) {
			MLog.e("", "",e);
		}
		return jsonStr;
	}
	/**
	 * Uses the caller's freshness window. Cache problems before the fetch are printed and ignored,
	 * and a failed fetch falls back to the cache file.
	 */
	public String getJsonByUrl(Context context,String resUrl,boolean useCache, long validMillis ) {
		String jsonStr = null;
		File cacheFile = null;
		try {
				cacheFile = AndroidCacheUtils.getCacheFile(context, resUrl);
				if ( useCache &&
						AndroidCacheUtils.isCacheValid(cacheFile, validMillis)) {
					jsonStr = AndroidCacheUtils.getCacheContent(context, cacheFile);
					return jsonStr;
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			jsonStr = AndroidHttpUtils.getJsonByGet(context, resUrl,cacheFile);
		} catch (AndroidHttpException e) {
			if (null!= cacheFile && TextUtils.isEmpty(jsonStr)) {
				try {
					jsonStr = AndroidCacheUtils.getCacheContent(context,cacheFile);
				} catch (AndroidCacheException e1) {
					MLog.e("", "",e1);
				}
			}
		} catch (AndroidCacheException e) {
			MLog.e("", "",e);
		}
		return jsonStr;
	}
}
