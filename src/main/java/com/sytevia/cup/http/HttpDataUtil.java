/*
 * Wraps each server call of the app as one static method. Each method builds a parameter map or
 * JSON string, sends it through the shared HttpDoRequest instance obtained with the application
 * context, and turns the response text into a result object, a list or a boolean. Most methods
 * identify the user with the phone number and token that SPDataUtil holds under login_NAME and
 * user_token, so those values must already be saved. getVertifyCode, register and getUserInfo send
 * a caller-supplied phone number instead, and upDrinkData sends only the serialized
 * DrinkDataParam. Each method returns only after its request call returns.
 */
package com.sytevia.cup.http;

import android.content.Context;

import com.google.gson.Gson;
import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.http.HttpDoRequest;
import com.obnerel.commonsurport.util.PhoneParams;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.sytevia.cup.bean.Cup;
import com.sytevia.cup.bean.DrinkDataParam;
import com.sytevia.cup.bean.FriendInfo;
import com.sytevia.cup.bean.HttpResult;
import com.sytevia.cup.bean.RemindNotifyInfo;
import com.sytevia.cup.bean.UserInfo;
import com.sytevia.cup.bean.WaterInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class HttpDataUtil {

	private static final String TAG = "HttpDataUtil";

	/**
	 * Serializes the whole DrinkDataParam with Gson into a JSON body for a PUT, instead of sending
	 * a parameter map; the boolean comes straight from doPutRequest.
	 */
	public static boolean upDrinkData(Context context,DrinkDataParam drinkDatas){
		boolean results = false;
		Gson gson= new Gson();
		String jsonStr = gson.toJson(drinkDatas);
		results = HttpDoRequest.getInstance(context.getApplicationContext()).doPutRequest(NetWorking.PUT_DRINK_DATA_URL, jsonStr);
		return results;
	}
	
	/**
	 * Posts the phone number, the device IMEI and MAC, and the fixed product name, then parses the
	 * reply text with HttpResult.paraseJsonStr.
	 */
	public static HttpResult getVertifyCode(Context context,String phoneNum) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("phoneNumber", phoneNum);
		paramsMap.put("imei", PhoneParams.getIMEI(context));
		paramsMap.put("mac", PhoneParams.getMacAddress(context));
		paramsMap.put("productName", "ICUP");
		String result = HttpDoRequest.getInstance(context.getApplicationContext()).doPostMap(
				NetWorking.VERIFY_CODE_URL, paramsMap);
		return HttpResult.paraseJsonStr(context,result);
	}

	/**
	 * Sends the phone number and code as a GET to the same address that getVertifyCode posts to;
	 * only the HTTP method and the parameters differ.
	 */
	public static HttpResult register(Context context,String phoneNum, String validateCode) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("phoneNumber", phoneNum);
		paramsMap.put("validateCode", validateCode);
		String result = HttpDoRequest.getInstance(context.getApplicationContext()).doGetRequest(NetWorking.VERIFY_CODE_URL, paramsMap);
		return HttpResult.paraseJsonStr(context,result);
	}
	
	
	/**
	 * PUTs the stored phone number and token plus the given friend string and returns the boolean
	 * that doPutRequest reports.
	 */
	public static boolean remind(Context context,String friend){
		boolean result=false;
		SPDataUtil spDataUtil= new SPDataUtil(context);
		String userToken = spDataUtil.getStringValue("user_token");
		String phoneNumber=spDataUtil.getStringValue("login_NAME");
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("phoneNumber", phoneNumber);
		paramsMap.put("userToken",userToken);
		paramsMap.put("friend",friend);
		result = HttpDoRequest.getInstance(context.getApplicationContext()).doPutRequest(NetWorking.REMIND_URL, paramsMap);
		return result;
	}
	
	/**
	 * Uses an Object-valued map, unlike the String maps elsewhere, so the profile getters' values
	 * go into the JSONObject as returned; its text is sent as a PUT body and the outcome is saved
	 * through MLog.save.
	 */
	public static boolean savaUserInfo(Context context,UserInfo userInfo){
		boolean result=false;
		SPDataUtil spDataUtil= new SPDataUtil(context);
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("phoneNumber", spDataUtil.getStringValue("login_NAME"));
		paramsMap.put("userToken", spDataUtil.getStringValue("user_token"));
		paramsMap.put("height",userInfo.getHeight());
		paramsMap.put("weight",userInfo.getWeight());
		paramsMap.put("sex",userInfo.getSex());
		paramsMap.put("usageScene",userInfo.getUsageScenario());
		paramsMap.put("nickname",userInfo.getNickname());
		paramsMap.put("birthday",userInfo.getBirthday());
		paramsMap.put("productName","ICUP");
		JSONObject jsonObj=new JSONObject(paramsMap);
		result = HttpDoRequest.getInstance(context.getApplicationContext()).doPutRequest(NetWorking.SAVA_USER_INFO, jsonObj.toString());
		MLog.save(TAG,"savaUserInfo() result"+result,context);
		return  result;
	}
	
	/**
	 * Sends the installed app's version code with the stored credentials and parses the reply with
	 * HttpResult.paraseJsonAppUpadate rather than the generic parser.
	 */
	public static HttpResult appUpdate(Context context){
		SPDataUtil spDataUtil= new SPDataUtil(context);
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("phoneNumber", spDataUtil.getStringValue("login_NAME"));
		paramsMap.put("userToken", spDataUtil.getStringValue("user_token"));
		paramsMap.put("productCode","ICUP");
		// Concatenating with an empty string turns the returned version code into text for the
		// String-valued map.
		paramsMap.put("versionCode",""+PhoneParams.getAppSelfVersionCode(context));
		String result = HttpDoRequest.getInstance(context.getApplicationContext()).doGetRequest(NetWorking.APP_CHECK_UPDATE, paramsMap);
		return   HttpResult.paraseJsonAppUpadate(context,result);
	}
	
	
	
	/**
	 * Posts the caller's contact phones as one string under friends, in whatever format the caller
	 * built, and parses the reply into FriendInfo entries.
	 */
	public static ArrayList<FriendInfo> postContacts(Context context,String ContactPhones) {
		SPDataUtil spDataUtil= new SPDataUtil(context);
		String userToken = spDataUtil.getStringValue("user_token");
		String phoneNumber=spDataUtil.getStringValue("login_NAME");
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("phoneNumber", phoneNumber);
		paramsMap.put("userToken",userToken);
		paramsMap.put("friends",ContactPhones);
		String result = HttpDoRequest.getInstance(context.getApplicationContext()).doPostMap(NetWorking.POST_FRIEND_URL,
				paramsMap);
		return FriendInfo.paraseJsonStr(result);
	}

	/**
	 * Uses the four-argument doGetRequest with false and 0L, unlike the other GET calls here,
	 * against the same address that postContacts posts to.
	 */
	public static ArrayList<FriendInfo> getFriends(Context context) {
		SPDataUtil spDataUtil= new SPDataUtil(context);
		String userToken = spDataUtil.getStringValue("user_token");
		String phoneNumber=spDataUtil.getStringValue("login_NAME");
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("phoneNumber", phoneNumber);
		paramsMap.put("userToken",userToken);
		String result = HttpDoRequest.getInstance(context.getApplicationContext()).doGetRequest(NetWorking.GET_FRIEND_URL,
				paramsMap,false,0L);
		return FriendInfo.paraseJsonStr(result);
	}
	
	
	/**
	 * Posts the request and returns the parsed HttpResult, while acceptFriend below sends the same
	 * three fields as a PUT and returns only a boolean.
	 */
	public static HttpResult addFriend(Context context,String friendPhone) {
		SPDataUtil spDataUtil= new SPDataUtil(context);
		String userToken = spDataUtil.getStringValue("user_token");
		String phoneNumber=spDataUtil.getStringValue("login_NAME");
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("phoneNumber", phoneNumber);
		paramsMap.put("userToken",userToken);
		paramsMap.put("friend", friendPhone);
		String result = HttpDoRequest.getInstance(context.getApplicationContext()).doPostMap(NetWorking.ADD_FRIEND_URL, paramsMap);
		return HttpResult.paraseJsonStr(context,result);
	}
	
	public static boolean acceptFriend(Context context,String friendPhone) {
		SPDataUtil spDataUtil= new SPDataUtil(context);
		String userToken = spDataUtil.getStringValue("user_token");
		String phoneNumber=spDataUtil.getStringValue("login_NAME");
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("phoneNumber", phoneNumber);
		paramsMap.put("userToken",userToken);
		paramsMap.put("friend", friendPhone);
		return HttpDoRequest.getInstance(context.getApplicationContext()).doPutRequest(NetWorking.ACCEPT_FRIEND_URL, paramsMap);
	}
	
	/**
	 * Adds the fixed product code and the app's version name to the feedback text before the PUT;
	 * the result is only written with MLog.i.
	 */
	public static boolean feedback(Context context,String content){
		SPDataUtil spDataUtil= new SPDataUtil(context);
		boolean result=false;
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("phoneNumber", spDataUtil.getStringValue("login_NAME"));
		paramsMap.put("userToken", spDataUtil.getStringValue("user_token"));
		paramsMap.put("productCode","ICUP");
		paramsMap.put("versionName",""+PhoneParams.getAppSelfVersionName(context));
		paramsMap.put("feedbackContent", content);
		result = HttpDoRequest.getInstance(context.getApplicationContext()).doPutRequest(NetWorking.UP_FEED_BACK, paramsMap);
		MLog.i(TAG,"feedback() result"+result);
		return  result;
	}
	
	/**
	 * Posts the caller's phone number, the device IMEI and MAC, and the validation code, then
	 * builds a UserInfo from the reply through HttpResult.paraseJsonUserInfo.
	 */
	public static UserInfo getUserInfo(Context context,String user,String validateCode){
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("phoneNumber", user);
		paramsMap.put("imei", PhoneParams.getIMEI(context));
		paramsMap.put("mac", PhoneParams.getMacAddress(context));
		paramsMap.put("validateCode", validateCode);
		paramsMap.put("productName","ICUP");
		String result = HttpDoRequest.getInstance(context.getApplicationContext()).doPostMap(NetWorking.APP_USER_EXIST, paramsMap);
		MLog.i(TAG,"getUserInfo() result"+result);
		return HttpResult.paraseJsonUserInfo(context,result);
	}
	
	
	/**
	 * Registers the cup's Bluetooth MAC, UID and name for the stored user. Here clientType and
	 * versionName are fixed strings, not read from the installed app as in feedback.
	 */
	public static HttpResult upBluetoothInfo(Cup cup,Context context){
		SPDataUtil spDataUtil= new SPDataUtil(context);
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("phoneNumber", spDataUtil.getStringValue("login_NAME"));
		paramsMap.put("userToken", spDataUtil.getStringValue("user_token"));
		paramsMap.put("bluetoothMac", cup.macAdress);
		paramsMap.put("bluetoothUID", cup.uid);
		paramsMap.put("productCode", "ICUP");
		paramsMap.put("clientType", "ANDROID");
		paramsMap.put("versionName", "1.0");
		paramsMap.put("cupName", cup.name);
		String result = HttpDoRequest.getInstance(context.getApplicationContext()).doPostMap(NetWorking.APP_ICUP_BLUETOOTH_POST_INFO, paramsMap);
		MLog.i(TAG,"upBluetoothInfo() result"+result);
		return HttpResult.paraseJsonStr(context,result);
	}
	
	/**
	 * Reads the cup record back with a GET to the same address that upBluetoothInfo posts to and
	 * parses the reply into a Cup.
	 */
	public static Cup getBluetoothInfo(Context context){
		SPDataUtil spDataUtil= new SPDataUtil(context);
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("phoneNumber", spDataUtil.getStringValue("login_NAME"));
		paramsMap.put("userToken", spDataUtil.getStringValue("user_token"));
		String result = HttpDoRequest.getInstance(context.getApplicationContext()).doGetRequest(NetWorking.APP_ICUP_BLUETOOTH_GET_INFO, paramsMap);
		MLog.i(TAG,"getBluetoothInfo() result"+result);
		return HttpResult.paraseJsonBluetooth(result);
	}
	
	/**
	 * Fetches reminder notifications for the stored user and parses them into RemindNotifyInfo
	 * items.
	 */
	public static List<RemindNotifyInfo> getRemindNotify(Context context){
		SPDataUtil spDataUtil= new SPDataUtil(context);
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("phoneNumber", spDataUtil.getStringValue("login_NAME"));
		paramsMap.put("userToken", spDataUtil.getStringValue("user_token"));
		String result = HttpDoRequest.getInstance(context.getApplicationContext()).doGetRequest(NetWorking.APP_ICUP_NOTIFY_DRINK, paramsMap);
		MLog.i(TAG,"getRemindNotify() result"+result);
		return HttpResult.paraseJsonRemindNotify(result);
	}
	
	/**
	 * Asks for friend changes since the time saved under tempTime; when nothing is saved,
	 * lastReqTime is sent as an empty string. Unlike the other parsers here,
	 * FriendInfo.paraseChangeJsonStr also receives the context.
	 */
	public static ArrayList<FriendInfo> getFriendChange(Context context){
		SPDataUtil spDataUtil= new SPDataUtil(context);
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("phoneNumber", spDataUtil.getStringValue("login_NAME"));
		paramsMap.put("userToken", spDataUtil.getStringValue("user_token"));
		String tempTime = spDataUtil.getStringValue("tempTime", "");
		String lastReqTime = "";
		if(!"".equals(tempTime)){
			lastReqTime = tempTime;
		}
		paramsMap.put("lastReqTime", lastReqTime);
		String result = HttpDoRequest.getInstance(context.getApplicationContext()).doGetRequest(NetWorking.APP_USER_FRIEND_UPDATE, paramsMap);
		MLog.i(TAG,"getFriendChange() result"+result);
		return  FriendInfo.paraseChangeJsonStr(result, context);
	}
	
	/**
	 * Sends the product code, the app version name and the client type with the stored
	 * credentials, and parses the reply through HttpResult.paraseJsonWaterMonth into WaterInfo
	 * items.
	 */
	public static List<WaterInfo> getWaterMonthInfo(Context context){
		SPDataUtil spDataUtil= new SPDataUtil(context);
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("phoneNumber", spDataUtil.getStringValue("login_NAME"));
		paramsMap.put("userToken", spDataUtil.getStringValue("user_token"));
		paramsMap.put("productCode","ICUP");
		paramsMap.put("versionName",""+PhoneParams.getAppSelfVersionName(context));
		paramsMap.put("clientType", "ANDROID");
		String result = HttpDoRequest.getInstance(context.getApplicationContext()).doGetRequest(NetWorking.APP_ICUP_GET_WATER_MONTH, paramsMap);
		MLog.i(TAG,"getWaterMonthInfo() result"+result);
		return HttpResult.paraseJsonWaterMonth(result);
	}
}
