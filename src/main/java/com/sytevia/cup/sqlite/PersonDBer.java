/*
 * Wraps the app's own content provider (authority built from the package name plus ".provider") to
 * store user profiles in a "personinfo" table, keyed in practice by phone number. Every write
 * passes a UserInfo through users2contentValues, and both query methods read the same column names
 * back into a new UserInfo, so the two mappings must change together. All public methods are
 * synchronized on the instance, which serializes calls made through one PersonDBer object but not
 * across separate instances.
 */
package com.sytevia.cup.sqlite;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.obnerel.commonsurport.MLog;
import com.sytevia.cup.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class PersonDBer
{
	private Context mContext = null;
	private static final String TAG = PersonDBer.class.getSimpleName();
	private ContentResolver mContentResolver = null;
	public String AUTHORITY;
	public Uri CONTENT_URI;

	public PersonDBer(Context context)
	{
		mContext = context;
		mContentResolver = mContext.getContentResolver();
		// CONTENT_URI and the authority passed to applyBatch both come from this value, so single
		// calls and batch calls reach the same provider.
		this.AUTHORITY = mContext.getPackageName() + ".provider";
		this.CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/personinfo/");
	}

	/**
	 * Maps profile fields onto provider columns, with nickname stored under "name" and usageScene
	 * under "location"; queryList and queryItem reverse this mapping by name, so a renamed column
	 * must be changed in all three places.
	 */
	private ContentValues users2contentValues(UserInfo userInfo)
	{
		ContentValues cv = new ContentValues();
		cv.put("name", userInfo.nickname);
		cv.put("height", userInfo.height);
		cv.put("weight", userInfo.weight);
		cv.put("location", userInfo.usageScene);
		cv.put("sex", userInfo.sex);
		cv.put("login_state", userInfo.login_state);
		cv.put("birthday", userInfo.birthday);
		cv.put("phoneNum", userInfo.phoneNumber);
		cv.put("bak_int", userInfo.bakInt);
		cv.put("bak_str", userInfo.bakStr);
		return cv;
	}

	/**
	 * Rewrites every row whose phoneNum equals the profile's phone number, so the phone number
	 * itself cannot be changed this way. If no row matches, nothing is inserted and the method
	 * returns silently; the count is logged only when at least one row changed.
	 */
	public synchronized void updateUser(UserInfo userInfo)
	{
		MLog.i(TAG, ":updateUser()");
		ContentValues cv = users2contentValues(userInfo);
		int result = mContentResolver.update(CONTENT_URI, cv, "phoneNum = ?", new String[] { userInfo.phoneNumber });
		if (result != 0)
		{
			MLog.i(TAG, "updateUser() success " + result);
		}
	}

	/**
	 * Reports success only when the provider returns a non-null row URI; this method does no
	 * duplicate check on phoneNum before inserting.
	 */
	public synchronized boolean insertDB(UserInfo userInfo)
	{
		boolean result = false;
		MLog.i(TAG, ":insertDB()");
		ContentValues cv = users2contentValues(userInfo);
		Uri uri = mContentResolver.insert(CONTENT_URI, cv);
		if(uri != null)
		{
			result = true;
			MLog.i(TAG, "insertDB() success " + uri.toString());
		}
		return result;
	}

	/**
	 * A null list is ignored and an empty list yields an empty batch. Any failure, including a
	 * RemoteException, is logged and swallowed, so the caller cannot tell whether the rows were
	 * written.
	 */
	public synchronized void insertBatchDB(List<UserInfo> userInfos)
	{
		MLog.i(TAG, ":insertBatchDB()");
		if (userInfos != null)
		{
			ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
			for (UserInfo userInfo : userInfos)
			{
				ContentValues cv = users2contentValues(userInfo);
				operations.add(ContentProviderOperation.newInsert(CONTENT_URI).withValues(cv).build());
			}

			try
			{
				mContentResolver.applyBatch(AUTHORITY, operations);
			} catch (RemoteException e)
			{
				MLog.e(TAG, "insertBatchDB RemoteException:", e);
			} catch (Exception e)
			{
				MLog.e(TAG, "insertBatchDB Exception:", e);
			}
		}
	}

	/**
	 * Passing a null projection returns all columns; the column indexes are looked up once and
	 * reused for every row. An empty table or a null cursor gives an empty list rather than null,
	 * and the cursor is closed on both paths.
	 */
	public synchronized ArrayList<UserInfo> queryList()
	{
		ArrayList<UserInfo> userInfos = new ArrayList<UserInfo>();
		Cursor mCursor = mContentResolver.query(CONTENT_URI, null, null, null, null);
		if (mCursor != null && mCursor.moveToFirst())
		{
			int indexName = mCursor.getColumnIndex("name");
			int indexHeight = mCursor.getColumnIndex("height");
			int indexWeight = mCursor.getColumnIndex("weight");
			int indexSex = mCursor.getColumnIndex("sex");
			int indexLocation = mCursor.getColumnIndex("location");
			int indexLogin = mCursor.getColumnIndex("login_state");
			int indexPhoneNum = mCursor.getColumnIndex("phoneNum");
			int indexBirthday = mCursor.getColumnIndex("birthday");
			int indexBakInt = mCursor.getColumnIndex("bak_int");
			int indexBakStr = mCursor.getColumnIndex("bak_str");
			do
			{
				UserInfo userInfo = new UserInfo();
				userInfo.nickname = mCursor.getString(indexName);
				userInfo.height = mCursor.getInt(indexHeight);
				userInfo.weight = mCursor.getFloat(indexWeight);
				userInfo.sex = mCursor.getInt(indexSex);
				userInfo.usageScene = mCursor.getString(indexLocation);
				userInfo.login_state = mCursor.getInt(indexLogin);
				userInfo.phoneNumber = mCursor.getString(indexPhoneNum);
				userInfo.birthday = mCursor.getString(indexBirthday);
				userInfo.bakInt = mCursor.getInt(indexBakInt);
				userInfo.bakStr = mCursor.getString(indexBakStr);
				userInfos.add(userInfo);
			} while (mCursor.moveToNext());
		}
		if (mCursor != null)
		{
			mCursor.close();
		}
		return userInfos;
	}

	/**
	 * Returns a profile built from the first row whose phoneNum matches, or null when no row
	 * matches or the query returns no cursor; any further matching rows are ignored.
	 */
	public synchronized UserInfo queryItem(String phoneNum)
	{
		UserInfo userInfo = null;
		Cursor mCursor = mContentResolver.query(CONTENT_URI, null, "phoneNum = ? ", new String[] { phoneNum }, null);
		if (mCursor != null && mCursor.moveToFirst())
		{
			int indexName = mCursor.getColumnIndex("name");
			int indexHeight = mCursor.getColumnIndex("height");
			int indexWeight = mCursor.getColumnIndex("weight");
			int indexSex = mCursor.getColumnIndex("sex");
			int indexLocation = mCursor.getColumnIndex("location");
			int indexLogin = mCursor.getColumnIndex("login_state");
			int indexPhoneNum = mCursor.getColumnIndex("phoneNum");
			int indexBirthday = mCursor.getColumnIndex("birthday");
			int indexBakInt = mCursor.getColumnIndex("bak_int");
			int indexBakStr = mCursor.getColumnIndex("bak_str");
			userInfo = new UserInfo();
			userInfo.nickname = mCursor.getString(indexName);
			userInfo.height = mCursor.getInt(indexHeight);
			userInfo.weight = mCursor.getFloat(indexWeight);
			userInfo.sex = mCursor.getInt(indexSex);
			userInfo.usageScene = mCursor.getString(indexLocation);
			userInfo.login_state = mCursor.getInt(indexLogin);
			userInfo.phoneNumber = mCursor.getString(indexPhoneNum);
			userInfo.birthday = mCursor.getString(indexBirthday);
			userInfo.bakInt = mCursor.getInt(indexBakInt);
			userInfo.bakStr = mCursor.getString(indexBakStr);
		}
		if (mCursor != null)
		{
			mCursor.close();
		}
		return userInfo;
	}

	/**
	 * Returns the number of rows the provider reports deleted; 0 means no row had that phone
	 * number.
	 */
	public synchronized int delItem(String phoneNum)
	{
		MLog.i(TAG, "delItem() phoneNum=" + phoneNum);
		int count = mContentResolver.delete(CONTENT_URI, "phoneNum = ? ", new String[] { phoneNum });
		return count;
	}

	/**
	 * A null selection applies the delete to every row of the table; the returned count is the
	 * number of rows removed.
	 */
	public synchronized int delAll()
	{
		int count = mContentResolver.delete(CONTENT_URI, null, null);
		return count;
	}
}
