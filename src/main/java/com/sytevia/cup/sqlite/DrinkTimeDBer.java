package com.sytevia.cup.sqlite;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.obnerel.commonsurport.MLog;
import com.sytevia.cup.bean.DrinkItem;

import java.util.ArrayList;
import java.util.List;

public class DrinkTimeDBer {

	private static final String TAG = DrinkTimeDBer.class.getSimpleName();
	/**
	 * Public and not final; insertBatchDB passes it to applyBatch, so it must match the host of
	 * CONTENT_URI.
	 */
	public String AUTHORITY;
	public Uri CONTENT_URI;

	private Context mContext;
	private ContentResolver mContentResolver;

	public DrinkTimeDBer(Context mContext) {
		super();
		this.mContext = mContext;
		this.mContentResolver = this.mContext.getContentResolver();
		this.AUTHORITY = mContext.getPackageName() + ".provider";
		this.CONTENT_URI = Uri.parse("content://" + this.AUTHORITY
				+ "/drink_time/");
	}

	/**
	 * drinkQuantity is stored in the quantity column and read back with getInt; the other four
	 * fields are read back as strings.
	 */
	private ContentValues drinkTimes2contentValues(DrinkItem drinkTime) {
		ContentValues cupContentValues = new ContentValues();
		cupContentValues.put(DBDefiner.KEY_TIME_DAY, drinkTime.day);
		cupContentValues
				.put(DBDefiner.KEY_TIME_DRINK_TIME, drinkTime.drinkTime);
		cupContentValues.put(DBDefiner.KEY_TIME_QUANTITY,
				drinkTime.drinkQuantity);
		cupContentValues.put(DBDefiner.KEY_TIME_PHONENUM, drinkTime.phoneNum);
		cupContentValues.put(DBDefiner.KEY_TIME_BAK_STR, drinkTime.bakStr);
		return cupContentValues;
	}

	public synchronized void updateDrinkTime(DrinkItem drinkTime) {
		MLog.i(TAG, ":updateDrinkTime()");
		ContentValues cupContentValues = drinkTimes2contentValues(drinkTime);

		// The selection lists time, day and phone in that order, and the argument array must
		// follow it. Appending "" turns a null field into the text "null", so such a call only
		// matches rows holding that literal text. With zero matches nothing is written or created,
		// and the success log is skipped.
		int updateStatus = mContentResolver.update(CONTENT_URI,
				cupContentValues, DBDefiner.KEY_TIME_DRINK_TIME
						+ " = ? and " + DBDefiner.KEY_TIME_DAY + " = ? and "
						+ DBDefiner.KEY_TIME_PHONENUM + " = ?",
				new String[] { drinkTime.drinkTime + "", drinkTime.day + "",
						drinkTime.phoneNum + "" });
		if (updateStatus != 0)
			MLog.i(TAG, "updateDrinkTime() success " + updateStatus);
	}

	public synchronized boolean insertDrinkTime(DrinkItem drinkTime) {
		boolean insertStatus = false;
		MLog.i(TAG, ":insertDrinkTime()");
		ContentValues cupContentValues = drinkTimes2contentValues(drinkTime);
		// A null URI from the resolver makes the method return false.
		Uri resultUri = mContentResolver.insert(CONTENT_URI, cupContentValues);
		if (resultUri != null) {
			MLog.i(TAG, "insertDrinkTime() success " + resultUri.toString());
			insertStatus = true;
		}
		return insertStatus;
	}

