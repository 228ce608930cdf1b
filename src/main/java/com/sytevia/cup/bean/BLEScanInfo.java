package com.sytevia.cup.bean;

/**
 * 蓝牙扫描时使用的一个扫描信息实体
 */
public class BLEScanInfo {
	//蓝牙设备名字
	public String localName;
	//蓝牙特征数据
	public String specificData;
}
