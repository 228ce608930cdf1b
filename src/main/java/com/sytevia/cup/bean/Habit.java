/*
 * Holds drink-habit values: averly, score and date as strings, habitLevel as a float.
 */
package com.sytevia.cup.bean;

/**
 * 获取喝水习惯的实体
 */
public class Habit {

	public String bakStr;
	public String averly;
	public String score;
	public String date;
	public float habitLevel;
}
