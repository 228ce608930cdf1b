/*
 * Holds two checked exception types, one for cache file failures and one for HTTP failures, each
 * with a message and an optional cause.
 */
package com.obnerel.commonsurport;

public class MyException {

	public static class AndroidCacheException extends Exception {
		public AndroidCacheException(String msg, Throwable cause) {
			super(msg, cause);
		}
	}

	public static class AndroidHttpException extends Exception {
		public AndroidHttpException(String msg, Throwable cause) {
			super(msg, cause);
		}
	}
}
