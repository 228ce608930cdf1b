/*
 * Feeds literal server answers to the static parsers of HttpResult and FriendInfo. It checks which
 * fields they copy, which entry of a list wins, and what each parser returns on a false status, a
 * non-JSON body or null. Some parsers also write to SPDataUtil, which is why the application
 * context is passed in and read back.
 */
package com.sytevia.cup.bean;

import static org.junit.Assert.*;

import android.content.Context;

import com.obnerel.commonsurport.util.SPDataUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The server's answers as HttpResult and FriendInfo read them. */
@RunWith(RobolectricTestRunner.class)
public class HttpResultTest {
	/**
	 * The application context is used both by parsers that store values and by SPDataUtil when the
	 * test reads them back.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void userInfoSuccessStoresTheToken() {
		// productSceneList has two entries, and usageScene comes from the ICUP one, not the first.
		// imageUrl lands in bakStr, and userToken is saved under user_token.
		UserInfo user = HttpResult.paraseJsonUserInfo(context, "{\"resultStatus\":true,\"resultData\":{"
				+ "\"height\":170,\"weight\":60.5,\"nickname\":\"Lin\",\"sex\":1,\"birthday\":\"1990-01-01\","
				+ "\"userToken\":\"t1\",\"phoneNumber\":\"13800000000\",\"imageUrl\":\"http://x/a.jpg\","
				+ "\"productSceneList\":[{\"productCode\":\"OTHER\",\"usageScene\":\"gym\"},"
				+ "{\"productCode\":\"ICUP\",\"usageScene\":\"office\"}]}}");
		assertEquals("Lin", user.nickname);
		assertEquals(170, user.height);
		assertEquals(60.5f, user.weight, 0.001f);
		assertEquals("office", user.usageScene);
		assertEquals("http://x/a.jpg", user.bakStr);
		assertNull(user.errorMessage);
		assertEquals("t1", new SPDataUtil(context).getStringValue("user_token"));
	}

	@Test
	public void falseStatusAndBrokenJson() {
		// On a false status the errorMessage is copied and the profile fields stay null.
		UserInfo refused = HttpResult.paraseJsonUserInfo(context,
				"{\"resultStatus\":false,\"errorMessage\":\"Invalid validateCode!\"}");
		assertEquals("Invalid validateCode!", refused.errorMessage);
		assertNull(refused.nickname);

		HttpResult result = HttpResult.paraseJsonStr(context, "{\"resultStatus\":false,\"errorMessage\":\"no\"}");
		assertFalse(result.resultStatus);
		assertEquals("no", result.errorMessage);
		// Both a non-JSON body and null give a result whose resultStatus is false, not an
		// exception.
		assertFalse(HttpResult.paraseJsonStr(context, "<html>").resultStatus);
		assertFalse(HttpResult.paraseJsonStr(context, null).resultStatus);

		// These three parsers return null on a false status or an unreadable body.
		// FriendInfo.paraseJsonStr returns an empty list instead, even when a false answer carries
		// data.
		assertNull(HttpResult.paraseJsonBluetooth("{\"resultStatus\":false}"));
		assertNull(HttpResult.paraseJsonRemindNotify("not json"));
		assertNull(HttpResult.paraseJsonWaterMonth("{\"resultStatus\":false}"));
		assertTrue(FriendInfo.paraseJsonStr("not json").isEmpty());
		assertTrue(FriendInfo.paraseJsonStr("{\"resultStatus\":false,\"resultData\":[{}]}").isEmpty());
	}

	@Test
	public void listsAndUpdateAnswers() {
		// With two entries, the download URL of the last one is returned. An empty array gives an
		// empty string, not null.
		assertEquals("http://u/2.apk", HttpResult.paraseJsonAppUpadate(context, "{\"resultStatus\":true,"
				+ "\"resultData\":[{\"downloadUrl\":\"http://u/1.apk\"},{\"downloadUrl\":\"http://u/2.apk\"}]}").downloadUrl);
		assertEquals("", HttpResult.paraseJsonAppUpadate(context, "{\"resultStatus\":true,\"resultData\":[]}").downloadUrl);
		// drinkQuantity is read into ml as a string.
		assertEquals("200", HttpResult.paraseJsonWaterMonth("{\"resultStatus\":true,\"resultData\":"
				+ "[{\"drinkQuantity\":\"200\",\"drinkTime\":\"2014/05/28 22:22\"}]}").get(0).ml);
		assertEquals("13900000000", HttpResult.paraseJsonRemindNotify("{\"resultStatus\":true,\"resultData\":"
				+ "[{\"friend\":\"13900000000\",\"remindTime\":\"t\"}]}").get(0).friend);
		Cup cup = HttpResult.paraseJsonBluetooth("{\"resultStatus\":true,\"resultData\":{\"cupName\":\"OrangeCup\","
				+ "\"bluetoothMac\":\"AA:01\"}}");
		assertEquals("AA:01", cup.macAdress);
	}

	@Test
	public void friendListsAndChanges() {
		// Four elements, one a bare number, yield two entries. The first has status 2, mapped to
		// STATE_ACCEPT, and a one-item productList. An entry without friendStatus gets STATE_CARE
		// and a null productList.
		ArrayList<FriendInfo> friends = FriendInfo.paraseJsonStr("{\"resultStatus\":true,\"resultData\":["
				+ "{\"phoneNumber\":\"13900000000\",\"nickname\":\"Wu\",\"friendStatus\":2,\"productList\":[{\"p\":1}]},"
				+ "{\"phoneNumber\":\"13700000000\"}, 5, {\"phoneNumber\":\"13600000000\"}]}");
		assertEquals(2, friends.size());
		assertEquals("Wu", friends.get(0).nickName);
		assertEquals(FriendInfo.STATE_ACCEPT, friends.get(0).friendStatus);
		assertEquals(1, friends.get(0).productList.size());
		assertEquals(FriendInfo.STATE_CARE, friends.get(1).friendStatus);
		assertNull(friends.get(1).productList);

		// Status 1 maps to STATE_WAIT_FOR_ACCEPT, and lastReqTime is stored under tempTime.
		ArrayList<FriendInfo> changes = FriendInfo.paraseChangeJsonStr("{\"resultStatus\":true,\"resultData\":"
				+ "{\"lastReqTime\":\"1400000000\",\"friendInfo\":[{\"phoneNumber\":\"13900000000\",\"friendStatus\":1}]}}",
				context);
		assertEquals(FriendInfo.STATE_WAIT_FOR_ACCEPT, changes.get(0).friendStatus);
		assertEquals("1400000000", new SPDataUtil(context).getStringValue("tempTime"));
	}
}
