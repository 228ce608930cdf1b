/*
 * Runs the HttpDataUtil calls against CupServer in the order the app makes them: verification
 * code, registration, profile and login; then friend requests, acceptance and reminders; then
 * drink data, the bound cup, feedback and update checks. Accounts.logIn swaps the stored phone and
 * token between calls, so each request is sent as the user the step needs.
 */
package com.sytevia.cup.http;

import static org.junit.Assert.*;

import android.content.Context;

import com.obnerel.commonsurport.util.SPDataUtil;
import com.sytevia.cup.Accounts;
import com.sytevia.cup.bean.Cup;
import com.sytevia.cup.bean.DrinkDataParam;
import com.sytevia.cup.bean.FriendInfo;
import com.sytevia.cup.bean.HttpResult;
import com.sytevia.cup.bean.UpDrinkItem;
import com.sytevia.cup.bean.UserInfo;
import com.sytevia.cup.bean.WaterInfo;

import cupserver.CupServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every HttpDataUtil call through HttpDoRequest against the server stand-in, in the app's order. */
@RunWith(RobolectricTestRunner.class)
public class HttpDataUtilTest {
	/**
	 * Two phone numbers, so that friend requests can pass between two accounts.
	 */
	private static final String ME = "13800000001";
	private static final String FRIEND = "13900000002";
	private final Context context = RuntimeEnvironment.getApplication();
	private final SPDataUtil sp = new SPDataUtil(context);
	private CupServer server;

	@Before
	public void startServer() throws Exception {
		server = CupServer.start();
		// reset is called after start so each test begins from the server's reset state.
		server.reset();
	}

	@Test
	public void signUpLogInAndProfile() {
		assertTrue(HttpDataUtil.getVertifyCode(context, ME).resultStatus);
		String code = server.sentCode(ME);
		// A wrong code gives "Invalid validateCode!". The right code for an unregistered phone
		// gives no token and a different error, and registering with a wrong code fails.
		assertEquals("Invalid validateCode!", HttpDataUtil.getUserInfo(context, ME, "x" + code).errorMessage);
		UserInfo unknown = HttpDataUtil.getUserInfo(context, ME, code);
		assertNull(unknown.userToken);
		assertFalse("Invalid validateCode!".equals(unknown.errorMessage));
		assertFalse(HttpDataUtil.register(context, ME, "x" + code).resultStatus);

		HttpResult registered = HttpDataUtil.register(context, ME, code);
		assertTrue(registered.resultStatus);
		// Storing the token is what lets savaUserInfo send an authorized request.
		Accounts.logIn(ME, registered.userToken);
		UserInfo profile = new UserInfo();
		profile.setNickname("Lin");
		profile.setHeight(170);
		profile.setWeight(60.5f);
		profile.setSex(1);
		profile.setBirthday("1990-01-01");
		profile.setUsageScenario("office");
		assertTrue(HttpDataUtil.savaUserInfo(context, profile));

		// Calling getUserInfo with the code logs in again. It returns the saved profile with a new
		// token and stores that token under user_token.
		UserInfo read = HttpDataUtil.getUserInfo(context, ME, code);
		assertEquals("Lin", read.nickname);
		assertEquals(170, read.height);
		assertEquals("office", read.usageScene);
		assertEquals(ME, read.phoneNumber);
		assertNotEquals(registered.userToken, read.userToken);
		assertEquals(read.userToken, sp.getStringValue("user_token"));
		// the token of before the login is no longer taken
		Accounts.logIn(ME, registered.userToken);
		assertFalse(HttpDataUtil.savaUserInfo(context, profile));
	}

