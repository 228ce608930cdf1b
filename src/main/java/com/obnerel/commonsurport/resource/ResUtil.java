package com.obnerel.commonsurport.resource;

import android.content.Context;

/**
 * Resource ids looked up by name, for library code that has no R of the app.
 */
public class ResUtil {

	public static int getDrawableId(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getStringId(Context context, String name) {
		return getIdentifier(context, name, "string");
	}

	public static int getLayoutId(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	/**
	 * 0 when the app's package has no resource of that name and type.
	 */
	private static int getIdentifier(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
