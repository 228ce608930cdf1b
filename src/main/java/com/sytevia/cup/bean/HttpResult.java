/*
 * Turns the server's JSON envelope (resultStatus, errorMessage, resultData) into app objects. Each
 * static parser builds a fresh result and reads keys with opt* calls, so missing keys fall back to
 * defaults. Exceptions are logged and never rethrown. paraseJsonStr and paraseJsonAppUpadate fill
 * HttpResult's own fields, while the other parsers return a UserInfo, a Cup or a list.
 * paraseJsonUserInfo also writes the parsed token through SPDataUtil under the key user_token.
 */
package com.sytevia.cup.bean;

import android.content.Context;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.SPDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpResult
{

	/**
	 * resultData is read as a plain string into userToken. On malformed input resultStatus stays
	 * false and the other fields stay null.
	 */
	public static HttpResult paraseJsonStr(Context context, String jsonStr)
	{
		HttpResult httpResult = new HttpResult();
		try
		{
			JSONObject jsonObject = new JSONObject(jsonStr);
			httpResult.resultStatus = jsonObject.optBoolean("resultStatus");
			httpResult.errorMessage = jsonObject.optString("errorMessage");
			httpResult.userToken = jsonObject.optString("resultData");

		} catch (JSONException e)
		{
			MLog.w("HttpResult", "", e);
		} catch (Exception e)
		{
			MLog.w("HttpResult", "", e);
		}
		return httpResult;
	}
	
	public static HttpResult paraseJsonAppUpadate(Context context, String jsonStr)
	{
		HttpResult httpResult = new HttpResult();
		try
		{
			JSONObject jsonObject = new JSONObject(jsonStr);
			httpResult.resultStatus = jsonObject.optBoolean("resultStatus");
			httpResult.errorMessage = jsonObject.optString("errorMessage");
			
			JSONArray obj =  jsonObject.optJSONArray("resultData");
			if (obj != null)
			{
				for (int i = 0; i < obj.length(); i++)
				{
					JSONObject oj = obj.getJSONObject(i);
					// Each element overwrites downloadUrl, so the last element wins. An empty or
					// absent array keeps the default empty string.
					httpResult.downloadUrl = oj.optString("downloadUrl");
				}
			}

		} catch (JSONException e)
		{
			MLog.w("HttpResult", "", e);
		} catch (Exception e)
		{
			MLog.w("HttpResult", "", e);
		}
		return httpResult;
	}
	
	/**
	 * Never returns null: malformed JSON gives a blank UserInfo, and a false resultStatus gives
	 * one holding only errorMessage.
	 */
	public static UserInfo paraseJsonUserInfo(Context context, String jsonStr)
	{
		UserInfo mUserInfo = new UserInfo();
		try
		{
			JSONObject jsonObject = new JSONObject(jsonStr);
			boolean success = jsonObject.optBoolean("resultStatus");
			String errorMessage = jsonObject.optString("errorMessage");
			mUserInfo.setErrorMessage(errorMessage);
			if (success)
			{
				JSONObject obj =  jsonObject.optJSONObject("resultData");
				
				// Replacing the object here drops the errorMessage set above, so a successful
				// result carries only the fields read below.
				mUserInfo = new UserInfo();
				mUserInfo.height = obj.optInt("height");
				mUserInfo.weight = (float)obj.optDouble("weight");
				mUserInfo.nickname = obj.optString("nickname");
				mUserInfo.sex = obj.optInt("sex");
				mUserInfo.birthday = obj.optString("birthday");
				mUserInfo.userToken = obj.optString("userToken");
				mUserInfo.phoneNumber = obj.optString("phoneNumber");
				mUserInfo.bakStr = obj.optString("imageUrl");
				
				SPDataUtil pDataUtil=new SPDataUtil(context);
				// The token is saved before productSceneList is read, so a bad scene entry still
				// leaves it stored.
				pDataUtil.saveStringValue("user_token", mUserInfo.userToken);
				
				JSONArray mArray = obj.optJSONArray("productSceneList");
				if (mArray != null)
				{
					for (int i = 0; i < mArray.length(); i++)
					{
						JSONObject oj = mArray.getJSONObject(i);
						String name = oj.optString("productCode");
						// Only an ICUP entry sets usageScene. With several ICUP entries the last
						// one wins, and with none the field stays unset.
						if ("ICUP".equals(name))
						{
							mUserInfo.usageScene = oj.optString("usageScene");
						}
					}
				}
			}
			
			return mUserInfo;
		} catch (JSONException e)
		{
			MLog.w("HttpResult", "", e);
		} catch (Exception e)
		{
			MLog.w("HttpResult", "", e);
		}
		return mUserInfo;
	}
	
	/**
	 * Returns null unless resultStatus is true and resultData is an object.
	 */
	public static Cup paraseJsonBluetooth(String jsonStr)
	{
		Cup mCup = null;
		try
		{
			JSONObject jsonObject = new JSONObject(jsonStr);
			boolean success = jsonObject.optBoolean("resultStatus");
			if (success)
			{
				JSONObject obj =  jsonObject.getJSONObject("resultData");
				mCup = new Cup();
				mCup.name = obj.optString("cupName");
				mCup.macAdress = obj.optString("bluetoothMac");
			}
			
		} catch (JSONException e)
		{
			MLog.w("HttpResult", "", e);
		} catch (Exception e)
		{
			MLog.w("HttpResult", "", e);
		}
		return mCup;
	}
	
	/**
	 * Returns null for malformed JSON or a false status, but an empty list when the status is true
	 * and resultData is missing. A non-object element stops the loop and returns the entries read
	 * so far.
	 */
	public static List<RemindNotifyInfo> paraseJsonRemindNotify(String jsonStr)
	{
		List<RemindNotifyInfo> mList = null;
		try
		{
			JSONObject jsonObject = new JSONObject(jsonStr);
			boolean success = jsonObject.optBoolean("resultStatus");
			if (success)
			{
				mList = new ArrayList<RemindNotifyInfo>();
				JSONArray obj =  jsonObject.optJSONArray("resultData");
				if (obj != null)
				{
					for (int i = 0; i < obj.length(); i++)
					{
						JSONObject oj = obj.getJSONObject(i);
						RemindNotifyInfo remindNotify = new RemindNotifyInfo();
						remindNotify.friend = oj.optString("friend");
						remindNotify.remindTime = oj.optString("remindTime");
						mList.add(remindNotify);
					}
				}
			}
			
		} catch (JSONException e)
		{
			MLog.w("HttpResult", "", e);
		} catch (Exception e)
		{
			MLog.w("HttpResult", "", e);
		}
		return mList;
	}
	
	/**
	 * Follows the same null and empty rules as paraseJsonRemindNotify, and keeps drinkQuantity and
	 * drinkTime as strings.
	 */
	public static List<WaterInfo> paraseJsonWaterMonth(String jsonStr)
	{
		List<WaterInfo> mList = null;
		try
		{
			JSONObject jsonObject = new JSONObject(jsonStr);
			boolean success = jsonObject.optBoolean("resultStatus");
			if (success)
			{
				mList = new ArrayList<WaterInfo>();
				JSONArray obj =  jsonObject.optJSONArray("resultData");
				if (obj != null)
				{
					for (int i = 0; i < obj.length(); i++)
					{
						JSONObject oj = obj.getJSONObject(i);
						WaterInfo waterInfo = new WaterInfo();
						waterInfo.ml = oj.optString("drinkQuantity");
						waterInfo.time = oj.optString("drinkTime");
						mList.add(waterInfo);
					}
				}
			}
			
		} catch (JSONException e)
		{
			MLog.w("HttpResult", "", e);
		} catch (Exception e)
		{
			MLog.w("HttpResult", "", e);
		}
		return mList;
	}

	/**
	 * Values seen when parsing fails: resultStatus false, downloadUrl empty, errorMessage and
	 * userToken null.
	 */
	public boolean resultStatus = false;
	public String errorMessage;
	public String userToken;
	public String downloadUrl = "";
	
}
