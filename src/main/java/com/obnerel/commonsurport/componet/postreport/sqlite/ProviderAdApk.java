/*
 * Reads and writes ad-package rows (package name, before and after states, has_send flag) in the
 * adapks_table of this app's own content provider through a ContentResolver. One AdApk maps to one
 * row through adApk2contentValues, and each read method rebuilds AdApk objects from the same four
 * columns. Single-row update, query and delete all match on ad_packagename, while insertAdApks
 * hands a list to a background thread that applies it as one batch. Delete and batch failures are
 * logged and swallowed rather than thrown.
 */
package com.obnerel.commonsurport.componet.postreport.sqlite;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.componet.postreport.bean.AdApk;
import com.obnerel.commonsurport.util.NullUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProviderAdApk {
    
    private static final String TAG = "ProviderAdApk";
    private Context mContext;
    private ContentResolver mContentResolver;
    
    /**
     * Built from the package name, so each host app addresses its own provider; for example,
     * package "com.example.app" gives "com.example.app.provider".
     */
    public String AUTHORITY;
    public Uri CONTENT_URI_AD_APK;
      
    public ProviderAdApk(Context cxt) {

        mContext = cxt;
        mContentResolver = mContext.getContentResolver();
        AUTHORITY = mContext.getPackageName()+".provider";
        CONTENT_URI_AD_APK = Uri.parse("content://" + AUTHORITY
                + "/"+"adapks_table" + 
                "/");
    }
    
    /**
     * The single mapping from AdApk to row values; the query methods read the same four column
     * names back, so a renamed column must change in both places.
     */
    private ContentValues adApk2contentValues(AdApk ad_apk){
        ContentValues cv = new ContentValues();
        cv.put("ad_packagename", ad_apk.ad_pkg_name);
        cv.put("state_before", ad_apk.state_before);
        cv.put("state_after", ad_apk.state_after);
        cv.put("has_send", ad_apk.hasSend);
        return cv;
    }

    public void updateToDB(AdApk ad_apk) {
        MLog.i(TAG, ":updateToDB()");
        ContentValues cv = adApk2contentValues(ad_apk);
        
        // Every row whose ad_packagename equals the given name is overwritten, including the name
        // column itself; when nothing matches, ret is 0 and nothing is logged or inserted.
        int ret = mContentResolver.update(CONTENT_URI_AD_APK, cv, "ad_packagename" + " = ? ",
                new String[] {
                    ad_apk.ad_pkg_name
                });
        if (ret != 0) {
            MLog.i(TAG, "updateToDB() success " + ret);
        }
    }

    public boolean insertToDB(AdApk ad_apk) {
        MLog.i(TAG, ":insertToDB()");
        boolean ret = false;
        ContentValues cv = adApk2contentValues(ad_apk);
        
        // The provider returns null when the insert does not happen, and that is the only case
        // this method reports as false.
        Uri uri = mContentResolver.insert(CONTENT_URI_AD_APK, cv);
        if (null != uri) {
            MLog.i(TAG, "insertToDB() success " + uri.toString());
            ret = true;
        }
        return ret;
    }
    
    public void insertAdApks(final List<AdApk> adApkList){
        MLog.i(TAG, ":insertAdApks()");
        // The caller returns at once and the list is read later on the new thread, so changing the
        // list after the call can change what gets inserted.
        new Thread() {
            @Override
            public void run() {
                ProviderAdApk.this.batchInsert(adApkList);
            }
        }.start();
    }
    
    /**
     * Synchronized on this instance, so overlapping insertAdApks calls on one ProviderAdApk apply
     * their batches one after another.
     */
    private synchronized void batchInsert(List<AdApk> adApkList){
        MLog.i(TAG, ":batchInert()");
        // A null list inserts nothing; an empty list still calls applyBatch with no operations.
        if (null != adApkList) {
            ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
            ContentProviderOperation operation;

            Iterator<AdApk> iter = adApkList.iterator();
            while (iter.hasNext()) {
                AdApk apk = iter.next();
                ContentValues cv = adApk2contentValues(apk);
                operation = ContentProviderOperation.newInsert(
                        CONTENT_URI_AD_APK).withValues(cv).build();
                operations.add(operation);
            }
            try {
                // The whole list goes to the provider in one applyBatch call under AUTHORITY; any
                // exception is logged and the rows are not retried.
                mContentResolver.applyBatch(AUTHORITY,
                        operations);
            } catch (RemoteException e) {
                MLog.e(TAG, "batchInert RemoteException:", e);
            } catch (Exception e) {
                MLog.e(TAG, "batchInert Exception:", e);
            }
        }
    }

    /**
     * query ad_apk from DB
     * 
     * @param adPkgName
     * @return
     */
    public AdApk queryAdApk(String adPkgName) {
        AdApk adApk = null;
        // 如果传进来的为空，则查询广告表格部分的数据
        if (NullUtil.isNull(adPkgName)) {
            adPkgName = "adPkgName";
        }
        Cursor cursor = mContentResolver.query(CONTENT_URI_AD_APK, null,
                "ad_packagename" + " = ? ", new String[] { adPkgName }, null);
        // Only the first matching row is read; with no match or a null cursor, the method returns
        // null.
        if (null != cursor && cursor.moveToFirst()) {
            adApk = new AdApk(mContext);
            int id_idx = cursor.getColumnIndex("ad_packagename");
            int before_idx = cursor.getColumnIndex("state_before");
            int after_idx = cursor.getColumnIndex("state_after");
            int has_idx = cursor.getColumnIndex("has_send");

            adApk.ad_pkg_name = cursor.getString(id_idx);
            adApk.state_before = cursor.getInt(before_idx);
            adApk.state_after = cursor.getInt(after_idx);
            adApk.hasSend = cursor.getInt(has_idx);
        }
        if (null != cursor) {
            cursor.close();
        }
        return adApk;
    }

    /**
     * get all ad_apks from database
     * 
     * @return
     */
    public ArrayList<AdApk> queryAdApkList() {
        // The list comes back empty, not null, when the table has no rows or the query gives no
        // cursor.
        ArrayList<AdApk> adApkList = new ArrayList<AdApk>();
        Cursor cursor = mContentResolver.query(CONTENT_URI_AD_APK, null, null,
                null,
                null);
        if (null != cursor && cursor.moveToFirst()) {
            AdApk adApk;

            int id_idx = cursor.getColumnIndex("ad_packagename");
            int before_idx = cursor.getColumnIndex("state_before");
            int after_idx = cursor.getColumnIndex("state_after");
            int has_idx = cursor.getColumnIndex("has_send");

            // moveToFirst has already placed the cursor on the first row, so the do-while reads
            // that row before advancing; a plain while(moveToNext) would skip it.
            do {
                adApk = new AdApk(mContext);
                adApk.ad_pkg_name = cursor.getString(id_idx);
                adApk.state_before = cursor.getInt(before_idx);
                adApk.state_after = cursor.getInt(after_idx);
                adApk.hasSend = cursor.getInt(has_idx);

                adApkList.add(adApk);
            } while (cursor.moveToNext());
        }
        if (null != cursor) {
            cursor.close();
        }
        return adApkList;
    }
    
    /**
     * 查询 has_send 为 1 的 ad_apk
     * @return
     */
    public ArrayList<AdApk> queryFailedAdApks() {
        ArrayList<AdApk> adApkList = new ArrayList<AdApk>();
        // has_send is matched against the string "1", and rows with any other has_send value are
        // left out.
        Cursor cursor = mContentResolver.query(CONTENT_URI_AD_APK, null,
                "has_send" + " = ? ",
                new String[] { "1" },
                null);
        if (null != cursor && cursor.moveToFirst()) {
            AdApk adApk;

            int id_idx = cursor.getColumnIndex("ad_packagename");
            int before_idx = cursor.getColumnIndex("state_before");
            int after_idx = cursor.getColumnIndex("state_after");
            int has_idx = cursor.getColumnIndex("has_send");

            do {
                adApk = new AdApk(mContext);
                adApk.ad_pkg_name = cursor.getString(id_idx);
                adApk.state_before = cursor.getInt(before_idx);
                adApk.state_after = cursor.getInt(after_idx);
                adApk.hasSend = cursor.getInt(has_idx);

                adApkList.add(adApk);
            } while (cursor.moveToNext());
        }
        if (null != cursor) {
            cursor.close();
        }
        return adApkList;
    }

    /**
     * delete ad_apk
     * 
     * @param adPkgName
     * @return
     */
    public int deleteAdApk(String adPkgName) {
        int ret = 0;
        MLog.i(TAG, "deleteAdApk() adPkgName="
                + adPkgName);
        try {
            // Deletes every row with that package name; on an exception the count stays 0, the
            // same as when nothing matched.
            ret = mContentResolver.delete(CONTENT_URI_AD_APK,
                    "ad_packagename" + " = ? ", new String[] { adPkgName });
        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }
        return ret;
    }
    
    /**
     * delete ad_apks
     */
    public int deleteAdApks() {
        int ret = 0;
        try {
            // A null selection deletes all rows in the table; the return is the number removed, or
            // 0 after an exception.
            ret = mContentResolver.delete(CONTENT_URI_AD_APK, null,
                    null);
        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }
        return ret;
    }
}
