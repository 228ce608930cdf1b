package com.sytevia.cup;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obnerel.commonsurport.util.SPDataUtil;
import com.sytevia.cup.bean.HttpResult;
import com.sytevia.cup.http.HttpDataUtil;

import cupserver.CupServer;

import org.robolectric.RuntimeEnvironment;

/** Users on the server stand-in, signed up as the verification screen does. */
public final class Accounts {

	private Accounts() {
	}

	/** Signs the phone up and leaves it logged in; gives its token. */
	public static String signUp(CupServer server, String phone) {
		Context app = RuntimeEnvironment.getApplication();
		// A code exists only after getVertifyCode; sentCode reads the code the server issued for
		// this phone.
		assertTrue(HttpDataUtil.getVertifyCode(app, phone).resultStatus);
		HttpResult registered = HttpDataUtil.register(app, phone, server.sentCode(phone));
		assertTrue(registered.resultStatus);
		// The token from register becomes the stored login, so later calls act as this phone.
		logIn(phone, registered.userToken);
		return registered.userToken;
	}

	/** Stores the login as the app keeps it. */
	public static void logIn(String phone, String token) {
		// Switching users in a test is another call with the other phone and token.
		SPDataUtil sp = new SPDataUtil(RuntimeEnvironment.getApplication());
		sp.saveStringValue("login_NAME", phone);
		sp.saveStringValue("user_token", token);
	}
}
