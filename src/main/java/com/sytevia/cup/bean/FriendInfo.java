/*
 * Parses friend lists out of the server's JSON replies into FriendInfo objects, and treats two
 * friends as the same when their phone numbers match. Both public parsers check resultStatus and,
 * only when it is true, pass an array to getFriendList. getFriendList builds one FriendInfo per
 * element and calls getProductList for each element's productList. paraseChangeJsonStr also saves
 * resultData.lastReqTime through SPDataUtil under the key tempTime before it parses the friendInfo
 * array. Failures are logged, not thrown, and a failed top-level parse returns an empty list.
 */
package com.sytevia.cup.bean;

import android.content.Context;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.SPDataUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友相关实体
 */
public class FriendInfo {

	public static final int STATE_CARE = 0;
	
	public static final int STATE_WAIT_FOR_ACCEPT = 1;
	
	public static final int STATE_ACCEPT = 2;
	
	public static final int STATE_NEED_ADD = 3;
	
	public static final int STATE_INVITE_FRIEND = 4;
	
	private final static String TAG = FriendInfo.class.getSimpleName();
	/**
	 * 0关注  1 待接受   2 已成为好友 3已关注但未加为好友
	 */
	public int friendStatus = STATE_CARE ;
	
	public ArrayList<String> productList;
	
	/**
	 * 朋友电话
	 */
	public String phoneNumber;
	/**
	 * 昵称
	 */
	public String nickName;
	/**
	 * 朋友图像
	 */
	public String image;
	
	/**
	 * Returns an empty list when the JSON is malformed, when resultStatus is false or missing, or
	 * when resultData is absent, since getFriendList turns a null array into an empty list.
	 */
	public static ArrayList<FriendInfo> paraseJsonStr(String jsonStr)
    {
		ArrayList<FriendInfo> infos = new ArrayList<FriendInfo>();
       try
       {
           JSONObject jsonObject = new JSONObject(jsonStr);
           boolean success = jsonObject.optBoolean("resultStatus");
           String errorMessage = jsonObject.optString("errorMessage");
           if(success)
           {
           	JSONArray friendsJsonArray =  jsonObject.optJSONArray("resultData");
           	return getFriendList(friendsJsonArray);
           }
       }
       catch (JSONException e)
       {
           MLog.w("HttpResult", "", e);
       }
       catch (Exception e)
       {
           MLog.w("HttpResult", "", e);
       }
       return infos;
    }
	
	// 更新标签的关注、好友
	public static ArrayList<FriendInfo> paraseChangeJsonStr(String jsonStr,Context mContext)
	{
		

		ArrayList<FriendInfo> infos = new ArrayList<FriendInfo>();
		try
		{
			JSONObject jsonObject = new JSONObject(jsonStr);
			boolean success = jsonObject.optBoolean("resultStatus");
			String errorMessage = jsonObject.optString("errorMessage");
			SPDataUtil spUtil=new SPDataUtil(mContext);
			
			if (success)
			{
				// getJSONObject throws if resultData is missing or not an object, and the catch
				// then returns the empty list. The timestamp is saved before the friend array is
				// read, so it is stored even when friendInfo is absent.
				String tempTime=jsonObject.getJSONObject("resultData").optString("lastReqTime");
				spUtil.saveStringValue("tempTime", tempTime);
				JSONArray friendsJsonArray = jsonObject.getJSONObject("resultData").optJSONArray("friendInfo");
				return getFriendList(friendsJsonArray);
			}
		}
		catch (JSONException e)
		{
			MLog.w("HttpResult", "", e);
		}
		catch (Exception e)
		{
			MLog.w("HttpResult", "", e);
		}
		return infos;

	}
	
	/**
	 * Missing keys become 0 or empty strings through opt*, so a friend without friendStatus gets
	 * 0, which is STATE_CARE. An element that is not an object throws, and the friends collected
	 * so far are returned.
	 */
	private static ArrayList<FriendInfo> getFriendList(JSONArray friendsJsonArray){
		ArrayList<FriendInfo> friends = new ArrayList<FriendInfo>();
		if (friendsJsonArray != null) {
			try {
				int len = friendsJsonArray.length();
				for (int i =0; i < len; i++) {
					JSONObject forObj = friendsJsonArray.getJSONObject(i);
					FriendInfo item = new FriendInfo();
					item.productList = getProductList(forObj.optJSONArray("productList"));
					item.friendStatus = forObj.optInt("friendStatus");
					item.phoneNumber = forObj.optString("phoneNumber");
					item.nickName = forObj.optString("nickname");
					item.image = forObj.optString("imageUrl");
					friends.add(item);
				}
			} catch (JSONException e) {
				MLog.w(TAG, "", e);
			} catch (Exception e) {
				MLog.w(TAG, "", e);
			}
		}
		return friends;
	}
	
	/**
	 * Returns null, not an empty list, when productList is absent. Each element is kept as its
	 * JSON text, and a non-object element ends the loop with the earlier entries kept.
	 */
	private static ArrayList<String> getProductList(JSONArray productJsonArray){
		ArrayList<String> products = null;
			if (productJsonArray != null) {
			try {
				products = new ArrayList<String>();
				int len = productJsonArray.length();
				for (int i =0; i < len; i++) {
					JSONObject forObj =productJsonArray.getJSONObject(i); 
					products.add(forObj.toString());
				}
			} catch (JSONException e) {
				MLog.w(TAG, "", e);
			} catch (Exception e) {
				MLog.w(TAG, "", e);
			}
		}
		return products;
	}
	
	/**
	 * Equality depends on phoneNumber alone, so status, nickname and image play no part.
	 */
	@Override
	public boolean equals(Object o) {
		if(o == null){
			return false;
		}
		if(this == o){
			return true;
		}
		FriendInfo info = (FriendInfo)o;
		if(phoneNumber.equals(info.phoneNumber)){
			return true;
		}
		return false;
	}

	/**
	 * Hashes only phoneNumber, to stay in step with equals, so sets and maps merge friends that
	 * share a number. A null number hashes as 37*17 + 0 = 629.
	 */
	@Override
	public int hashCode() {
		int result = 17;
		result = 37*result + objectHashCode(phoneNumber);
		return result;
	}

	int objectHashCode(Object obj){
		return obj == null ? 0 : obj.hashCode();
	}
}
