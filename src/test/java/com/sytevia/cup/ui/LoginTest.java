/*
 * Checks where the app goes at launch and through SMS sign-in, against a CupServer that is reset
 * before each test. launch() builds ActMain, waits until it finishes, and reads the next started
 * activity through nextStarted(), so each call consumes one started intent. The sign-in tests type
 * a phone into ActLoginRegister, take the code the server recorded for that phone with
 * server.sentCode, and submit it. They then wait for the screen to finish before checking the
 * route, the saved login name and token, and the local tables.
 */
package com.sytevia.cup.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.obnerel.commonsurport.util.SPDataUtil;
import com.sybera.actvity.tabhost.ActTabhost;
import com.sytevia.cup.Accounts;
import com.sytevia.cup.Cups;
import com.sytevia.cup.Idle;
import com.sytevia.cup.R;
import com.sytevia.cup.bean.DrinkDataParam;
import com.sytevia.cup.bean.UpDrinkItem;
import com.sytevia.cup.bean.UserInfo;
import com.sytevia.cup.http.HttpDataUtil;
import com.sytevia.cup.sqlite.CupDBer;
import com.sytevia.cup.sqlite.DrinkTimeDBer;
import com.sytevia.cup.sqlite.PersonDBer;

import cupserver.CupServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Launch routing, the introduction, and signing in or up with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private static final String ME = "13800000001";
	private final Application app = RuntimeEnvironment.getApplication();
	private final SPDataUtil sp = new SPDataUtil(app);
	private CupServer server;

	@Before
	public void startServer() throws Exception {
		server = CupServer.start();
		server.reset();
	}

	/** The class of the activity started next, or null when none was. */
	private String nextStarted() {
		Intent next = shadowOf(app).getNextStartedActivity();
		// The greedy pattern strips everything up to the last dot, so the result is a bare class
		// name such as ActTabhost even for a class outside the app's package.
		return next == null ? null : next.getComponent().getShortClassName().replaceFirst(".*\\.", "");
	}

	private String launch() {
		final ActMain main = Robolectric.buildActivity(ActMain.class).setup().get();
		// ActMain routes and finishes on its own timing, so the wait is on isFinishing.
		Idle.until("the launch screen to route", main::isFinishing);
		return nextStarted();
	}

	@Test
	public void launchRoutesByLoginProfileAndCup() {
		// Each launch adds one piece of state. No login goes to the introduction; a login name
		// without a profile goes to setup. A profile with only a nickname and birthday still goes
		// to setup. Adding sex and usage scene leads to cup search, and a stored cup leads to the
		// tabs.
		assertEquals("ActIntroduce", launch());
		sp.saveStringValue("login_NAME", ME);
		assertEquals("ActPersonalSet", launch());
		UserInfo user = new UserInfo();
		user.phoneNumber = ME;
		user.nickname = "Lin";
		user.birthday = "1990/01/01";
		new PersonDBer(app).insertDB(user);
		assertEquals("ActPersonalSet", launch());
		user.sex = 1;
		user.usageScene = "家里";
		new PersonDBer(app).updateUser(user);
		assertEquals("ActSearchCup", launch());
		Cups.store("AA:BB:CC:DD:EE:01");
		assertEquals("ActTabhost", launch());
	}

	@Test
	public void introductionPagesOpenTheLogin() {
		ActivityController<ActIntroduce> controller = Robolectric.buildActivity(ActIntroduce.class).setup();
		((ViewPager) controller.get().findViewById(R.id.viewflow)).setCurrentItem(2);
		// a rotation restores the pages
		ActIntroduce intro = controller.recreate().get();
		// After recreation the pager still has five pages, and the third page's fragment is found
		// by the pager's android:switcher:<id>:<position> tag.
		assertEquals(5, ((ViewPager) intro.findViewById(R.id.viewflow)).getAdapter().getCount());
		Fragment page = intro.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewflow + ":2");
		ImageView image = (ImageView) page.getView().findViewById(R.id.img_introduce);
		assertEquals(R.drawable.intro_03, shadowOf(image.getDrawable()).getCreatedFromResId());
		intro.findViewById(R.id.startBtn1).performClick();
		assertEquals("ActLoginRegister", nextStarted());
		// Starting the login screen also finishes the introduction.
		assertTrue(intro.isFinishing());
	}

	private ActLoginRegister verifyScreen(String phone) {
		ActLoginRegister screen = Robolectric.buildActivity(ActLoginRegister.class).setup().get();
		((EditText) screen.findViewById(R.id.edit_user_name)).setText(phone);
		return screen;
	}

	@Test
	public void codeRequestChecksThePhoneThenLocksTheButton() {
		ActLoginRegister screen = verifyScreen("");
		Button get = (Button) screen.findViewById(R.id.show);
		// An empty phone and a ten-digit one are each refused with their own toast before any
		// request is made.
		get.performClick();
		assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.edit_user_name)).setText("2380000000");
		get.performClick();
		assertEquals("手机号错误!", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.edit_user_name)).setText(ME);
		get.performClick();
		Idle.until("the code to be sent", () -> "获取验证码成功，请注意查收短信！".equals(ShadowToast.getTextOfLatestToast()));
		// The server recorded a code for ME, so the request did reach it.
		assertNotNull(server.sentCode(ME));
		// After a successful send the button becomes a countdown: it is not clickable, and its
		// text ends with the seconds unit.
		assertFalse(get.isClickable());
		assertTrue(get.getText().toString().endsWith("秒"));
	}

	private void verify(ActLoginRegister screen, String code) {
		((EditText) screen.findViewById(R.id.edit_psw)).setText(code);
		screen.findViewById(R.id.register_btn).performClick();
	}

	@Test
	public void verifyRefusesAWrongCodeAndRegistersANewNumber() {
		// The code is requested directly so the server holds one before the screen opens.
		HttpDataUtil.getVertifyCode(app, ME);
		ActLoginRegister screen = verifyScreen(ME);
		// The x prefix gives a code that cannot match, and the screen stays open.
		verify(screen, "x" + server.sentCode(ME));
		Idle.until("the wrong code toast", () -> "验证码输入错误！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());

		verify(screen, server.sentCode(ME));
		Idle.until("the registration", screen::isFinishing);
		// A number with no account is registered: personal setup comes next, and both the login
		// name and a non-empty token are saved.
		assertEquals("ActPersonalSet", nextStarted());
		assertEquals(ME, sp.getStringValue("login_NAME"));
		assertFalse(sp.getStringValue("user_token").isEmpty());
	}

	@Test
	public void aKnownNumberLogsInWithItsProfileCupAndDrinks() {
		// The account and its full profile exist on the server, and login_NAME is blanked so the
		// screen starts logged out.
		Accounts.signUp(server, ME);
		UserInfo profile = new UserInfo();
		profile.setNickname("Lin");
		profile.setSex(1);
		profile.setBirthday("1990/01/01");
		profile.setUsageScenario("家里");
		HttpDataUtil.savaUserInfo(app, profile);
		sp.saveStringValue("login_NAME", "");

		ActLoginRegister screen = verifyScreen(ME);
		verify(screen, server.sentCode(ME));
		Idle.until("the login", screen::isFinishing);
		// The profile is copied into PersonDBer, but with no cup on the account yet the route is
		// cup search.
		assertEquals("ActSearchCup", nextStarted());
		assertEquals("Lin", new PersonDBer(app).queryItem(ME).nickname);

		// Gives the account one bound cup and one 150 ml drink on the server before the second
		// sign-in.
		HttpDataUtil.upBluetoothInfo(Cups.bound("AA:BB:CC:DD:EE:01"), app);
		DrinkDataParam data = new DrinkDataParam();
		data.phoneNumber = ME;
		data.userToken = sp.getStringValue("user_token");
		UpDrinkItem item = new UpDrinkItem();
		item.day = "2014/05/28";
		item.drinkTime = "2014/05/28 22:22";
		item.drinkQuantity = 150;
		data.drinkData.add(item);
		HttpDataUtil.upDrinkData(app, data);

		screen = verifyScreen(ME);
		verify(screen, server.sentCode(ME));
		Idle.until("the second login", screen::isFinishing);
		// Now that the server has a cup, the route is the tabs, and the cup's MAC and the drink
		// are copied into the local tables; the drink's slash dates come back in dash form.
		assertEquals(ActTabhost.class.getSimpleName(), nextStarted());
		assertEquals("AA:BB:CC:DD:EE:01", new CupDBer(app).queryList().get(0).macAdress);
		assertEquals(150, new DrinkTimeDBer(app).queryItem("2014-05-28", "2014-05-28 22:22", ME).drinkQuantity);
	}
}
