/*
 * Exercises the home tab's sync from a simulated cup (CupDevice) through the local database and
 * the server. It also covers the habit-history screen, the LocalService background polling and the
 * push-message receiver. Each test starts with a reset CupServer, an empty simulated radio range
 * and a fresh YJBLE placed in MyApplication. Drinks reach the app in one of two ways: as cup
 * records stamped by cupTime in the cup's clock, or straight into DrinkTimeDBer through drank().
 * Async work is awaited with Idle.until or by idling the main looper. Private chart state is read
 * by reflection and compared as text through points().
 */
package com.sytevia.cup.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.obnerel.commonsurport.util.SPDataUtil;
import com.obnerel.commonsurport.util.StringUtil;
import com.sybera.widget.circlebar.ProgressWheel;
import com.sytevia.cup.Accounts;
import com.sytevia.cup.Cups;
import com.sytevia.cup.Idle;
import com.sytevia.cup.MyApplication;
import com.sytevia.cup.R;
import com.sytevia.cup.bean.DrinkItem;
import com.sytevia.cup.bean.WaterInfo;
import com.sytevia.cup.bluetooth.YJBLE;
import com.sytevia.cup.http.HttpDataUtil;
import com.sytevia.cup.sqlite.DrinkTimeDBer;
import com.sytevia.cup.ui.service.LocalService;

