/*
 * Holds one cup; paraseJsonBluetooth fills only name and macAdress.
 */
package com.sytevia.cup.bean;

public class Cup {
	public String name;
	public String macAdress;
	public String bakStr;
	public String uid;
	public String phoneNum;
}
