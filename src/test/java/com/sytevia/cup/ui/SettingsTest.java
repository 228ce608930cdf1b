/*
 * Robolectric tests that drive the settings tab and the screens it opens against a local CupServer
 * and one simulated cup. They check what each screen shows, starts, saves or writes to the cup.
 * The setup method gives every test the same starting state: a fresh signed-up account, no cached
 * avatar, exactly one cup in range, and the static MyApplication fields set. Results that arrive
 * over the simulated radio or the server come later, so tests click a view and then wait with
 * Idle.until on a condition. These conditions read the cup's fields, the latest toast, an
 * activity's finishing state or the shared preferences read through sp.
 */
package com.sytevia.cup.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obnerel.commonsurport.util.SPDataUtil;
import com.sybera.actvity.tabhost.ActTabhost;
import com.sytevia.cup.Accounts;
import com.sytevia.cup.Cups;
import com.sytevia.cup.Idle;
import com.sytevia.cup.MyApplication;
import com.sytevia.cup.R;
import com.sytevia.cup.adapter.SearchcupAdapter;
import com.sytevia.cup.adapter.SearchcupAdapter_bak;
import com.sytevia.cup.bean.Cup;
import com.sytevia.cup.bean.SearchCupInfo;
import com.sytevia.cup.bean.UserInfo;
import com.sytevia.cup.bluetooth.YJBLE;
import com.sytevia.cup.http.HttpDataUtil;
import com.sytevia.cup.sqlite.CupDBer;
import com.sytevia.cup.sqlite.PersonDBer;
import com.sytevia.cup.util.ImageUtil;

