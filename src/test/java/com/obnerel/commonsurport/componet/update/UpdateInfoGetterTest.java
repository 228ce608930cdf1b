/*
 * Checks both update getters against CupServer under Robolectric. With no newer version, each
 * check must end in the no-update toast. After setNewestVersion, each check must end in an alert
 * whose message carries that version number. setUp starts the server and builds a fresh activity
 * before each test.
 */
package com.obnerel.commonsurport.componet.update;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.sytevia.cup.Idle;

import cupserver.CupServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The update check against the update servers' stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class UpdateInfoGetterTest {
	/**
	 * Toast text both getters are expected to show when nothing newer is offered.
	 */
	private static final String NO_UPDATE = "没发现新版本！";
	private CupServer server;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		server = CupServer.start();
		server.reset();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null while no alert has been shown, which the waits below treat as not done yet;
		// String.valueOf turns the CharSequence message into a comparable String.
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	@Test
	public void newerVersionShowsTheDialogElseTheToast() {
		UpdateInfoGetter.checkUpdate(activity, "cup", true);
		Idle.until("no-update toast", () -> NO_UPDATE.equals(ShadowToast.getTextOfLatestToast()));
		// With no newer version, no alert may appear at all.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// From here the server offers version 2, so the same call must now build the dialog
		// instead of the toast.
		server.setNewestVersion(2, "http://wifi.updates.example:8810/cup-2.apk");
		UpdateInfoGetter.checkUpdate(activity, "cup", true);
		Idle.until("update dialog", () -> dialogMessage() != null);
		assertEquals("版本 2", dialogMessage());
	}

	@Test
	public void platformCheckShowsTheDialogElseTheToast() {
		PlatformUpdateInfoGetter.checkUpdate(activity, "cup", true);
		Idle.until("no-update toast", () -> NO_UPDATE.equals(ShadowToast.getTextOfLatestToast()));

		server.setNewestVersion(3, "http://i.updates.example:9090/cup-3.apk");
		// The two-argument overload is used for the newer-version case, and it must still end in
		// the dialog.
		PlatformUpdateInfoGetter.checkUpdate(activity, "cup");
		Idle.until("update dialog", () -> dialogMessage() != null);
		assertEquals("版本 3", dialogMessage());
	}
}
