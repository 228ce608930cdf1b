/*
 * Covers ActPersonalSet in first-setup and edit modes, with the isJumpSet extra choosing the mode.
 * ActSetHeight runs as a child activity for height and weight. The scene dialog uses two time
 * pickers, and the avatar is picked and then uploaded. Native graphics mode lets the avatar test
 * write and decode a real JPEG. Each test signs ME up on a reset CupServer and checks results in
 * the screen's text views, PersonDBer, preferences and, once the success toast appears, the
 * server's copy of the profile.
 */
package com.sytevia.cup.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnerel.commonsurport.util.SPDataUtil;
import com.sybera.actvity.tabhost.ActTabhost;
import com.sytevia.cup.Accounts;
import com.sytevia.cup.Idle;
import com.sytevia.cup.R;
import com.sytevia.cup.bean.UserInfo;
import com.sytevia.cup.http.HttpDataUtil;
import com.sytevia.cup.sqlite.PersonDBer;
import com.sytevia.cup.ui.widget.ObservableHorizontalScrollView;
import com.sytevia.cup.util.ImageUtil;

import cupserver.CupServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile setup and editing, with the height/weight screen, the scene dialog and the avatar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalSetTest {
	private static final String ME = "13800000001";
	private final Application app = RuntimeEnvironment.getApplication();
	private final SPDataUtil sp = new SPDataUtil(app);
	private CupServer server;

	@Before
	public void signUp() throws Exception {
		server = CupServer.start();
		server.reset();
		Accounts.signUp(server, ME);
	}

	private ActPersonalSet open(boolean edit) {
		// edit true opens edit mode, and false opens the first-time setup.
		return Robolectric.buildActivity(ActPersonalSet.class,
				new Intent(app, ActPersonalSet.class).putExtra("isJumpSet", edit)).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Opens ActSetHeight as the profile screen asks, scrolls its ruler and hands its result back. */
	private void setOnRuler(ActPersonalSet profile, int button, int scrollPx) {
		profile.findViewById(button).performClick();
		Intent asked = shadowOf(profile).getNextStartedActivityForResult().intent;
		ActSetHeight ruler = Robolectric.buildActivity(ActSetHeight.class, asked).setup().get();
		ObservableHorizontalScrollView scroll = (ObservableHorizontalScrollView) ruler.findViewById(R.id.weight_scrollview);
		// Idling first lets the ruler lay out; after the scroll, startScrollerTask and a second of
		// idle let the position settle into a value before save is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		scroll.scrollTo(scrollPx, 0);
		scroll.startScrollerTask();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		ruler.findViewById(R.id.user_setting_height_save_btn).performClick();
		// Feeds ActSetHeight's result code and intent into the profile's onActivityResult, paired
		// with the same request intent.
		shadowOf(profile).receiveResult(asked, shadowOf(ruler).getResultCode(), shadowOf(ruler).getResultIntent());
	}

	/**
	 * Presses the positive button, then runs the looper so the picker's callback has updated the
	 * screen before anything is asserted.
	 */
	private static void ok(android.app.AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void firstSetupChecksTheNameAndSavesEverything() {
		ActPersonalSet profile = open(false);
		assertEquals("下一步", text(profile, R.id.Setting_bt_exit));
		EditText name = (EditText) profile.findViewById(R.id.user_settings_name_edit);
		// An empty nickname and the single character 我 are each refused with their own toast.
		name.setText("");
		profile.findViewById(R.id.Setting_bt_exit).performClick();
		assertEquals("请输入昵称!", ShadowToast.getTextOfLatestToast());
		name.setText("我");
		profile.findViewById(R.id.Setting_bt_exit).performClick();
		assertEquals("请修改昵称!", ShadowToast.getTextOfLatestToast());
		name.setText("Lin");

		profile.findViewById(R.id.personal_bt_date).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Date-picker months count from 0, so 4 is May; the label shows 1991-5-5 with a trailing
		// space, and the saved birthday uses slashes.
		date.updateDate(1991, 4, 5);
		ok(date);
		assertEquals("1991-5-5 ", text(profile, R.id.user_birthday_text));

		float density = app.getResources().getDisplayMetrics().density;
		// Scroll offsets are dp times density: 1120 dp on the height ruler reads 185, and 280 dp
		// on the weight ruler reads 65.
		setOnRuler(profile, R.id.personal_bt_height, (int) (1120 * density));
		assertEquals("185", text(profile, R.id.user_height_text));
		setOnRuler(profile, R.id.personal_bt_weight, (int) (280 * density));
		assertEquals("65", text(profile, R.id.user_weight_text));

		// One press switches the sex and toasts the choice, and it is stored as 1 in the saved
		// row.
		profile.findViewById(R.id.personal_bt_new_sex).performClick();
		assertEquals("选择性别为 女", ShadowToast.getTextOfLatestToast());
		assertEquals("女", text(profile, R.id.gendar_text_new));

		profile.findViewById(R.id.personal_bt_city).performClick();
		android.app.Dialog scene = ShadowDialog.getLatestDialog();
		// The second scene option saves start and end hours of 8 and 20 in preferences.
		scene.findViewById(R.id.local_tv2).performClick();
		scene.findViewById(R.id.popupwindow_menu_city_confirm).performClick();
		assertEquals("家里", text(profile, R.id.personal_scene_text));
		assertEquals(8, sp.getIntValue("start_time", 0));
		assertEquals(20, sp.getIntValue("end_time", 0));
		profile.findViewById(R.id.personal_bt_city).performClick();
		scene = ShadowDialog.getLatestDialog();
		// The third option is the custom scene, whose hours come from the two time pickers; 10:30
		// to 21:00 is saved as hours 10 and 21 only.
		scene.findViewById(R.id.local_tv3).performClick();
		scene.findViewById(R.id.start_time).performClick();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(10, 30);
		ok(time);
		scene.findViewById(R.id.end_time).performClick();
		time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(21, 0);
		ok(time);
		assertEquals("自定义场景下,水杯会在10:30-21:00提醒您喝水", ((TextView) scene.findViewById(R.id.detail_text)).getText().toString());
		scene.findViewById(R.id.popupwindow_menu_city_confirm).performClick();
		assertEquals(10, sp.getIntValue("start_time", 0));
		assertEquals(21, sp.getIntValue("end_time", 0));

		// In setup mode the exit button saves everything and starts the tabs; the server upload
		// finishes later, so it waits for the save toast.
		profile.findViewById(R.id.Setting_bt_exit).performClick();
		assertEquals(ActTabhost.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
		UserInfo row = new PersonDBer(app).queryItem(ME);
		assertEquals("Lin", row.nickname);
		assertEquals(1, row.sex);
		assertEquals(185, row.height);
		assertEquals("1991/5/5 ", row.birthday);
		assertEquals("自定义", sp.getStringValue("user_scene"));
		Idle.until("the profile to reach the server", () -> "保存信息成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Lin", HttpDataUtil.getUserInfo(app, ME, server.sentCode(ME)).nickname);
	}

	@Test
	public void editModeSavesAndClosesOrLogsOut() {
		// The local profile stores its birthday with slashes, and edit mode shows it with dashes.
		UserInfo user = new UserInfo();
		user.phoneNumber = ME;
		user.nickname = "Lin";
		user.birthday = "1990/01/01";
		user.height = 170;
		user.weight = 60;
		user.usageScene = "家里";
		new PersonDBer(app).insertDB(user);
		ActPersonalSet profile = open(true);
		assertEquals("1990-01-01", text(profile, R.id.user_birthday_text));
		profile.findViewById(R.id.personal_bt_city).performClick();
		// Confirming the scene dialog without a choice keeps the stored scene.
		ShadowDialog.getLatestDialog().findViewById(R.id.popupwindow_menu_city_confirm).performClick();
		assertEquals("家里", text(profile, R.id.personal_scene_text));
		((EditText) profile.findViewById(R.id.user_settings_name_edit)).setText("Lan");
		// In edit mode save writes the new nickname and closes the screen.
		profile.findViewById(R.id.user_setting_save_btn).performClick();
		assertTrue(profile.isFinishing());
		assertEquals("Lan", new PersonDBer(app).queryItem(ME).nickname);

		// Opened first so the logout below has a tab host to finish.
		ActTabhost tabs = Robolectric.buildActivity(ActTabhost.class).setup().get();
		profile = open(true);
		// In edit mode the exit button logs out: the login name and token are cleared, the login
		// screen starts, and the open tab host finishes once the looper runs.
		profile.findViewById(R.id.Setting_bt_exit).performClick();
		assertEquals("", sp.getStringValue("login_NAME"));
		assertEquals("", sp.getStringValue("user_token"));
		assertEquals(ActLoginRegister.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(tabs.isFinishing());
	}

	@Test
	public void aPickedAvatarIsSavedShownAndUploaded() throws Exception {
		ActPersonalSet profile = open(true);
		profile.findViewById(R.id.user_setting_image).performClick();
		// The dialog's first button starts a pick with ACTION_GET_CONTENT and an output file.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_enter_bt1).performClick();
		Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// the gallery crops the picked picture into the file it is given
		File avatar = new File(((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// A 20 × 20 solid-colour JPEG is written to that output file before the result is
		// delivered.
		Bitmap picture = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xFF2196F3);
		try (FileOutputStream out = new FileOutputStream(avatar)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		// RESULT_OK with no data intent, so the screen has to read the picture from the file it
		// named.
		shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, null);

		// The output file is named after the phone, inside ImageUtil.PATH.
		assertEquals(new File(ImageUtil.PATH, ME + ".jpg"), avatar);
		Bitmap shown = ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.user_setting_image)).getDrawable()).getBitmap();
		assertEquals(20, shown.getWidth());
		assertNotNull(BitmapFactory.decodeFile(avatar.getPath()));
		// bakStr on the server profile fills in once the upload lands, and its URL ends with the
		// file name.
		Idle.until("the avatar upload", () -> !HttpDataUtil.getUserInfo(app, ME, server.sentCode(ME)).bakStr.isEmpty());
		String url = HttpDataUtil.getUserInfo(app, ME, server.sentCode(ME)).bakStr;
		assertTrue(url, url.endsWith(ME + ".jpg"));

		// the height screen's answer leaves the avatar alone
		setOnRuler(profile, R.id.personal_bt_height, 0);
		// assertSame shows that the bitmap object is unchanged, so the ruler result did not reload
		// the image.
		assertSame(shown, ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.user_setting_image)).getDrawable()).getBitmap());
	}
}
