/*
 * Pairs an int status with WaterInfo readings; the list starts null.
 */
package com.sytevia.cup.bean;

import java.util.List;

public class WaterStatus {

	public int status;
	public List<WaterInfo> listWater;
}
