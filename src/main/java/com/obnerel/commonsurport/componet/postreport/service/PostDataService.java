/*
 * A service started by AlarmStart's repeating PendingIntent; each start spawns a new background
 * thread, and the service cannot be bound.
 */
package com.obnerel.commonsurport.componet.postreport.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.http.ConnectChecker;
import com.obnerel.commonsurport.util.SPDataUtil;

public class PostDataService extends Service{
    
	private static final String TAG = "PostDataService";
	private SPDataUtil mSpDataUtil;
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so the service is only ever started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		MLog.d(TAG, "onCreate()");
		// Created once per service instance in onCreate, which runs before any onStart call.
		mSpDataUtil = new SPDataUtil(getApplicationContext());
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		
		MLog.d(TAG, "onStart()");
		// A fresh thread is started on every onStart, so each alarm gets its own thread; the
		// service is never stopped from here.
		new Thread() {
		    @Override
		    public void run() {
		        // network check only; the result is not used
		        ConnectChecker.getInstance().isConnected(
		                getApplicationContext());
		    }
		}.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
