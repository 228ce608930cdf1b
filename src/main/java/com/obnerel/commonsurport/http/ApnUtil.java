/*
 * Reads and changes the device's APN settings through the telephony carriers content provider.
 * getDefaultAPN reads the preferred APN row, setDefaultApn writes a new preferred id, and
 * getAPNList lists every carrier row, which getApn searches by APN name. isWap and isNet classify
 * an APN by whether its name contains "wap" or "net". The APNNet constants hold carrier names such
 * as "cmwap" and "cmnet". getInstance keeps one shared instance built from the first context
 * passed.
 */
package com.obnerel.commonsurport.http;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import com.obnerel.commonsurport.MLog;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class ApnUtil {
	private final static String TAG = "ApnUtil";
	private Context mContext;
	
	private static ApnUtil apnUtil = null;
	public static class APNNet {
		public static String CTWAP = "ctwap";
		public static String CTNET = "ctnet";
		public static String CMWAP = "cmwap";
		public static String CMNET = "cmnet";
		public static String GWAP_3 = "3gwap";
		public static String GNET_3 = "3gnet";
		public static String UNIWAP = "uniwap";
		public static String UNINET = "uninet";
	};
	
	/**
	 * Later calls return the cached instance and ignore their context argument.
	 */
	public static ApnUtil getInstance(Context context){
		if(apnUtil == null){
			apnUtil = new ApnUtil(context);
		}
		return apnUtil;
	}
	
	public ApnUtil(Context context) {
		mContext = context;
	};

	private static final Uri CONTENT_URI = Uri.parse("content://telephony/carriers");
	private static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

	public ApnNode getDefaultAPN() {
		ApnNode apnNode = null;
		Cursor mCursor = null;
		try {
			mCursor = mContext.getContentResolver().query(PREFERRED_APN_URI, null, null, null, null);
			if (mCursor == null) {
				return null;
			}
			apnNode = new ApnNode();
			// If the cursor has several rows, the node ends up holding the last row's values.
			while (mCursor != null && mCursor.moveToNext()) {
				apnNode.setId(mCursor.getString(mCursor
						.getColumnIndex("_id")));
				apnNode.setName(mCursor.getString(mCursor
						.getColumnIndex("name")));
				apnNode.setApn(mCursor.getString(mCursor
						.getColumnIndex("apn"))
						.toLowerCase());
			}
		} catch (Exception e) {
			MLog.e(TAG, "", e);
		} finally {
			if (mCursor != null) {
				try {
					mCursor.close();
				} catch (Exception e) {
					MLog.e(TAG, "", e);
				}
			}
		}

		// With no rows, id stays null, so an empty result gives null just as a null cursor does.
		return apnNode != null ? (apnNode.getId() != null ? apnNode : null)
				: null;
	}

	public boolean setDefaultApn(String id) {
		boolean res = false;
		ContentResolver resolver = mContext.getContentResolver();
		ContentValues values = new ContentValues();
		// The preferred APN is chosen by writing the carrier row id into the apn_id column.
		values.put("apn_id", id);
		try {
			resolver.update(PREFERRED_APN_URI, values, null, null);
			Cursor c = resolver.query(PREFERRED_APN_URI, new String[] { "name", "apn" },
					"_id=?", new String[] { id }, null);
			// The result is true whenever the follow-up query returns a cursor; its row count is
			// not checked.
			if (c != null) {
				res = true;
				c.close();
			}
		} catch (SQLException e) {
			MLog.e("", "setDefaultApn SQLException is: " + e.toString());
		} catch (Exception e) {
			MLog.e("", "setDefaultApn Exception is: " + e.toString());
		}
		return res;

	}

	/**
	 * 获取APN列表
	 * */
	public List<ApnNode> getAPNList() {
		String[] projection = {"_id,apn,type,current"};
		Cursor cr = mContext.getContentResolver().query(CONTENT_URI, projection, null, null, null);
		List<ApnNode> list = new ArrayList<ApnNode>();
		while (cr != null && cr.moveToNext()) {
			ApnNode a = new ApnNode();
			a.id = cr.getString(cr.getColumnIndex("_id"));
			// Unlike getDefaultAPN, this keeps the APN name in its stored case, so getApn compares
			// against it exactly.
			a.apn = cr.getString(cr.getColumnIndex("apn"));
			a.type = cr.getString(cr.getColumnIndex("type"));
			list.add(a);
		}
		if (cr != null) {
			cr.close();
		}
		return list;
	}

	public ApnNode getApn(String apn) {
		List<ApnNode> list = this.getAPNList();
		for (ApnNode node : list) {
			if (node.getApn().equals(apn)) {
				return node;
			}
		}
		return null;
	}

	public static boolean isWap(ApnNode defaultApn) {
		// A null APN counts as wap; otherwise "3gwap" gives true while "cmnet" gives false.
		return defaultApn == null ? true : (defaultApn == null ? false : (defaultApn
				.getApn() == null ? false : defaultApn.getApn().contains("wap")));
	}

	public boolean isWap() {
		return isWap(this.getDefaultAPN());
	}

	public static boolean isNet(ApnNode defaultApn) {
		// A null APN or a null name gives false; "uninet" gives true.
		return defaultApn == null ? false : (defaultApn == null ? false : (defaultApn
				.getApn() == null ? false : defaultApn.getApn().contains("net")));
	}

	public boolean isNet() {
		return isNet(this.getDefaultAPN());
	}

	public class ApnNode {
		private String id;
		private String apn;
		private String type;
		private String name;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getApn() {
			return apn;
		}

		public void setApn(String apn) {
			this.apn = apn;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
