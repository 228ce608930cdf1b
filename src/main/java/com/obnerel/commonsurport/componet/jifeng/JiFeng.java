package com.obnerel.commonsurport.componet.jifeng;

import android.content.Context;

import com.obnerel.commonsurport.MLog;

import org.json.JSONObject;

/**
 * The points rule of an update answer ("pointrule"); null when there is none.
 */
public class JiFeng {
	public JSONObject rule;

	/**
	 * Null for null or empty input. Unparsable JSON still gives a JiFeng, with rule left null.
	 */
	public static JiFeng pareseJson(Context context, String jsonStr) {
		if (jsonStr == null || jsonStr.length() == 0) {
			return null;
		}
		JiFeng jiFeng = new JiFeng();
		try {
			jiFeng.rule = new JSONObject(jsonStr);
		} catch (Exception e) {
			MLog.w("JiFeng", "", e);
		}
		return jiFeng;
	}
}
