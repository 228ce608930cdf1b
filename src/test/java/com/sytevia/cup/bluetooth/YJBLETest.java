/*
 * Tests YJBLE against a simulated CupDevice reached through the BLE service that MyApplication
 * binds. Blocking calls run on a worker thread while the test thread pumps the main looper that
 * delivers their broadcasts. The tests cover reading stored records, setting time, alarm and drink
 * amounts, behaviour without a connection, and parsing raw answers and scan records.
 */
package com.sytevia.cup.bluetooth;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sytevia.cup.MyApplication;
import com.sytevia.cup.bean.BLEScanInfo;
import com.sytevia.cup.bean.CupParam;
import com.sytevia.cup.bean.WaterInfo;
import com.sytevia.cup.bean.WaterStatus;
import com.sytevia.cup.util.TimeUtils;

import cupdevice.CupDevice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** YJBLE against the cup stand-in, through the BLE SDK stand-in that MyApplication binds. */
@RunWith(RobolectricTestRunner.class)
public class YJBLETest {
	private static final String MAC = "AA:BB:CC:DD:EE:01";
	private CupDevice cup;
	private YJBLE ble;

	@Before
	public void setUp() {
		// Clearing the range first means only this test's cup can answer.
		CupDevice.clearRange();
		cup = CupDevice.putInRange(MAC, "SN0001");
		// Idling lets the application finish binding the BLE service, so mBle is set before YJBLE
		// is built.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(MyApplication.mBle);
		ble = new YJBLE(RuntimeEnvironment.getApplication());
	}

	/** Runs the call on a worker thread, as the app does, while the main looper delivers the broadcasts. */
	private static <T> T onWorker(Callable<T> call) throws Exception {
		// The call waits for broadcasts that arrive on the main looper, so running it on the test
		// thread would block the very looper it waits for. The loop idles the looper every 5 ms
		// until the task ends, and get rethrows any failure from the worker.
		FutureTask<T> task = new FutureTask<>(call);
		new Thread(task).start();
		while (!task.isDone()) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		return task.get();
	}

	@Test
	public void readsTheStoredRecords() throws Exception {
		// This is the current time in seconds rounded down to a whole minute. For example,
		// 1400000059 seconds becomes 1400000040.
		long now = System.currentTimeMillis() / 1000 / 60 * 60;
		for (int i = 0; i < 3; i++) {
			// Records are stamped on the cup's clock, eight hours ahead of the value above, ten
			// minutes apart. They hold ml 100+i, temperature 40+i and battery 90-i.
			cup.addRecord((int) (now + 8 * 3600 - i * 600), 100 + i, 40 + i, 90 - i);
		}
		assertTrue(onWorker(() -> ble.connectBLE(MAC)));
		WaterStatus status = onWorker(() -> ble.getWaterCommand());
		assertEquals(1, status.status);
		assertEquals(3, status.listWater.size());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
		for (int i = 0; i < 3; i++) {
			WaterInfo info = status.listWater.get(i);
			assertEquals("" + (100 + i), info.ml);
			assertEquals("" + (40 + i), info.temp);
			assertEquals("" + (90 - i), info.batter);
			// The expected time is the record stamp minus the eight hours, formatted to the minute
			// in the default zone. That is why now was rounded to whole minutes.
			assertEquals(format.format(new Date((now - i * 600) * 1000)), info.time);
		}
		// Reading removes the records from the cup, so a second read returns an empty list.
		assertEquals(0, cup.recordsLeft());
		assertTrue(onWorker(() -> ble.getWaterCommand()).listWater.isEmpty());
	}

	@Test
	public void settingsAreAcknowledgedAndKeptByTheCup() throws Exception {
		assertTrue(onWorker(() -> ble.connectBLE(MAC)));
		CupParam param = new CupParam();
		param.alarmstarttime = 9;
		param.alarmendtime = 18;
		param.alarmmorningintval = 2;
		param.alarmafternoonintval = 3;
		param.drinkwaterml = 250;

		// SETTIME sets the cup to current seconds plus eight hours, and up to 2 s of drift is
		// allowed. Each acknowledged command returns code "200".
		long before = System.currentTimeMillis() / 1000 + 8 * 3600;
		assertEquals("200", onWorker(() -> ble.sendCommand("SETTIME", null)).returncode);
		assertTrue(Math.abs(cup.time - before) <= 2);
		assertEquals("200", onWorker(() -> ble.sendCommand("SETALARM", param)).returncode);
		assertEquals(9, cup.alarmStart);
		assertEquals(18, cup.alarmEnd);
		// SETPARAM and SETDRINK both set the cup's drink amount.
		assertEquals("200", onWorker(() -> ble.sendCommand("SETPARAM", param)).returncode);
		assertEquals(250, cup.drinkMl);
		param.drinkwaterml = 300;
		assertEquals("200", onWorker(() -> ble.sendCommand("SETDRINK", param)).returncode);
		assertEquals(300, cup.drinkMl);
	}

	@Test
	public void aCupOutOfRangeAndNoConnection() throws Exception {
		// Without a connection a command returns "300", and connecting to a MAC that is not in
		// range fails.
		assertEquals("300", onWorker(() -> ble.sendCommand("SETTIME", null)).returncode);
		assertFalse(onWorker(() -> ble.connectBLE("AA:BB:CC:DD:EE:99")));
	}

	@Test
	public void parsesRecordsAnswersAndScanRecords() {
		// Byte layout: 'S','A', then a four-byte time at offset 2, then two-byte ml, temperature
		// and battery values at offsets 6, 8 and 10. The (byte) 200 reads back as 200, not as a
		// negative number.
		byte[] record = { 'S', 'A', 0, 0, 0, 0, 0, (byte) 200, 0, 45, 0, 77 };
		// The time is written as the stamp plus 28800 seconds, and parseCommand gives back the
		// plain stamp's string.
		TimeUtils.intToBytes(1400000000 + 28800, record, 2);
		WaterInfo info = ble.parseCommand(record);
		assertEquals("200", info.returncode);
		assertEquals("200", info.ml);
		assertEquals("45", info.temp);
		assertEquals("77", info.batter);
		assertEquals(TimeUtils.TimestampToStr(1400000000), info.time);
		// 'S','H' followed by '1' gives 202 and by '0' gives 201, while 'S','E' gives 203. An
		// unknown second byte, or data not starting with 'S', gives 500.
		assertEquals("202", ble.parseCommand(new byte[] { 'S', 'H', '1' }).returncode);
		assertEquals("201", ble.parseCommand(new byte[] { 'S', 'H', '0' }).returncode);
		assertEquals("203", ble.parseCommand(new byte[] { 'S', 'E' }).returncode);
		assertEquals("500", ble.parseCommand(new byte[] { 'S', 'Z' }).returncode);
		assertEquals("500", ble.parseCommand("13800000000".getBytes()).returncode);

		// The cup's scan record yields its local name and its serial as specificData. A record
		// holding only a flags field yields an empty local name.
		BLEScanInfo scan = TimeUtils.parseBLERecord(cup.getScanRecord());
		assertEquals("OrangeCup", scan.localName);
		assertEquals("SN0001", scan.specificData);
		assertEquals("", TimeUtils.parseBLERecord(new byte[] { 2, 1, 6, 0, 0 }).localName);
	}
}
