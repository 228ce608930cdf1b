/*
 * Starts CupServer and puts one cup in range, then follows the chain of activities that the app's
 * launch intent leads to. Each activity is built from its intent, recorded by simple name,
 * printed, and drawn to a numbered PNG. The main looper is then idled until the activity finishes,
 * starts another, or is the introduction screen. The next started intent drives the next turn, and
 * the chain is expected to be ActMain followed by ActIntroduce.
 */
package com.sytevia.cup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sytevia.cup.ui.ActIntroduce;

import cupdevice.CupDevice;
import cupserver.CupServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: the server and cup stand-ins run, Robolectric creates the application, the
 * launcher activity starts from the manifest's MAIN/LAUNCHER intent, and each screen that opens
 * is printed and saved as a screenshot under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

	@Test
	public void firstStartOpensTheIntroduction() throws Exception {
		CupServer.start();
		CupDevice.putInRange("AA:BB:CC:DD:EE:10", "SN0010");
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<String> screens = new ArrayList<>();
		// The cap of five screens stops a chain that keeps opening screens from running forever.
		while (launch != null && screens.size() < 5) {
			final Activity activity = Robolectric.buildActivity(
					Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
			screens.add(activity.getClass().getSimpleName());
			System.out.println("screen " + screens.size() + ": " + activity.getClass().getName());
			screenshot(activity, screens.size() + "-" + activity.getClass().getSimpleName());
			// ActIntroduce counts as an end state because it stays open; without that, Idle.until
			// would time out on it.
			Idle.until("the screen to open the next or to stay", () -> activity.isFinishing()
					|| shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
					|| activity instanceof ActIntroduce);
			// getNextStartedActivity removes the intent it returns. A null result means nothing
			// new was started, and the loop ends.
			launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertEquals("[ActMain, ActIntroduce]", screens.toString());
	}

	/**
	 * The decor view is measured and laid out at a fixed 480 by 800 and drawn into a bitmap of the
	 * same size. The NATIVE graphics mode on the class gives real pixels, and the file name keeps
	 * the screen's position in the chain.
	 */
	private static void screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
