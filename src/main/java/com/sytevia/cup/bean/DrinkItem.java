/*
 * Holds one drink record; isAdd starts false, other fields unset.
 */
package com.sytevia.cup.bean;

public class DrinkItem {
	public String day;
	public int drinkQuantity;
	public String drinkTime;
	public String bakStr;
	public String phoneNum;
	public boolean isAdd = false;
}