	public synchronized void insertBatchDB(List<DrinkItem> records) {
		MLog.i(TAG, ":insertBatchDB()");
		if (null == records)
			return;

		ArrayList<ContentProviderOperation> operations = new ArrayList<>();
		// One insert per record, with no check for an existing time, day and phone triple, so
		// repeated records are all sent to the provider.
		for (DrinkItem record : records) {
			ContentValues contentValues = drinkTimes2contentValues(record);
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

	public synchronized ArrayList<DrinkItem> queryList(String day,
			String phoneNum) {
		DrinkItem drinkTime;
		int bakStrTh;
		int timeTh;
		int quantityTh;
		int dayTh;
		int phoneNumTh;
		ArrayList<DrinkItem> drinkTimes = new ArrayList<>();

		// The arguments follow the selection order day then phone; with no matching row the result
		// is an empty list, not null.
		Cursor cursor = mContentResolver.query(CONTENT_URI, null,
				DBDefiner.KEY_TIME_DAY + " = ? and "
						+ DBDefiner.KEY_TIME_PHONENUM + " = ?", new String[] {
						day, phoneNum }, null);

		if (cursor != null && cursor.moveToFirst()) {
			bakStrTh = cursor.getColumnIndex(DBDefiner.KEY_TIME_BAK_STR);
			dayTh = cursor.getColumnIndex(DBDefiner.KEY_TIME_DAY);
			timeTh = cursor.getColumnIndex(DBDefiner.KEY_TIME_DRINK_TIME);
			quantityTh = cursor.getColumnIndex(DBDefiner.KEY_TIME_QUANTITY);
			phoneNumTh = cursor.getColumnIndex(DBDefiner.KEY_TIME_PHONENUM);

			do {
				drinkTime = new DrinkItem();
				drinkTime.day = cursor.getString(dayTh);
				drinkTime.drinkTime = cursor.getString(timeTh);
				drinkTime.drinkQuantity = cursor.getInt(quantityTh);
				drinkTime.phoneNum = cursor.getString(phoneNumTh);
				drinkTime.bakStr = cursor.getString(bakStrTh);
				drinkTimes.add(drinkTime);
			} while (cursor.moveToNext());

		}
		if (cursor != null)
			cursor.close();
		return drinkTimes;
	}

	public synchronized DrinkItem queryItem(String day, String time,
			String phoneNum) {
		DrinkItem drinkTime = null;
		int bakStrTh;
		int timeTh;
		int quantityTh;
		int dayTh;
		int phoneNumTh;
		// The argument order here is time, day, phone, unlike queryList's day, phone. Only the
		// first matching row is read, and null is returned when none matches.
		Cursor cursor = mContentResolver.query(CONTENT_URI, null,
				DBDefiner.KEY_TIME_DRINK_TIME + " = ? and "
						+ DBDefiner.KEY_TIME_DAY + " = ? and "
						+ DBDefiner.KEY_TIME_PHONENUM + " = ?", new String[] {
						time, day, phoneNum }, null);

		if (cursor != null && cursor.moveToFirst()) {
			bakStrTh = cursor.getColumnIndex(DBDefiner.KEY_TIME_BAK_STR);
			dayTh = cursor.getColumnIndex(DBDefiner.KEY_TIME_DAY);
			timeTh = cursor.getColumnIndex(DBDefiner.KEY_TIME_DRINK_TIME);
			quantityTh = cursor.getColumnIndex(DBDefiner.KEY_TIME_QUANTITY);
			phoneNumTh = cursor.getColumnIndex(DBDefiner.KEY_TIME_PHONENUM);
			drinkTime = new DrinkItem();
			drinkTime.day = cursor.getString(dayTh);
			drinkTime.drinkTime = cursor.getString(timeTh);
			drinkTime.drinkQuantity = cursor.getInt(quantityTh);
			drinkTime.phoneNum = cursor.getString(phoneNumTh);
			drinkTime.bakStr = cursor.getString(bakStrTh);
		}
		if (cursor != null)
			cursor.close();
		return drinkTime;
	}

	/**
	 * Matches on day alone, so rows for that day are removed for every phone number; the count of
	 * removed rows is returned.
	 */
	public synchronized int delItem(String day) {
		MLog.i(TAG, "delItem() day=" + day);
		int count = mContentResolver.delete(CONTENT_URI,
				DBDefiner.KEY_TIME_DAY + " = ? ", new String[] { day });
		return count;
	}

	public synchronized int delAll() {
		// A null selection clears every drink record under this URI.
		int count = mContentResolver.delete(CONTENT_URI, null, null);
		return count;
	}
}
