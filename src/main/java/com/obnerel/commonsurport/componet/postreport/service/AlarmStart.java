/*
 * Schedules PostDataService to be started every hour through AlarmManager and cancels that
 * schedule; setAlarm must run on the same instance before stopAlarm has anything to cancel.
 */
package com.obnerel.commonsurport.componet.postreport.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AlarmStart {
    private static final String TAG = AlarmStart.class.getSimpleName();

    private AlarmManager aManager;

    private PendingIntent mPendingIntent = null;

    public void setAlarm(Context context) {
        aManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        mPendingIntent = getPI(context);
        // RTC uses wall-clock time and does not wake the device; the first start comes one hour
        // from now, then every hour after.
        aManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR,
                AlarmManager.INTERVAL_HOUR, mPendingIntent);
    }

    private PendingIntent getPI(Context context) {
        Intent intent = new Intent(context, PostDataService.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 0 and no flags, an equal intent yields the same PendingIntent, so
        // calling setAlarm again replaces the earlier schedule rather than adding a second one.
        return PendingIntent.getService(context, 0, intent, 0);
    }

    public void stopAlarm() {
        // Both fields are set only by setAlarm, so on a fresh instance this does nothing.
        if ((aManager != null) && (mPendingIntent != null)) {
            aManager.cancel(mPendingIntent);
        }
    }
}
