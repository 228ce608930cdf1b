/*
 * Groups drink records with phoneNumber and userToken; drinkData starts empty.
 */
package com.sytevia.cup.bean;

import java.util.ArrayList;

public class DrinkDataParam
{

	public String phoneNumber;
	public String userToken;
	public ArrayList<UpDrinkItem> drinkData = new ArrayList<UpDrinkItem>();
	
}
