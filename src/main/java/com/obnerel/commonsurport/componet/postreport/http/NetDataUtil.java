/*
 * Sends reporting data to a fixed HTTP server and fetches a strategy string from it, always
 * through the shared HttpDoRequest instance built from the application context. Each method first
 * asks ConnectChecker whether the device is connected and returns an empty string without any
 * request when it is not, so callers get "" both when offline and when nothing is sent. The three
 * upload methods are static synchronized, so they share the class lock and run one at a time;
 * getNetStrategy is not synchronized and can run alongside them.
 */
package com.obnerel.commonsurport.componet.postreport.http;

import android.content.Context;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.componet.postreport.bean.AdApk;
import com.obnerel.commonsurport.componet.postreport.bean.ClickBean;
import com.obnerel.commonsurport.componet.postreport.bean.PostData;
import com.obnerel.commonsurport.http.ConnectChecker;
import com.obnerel.commonsurport.http.HttpDoRequest;
import com.obnerel.commonsurport.resource.ResUtil;
import com.obnerel.commonsurport.util.Jiami;
import com.obnerel.commonsurport.util.MD5;
import com.obnerel.commonsurport.util.PhoneParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetDataUtil {

    private static final String TAG = "NetDataUtil";
    /**
     * Only used as the last part of the string hashed into the sign in postAdClickData.
     */
    private static final String secret_key = "YOUR_SIGN_SECRET"; // MD5密钥
    /**
     * 上传包名,渠道信息,tag到服务器
     */
    public synchronized static String postCommonDataToServer(Context context,
            PostData postdata) {
        String response_json = "";
        // Both a missing connection and a null postdata skip the request, and the method then
        // returns "".
        if (ConnectChecker.getInstance().isConnected(context) && null != postdata) {
            String jsonStr = PostData.generateJson(postdata);
            String posturl = "http://data.reportserver.example:9090/GameServer/appuploadinfo!appuploadinfo.action";
            HttpDoRequest httpUtil = HttpDoRequest.getInstance(context
                    .getApplicationContext());
            // The JSON body is posted as-is, and whatever doPostRequest returns is passed straight
            // back to the caller.
            response_json = httpUtil.doPostRequest(posturl, jsonStr);
        }
        return response_json;
    }

    /**
     * 上传广告apk点击情况到服务器
     */
    public synchronized static String postAdClickData(Context context,
            AdApk ad_apk) {
        String response_json = "";
        // Only connectivity gates this request; ad_apk goes straight to AdApk.generateJson.
        if (ConnectChecker.getInstance().isConnected(context)) {
            String jsonStr = AdApk.generateJson(ad_apk);
            MLog.i(TAG, "before jiami jsonStr=" + jsonStr);

            // 组装数据
            String url = "http://data.reportserver.example:9090/GameServer/adinstall!adinstall.action";
            // The timestamp is taken once and used both in the params and in the sign, so the two
            // always carry the same millisecond value.
            String timestamp = System.currentTimeMillis() + "";
            HashMap<String, String> params = new HashMap<String, String>();
            String imei = PhoneParams.getIMEI(context);
            params.put("imei", imei);
            params.put("timestamp", timestamp);
            // The sign is MD5.getMd5Str over the plain concatenation of IMEI, timestamp and
            // secret_key with no separators; for example, IMEI "123" and timestamp "456" give the
            // string "123456" followed by the key. PhoneParams.getIMEI is called a second time
            // here instead of reusing imei.
            String sign = MD5.getMd5Str(PhoneParams.getIMEI(context)+timestamp+secret_key);
            params.put("sign", sign);

            Jiami jaJiami = new Jiami();
            // The JSON goes through Jiami.beginJiaMi before sending, so the body differs from the
            // jsonStr logged above, while imei, timestamp and sign travel as separate params.
            String jiamijsonstr = jaJiami.beginJiaMi(jsonStr);
            HttpDoRequest httpUtil = HttpDoRequest.getInstance(context
                    .getApplicationContext());
            response_json = httpUtil.doPostRequest(url, params, jiamijsonstr);
        }
        return response_json;
    }
    
    /**
     * 上传游戏点击情况到服务器
     */
    public synchronized static String postGameClickData(Context context,
            List<ClickBean> beans) {
        String response_json = "";
        if (ConnectChecker.getInstance().isConnected(context)) {
            Map<String, Object> map = new HashMap<String, Object>();
            // The list is wrapped under the single key "clickbeanlist", so the body is a JSON
            // object whose one field holds the list as PostData.generateJson serializes it.
            map.put("clickbeanlist", beans);
            String jsonStr = PostData.generateJson(map);
            String postlogurl = "http://data.reportserver.example:9090/GameServer/gamespeed!gamespeed.action";
            HttpDoRequest httpUtil = HttpDoRequest.getInstance(context
                    .getApplicationContext());
            response_json = httpUtil.doPostRequest(postlogurl, jsonStr);
        }
        return response_json;
    }

    /**
     * 向服务器拉取策略
     */
    public static String getNetStrategy(Context context) {
        String response_json = "";
        if (ConnectChecker.getInstance().isConnected(context)) {

            // 组装数据
            String url = "http://data.reportserver.example:9090/GameServer/appuploadfuninfo!appuploadfuninfo.action";
            // Device and app details are sent as GET params rather than as a body.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("packagename", context.getPackageName());
            params.put("device_type", PhoneParams.getDeviceModel());
            // The tag is the app's own "app_name" string, looked up by name through ResUtil
            // instead of a compiled resource id.
            params.put("tag", context.getResources().getString(
                    ResUtil.getStringId(context, "app_name")));
            params.put("imei", PhoneParams.getIMEI(context));
            // The int version code becomes a string by concatenating it with "".
            params.put("versioncode",
                    PhoneParams.getAppSelfVersionCode(context) + "");
            params.put("os_version", PhoneParams.getPhoneFirmVersion());

            HttpDoRequest httpUtil = HttpDoRequest.getInstance(context
                    .getApplicationContext());
            response_json = httpUtil.doGetRequest(url, params);
        }
        return response_json;
    }
}
