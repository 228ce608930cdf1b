/*
 * Posts a download-progress notification built from a custom layout that shows the percentage and
 * a progress bar with a maximum of 100. Once progress reaches 100, the percentage text is replaced
 * by a fixed caption, and tapping the notification opens the downloaded file as an Android package
 * for installation. Each call to showDownloadProgress stores the app name, percent and file path
 * in fields and then rebuilds the whole notification. Repeated calls with the same id therefore
 * update one notification in place.
 */
package com.sybera.downloadui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.obnerel.commonsurport.resource.ResUtil;

import java.io.File;

/**
 * 用于显示更新的进度
 *
 */
public class DownloadProgressUi {

	/**
	 * Obtained once in the constructor and reused for every notify call.
	 */
	private NotificationManager mNotifyMng;
	private int mPercent = 0;
	private String mName;
	private String mFilePathName;
	 private Context mContext;

	public DownloadProgressUi(Context context) {
		mContext = context;
		mNotifyMng = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Progress is a percentage, and any value of 100 or more switches to the completed state. The
	 * notificationID keys the notification and is also the request code of the install
	 * PendingIntent, so concurrent downloads need distinct ids.
	 */
	public void showDownloadProgress(String appName, int progress,
			final String fileName, int notificationID) {
		mName = appName;
		mPercent = progress;
		mFilePathName = fileName;
		showNotification(notificationID);
	}

	private void showNotification(int nId) {
		// The ticker text is a fixed prefix followed by the app name. The launcher icon is looked
		// up by resource name through ResUtil rather than through R.
		Notification notification = new Notification(ResUtil.getDrawableId(mContext, "ic_launcher"), "\u4e0b\u8f7d"
				+ mName, System.currentTimeMillis());
		notification.icon = ResUtil.getDrawableId(mContext, "ic_launcher");
		// Auto-cancel removes the notification when the user taps it, including in the completed
		// state.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		RemoteViews contentView = new RemoteViews(mContext.getPackageName(),
				ResUtil.getLayoutId(mContext, "notify_layout"));
		contentView.setTextViewText(ResUtil.getId(mContext, "noti_text"), mPercent + "%");
		contentView.setImageViewResource(ResUtil.getId(mContext, "noti_img"), ResUtil.getDrawableId(mContext, "ic_launcher"));
		contentView.setProgressBar(ResUtil.getId(mContext, "download_progress_bar"), 100, mPercent,
				false);
		
		// Only the completed state gets a tap action. Before 100 the notification has no content
		// intent, and tapping it just dismisses it.
		if (mPercent >= 100) { // 下载完成后点击安装
			contentView.setTextViewText(ResUtil.getId(mContext, "noti_text"), "\u70b9\u51fb\u5b89\u88c5");
			Intent updateIntent = new Intent(Intent.ACTION_VIEW);
			updateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			String type = "application/vnd.android.package-archive";
			// mFilePathName must be the full path of the downloaded package file, because the
			// install view is pointed at exactly this file.
			Uri apkUri = Uri.fromFile(new File(mFilePathName));
			updateIntent.setDataAndType(apkUri, type);
			PendingIntent pendingIntent = PendingIntent.getActivity(mContext,
					nId, updateIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
			notification.contentIntent = pendingIntent;
			// Keeps the finished notification from being removed by a clear-all, so the install
			// entry stays until the user taps it.
			notification.flags |= Notification.FLAG_NO_CLEAR;
		}
		
		notification.contentView = contentView;
		// Notifying with an id already shown replaces that notification instead of adding another.
		mNotifyMng.notify(nId, notification);
	}

}
