/*
 * Drink record for DrinkDataParam.drinkData; DrinkItem minus phoneNum and isAdd.
 */
package com.sytevia.cup.bean;

public class UpDrinkItem {
	public String day;
	public int drinkQuantity;
	public String drinkTime;
	public String bakStr;
}
