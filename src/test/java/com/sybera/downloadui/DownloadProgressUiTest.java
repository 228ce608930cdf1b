/*
 * Checks the notification that DownloadProgressUi posts under the given id. At a partial
 * percentage it carries a custom content view, has no tap intent and can be cleared. At 100 it
 * gains a tap intent that opens the downloaded file as an Android package archive, and it can no
 * longer be cleared.
 */
package com.sybera.downloadui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadProgressUiTest {

	@Test
	public void progressThenInstallOnTap() {
		Context context = RuntimeEnvironment.getApplication();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		DownloadProgressUi ui = new DownloadProgressUi(context);

		// At 40 percent the notification has a content view, no content intent, and FLAG_NO_CLEAR
		// off.
		ui.showDownloadProgress("Cup", 40, "/sdcard/download/cup.apk", 7);
		Notification progress = shadowOf(manager).getNotification(7);
		assertNotNull(progress.contentView);
		assertNull(progress.contentIntent);
		assertEquals(0, progress.flags & Notification.FLAG_NO_CLEAR);

		// The same id 7 is reused, so this replaces the progress notification instead of adding a
		// second one.
		ui.showDownloadProgress("Cup", 100, "/sdcard/download/cup.apk", 7);
		Notification done = shadowOf(manager).getNotification(7);
		// getSavedIntent unwraps the Intent held inside the notification's PendingIntent.
		Intent install = shadowOf(done.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("/sdcard/download/cup.apk", install.getData().getPath());
		assertEquals(Notification.FLAG_NO_CLEAR, done.flags & Notification.FLAG_NO_CLEAR);
	}
}