import cupdevice.CupDevice;
import cupserver.CupServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings tab and the screens it opens: cup settings over Bluetooth, binding, feedback, update, about. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
	/**
	 * The account's phone number; it is also the user name the screens use and the base of the
	 * cached avatar file name, ME + ".jpg".
	 */
	private static final String ME = "13800000001";
	private static final String MAC = "AA:BB:CC:DD:EE:01";
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Reads back what the screens save, such as login_NAME, start_time, end_time and
	 * waterproValue.
	 */
	private final SPDataUtil sp = new SPDataUtil(app);
	private CupServer server;
	/**
	 * The cup in range; its public fields hold what the phone last wrote to it, so tests assert on
	 * them directly.
	 */
	private CupDevice cup;

	@Before
	public void signedInWithACup() throws Exception {
		server = CupServer.start();
		server.reset();
		Accounts.signUp(server, ME);
		// Removing the cached avatar makes the settings screen start without a local picture; the
		// first test writes this file itself later.
		new File(ImageUtil.PATH, ME + ".jpg").delete();
		// The in-range list is static and outlives a test, so it is emptied before exactly one cup
		// is added; the search test relies on finding a count of one.
		CupDevice.clearRange();
		cup = CupDevice.putInRange(MAC, "SN0001");
		shadowOf(Looper.getMainLooper()).idle();
		// as the launch screen and the home tab leave them
		MyApplication.mYJBLE = new YJBLE(app);
		MyApplication.mUser = ME;
	}

	/**
	 * getNextStartedActivity takes the intent off the shadow's queue, so consecutive calls see
	 * consecutive starts, one per click.
	 */
	private String started(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Null when nothing is set or the drawable is not a bitmap, which lets a test tell "no
	 * picture" from a background image.
	 */
	private static Bitmap shown(ImageView view) {
		return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
	}

	/**
	 * Writes a 20 by 20 JPEG. The width of 20 is the mark that a shown bitmap came from such a
	 * file. The parent folders are created first so the write works when the avatar folder is
	 * absent.
	 */
	private static File picture(File file) throws Exception {
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		return file;
	}

	@Test
	public void settingsTabShowsTheProfileAndOpensEachScreen() throws Exception {
		// With no stored user, the name falls back to "我", and only a background shows in place of
		// an avatar.
		ActSetting settings = Robolectric.buildActivity(ActSetting.class).setup().get();
		ImageView avatar = (ImageView) settings.findViewById(R.id.setting_image);
		assertEquals("我", ((TextView) settings.findViewById(R.id.setting_text_name)).getText().toString());
		assertNull(shown(avatar));
		assertNotNull(avatar.getBackground());

		// The stored user gets a nickname, plus the bakStr from the server's answer after the
		// upload. A fresh settings screen then shows "Lin" and fetches the uploaded picture.
		UserInfo user = new UserInfo();
		user.phoneNumber = ME;
		user.nickname = "Lin";
		ImageUtil.uploadFile("http://i.api.example:28010/platform/user/" + ME, picture(File.createTempFile("upload", ".jpg")), ME + ".jpg");
		user.bakStr = HttpDataUtil.getUserInfo(app, ME, server.sentCode(ME)).bakStr;
		new PersonDBer(app).insertDB(user);
		settings = Robolectric.buildActivity(ActSetting.class).setup().get();
		final ImageView fromServer = (ImageView) settings.findViewById(R.id.setting_image);
		assertEquals("Lin", ((TextView) settings.findViewById(R.id.setting_text_name)).getText().toString());
		// Waits until a bitmap 20 pixels wide is shown, meaning the uploaded picture has arrived,
		// not merely some drawable.
		Idle.until("the avatar from the server", () -> shown(fromServer) != null && shown(fromServer).getWidth() == 20);
		// Once a local file exists, the picture is there right after setup, with no waiting.
		picture(new File(ImageUtil.PATH, ME + ".jpg"));
		settings = Robolectric.buildActivity(ActSetting.class).setup().get();
		assertEquals(20, shown((ImageView) settings.findViewById(R.id.setting_image)).getWidth());

		// Buttons and screens are paired by index, so both arrays must keep the same length and
		// order. For example, Setting_bt_restore opens ActAbout, and Setting_bt_rebind opens
		// ActSearchCup.
		int[] buttons = { R.id.Setting_bt_remind, R.id.Setting_bt_waterproject, R.id.Setting_bt_restore,
				R.id.Setting_bt_rebind, R.id.Setting_bt_ajust, R.id.Setting_bt_feedback, R.id.user_icon };
		Class<?>[] screens = { ActRemindSet.class, ActWaterProjectSet.class, ActAbout.class, ActSearchCup.class,
				ActAjustCup.class, ActFeedBack.class, ActPersonalSet.class };
		for (int i = 0; i < buttons.length; i++) {
			settings.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), started(settings));
		}
		settings.findViewById(R.id.Setting_bt_buy).performClick();
		assertEquals("http://www.cupshop.example/", shadowOf(settings).getNextStartedActivity().getDataString());
		// Exit clears the saved login name to "". It starts the login screen through the
		// application, which is why the app's shadow is checked rather than the activity's. It
		// also finishes the tab.
		settings.findViewById(R.id.Setting_bt_exit).performClick();
		assertEquals("", sp.getStringValue("login_NAME"));
		assertEquals(ActLoginRegister.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(settings.isFinishing());

		ActAbout about = Robolectric.buildActivity(ActAbout.class).setup().get();
		assertEquals("智能水杯 V1.0", ((TextView) about.findViewById(R.id.SetAbout_text_version)).getText().toString());
	}

	/** Lets the main looper's clock go on, for the screens' delayed messages. */
	private static boolean later(boolean condition) {
		// The argument is evaluated before this runs, so each call returns the condition as it
		// stood and then moves the clock 200 ms for the next check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return condition;
	}

	@Test
	public void updateCheckOffersTheDownloadOrSaysItIsNewest() {
		// With newest version 2 the screen offers the download; with 1 it reports that the app is
		// newest.
		server.setNewestVersion(2, "http://i.updates.example:9090/cup.apk");
		ActSetting settings = Robolectric.buildActivity(ActSetting.class).setup().get();
		settings.findViewById(R.id.Setting_bt_update).performClick();
		Idle.until("the update answer", () -> later("有最新版本，是否需要升级！".equals(settings.notiMsg)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button starts an activity whose data is the APK URL. Idling first lets that
		// start be posted.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://i.updates.example:9090/cup.apk", shadowOf(settings).getNextStartedActivity().getDataString());

		server.setNewestVersion(1, "http://i.updates.example:9090/cup.apk");
		ActSetting newest = Robolectric.buildActivity(ActSetting.class).setup().get();
		newest.findViewById(R.id.Setting_bt_update).performClick();
		Idle.until("the update answer", () -> later("已经是最新版本了！".equals(newest.notiMsg)));
	}

	@Test
	public void remindSwitchSendsTheAlarmHours() {
		Cups.store(MAC);
		// Setting a non-zero hour first means the later zeros prove the screen wrote them, rather
		// than the field keeping its default.
		cup.alarmStart = 7;
		ActRemindSet remind = Robolectric.buildActivity(ActRemindSet.class).setup().get();
		remind.findViewById(R.id.btn_set_remind).performClick();
		Idle.until("the alarm to be switched off", remind::isFinishing);
		assertEquals("设置成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, cup.alarmStart);
		assertEquals(0, cup.alarmEnd);

		// With hours saved as 8 and 20, the same switch sends those hours instead of zeros.
		sp.saveIntValue("start_time", 8);
		sp.saveIntValue("end_time", 20);
		ActRemindSet again = Robolectric.buildActivity(ActRemindSet.class).setup().get();
		again.findViewById(R.id.btn_set_remind).performClick();
		Idle.until("the alarm to be switched on", again::isFinishing);
		assertEquals(8, cup.alarmStart);
		assertEquals(20, cup.alarmEnd);

		// With the adapter off, the screen only shows a toast. Idling lets that toast post.
		BluetoothAdapter.getDefaultAdapter().disable();
		Robolectric.buildActivity(ActRemindSet.class).setup().get().findViewById(R.id.btn_set_remind).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("蓝牙没有打开，请打开后重试！", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Fills the water amount and presses the set button; both the plan screen and the reminder
	 * screen use these view ids.
	 */
	private static void type(Activity screen, String amount) {
		((EditText) screen.findViewById(R.id.user_waterpro_edit)).setText(amount);
		screen.findViewById(R.id.user_set_waterpro_btn).performClick();
	}

	@Test
	public void waterPlanSendsTheTypedAmountOrTheDefault() {
		Cups.store(MAC);
		ActWaterProjectSet plan = Robolectric.buildActivity(ActWaterProjectSet.class).setup().get();
		// Non-numeric input is refused with a toast and nothing is sent.
		type(plan, "12a");
		assertEquals("请输入正确的数值！", ShadowToast.getTextOfLatestToast());
		// 25000 gets the "too large" toast yet still goes through: both the saved value and the
		// cup's amount end up 2500.
		type(plan, "25000");
		assertEquals("饮水计划设置不能设置过大！", ShadowToast.getTextOfLatestToast());
		assertEquals("2500", sp.getStringValue("waterproValue"));
		Idle.until("the amount to reach the cup", plan::isFinishing);
		assertEquals("设置成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(2500, cup.drinkMl);

		ActWaterProjectSet off = Robolectric.buildActivity(ActWaterProjectSet.class).setup().get();
		// Flipping the plan switch sends the default amount of 2000 ml.
		off.findViewById(R.id.Createwaterproject_switch_bt).performClick();
		Idle.until("the default amount to reach the cup", () -> cup.drinkMl == 2000);

		ActRemindSet remind = Robolectric.buildActivity(ActRemindSet.class).setup().get();
		// The reminder screen carries the same plan switch and input. An empty amount is refused,
		// and no dialog is left showing.
		remind.findViewById(R.id.Createwaterproject_switch_bt).performClick();
		type(remind, "");
		assertEquals("请输入正确的数值！", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		type(remind, "1800");
		Idle.until("the amount set on the reminder screen", remind::isFinishing);
		assertEquals(1800, cup.drinkMl);
		assertEquals("1800", sp.getStringValue("waterproValue"));
	}

	@Test
	public void calibrationReportsAndReturnsToTheTabs() {
		Cups.store(MAC);
		ActAjustCup calibrate = Robolectric.buildActivity(ActAjustCup.class).setup().get();
		calibrate.findViewById(R.id.ajust_cup_btn).performClick();
		Idle.until("the calibration", calibrate::isFinishing);
		// the calibration command's bytes are hidden in the first commit, so the cup takes it for a data request
		assertEquals("校准失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(ActTabhost.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void searchListsTheCupAndBindingStoresAndBindsIt() {
		// A cup with another address is stored first. After binding, the table holds only the new
		// cup, so the earlier entry is gone.
		Cup old = new Cup();
		old.macAdress = "AA:BB:CC:DD:EE:99";
		new CupDBer(app).insertCup(old);
		final ActSearchCup search = Robolectric.buildActivity(ActSearchCup.class).setup().get();
		final ListView list = (ListView) search.findViewById(R.id.bleList);
		// One cup is in range, so the list settles at one row.
		Idle.until("the cup to be found", () -> list.getAdapter().getCount() == 1);
		android.view.View row = list.getAdapter().getView(0, null, list);
		assertTrue(((TextView) row.findViewById(R.id.cupName)).getText().toString().endsWith("(" + MAC + ")"));
		// The serial line comes from the manufacturer data in the cup's scan record.
		assertEquals("序列号:SN0001", ((TextView) row.findViewById(R.id.who_cuptime_text)).getText().toString());
		// A row must be selected before the pairing button can bind it.
		list.performItemClick(row, 0, 0);

		search.findViewById(R.id.pairing_pairing_button).performClick();
		Idle.until("the binding", search::isFinishing);
		assertEquals(ActTabhost.class.getName(), started(search));
		assertEquals(1, new CupDBer(app).queryList().size());
		assertEquals(MAC, new CupDBer(app).queryList().get(0).macAdress);
		// Binding is checked in three places: the local cup table, the Bluetooth info from
		// HttpDataUtil, and the cup itself, whose user field takes the bound user's name from the
		// bind write.
		assertEquals(MAC, HttpDataUtil.getBluetoothInfo(app).macAdress);
		Idle.until("the cup to be bound", () -> ME.equals(cup.user));

		// a new list shorter than the last selection
		BluetoothAdapter radio = BluetoothAdapter.getDefaultAdapter();
		new SearchcupAdapter(app, new ArrayList<>(Arrays.asList(radio.getRemoteDevice(MAC), radio.getRemoteDevice(
				"AA:BB:CC:DD:EE:02"))), new ArrayList<>(Arrays.asList(cup.getScanRecord(), cup.getScanRecord()))).changeBg(1);
		SearchcupAdapter shorter = new SearchcupAdapter(app, new ArrayList<>(Arrays.asList(radio.getRemoteDevice(MAC))),
				new ArrayList<>(Arrays.asList(cup.getScanRecord())));
		shorter.changeBg(0);
		assertEquals(0, shorter.getSel());
		// The _bak adapter gets the same shorter-list sequence; only the absence of an exception
		// is checked.
		new SearchcupAdapter_bak(app, Arrays.asList(new SearchCupInfo(), new SearchCupInfo())).changeBg(1);
		new SearchcupAdapter_bak(app, Arrays.asList(new SearchCupInfo())).changeBg(0);
	}

	@Test
	public void feedbackCountsChecksAndSubmits() {
		ActFeedBack feedback = Robolectric.buildActivity(ActFeedBack.class).setup().get();
		EditText text = (EditText) feedback.findViewById(R.id.fb_edit);
		// A space and a newline count as 2 of 255 characters, but whitespace-only feedback is
		// refused on submit.
		text.setText(" \n");
		assertEquals("(2/255)", ((TextView) feedback.findViewById(R.id.feed_back_et_remain_tv)).getText().toString());
		feedback.findViewById(R.id.submitTV).performClick();
		assertEquals("请填写您的意见或建议!", ShadowToast.getTextOfLatestToast());
		text.setText("很好用");
		feedback.findViewById(R.id.submitTV).performClick();
		// Each check moves the clock through later, so delayed replies from the screen get
		// delivered.
		Idle.until("the feedback", () -> later("提交成功!".equals(ShadowToast.getTextOfLatestToast())));
		// A successful submit clears the field, and the server keeps the text it received.
		assertEquals("", text.getText().toString());
		assertTrue(server.feedbacks().get(0).toString().contains("很好用"));
	}
}
