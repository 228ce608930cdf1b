/*
 * Builds the report body: init() fills the identity fields from the device and the package, the
 * three lists start empty for callers to fill, and generateJson() serializes the whole object with
 * Gson.
 */
package com.obnerel.commonsurport.componet.postreport.bean;

import android.content.Context;

import com.google.gson.Gson;
import com.obnerel.commonsurport.util.PhoneParams;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app reports: who it is, the screens' times (datalist), custom strings and clicks.
 */
public class PostData {
	public String packagename;
	public String userid;
	public String imei;
	public String versioncode;
	public String os_version;
	public List<StartTimeBean> datalist = new ArrayList<StartTimeBean>();
	public List<String> custom_strs = new ArrayList<String>();
	public List<ClickBean> clickbeanlist = new ArrayList<ClickBean>();

	/**
	 * Call this before generateJson(); fields left unset stay null, and Gson leaves null fields
	 * out by default.
	 */
	public void init(Context context, String userid) {
		this.userid = userid;
		packagename = context.getPackageName();
		imei = PhoneParams.getIMEI(context);
		// The int version code becomes a string by concatenation, and is "0" when PhoneParams
		// could not read it.
		versioncode = PhoneParams.getAppSelfVersionCode(context) + "";
		os_version = PhoneParams.getPhoneFirmVersion();
	}

	public static String generateJson(Object object) {
		return new Gson().toJson(object);
	}
}
