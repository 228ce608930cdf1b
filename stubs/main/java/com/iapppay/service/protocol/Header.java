/* Stand-in for the iapppay billing SDK (can't be had here): the constructor ServiceLog calls. */
package com.iapppay.service.protocol;

public class Header {

	public Header(String value1, String value2, String value3, String value4, String value5) {
	}
}
