package com.obnerel.commonsurport.componet.postreport.bean;

import com.obnerel.commonsurport.MLog;

import org.json.JSONObject;

/**
 * The report server's strategy, as it answered it; empty when it could not be read.
 */
public class Strategy {
	public JSONObject rules = new JSONObject();

	/**
	 * Never returns null: input that does not parse leaves rules as an empty JSONObject.
	 */
	public static Strategy paraseJsonStr(String jsonStr) {
		Strategy strategy = new Strategy();
		try {
			strategy.rules = new JSONObject(jsonStr);
		} catch (Exception e) {
			MLog.w("Strategy", "", e);
		}
		return strategy;
	}
}
