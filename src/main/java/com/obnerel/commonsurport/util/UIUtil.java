/*
 * Shows short toasts and two yes/no dialogs built with AlertDialog. In the update offer the
 * positive button opens the download url through SystemUitl.gotoBrowser(), and in the exit
 * question it finishes the activity; in both, the negative button only dismisses the dialog.
 */
package com.obnerel.commonsurport.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

public class UIUtil {

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showUpdateDialog(Activity activity, int icon, String url) {
		// Supplies the default message text for the dialog.
		showUpdateDialog(activity, icon, url, "发现新版本，是否更新？");
	}

	/** Offers the download url of a newer version; yes opens it in the browser. */
	public static void showUpdateDialog(final Activity activity, int icon, final String url, String info) {
		// An Activity is required here rather than any Context, because the dialog attaches to
		// that activity's window.
		new AlertDialog.Builder(activity).setIcon(icon).setTitle("版本更新").setMessage(info)
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SystemUitl.gotoBrowser(activity, url);
					}
				}).setNegativeButton("取消", null).show();
	}

	/** Asks whether to leave; yes finishes the activity. */
	public static void showFinishDialog(final Activity activity, int icon) {
		new AlertDialog.Builder(activity).setIcon(icon).setTitle("提示").setMessage("确定要退出吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				}).setNegativeButton("取消", null).show();
	}
}
