/*
 * Holds a found cup's name and address, both as strings.
 */
package com.sytevia.cup.bean;

/**
 * 搜索杯子的相关实体
 */
public class SearchCupInfo {

	public String cupName;
	public String cupAddr;
}
