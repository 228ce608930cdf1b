package com.sytevia.cup.sqlite;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.obnerel.commonsurport.MLog;
import com.sytevia.cup.bean.Cup;

import java.util.ArrayList;
import java.util.List;

public class CupDBer {

	private static final String TAG = CupDBer.class.getSimpleName();
	/**
	 * Public and not final; insertBatchDB passes it to applyBatch, so it must name the same
	 * provider as the host part of CONTENT_URI.
	 */
	public String AUTHORITY;
	public Uri CONTENT_URI;

	private Context mContext;
	private ContentResolver mContentResolver;

	public CupDBer(Context mContext) {
		super();
		this.mContext = mContext;
		this.mContentResolver = this.mContext.getContentResolver();
		this.AUTHORITY = mContext.getPackageName() + ".provider";
		this.CONTENT_URI = Uri.parse("content://" + this.AUTHORITY + "/cups/");
	}

	/**
	 * Maps all five Cup fields to their columns, so an update overwrites every one of them,
	 * including with nulls where a field is null.
	 */
	private ContentValues cups2contentValues(Cup cup) {
		ContentValues cupContentValues = new ContentValues();
		cupContentValues.put(DBDefiner.KEY_CUP_MACADRESS, cup.macAdress);
		cupContentValues.put(DBDefiner.KEY_CUP_NAME, cup.name);
		cupContentValues.put(DBDefiner.KEY_CUP_BAK_STR, cup.bakStr);
		cupContentValues.put(DBDefiner.KEY_CUP_UID, cup.uid);
		cupContentValues.put(DBDefiner.KEY_CUP_PHONENUM, cup.phoneNum);
		return cupContentValues;
	}

	public synchronized void updateCup(Cup cup) {
		MLog.i(TAG, ":updateCup()");
		ContentValues cupContentValues = cups2contentValues(cup);

		// Selects rows by MAC address and gets back the number of rows changed; zero means no
		// stored row has that address, and then nothing is written or created, so new cups must go
		// through insertCup.
		int updateStatus = mContentResolver.update(CONTENT_URI,
				cupContentValues, DBDefiner.KEY_CUP_MACADRESS + " = ? ",
				new String[] { cup.macAdress });
		if (updateStatus != 0)
			MLog.i(TAG, "updateCup() success " + updateStatus);
	}

	public synchronized boolean insertCup(Cup cup) {
		boolean insertStatus = false;
		MLog.i(TAG, ":insertCup()");
		ContentValues cupContentValues = cups2contentValues(cup);
		// The resolver returns null when the provider gives no URI for the new row, and the method
		// then reports false.
		Uri resultUri = mContentResolver.insert(CONTENT_URI, cupContentValues);
		if (resultUri != null) {
			MLog.i(TAG, "insertCup() success " + resultUri.toString());
			insertStatus = true;
		}
		return insertStatus;
	}

	public synchronized void insertBatchDB(List<Cup> records) {
		MLog.i(TAG, ":insertBatchDB()");
		if (null == records)
			return;

		ArrayList<ContentProviderOperation> operations = new ArrayList<>();
		// Each record becomes one insert operation, with no check for an existing MAC address; an
		// empty list still sends an empty batch.
		for (Cup record : records) {
			ContentValues contentValues = cups2contentValues(record);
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

	public synchronized ArrayList<Cup> queryList() {
		Cup cup;
		int bakStrTh;
		int nameTh;
		int macTh;
		int uidTh;
		int phoneNumTh;
		ArrayList<Cup> cups = new ArrayList<>();

		Cursor cursor = mContentResolver.query(CONTENT_URI, null, null, null,
				null);

		// moveToFirst is false on an empty result, which yields an empty list rather than null;
		// column indexes are looked up once because they are fixed for this cursor.
		if (cursor != null && cursor.moveToFirst()) {
			bakStrTh = cursor.getColumnIndex(DBDefiner.KEY_CUP_BAK_STR);
			macTh = cursor.getColumnIndex(DBDefiner.KEY_CUP_MACADRESS);
			nameTh = cursor.getColumnIndex(DBDefiner.KEY_CUP_NAME);
			phoneNumTh = cursor.getColumnIndex(DBDefiner.KEY_CUP_PHONENUM);
			uidTh = cursor.getColumnIndex(DBDefiner.KEY_CUP_UID);

			do {
				cup = new Cup();
				cup.macAdress = cursor.getString(macTh);
				cup.name = cursor.getString(nameTh);
				cup.bakStr = cursor.getString(bakStrTh);
				cup.phoneNum = cursor.getString(phoneNumTh);
				cup.uid = cursor.getString(uidTh);
				cups.add(cup);
			} while (cursor.moveToNext());

		}
		if(cursor!=null )
			cursor.close();
		return cups;
	}

	public synchronized Cup queryItem(String macAdress) {
		Cup cup = null;
		int bakStrTh;
		int nameTh;
		int macTh;
		Cursor cursor = mContentResolver.query(CONTENT_URI, null,
				DBDefiner.KEY_CUP_MACADRESS + " = ? ",
				new String[] { macAdress }, null);

		// Only the first matching row is read, and only macAdress, name and bakStr are copied into
		// the Cup; with no match the method returns null.
		if (cursor != null && cursor.moveToFirst()) {
			bakStrTh = cursor.getColumnIndex(DBDefiner.KEY_CUP_BAK_STR);
			macTh = cursor.getColumnIndex(DBDefiner.KEY_CUP_MACADRESS);
			nameTh = cursor.getColumnIndex(DBDefiner.KEY_CUP_NAME);
			cup = new Cup();
			cup.macAdress = cursor.getString(macTh);
			cup.name = cursor.getString(nameTh);
			cup.bakStr = cursor.getString(bakStrTh);
		}
		if(cursor!=null )
			cursor.close();
		return cup;
	}

	/**
	 * Returns how many rows had this address, zero when none did.
	 */
	public synchronized int delItem(String macAdress) {
		MLog.i(TAG, "delItem() macAdress=" + macAdress);
		int count = mContentResolver.delete(CONTENT_URI,
				DBDefiner.KEY_CUP_MACADRESS + " = ? ",
				new String[] { macAdress });
		return count;
	}

	public synchronized int delAll() {
		// A null selection removes every row under the cups URI and returns the count.
		int count = mContentResolver.delete(CONTENT_URI, null, null);
		return count;
	}
}
