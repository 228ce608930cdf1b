package com.sytevia.cup;

import android.content.Context;

import com.obnerel.commonsurport.util.SPDataUtil;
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
		HttpDataUtil.getVertifyCode(app, phone);
		String token = HttpDataUtil.register(app, phone, server.sentCode(phone)).userToken;
		logIn(phone, token);
		return token;
	}

	/** Stores the login as the app keeps it. */
	public static void logIn(String phone, String token) {
		SPDataUtil sp = new SPDataUtil(RuntimeEnvironment.getApplication());
		sp.saveStringValue("login_NAME", phone);
		sp.saveStringValue("user_token", token);
	}
}
