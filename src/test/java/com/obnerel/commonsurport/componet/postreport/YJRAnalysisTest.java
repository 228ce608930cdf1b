/*
 * Drives YJRAnalysis under Robolectric against CupServer. It records one screen visit for a plain
 * Activity and checks that the posted report carries that class name and the user id. It then
 * checks that a second post sends an empty data list. Finally it stores ad clicks through
 * ProviderAdApk and checks that an offline send marks the install report as failed.
 */
package com.obnerel.commonsurport.componet.postreport;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.obnerel.commonsurport.componet.postreport.sqlite.ProviderAdApk;
import com.obnerel.commonsurport.componet.postreport.util.YJRAnalysis;
import com.sytevia.cup.Idle;

import cupserver.CupServer;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reporting chain against the report server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class YJRAnalysisTest {

	/**
	 * Only reports starting with appuploadinfo! are counted, so other traffic the server records
	 * does not change the sizes the test waits on.
	 */
	private static List<String> commonReports(CupServer server) {
		return server.reports().stream().filter(r -> r.startsWith("appuploadinfo!")).collect(Collectors.toList());
	}

	@Test
	public void screenTimesArePostedThenClearedAndAdClicksStoredOnce() throws Exception {
		CupServer server = CupServer.start();
		// The counts below assume the server starts with no reports recorded.
		server.reset();
		Context context = RuntimeEnvironment.getApplication();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		YJRAnalysis.init(context, "13800000000");
		// The begin/end pair around the activity, followed by addDataList, is what puts one entry
		// with that activity's class name into the next report.
		YJRAnalysis.onResume_addActBegin();
		YJRAnalysis.onPause_addActEnd(activity);
		YJRAnalysis.addDataList();
		YJRAnalysis.sendCommonData(context);
		// Sending does not finish inside the call, so the test idles until the server holds the
		// report instead of checking at once.
		Idle.until("first report", () -> commonReports(server).size() == 1);
		String first = commonReports(server).get(0);
		assertTrue(first, first.contains("\"classname\":\"android.app.Activity\""));
		assertTrue(first, first.contains("\"userid\":\"13800000000\""));

		// the answer's returnstate 200 emptied the list
		Thread.sleep(500);
		// A second send with no new visits must still post a report, now with an empty datalist.
		YJRAnalysis.sendCommonData(context);
		Idle.until("second report", () -> commonReports(server).size() == 2);
		assertTrue(commonReports(server).get(1).contains("\"datalist\":[]"));

		YJRAnalysis.addAdClick("com.example.game", context);
		// Clicking the same package twice must leave a single row, and its state_before must be 0.
		YJRAnalysis.addAdClick("com.example.game", context);
		ProviderAdApk provider = new ProviderAdApk(context);
		assertEquals(1, provider.queryAdApkList().size());
		assertEquals(0, provider.queryAdApk("com.example.game").state_before);

		// offline five minutes later, the install report is marked for another try
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// idleFor moves Robolectric's clock, so the delayed work runs without the test waiting
		// five real minutes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		Idle.until("the failed report to be marked", () -> provider.queryFailedAdApks().size() == 1);
		// The marked row is the clicked package's own row.
		assertEquals("com.example.game", provider.queryFailedAdApks().get(0).ad_pkg_name);
	}
}
