/*
 * Stand-in for the report server's encryption. The code holds no key or algorithm for it, and the
 * report server is an ad service that can't be had here, so the text is passed on as it is.
 */
package com.obnerel.commonsurport.util;

public class Jiami {

	public String beginJiaMi(String text) {
		return text;
	}
}
