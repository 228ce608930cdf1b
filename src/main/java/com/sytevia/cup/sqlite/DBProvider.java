/*
 * Exposes one SQLite database through the ContentProvider interface. onCreate() only builds the
 * open helper, and the five tables are created on first access. Query, insert, update and delete
 * each map the uri's first path segment to a table, then pass selection, values and sort order
 * straight to SQLiteDatabase. Table and column names come from the implemented DBDefiner, except
 * for the ad-package table defined here. Unknown table names are rejected before any database
 * work.
 */
package com.sytevia.cup.sqlite;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * The app's provider ("<package>.provider"): one SQLite table per first path segment, as the DBer
 * classes and ProviderAdApk address them.
 */
public class DBProvider extends ContentProvider implements DBDefiner {

	private static final String DB_NAME = "cup.db";
	/**
	 * SQLiteOpenHelper compares this with the version stored in the database file and calls
	 * onUpgrade() when this one is higher; DBHelper.onCreate() runs only when no database exists
	 * yet.
	 */
	private static final int DB_VERSION = 1;
	private static final String TABLE_AD_APKS = "adapks_table";
	/**
	 * The allow-list for table(); a table created in DBHelper but missing from this list could not
	 * be reached through the provider.
	 */
	private static final List<String> TABLES = Arrays.asList(TABLE_NAME_CUPS, TABLE_NAME_DRINK_TIME,
			TABLE_NAME_HABIT, TABLE_PERSON_INFO, TABLE_AD_APKS);

	private SQLiteOpenHelper mOpenHelper;

	private static class DBHelper extends SQLiteOpenHelper {

		DBHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Each table has an autoincrement integer id as its primary key, and insert() appends
			// that id to the uri it returns.
			db.execSQL("CREATE TABLE " + TABLE_NAME_CUPS + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ KEY_CUP_MACADRESS + " TEXT, " + KEY_CUP_NAME + " TEXT, " + KEY_CUP_BAK_STR + " TEXT, "
					+ KEY_CUP_UID + " TEXT, " + KEY_CUP_PHONENUM + " TEXT)");
			db.execSQL("CREATE TABLE " + TABLE_NAME_DRINK_TIME + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ KEY_TIME_DRINK_TIME + " TEXT, " + KEY_TIME_PHONENUM + " TEXT, " + KEY_TIME_QUANTITY + " INTEGER, "
					+ KEY_TIME_DAY + " TEXT, " + KEY_TIME_BAK_STR + " TEXT)");
			db.execSQL("CREATE TABLE " + TABLE_NAME_HABIT + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ KEY_HABIT_DATE + " TEXT, " + KEY_HABIT_AVERLY + " TEXT, " + KEY_HABIT_HABITLEVEL + " REAL, "
					+ KEY_HABIT_SCORE + " TEXT, " + KEY_HABIT_BAK_STR + " TEXT)");
			db.execSQL("CREATE TABLE " + TABLE_PERSON_INFO + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ KEY_PERSON_NAME + " TEXT, " + KEY_PERSON_SEX + " INTEGER, " + KEY_PERSON_HEIGHT + " INTEGER, "
					+ KEY_PERSON_WEIGHT + " REAL, " + KEY_PERSON_BIRTHDAY + " TEXT, " + KEY_PERSON_LOCATION + " TEXT, "
					+ KEY_PERSON_BAK_STR + " TEXT, " + KEY_PERSON_BAK_INT + " INTEGER, " + KEY_PERSON_PHONE_NUM
					+ " TEXT, " + KEY_PERSON_LOGIN_STATE + " INTEGER)");
			// Unlike the other tables, this one has literal column names, so any code writing to
			// it must use exactly these names.
			db.execSQL("CREATE TABLE " + TABLE_AD_APKS + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "ad_packagename TEXT, state_before INTEGER, state_after INTEGER, has_send INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	@Override
	public boolean onCreate() {
		// Only the helper is built here; the database opens on the first get...Database() call,
		// which keeps provider start-up cheap, as the platform expects.
		mOpenHelper = new DBHelper(getContext());
		return true;
	}

	/** The table a uri names: its first path segment. */
	private static String table(Uri uri) {
		// A uri with no path gives null, which is not in TABLES, so it fails as well. Segments
		// after the first, such as a row id, are ignored, so a uri ending in /<table>/5 still
		// addresses the whole table.
		String table = uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0);
		if (!TABLES.contains(table)) {
			// Callers through ContentResolver receive this IllegalArgumentException for an unknown
			// uri.
			throw new IllegalArgumentException("Unknown uri " + uri);
		}
		return table;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// groupBy and having are always null, so callers can only filter, project and sort.
		return mOpenHelper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null,
				sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		// Every table reports a directory type and there is no single-item type, which matches
		// table() ignoring ids.
		return "vnd.android.cursor.dir/" + table(uri);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = mOpenHelper.getWritableDatabase().insert(table(uri), null, values);
		// SQLiteDatabase.insert() returns -1 on failure instead of throwing, and that becomes a
		// null uri; on success the new row id is appended, so id 7 gives <uri>/7.
		return id == -1 ? null : ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// A null selection deletes every row of the table; the result is the number of rows
		// removed.
		return mOpenHelper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// As with delete(), a null selection touches every row; the result is the number of rows
		// changed.
		return mOpenHelper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
	}
}
