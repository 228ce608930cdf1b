/*
 * Holds the endpoint addresses that HttpDataUtil uses, each built by joining a host, a port and a
 * path. User and friend calls go to the platform host on one port, and feedback and version checks
 * go to the same host on another port. Drink, reminder and cup-info calls go to the cup host.
 */
package com.sytevia.cup.http;

public class NetWorking {

	public static String IP_CUP = "http://cup.api.example";
	public static String IP_PLATFROM = "http://i.api.example";
	public static String PORT_CUP = ":20110";
	public static String PORT_PLATFORM = ":28010";
	public static String PORT_NEW_CUP = ":28030";

	/**
	 * These fields are mutable statics, but each URL is concatenated once when the class
	 * initializes, so reassigning a host or port afterwards leaves the built URLs unchanged.
	 */
	public static String VERIFY_CODE_URL = IP_PLATFROM + PORT_PLATFORM+"/platform/user/register";
	
	public static String SAVA_USER_INFO= IP_PLATFROM + PORT_PLATFORM+"/platform/user/modify";
	
	public static String POST_FRIEND_URL= IP_PLATFROM + PORT_PLATFORM+"/platform/user/friend";

	public static String GET_FRIEND_URL= IP_PLATFROM + PORT_PLATFORM+"/platform/user/friend";

	public static String ADD_FRIEND_URL= IP_PLATFROM + PORT_PLATFORM+"/platform/user/addfriend";
	
	public static String ACCEPT_FRIEND_URL= IP_PLATFROM + PORT_PLATFORM+"/platform/user/accept";

	
	public static String APP_USER_EXIST= IP_PLATFROM + PORT_PLATFORM+"/platform/user/exist";
	
	public static String APP_USER_ICON_UPLOAD= IP_PLATFROM + PORT_PLATFORM+"/platform/user/";
	
	public static String APP_USER_FRIEND_UPDATE = IP_PLATFROM + PORT_PLATFORM+"/platform/user/friendupdate";


	public static String REMIND_URL= IP_CUP + PORT_CUP+"/icup/remind";
	
	public static String PUT_DRINK_DATA_URL = IP_CUP + PORT_CUP+"/icup/drink";
	
	public static String UP_FEED_BACK = IP_PLATFROM + PORT_NEW_CUP+"/platform/manager/feedback";
	
	public static String APP_CHECK_UPDATE = IP_PLATFROM + PORT_NEW_CUP+"/platform/manager/version";
	
	public static String APP_ICUP_BLUETOOTH_POST_INFO = IP_CUP+ PORT_CUP +"/icup/cupinfo";
	
	public static String APP_ICUP_BLUETOOTH_GET_INFO = IP_CUP+ PORT_CUP +"/icup/cupinfo";
	
	public static String APP_ICUP_NOTIFY_DRINK = IP_CUP+ PORT_CUP +"/icup/notify";
	
	public static String APP_ICUP_GET_WATER_MONTH = IP_CUP+ PORT_CUP +"/icup/drink/detail/month";
}
