/*
 * Table names and column keys that CupDBer, DrinkTimeDBer and HabitDBer use as ContentValues keys,
 * selection columns and cursor lookups; renaming one changes the column those classes read and
 * write.
 */
package com.sytevia.cup.sqlite;

public interface DBDefiner {

	String KEY_ID = "_id";
	/**
	 * Same text as the path segment in CupDBer's URI; drink_time and habit below match the URIs of
	 * DrinkTimeDBer and HabitDBer in the same way.
	 */
	String TABLE_NAME_CUPS = "cups";
	String KEY_CUP_MACADRESS = "macAdress";
	String KEY_CUP_NAME = "name";
	String KEY_CUP_BAK_STR = "bakStr";
	String KEY_CUP_UID = "uid";
	String KEY_CUP_PHONENUM = "phoneNum";
	

	String TABLE_NAME_DRINK_TIME = "drink_time";
	String KEY_TIME_DRINK_TIME = "drinkTime";
	/**
	 * Several tables reuse the phoneNum and bakStr column names, while KEY_PERSON_BAK_STR is
	 * spelled bak_str.
	 */
	String KEY_TIME_PHONENUM = "phoneNum";
	String KEY_TIME_QUANTITY = "drinkQuantity";
	String KEY_TIME_DAY = "day";
	String KEY_TIME_BAK_STR = "bakStr";
	
	String TABLE_NAME_HABIT = "habit";
	String KEY_HABIT_DATE = "date";
	String KEY_HABIT_AVERLY = "averly";
	String KEY_HABIT_HABITLEVEL = "habitLevel";
	String KEY_HABIT_SCORE = "score";
	String KEY_HABIT_BAK_STR = "bakStr";
	
	String TABLE_PERSON_INFO = "personinfo";
	String KEY_PERSON_NAME = "name";
	String KEY_PERSON_SEX = "sex";
	String KEY_PERSON_HEIGHT = "height";
	String KEY_PERSON_WEIGHT = "weight";
	String KEY_PERSON_BIRTHDAY = "birthday";
	String KEY_PERSON_LOCATION = "location";
	String KEY_PERSON_BAK_STR = "bak_str";
	String KEY_PERSON_BAK_INT = "bak_int";
	String KEY_PERSON_PHONE_NUM = "phoneNum"; 
	String KEY_PERSON_LOGIN_STATE = "login_state";
	
}