	@Test
	public void friendsRequestAcceptAndRemind() {
		// ME signs up last, so ME is the logged-in user for the steps that follow.
		String friendToken = Accounts.signUp(server, FRIEND);
		String myToken = Accounts.signUp(server, ME);

		// In the comma-separated list with a trailing comma, only the registered number comes
		// back, with status STATE_NEED_ADD.
		ArrayList<FriendInfo> contacts = HttpDataUtil.postContacts(context, FRIEND + ",13700000000,");
		assertEquals(1, contacts.size());
		assertEquals(FriendInfo.STATE_NEED_ADD, contacts.get(0).friendStatus);
		HttpResult unknown = HttpDataUtil.addFriend(context, "13700000000");
		assertFalse(unknown.resultStatus);
		assertFalse(unknown.errorMessage.isEmpty());
		assertTrue(HttpDataUtil.addFriend(context, FRIEND).resultStatus);
		assertEquals(FriendInfo.STATE_WAIT_FOR_ACCEPT, HttpDataUtil.getFriends(context).get(0).friendStatus);
		// Reminding is refused while the request is still waiting for acceptance.
		assertFalse(HttpDataUtil.remind(context, FRIEND));

		Accounts.logIn(FRIEND, friendToken);
		// The friend sees ME as a change with STATE_ACCEPT. A second call returns nothing, and
		// accepting twice fails the second time.
		ArrayList<FriendInfo> changes = HttpDataUtil.getFriendChange(context);
		assertEquals(ME, changes.get(0).phoneNumber);
		assertEquals(FriendInfo.STATE_ACCEPT, changes.get(0).friendStatus);
		assertTrue(HttpDataUtil.getFriendChange(context).isEmpty());
		assertTrue(HttpDataUtil.acceptFriend(context, ME));
		assertFalse(HttpDataUtil.acceptFriend(context, ME));
		assertEquals(FriendInfo.STATE_CARE, HttpDataUtil.getFriends(context).get(0).friendStatus);

		Accounts.logIn(ME, myToken);
		// After acceptance, ME's changes show STATE_CARE, and reminding now succeeds.
		assertEquals(FriendInfo.STATE_CARE, HttpDataUtil.getFriendChange(context).get(0).friendStatus);
		assertTrue(HttpDataUtil.remind(context, FRIEND));
		Accounts.logIn(FRIEND, friendToken);
		// The friend receives the reminder once, and the next read is empty.
		assertEquals(ME, HttpDataUtil.getRemindNotify(context).get(0).friend);
		assertTrue(HttpDataUtil.getRemindNotify(context).isEmpty());
		Accounts.logIn(FRIEND, "bad");
		// With a bad token, getFriends gives an empty list but getRemindNotify gives null.
		assertTrue(HttpDataUtil.getFriends(context).isEmpty());
		assertNull(HttpDataUtil.getRemindNotify(context));
	}

	@Test
	public void drinkDataCupFeedbackAndUpdate() {
		// signUp stored the token, which is copied into the upload below.
		Accounts.signUp(server, ME);
		DrinkDataParam data = new DrinkDataParam();
		data.phoneNumber = ME;
		data.userToken = sp.getStringValue("user_token");
		UpDrinkItem item = new UpDrinkItem();
		item.day = "2014/05/28";
		item.drinkTime = "2014/05/28 22:22";
		item.drinkQuantity = 150;
		data.drinkData.add(item);
		// The month query returns the uploaded drink, with its quantity as a string and its time
		// as sent.
		assertTrue(HttpDataUtil.upDrinkData(context, data));
		List<WaterInfo> month = HttpDataUtil.getWaterMonthInfo(context);
		assertEquals("150", month.get(0).ml);
		assertEquals("2014/05/28 22:22", month.get(0).time);

		// No cup is bound before the upload, so the query returns null.
		assertNull(HttpDataUtil.getBluetoothInfo(context));
		Cup cup = new Cup();
		cup.name = "OrangeCup";
		cup.macAdress = "AA:BB:CC:DD:EE:FF";
		cup.uid = "SN0001";
		assertTrue(HttpDataUtil.upBluetoothInfo(cup, context).resultStatus);
		assertEquals("AA:BB:CC:DD:EE:FF", HttpDataUtil.getBluetoothInfo(context).macAdress);

		assertTrue(HttpDataUtil.feedback(context, "more colours"));
		assertEquals("more colours", server.feedbacks().get(0).optString("feedbackContent"));

		// The download URL stays empty until the server's newest version is set to 2; version 1
		// still gives an empty string.
		assertEquals("", HttpDataUtil.appUpdate(context).downloadUrl);
		server.setNewestVersion(1, "http://i.api.example:28030/cup-1.apk");
		assertEquals("", HttpDataUtil.appUpdate(context).downloadUrl);
		server.setNewestVersion(2, "http://i.api.example:28030/cup-2.apk");
		assertEquals("http://i.api.example:28030/cup-2.apk", HttpDataUtil.appUpdate(context).downloadUrl);

		data.userToken = "bad";
		// The upload is refused with a bad token.
		assertFalse(HttpDataUtil.upDrinkData(context, data));
	}
}
