/*
 * Carries averly, date, score and habitLevel; Habit adds bakStr.
 */
package com.sytevia.cup.bean;

/**
 * 提交喝水习惯参数实体
 */
public class PostParams {

	public String averly;
	public String date;
	public String score;
	public float habitLevel;
}
