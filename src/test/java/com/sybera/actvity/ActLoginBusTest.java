/*
 * Drives the login screen's base class through a subclass whose three action overrides only append
 * their arguments to a string, so the test sees exactly which input gets past the base class's
 * checks. Clicks are made first with empty fields, then with a malformed phone, and finally with
 * valid data. After each refusal the latest toast is checked, and at the end the recorded calls
 * are compared in order.
 */
package com.sybera.actvity;

import static org.junit.Assert.*;

import android.widget.EditText;

import com.sybera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The base screen through a subclass, its only kind of caller. */
@RunWith(RobolectricTestRunner.class)
public class ActLoginBusTest {

	/**
	 * Each override appends "action arguments;" to calls, so the order and arguments of every call
	 * the base class makes can be compared as one string.
	 */
	public static class Login extends ActLoginBus {
		String calls = "";

		@Override
		public void doGetVertifyCode(String phone) {
			calls += "code " + phone + ";";
		}

		@Override
		public void doLogin(String username, String password) {
			calls += "login " + username + " " + password + ";";
		}

		@Override
		public void doRegister(String username, String password, String name) {
			calls += "register " + username + " " + password + " " + name + ";";
		}
	}

	@Test
	public void inputIsCheckedBeforeTheSubclassIsCalled() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.register_btn).performClick();
		// With every field empty, each of the three buttons shows its own toast. No action is
		// recorded, as the later check of calls shows.
		assertEquals("注册时，所有信息不能为空!", ShadowToast.getTextOfLatestToast());
		login.findViewById(R.id.login_btn).performClick();
		assertEquals("帐号或密码不能为空!", ShadowToast.getTextOfLatestToast());
		login.findViewById(R.id.show).performClick();
		assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());

		login.findViewById(R.id.mobile_login).performClick();
		((EditText) login.findViewById(R.id.edit_user_name)).setText("1234567");
		((EditText) login.findViewById(R.id.edit_psw)).setText("secret");
		((EditText) login.findViewById(R.id.edit_name)).setText(" Lin ");
		// A seven-digit username fails the phone format check. Because calls is still empty
		// afterwards, the check runs before doRegister would be reached.
		login.findViewById(R.id.register_btn).performClick();
		assertEquals("手机号格式错误!", ShadowToast.getTextOfLatestToast());
		assertEquals("", login.calls);

		((EditText) login.findViewById(R.id.edit_user_name)).setText("13800000000");
		login.findViewById(R.id.register_btn).performClick();
		login.findViewById(R.id.show).performClick();
		// showUser is called directly with a password, and the next login click sends that same
		// password. So showUser fills the fields that the login button reads.
		login.showUser("13800000000", "pw");
		login.findViewById(R.id.login_btn).performClick();
		// The name was typed with surrounding spaces but arrives trimmed in the register entry.
		assertEquals("register 13800000000 secret Lin;code 13800000000;login 13800000000 pw;", login.calls);
		login.findViewById(R.id.clear_name).performClick();
		assertEquals("", ((EditText) login.findViewById(R.id.edit_name)).getText().toString());
	}
}
