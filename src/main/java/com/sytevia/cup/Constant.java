/*
 * Shared constants: the BLE service UUID, the characteristic the cup plug-in notifies the phone on
 * and the one the phone writes to, product identifiers, two advertising-data type codes and a shop
 * address.
 */
package com.sytevia.cup;

/**
 * 全局常量
 */
public class Constant {
	// 服务的UUID
	public static final String UUID_KEY_SERVICE = "0000fff0-0000-1000-8000-00805f9b34fb";

	// 此特征用于接插件发送数据给手机，必须支持notification功能
	public static final String UUID_KEY_DATA_NEW_R = "0000fff4-0000-1000-8000-00805f9b34fb";
	// 此功能用于手机向接插件发送数据
	public static final String UUID_KEY_DATA_NEW_W = "0000fff5-0000-1000-8000-00805f9b34fb";

	public static final String PRODUCT_PLATFORM = "ANDROID";
	public static final String PRODUCT_CODE = "ICUP";
	public static final class GAP {

		/**
		 * 0xFF needs the (byte) cast because 255 is outside byte's range, so it is stored as -1.
		 */
		public static final byte GAP_ADTYPE_LOCAL_NAME_COMPLETE = 0x09,
				GAP_ADTYPE_MANUFACTURER_SPECIFIC = (byte) 0xFF;
	}
	public static final String GO_TO_BUY_URL = "http://www.cupshop.example/";

	
}
