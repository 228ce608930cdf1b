/*
 * Checks a string against one precompiled pattern: a 1 followed by exactly ten more digits and
 * nothing else.
 */
package com.obnerel.commonsurport.util;

import java.util.regex.Pattern;

public class RegExUtil {
	private static final Pattern PHONE_NUMBER = Pattern.compile("^1\\d{10}$");

	/** An 11-digit mobile number starting with 1. */
	public static boolean isPhoneNumber(String str) {
		// null gives false instead of an exception.
		return str != null && PHONE_NUMBER.matcher(str).matches();
	}
}
