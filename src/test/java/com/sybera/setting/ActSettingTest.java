/*
 * Drives the settings base class through a subclass that records each of its eight hooks in a
 * string. A stored flag is set before the screen is built, to show that creation reads it. Then
 * the test toggles the check boxes, clicks every row and reads the hooks back in order. It also
 * picks a font size from the dialog, opens the recommendation screen, and confirms the back-key
 * dialog.
 */
package com.sybera.setting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.TextView;

import com.obnerel.commonsurport.util.SPDataUtil;
import com.sybera.R;
import com.sybera.actvity.recommend.ActRecommend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The base settings screen through a subclass, its only kind of caller. */
@RunWith(RobolectricTestRunner.class)
public class ActSettingTest {

	/**
	 * Each override appends its name to calls. clearCache also records the id of the view it is
	 * given.
	 */
	public static class Settings extends ActSetting {
		String calls = "";

		@Override
		public void nightModeChoose(int index) {
			calls += "night " + index + ";";
		}

		@Override
		public void askMovie() {
			calls += "askMovie;";
		}

		@Override
		public void aboutMe() {
			calls += "aboutMe;";
		}

		@Override
		public void downloadMngr() {
			calls += "downloadMngr;";
		}

		@Override
		public void doCheckUpdate() {
			calls += "update;";
		}

		@Override
		public void doShare() {
			calls += "share;";
		}

		@Override
		public void clearCache(TextView cacheUi) {
			calls += "clear " + cacheUi.getId() + ";";
		}

		@Override
		public void appCopyRihtClick() {
			calls += "copyright;";
		}
	}

	@Test
	public void boxesPersistAndRowsReachTheSubclass() {
		SPDataUtil sp = new SPDataUtil(RuntimeEnvironment.getApplication());
		// The flag is saved before the activity is built, because only onCreate copies it into the
		// check box.
		sp.saveBooleanValue("save_liu_liang", true);
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		assertTrue(((android.widget.CheckBox) settings.findViewById(R.id.checkbox_save_flux)).isChecked());
		// Setting up the screen calls none of the hooks.
		assertEquals("", settings.calls);

		// Each checkbox_notify click flips the "night" preference. The first click also shows a
		// toast and calls nightModeChoose with THEME_NIGHT; the second calls it with THEME_SUN.
		settings.findViewById(R.id.checkbox_notify).performClick();
		assertTrue(sp.getBooleanValue("night"));
		assertEquals("已选中夜间模式！", ShadowToast.getTextOfLatestToast());
		settings.findViewById(R.id.checkbox_save_flux).performClick();
		assertFalse(sp.getBooleanValue("save_liu_liang"));
		settings.findViewById(R.id.checkbox_notify).performClick();
		assertFalse(sp.getBooleanValue("night"));

		for (int id : new int[] { R.id.layout_notify, R.id.layout_aboutMe, R.id.layout_feedback, R.id.layout_update,
				R.id.layout_share, R.id.layout_clear, R.id.app_web_TV }) {
			settings.findViewById(id).performClick();
		}
		// The two night entries come from the earlier check-box clicks. The loop maps rows to
		// hooks in click order: layout_notify goes to askMovie, layout_feedback to downloadMngr,
		// and app_web_TV to appCopyRihtClick. layout_clear passes the view with id
		// clear_cache_size.
		assertEquals("night " + ActSetting.THEME_NIGHT + ";night " + ActSetting.THEME_SUN
				+ ";askMovie;aboutMe;downloadMngr;update;share;clear " + R.id.clear_cache_size + ";copyright;",
				settings.calls);
		TextView fontSize = (TextView) settings.findViewById(R.id.cache_size);
		assertEquals("正常", fontSize.getText().toString());
		fontSize.performClick();
		// Picking item 2 sets the label and stores index 2 under font_size_checked; when nothing
		// is stored, that key reads as 1.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals("大号", fontSize.getText().toString());
		assertEquals(2, sp.getIntValue("font_size_checked", 1));

		// The recommendation row starts ActRecommend itself and calls no hook.
		settings.findViewById(R.id.layout_app_recommendation).performClick();
		assertEquals(ActRecommend.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		// The back key is consumed and opens a dialog. After the positive button is pressed, the
		// looper is idled so that the finish it leads to runs before isFinishing is checked.
		assertTrue(settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(settings.isFinishing());
	}
}
