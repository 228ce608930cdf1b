package com.obnerel.commonsurport.DB.bean;

/**
 * One phone number of a contact.
 */
public class SimpleContactInfo {
	/**
	 * Several instances can share one contactID, one per phone number.
	 */
	public String contactID;
	public String displayName;
	public String phoneNum;
}