import cupdevice.CupDevice;
import cupserver.CupServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Home sync and chart, the habit history, the background checks and push messages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private static final String ME = "13800000001";
	private static final String FRIEND = "13900000002";
	private static final String MAC = "AA:BB:CC:DD:EE:01";
	private final Application app = RuntimeEnvironment.getApplication();
	private final SPDataUtil sp = new SPDataUtil(app);
	private CupServer server;

	@Before
	public void setUp() throws Exception {
		server = CupServer.start();
		server.reset();
		// Empties the simulated range so a cup put in range by an earlier test cannot be found.
		CupDevice.clearRange();
		// Runs any tasks already queued on the main looper before the test starts.
		shadowOf(Looper.getMainLooper()).idle();
		// the launch screen makes the app's YJBLE
		MyApplication.mYJBLE = new YJBLE(app);
	}

	/** The cup's clock for today at the given time: local seconds, 8 hours ahead as the cup keeps it. */
	private static int cupTime(int daysAgo, int hour, int minute) {
		Calendar at = Calendar.getInstance();
		// Only the day, hour and minute are set; seconds and milliseconds keep the current time's
		// values.
		at.add(Calendar.DAY_OF_MONTH, -daysAgo);
		at.set(Calendar.HOUR_OF_DAY, hour);
		at.set(Calendar.MINUTE, minute);
		// Milliseconds become seconds, and 8 × 3600 = 28800 seconds are added; for example, 8:10
		// today yields that moment's epoch seconds plus 28800.
		return (int) (at.getTimeInMillis() / 1000 + 8 * 3600);
	}

	private static String status(ActHome home) {
		return ((TextView) home.findViewById(R.id.status_TV)).getText().toString();
	}

	@Test
	public void syncReadsStoresUploadsAndDrawsToday() throws Exception {
		Accounts.signUp(server, ME);
		Cups.store(MAC);
		CupDevice cup = CupDevice.putInRange(MAC, "SN0001");
		// Four records: 100, 150 and 200 ml today at 8:10, 8:40 and 14:05, plus 300 ml yesterday
		// at 9:00; the last two arguments are the same on every record.
		cup.addRecord(cupTime(0, 8, 10), 100, 40, 90);
		cup.addRecord(cupTime(0, 8, 40), 150, 40, 90);
		cup.addRecord(cupTime(0, 14, 5), 200, 40, 90);
		cup.addRecord(cupTime(1, 9, 0), 300, 40, 90);

		ActivityController<ActHome> controller = Robolectric.buildActivity(ActHome.class).setup();
		final ActHome home = controller.get();
		// Drains started services until LocalService turns up; the loop expects ActHome to have
		// started it, because getNextStartedService returns null once none are left.
		Intent service = shadowOf(app).getNextStartedService();
		while (!LocalService.class.getName().equals(service.getComponent().getClassName())) {
			service = shadowOf(app).getNextStartedService();
		}
		final TextView total = (TextView) home.findViewById(R.id.yinshui_TV);
		// Today's total is 100 + 150 + 200 = 450; yesterday's 300 ml is not counted.
		Idle.until("the silent sync", 30, () -> "450".equals(total.getText().toString()));
		assertEquals("同步饮水量成功", status(home));
		// The chart groups today's drinks by hour: 8:10 and 8:40 add up to 250 at hour 8, and
		// 14:05 gives 200 at hour 14.
		assertEquals("[[8.0, 250.0], [14.0, 200.0]]", points(home.mSeries.getPoints()));
		// The wheel's progress field is private, so it is read by reflection.
		java.lang.reflect.Field progress = ProgressWheel.class.getDeclaredField("progress");
		progress.setAccessible(true);
		assertEquals(82, progress.getInt(home.findViewById(R.id.progressBar)));
		String today = StringUtil.getFormatDateStr(System.currentTimeMillis());
		List<WaterInfo> uploaded = HttpDataUtil.getWaterMonthInfo(app);
		// All four records are uploaded, yesterday's included, and the first carries today's date
		// in slash form with 08:10.
		assertEquals(4, uploaded.size());
		assertEquals(today.replace("-", "/") + " 08:10", uploaded.get(0).time);

		// A repeat of the 8:10 record plus a new 50 ml one: the total becomes 500, not 600, and
		// today still has four rows, so the repeat is not stored twice.
		cup.addRecord(cupTime(0, 8, 10), 100, 40, 90);
		cup.addRecord(cupTime(0, 15, 0), 50, 40, 90);
		home.findViewById(R.id.progressBarBtn).performClick();
		Idle.until("the sync on a tap", 30, () -> "500".equals(total.getText().toString()));
		assertEquals(4, new DrinkTimeDBer(app).queryList(today, ME).size());

		// back on the tab with no records for today
		new DrinkTimeDBer(app).delItem(today);
		// Pausing and resuming reloads today from the now-empty table, which clears the chart and
		// the total; the wheel then reads 1, not 0.
		controller.pause().resume();
		assertEquals("[]", points(home.mSeries.getPoints()));
		assertEquals("0", total.getText().toString());
		assertEquals(1, progress.getInt(home.findViewById(R.id.progressBar)));
	}

	/**
	 * Renders chart points as text so that a whole series compares in one assertion, for example
	 * [[8.0, 250.0]].
	 */
	private static String points(List<double[]> points) {
		List<String> out = new ArrayList<>();
		for (double[] point : points) {
			out.add(java.util.Arrays.toString(point));
		}
		return out.toString();
	}

	@Test
	public void syncErrorsAreShown() {
		Accounts.signUp(server, ME);
		// An account but no stored cup: opening home shows the cannot-connect toast straight away.
		Robolectric.buildActivity(ActHome.class).setup();
		assertEquals("无法连接桔子智能水杯", ShadowToast.getTextOfLatestToast());

		Cups.store(MAC);
		// The stored cup is never put in range, and the wait allows 45 seconds for three
		// connection tries before the status reports that no data could be read.
		MyApplication.mAjustTime = true;
		final ActHome away = Robolectric.buildActivity(ActHome.class).setup().get();
		Idle.until("three connect tries", 45, () -> "无法获取到饮水数据，请确认水杯是否在附近".equals(status(away)));

		// With the adapter disabled, opening home asks for Bluetooth through
		// startActivityForResult.
		BluetoothAdapter.getDefaultAdapter().disable();
		ActHome off = Robolectric.buildActivity(ActHome.class).setup().get();
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(off).getNextStartedActivityForResult().intent.getAction());
		// Waits until the shared silent-sync task has finished, so that the tap below runs its own
		// sync and shows the Bluetooth toast.
		Idle.until("the silent sync to give up", () -> MyApplication.getWaterTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
		off.findViewById(R.id.progressBarBtn).performClick();
		Idle.until("the Bluetooth toast", () -> "蓝牙没有打开，请打开后重试".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Inserts one 10:00 drink for ME, daysAgo days back, straight into the database with no cup or
	 * server involved.
	 */
	private void drank(int daysAgo, int ml) {
		DrinkItem item = new DrinkItem();
		item.day = StringUtil.getFormatDateStr(System.currentTimeMillis() - daysAgo * 24 * 3600 * 1000L);
		item.drinkTime = item.day + " 10:00";
		item.drinkQuantity = ml;
		item.phoneNum = ME;
		new DrinkTimeDBer(app).insertDrinkTime(item);
	}

	@Test
	public void habitHistoryScoresTheLastSevenDays() throws Exception {
		// Only the saved login name is needed, and no server account is created.
		sp.saveStringValue("login_NAME", ME);
		// Today 900 ml, yesterday 1000 + 500 ml in two rows, and 500 ml three days ago.
		drank(0, 900);
		drank(1, 1000);
		drank(1, 500);
		drank(3, 500);
		ActivityController<ActSecond> controller = Robolectric.buildActivity(ActSecond.class).setup();
		controller.pause().resume();
		ActSecond habit = controller.get();
		java.lang.reflect.Field series = ActSecond.class.getDeclaredField("series");
		series.setAccessible(true);
		// The chart has points only for days 1 and 3, scoring 75 and 25; today and the days
		// without drinks get no point.
		assertEquals("[[1.0, 75.0], [3.0, 25.0]]", points(((org.achartengine.model.XYSeries) series.get(habit)).getPoints()));
		ListView days = (ListView) habit.findViewById(R.id.habithistory_listview);
		// The list has seven rows, and its first row is yesterday, not today.
		assertEquals(7, days.getAdapter().getCount());
		// Idling lets the list lay out its children so that getChildAt returns a row.
		shadowOf(Looper.getMainLooper()).idle();
		TextView firstDay = (TextView) days.getChildAt(0).findViewById(R.id.habitDateTV);
		assertEquals(StringUtil.getFormatDateStr(System.currentTimeMillis() - 24 * 3600 * 1000L), firstDay.getText().toString());
		assertEquals("75.0", ((TextView) days.getChildAt(0).findViewById(R.id.habitScoreTV)).getText().toString());
		// The rating is compared with a tolerance of 0.5 around 4.
		assertEquals(4f, ((RatingBar) habit.findViewById(R.id.habitLevelRBar)).getRating(), 0.5f);
		assertEquals("最近表现很好，健康生活从喝水开始", ((TextView) habit.findViewById(R.id.orange_description)).getText().toString());
	}

	@Test
	public void backgroundCheckNotifiesFriendChangesAndReminders() {
		// ME requests FRIEND, FRIEND accepts and sends ME two reminders, and then ME is logged
		// back in so the service checks ME's side.
		String friendToken = Accounts.signUp(server, FRIEND);
		String myToken = Accounts.signUp(server, ME);
		HttpDataUtil.addFriend(app, FRIEND);
		Accounts.logIn(FRIEND, friendToken);
		HttpDataUtil.acceptFriend(app, ME);
		HttpDataUtil.remind(app, ME);
		HttpDataUtil.remind(app, ME);
		Accounts.logIn(ME, myToken);

		// Two start commands on one service instance.
		ServiceController<LocalService> service = Robolectric.buildService(LocalService.class).create()
				.startCommand(0, 1).startCommand(0, 2);
		// Two seconds of idle lets the service run its first check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Three notifications in all: id 1 for the friend confirmation and ids 2 and 3 for the two
		// reminders.
		Idle.until("both reminders", () -> shadowOf(manager).size() == 3);
		Notification friends = shadowOf(manager).getNotification(1);
		assertEquals("你有一条好友确认信息", friends.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// The friend notification's tap target is ActAddFriend.
		assertEquals(ActAddFriend.class.getName(),
				shadowOf(friends.contentIntent).getSavedIntent().getComponent().getClassName());
		for (int id : new int[] {2, 3}) {
			assertEquals(FRIEND + "提醒您喝水了",
					shadowOf(manager).getNotification(id).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		}
		// one polling loop, which ends with the service
		service.destroy();
		// If the timer outlived the destroy, three minutes of idle would log further checks; after
		// two start commands and this wait, exactly one check is logged.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		assertEquals(1, ShadowLog.getLogsForTag("LocalService").stream().filter(log -> log.msg.equals("the timer check")).count());
	}

	@Test
	public void pushMessagesAreStoredAndNotifiedAndOpenTheApp() {
		// The message packs key=value pairs joined by semicolons; the receiver stores some of them
		// in preferences and builds a notification from the title and the url.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE,
				"content=新版本;title=更新;url=http://www.cupshop.example/cup.apk;other=o1;recommend=r1;update_host=h1;type=2"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("o1", sp.getStringValue("other"));
		assertEquals("r1", sp.getStringValue("recommend"));
		assertEquals("h1", sp.getStringValue("update_host"));
		assertEquals("2", sp.getStringValue("type"));
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The push notification has id 100, separate from the service's ids 1 to 3.
		Notification push = shadowOf(manager).getNotification(100);
		assertEquals("更新", push.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("http://www.cupshop.example/cup.apk", shadowOf(push.contentIntent).getSavedIntent().getDataString());

		// Opening a push notification starts ActMain.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ActMain.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
