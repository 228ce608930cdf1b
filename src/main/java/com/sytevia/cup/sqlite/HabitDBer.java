package com.sytevia.cup.sqlite;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.obnerel.commonsurport.MLog;
import com.sytevia.cup.bean.Habit;

import java.util.ArrayList;
import java.util.List;

public class HabitDBer {

	private static final String TAG = HabitDBer.class.getSimpleName();
	/**
	 * Public and not final; insertBatchDB passes it to applyBatch, so it must stay equal to the
	 * host of CONTENT_URI.
	 */
	public String AUTHORITY;
	public Uri CONTENT_URI;

	private Context mContext;
	private ContentResolver mContentResolver;

	public HabitDBer(Context mContext) {
		super();
		this.mContext = mContext;
		this.mContentResolver = this.mContext.getContentResolver();
		this.AUTHORITY = mContext.getPackageName() + ".provider";
		this.CONTENT_URI = Uri.parse("content://" + this.AUTHORITY
				+ "/habit/");
	}

	/**
	 * habitLevel is stored as a number and read back with getFloat; date, averly, score and bakStr
	 * are read back as strings.
	 */
	private ContentValues habits2contentValues(Habit habit) {
		ContentValues cupContentValues = new ContentValues();
		cupContentValues.put(DBDefiner.KEY_HABIT_DATE, habit.date);
		cupContentValues.put(DBDefiner.KEY_HABIT_AVERLY, habit.averly);
		cupContentValues.put(DBDefiner.KEY_HABIT_HABITLEVEL, habit.habitLevel);
		cupContentValues.put(DBDefiner.KEY_HABIT_SCORE, habit.score);
		cupContentValues.put(DBDefiner.KEY_HABIT_BAK_STR, habit.bakStr);
		return cupContentValues;
	}

	public synchronized void updateHabit(Habit habit) {
		MLog.i(TAG, ":updateHabit()");
		ContentValues cupContentValues = habits2contentValues(habit);

		// Selects by date only; zero changed rows means no stored habit has that date, and then
		// nothing is inserted and no success line is logged.
		int updateStatus = mContentResolver.update(CONTENT_URI,
				cupContentValues, DBDefiner.KEY_HABIT_DATE + " = ? ",
				new String[] { habit.date });
		if (updateStatus != 0)
			MLog.i(TAG, "updateHabit() success " + updateStatus);
	}

	public synchronized boolean insertHabit(Habit habit) {
		boolean insertStatus = false;
		MLog.i(TAG, ":insertHabit()");
		ContentValues cupContentValues = habits2contentValues(habit);
		// Does not look for an existing row with the same date, so two inserts for one date can
		// leave two rows unless the provider refuses; queryItem then returns only the first.
		Uri resultUri = mContentResolver.insert(CONTENT_URI, cupContentValues);
		if (resultUri != null) {
			MLog.i(TAG, "insertHabit() success " + resultUri.toString());
			insertStatus = true;
		}
		return insertStatus;
	}

	public synchronized void insertBatchDB(List<Habit> records) {
		MLog.i(TAG, ":insertBatchDB()");
		if (null == records)
			return;

		ArrayList<ContentProviderOperation> operations = new ArrayList<>();
		// Each record becomes one insert; an empty list still sends an empty batch.
		for (Habit record : records) {
			ContentValues contentValues = habits2contentValues(record);
			ContentProviderOperation proOper = ContentProviderOperation
					.newInsert(CONTENT_URI).withValues(contentValues).build();
			operations.add(proOper);
		}
		try {
			mContentResolver.applyBatch(AUTHORITY, operations);
		} catch (RemoteException e) {
			MLog.e(TAG, "insertBatchDB RemoteException:", e);
		} catch (Exception e) {
			MLog.e(TAG, "insertBatchDB Exception:", e);
		}
	}

	public synchronized ArrayList<Habit> queryList() {
		Habit habit;
		int bakStrTh;
		int dateTh;
		int averlyTh;
		int scoreTh;
		int levelTh;
		ArrayList<Habit> habits = new ArrayList<>();

		Cursor cursor = mContentResolver.query(CONTENT_URI, null, null, null,
				null);

		// An empty result skips the loop and returns an empty list; column indexes are taken once
		// for the whole cursor.
		if (cursor != null && cursor.moveToFirst()) {
			bakStrTh = cursor.getColumnIndex(DBDefiner.KEY_HABIT_BAK_STR);
			dateTh = cursor.getColumnIndex(DBDefiner.KEY_HABIT_DATE);
			averlyTh = cursor.getColumnIndex(DBDefiner.KEY_HABIT_AVERLY);
			scoreTh = cursor.getColumnIndex(DBDefiner.KEY_HABIT_SCORE);
			levelTh = cursor.getColumnIndex(DBDefiner.KEY_HABIT_HABITLEVEL);

			do {
				habit = new Habit();
				habit.date = cursor.getString(dateTh);
				habit.averly = cursor.getString(averlyTh);
				habit.score = cursor.getString(scoreTh);
				habit.habitLevel = cursor.getFloat(levelTh);
				habit.bakStr = cursor.getString(bakStrTh);
				habits.add(habit);
			} while (cursor.moveToNext());

		}
		if (cursor != null)
			cursor.close();
		return habits;
	}

	public synchronized Habit queryItem(String date) {
		Habit habit = null;
		int bakStrTh;
		int dateTh;
		int averlyTh;
		int scoreTh;
		int levelTh;

		Cursor cursor = mContentResolver.query(CONTENT_URI, null,
				DBDefiner.KEY_HABIT_DATE + " = ? ", new String[] { date },
				null);
		// Only the first row with this date is read; null is returned when no row matches.
		if (cursor != null && cursor.moveToFirst()) {
			bakStrTh = cursor.getColumnIndex(DBDefiner.KEY_HABIT_BAK_STR);
			dateTh = cursor.getColumnIndex(DBDefiner.KEY_HABIT_DATE);
			averlyTh = cursor.getColumnIndex(DBDefiner.KEY_HABIT_AVERLY);
			scoreTh = cursor.getColumnIndex(DBDefiner.KEY_HABIT_SCORE);
			levelTh = cursor.getColumnIndex(DBDefiner.KEY_HABIT_HABITLEVEL);

			habit = new Habit();
			habit.date = cursor.getString(dateTh);
			habit.averly = cursor.getString(averlyTh);
			habit.score = cursor.getString(scoreTh);
			habit.habitLevel = cursor.getFloat(levelTh);
			habit.bakStr = cursor.getString(bakStrTh);
		}
		if (cursor != null)
			cursor.close();
		return habit;
	}

	public synchronized int delItem(String date) {
		MLog.i(TAG, "delItem() day=" + date);
		// Returns how many rows had this date, zero when none did.
		int count = mContentResolver.delete(CONTENT_URI,
				DBDefiner.KEY_HABIT_DATE + " = ? ", new String[] { date });
		return count;
	}

	public synchronized int delAll() {
		// A null selection clears every habit row under this URI and returns the count.
		int count = mContentResolver.delete(CONTENT_URI, null, null);
		return count;
	}
}
