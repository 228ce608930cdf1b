package com.sytevia.cup.bean;

/**
 * Plain parameter holder; units for these values are not defined here.
 */
public class CupParam {
	public int alarmtime;//闹钟力度
	public int alarmstarttime;//轻度检测开始时间
	public int alarmendtime;//轻度检测结束时间
	public int alarmmorningintval;//早上提醒间隔
	public int alarmafternoonintval;//下午提醒间隔
	public int drinkwaterml;//喝水默认剂量
	public int mcusleeptime;//单片机休眠时间
}
