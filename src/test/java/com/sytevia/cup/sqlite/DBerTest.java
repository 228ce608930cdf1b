/*
 * Exercises each database helper through the app's provider: inserts, batch inserts, queries by
 * their keys, updates and deletes. The assertions show which fields form each key: a cup's MAC, a
 * drink's day, time and phone, a habit's date, and a person's phone. Helper builders at the end
 * fill only the fields each test needs.
 */
package com.sytevia.cup.sqlite;

import static org.junit.Assert.*;

import android.content.Context;

import com.sytevia.cup.bean.Cup;
import com.sytevia.cup.bean.DrinkItem;
import com.sytevia.cup.bean.Habit;
import com.sytevia.cup.bean.UserInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each DBer through the app's provider, the way the screens use it. */
@RunWith(RobolectricTestRunner.class)
public class DBerTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void cupsAreStoredUpdatedAndDeletedByMac() {
		CupDBer db = new CupDBer(context);
		// A fresh application is created for each test, so the cup table starts empty.
		assertTrue(db.queryList().isEmpty());
		assertTrue(db.insertCup(cup("AA:01", "first")));
		db.insertBatchDB(Arrays.asList(cup("AA:02", "second"), cup("AA:03", "third")));
		assertEquals(3, db.queryList().size());
		assertEquals("13800000000", db.queryList().get(0).phoneNum);

		db.updateCup(cup("AA:02", "renamed"));
		assertEquals("renamed", db.queryItem("AA:02").name);
		// delItem and delAll return the number of rows removed, so 2 remain after deleting one of
		// 3.
		assertEquals(1, db.delItem("AA:02"));
		assertNull(db.queryItem("AA:02"));
		assertEquals(2, db.delAll());
	}

	@Test
	public void drinkTimesAreKeyedByDayTimeAndPhone() {
		DrinkTimeDBer db = new DrinkTimeDBer(context);
		// The same day and time under a different phone is a separate row.
		assertTrue(db.insertDrinkTime(drink("2014-05-28", "22:22", 150, "13800000000")));
		db.insertBatchDB(Arrays.asList(drink("2014-05-28", "22:30", 200, "13800000000"),
				drink("2014-05-28", "22:22", 90, "13900000000"), drink("2014-05-29", "08:00", 50, "13800000000")));

		// queryList filters by day and phone, so only two of the three rows for that day match.
		assertEquals(2, db.queryList("2014-05-28", "13800000000").size());
		assertEquals(150, db.queryItem("2014-05-28", "22:22", "13800000000").drinkQuantity);
		assertEquals(90, db.queryItem("2014-05-28", "22:22", "13900000000").drinkQuantity);
		assertNull(db.queryItem("2014-05-28", "22:22", "13700000000"));

		// The update changes only the row with the matching phone.
		db.updateDrinkTime(drink("2014-05-28", "22:22", 300, "13800000000"));
		assertEquals(300, db.queryItem("2014-05-28", "22:22", "13800000000").drinkQuantity);
		assertEquals(90, db.queryItem("2014-05-28", "22:22", "13900000000").drinkQuantity);

		// Deleting by day removes all three of that day's rows, whatever their phone.
		assertEquals(3, db.delItem("2014-05-28"));
		assertEquals(1, db.queryList("2014-05-29", "13800000000").size());
	}

	@Test
	public void habitsAreKeyedByDate() {
		HabitDBer db = new HabitDBer(context);
		assertTrue(db.insertHabit(habit("2014-05-28", 2.5f, "80")));
		db.insertBatchDB(Arrays.asList(habit("2014-05-29", 3f, "90")));
		assertEquals(2, db.queryList().size());

		db.updateHabit(habit("2014-05-28", 4.5f, "95"));
		Habit read = db.queryItem("2014-05-28");
		assertEquals(4.5f, read.habitLevel, 0.001f);
		assertEquals("95", read.score);
		assertEquals(1, db.delItem("2014-05-29"));
		assertEquals(1, db.delAll());
		assertNull(db.queryItem("2014-05-28"));
	}

	@Test
	public void personIsKeyedByPhone() {
		PersonDBer db = new PersonDBer(context);
		UserInfo user = new UserInfo();
		user.phoneNumber = "13800000000";
		user.nickname = "Lin";
		user.height = 170;
		user.weight = 60.5f;
		user.usageScene = "office";
		assertTrue(db.insertDB(user));

		UserInfo read = db.queryItem("13800000000");
		assertEquals("Lin", read.nickname);
		// sex was never set and reads back as -1.
		assertEquals(-1, read.sex);
		assertEquals("office", read.usageScene);
		assertEquals(60.5f, read.weight, 0.001f);

		user.sex = 1;
		user.birthday = "1990-01-01";
		db.updateUser(user);
		assertEquals(1, db.queryItem("13800000000").sex);
		assertEquals("1990-01-01", db.queryList().get(0).birthday);
		assertEquals(1, db.delItem("13800000000"));
		assertNull(db.queryItem("13800000000"));
	}

	/**
	 * uid is derived from the MAC, and every cup shares one phone.
	 */
	private static Cup cup(String mac, String name) {
		Cup cup = new Cup();
		cup.macAdress = mac;
		cup.name = name;
		cup.uid = "SN" + mac;
		cup.phoneNum = "13800000000";
		return cup;
	}

	private static DrinkItem drink(String day, String time, int ml, String phone) {
		DrinkItem item = new DrinkItem();
		item.day = day;
		item.drinkTime = time;
		item.drinkQuantity = ml;
		item.phoneNum = phone;
		return item;
	}

	private static Habit habit(String date, float level, String score) {
		Habit habit = new Habit();
		habit.date = date;
		habit.habitLevel = level;
		habit.score = score;
		return habit;
	}
}
