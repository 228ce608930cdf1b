/*
 * Holds one reminder; paraseJsonRemindNotify fills both fields from JSON strings.
 */
package com.sytevia.cup.bean;

public class RemindNotifyInfo {

	public String friend;
	public String remindTime;
}
