/*
 * Holds one water reading as strings; paraseJsonWaterMonth sets only ml and time.
 */
package com.sytevia.cup.bean;

public class WaterInfo {
	public String ml;
	public String time;
	public String batter;
	public String temp;
	public boolean isAdd = false;

	public String returncode;
	public String returnmessage;
	
}
