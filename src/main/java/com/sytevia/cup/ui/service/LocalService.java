/*
 * Polls every two minutes for friend changes and reminders, and raises status-bar notifications
 * for what it finds. Each start reschedules a Handler runnable on the main looper. That runnable
 * starts a worker thread, which fetches both lists through HttpDataUtil and then posts one
 * notification with ID 1 for any friend change and one per reminder. The runnable reposts itself,
 * so the loop keeps going until onDestroy removes it.
 */
package com.sytevia.cup.ui.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.resource.ResUtil;
import com.sytevia.cup.bean.FriendInfo;
import com.sytevia.cup.bean.RemindNotifyInfo;
import com.sytevia.cup.http.HttpDataUtil;
import com.sytevia.cup.ui.ActAddFriend;

import java.util.ArrayList;
import java.util.List;

public class LocalService extends Service{

	private static final String TAG="LocalService";
	
	@Override
	public IBinder onBind(Intent intent) {
		MLog.i(TAG, "onBind");
		// Returning null means clients cannot bind, so the service runs only when started.
		return null;
	}
	
	@Override
	public void onCreate() {
		MLog.i(TAG, "onCreate");
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
		MLog.i(TAG, "onDestroy");
		// Stops the polling loop; a fetch thread that has already started is not affected and runs
		// on.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		MLog.i(TAG, "onStart");
		super.onStart(intent, startId);
		// A repeated start replaces the pending check, so only one polling loop runs.
		timerSend();
	}
	
	public void timerSend()
	{
		// The first check fires 2000 ms after the latest start, and after that every 2 minutes
		// (2*60*1000 = 120000 ms).
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, 2000);
	}
	
	/**
	 * Created while the service is constructed, so it posts to the main thread's looper; the
	 * runnable runs there and must not block.
	 */
	Handler handler=new Handler();
	Runnable runnable=new Runnable() {
		
		@Override
		public void run() {
			MLog.i(TAG, "the timer check");
			// The work goes to a separate thread, so this returns at once and the reschedule below
			// happens however long the fetch takes.
			checkFriendsAndReminders();
			//每隔2分钟定时刷一次
			handler.postDelayed(this, 2*60*1000);
		}
	};
	
	private void  checkFriendsAndReminders()
	{
		// A new thread per poll; both lists are fetched before any notification is posted, and a
		// null or empty list posts nothing.
		new Thread(){
			public void run() {
				final ArrayList<FriendInfo> webFriends= HttpDataUtil.getFriendChange(LocalService.this);
				
				final List<RemindNotifyInfo> myRemindNoti=HttpDataUtil.getRemindNotify(LocalService.this);
				
				if(webFriends!=null&&webFriends.size()>0)
				{
					// With the fixed ID 1, a later friend change replaces the earlier notification
					// instead of stacking.
					showNotification(1);
				}
				
				if(myRemindNoti!=null&&myRemindNoti.size()>0)
				{
					// IDs follow list position: three reminders get 2, 3 and 4, and the next
					// poll's first reminder reuses 2, replacing it.
					for (int i = 0; i < myRemindNoti.size(); i++) {
						// Reminders take IDs from 2 up, so none meets the friend notification's ID 1.
						showRemindNotification(i + 2, myRemindNoti.get(i).friend);
					}
				}
				
				
			};
		}.start();
	}
	
	
	private void showNotification(int notifyID) {
		MLog.i(TAG, "showNotification");
		Notification notification = getFriendNotify();
		NotificationManager mNotifyMng = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotifyMng.notify(notifyID, notification);
	}
	
	/**
	 * phone is the reminder's friend value and becomes the start of the title.
	 */
	private void showRemindNotification(int notifyID,String phone) {
		MLog.i(TAG, "showRemindNotification");
		Notification notification = getRemindNotify(phone);
		NotificationManager mNotifyMng = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotifyMng.notify(notifyID, notification);
	}

	private Notification getFriendNotify() {
		Notification notification = new Notification(ResUtil.getDrawableId(this, "ic_launcher"), "确认信息", System.currentTimeMillis());
		notification.icon=ResUtil.getDrawableId(this, "ic_launcher");
		// FLAG_AUTO_CANCEL removes the notification when the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent i = new Intent(this, ActAddFriend.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 设置新任务标志
		// FLAG_CANCEL_CURRENT drops any matching earlier PendingIntent, so the newest intent is
		// the one delivered.
		PendingIntent pi = PendingIntent.getActivity(this, 1, i, PendingIntent.FLAG_CANCEL_CURRENT);
		notification.setLatestEventInfo(this, "你有一条好友确认信息", "", pi);
		notification.contentIntent=pi;
		return notification;
	}
	
	private Notification getRemindNotify(String phone) {
		Notification notification = new Notification(ResUtil.getDrawableId(this, "ic_launcher"), "好友消息", System.currentTimeMillis());
		notification.icon=ResUtil.getDrawableId(this, "ic_launcher");
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent i = new Intent();
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 设置新任务标志
		PendingIntent pi = PendingIntent.getActivity(this, 1, i, PendingIntent.FLAG_CANCEL_CURRENT);
		// The title is the friend value followed by a fixed suffix; a null phone makes the
		// StringBuilder constructor throw.
		StringBuilder sb=new StringBuilder(phone);
		sb.append("提醒您喝水了");
		notification.setLatestEventInfo(this, sb.toString(), "", pi);
		notification.contentIntent=pi;
		return notification;
	}
}
