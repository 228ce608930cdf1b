/*
 * Three overloads treat null and empty alike for strings, collections and maps, so callers need
 * one check instead of two.
 */
package com.obnerel.commonsurport.util;

import java.util.Collection;
import java.util.Map;

/**
 * True for null or empty.
 */
public class NullUtil {

	public static boolean isNull(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNull(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean isNull(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}
}
