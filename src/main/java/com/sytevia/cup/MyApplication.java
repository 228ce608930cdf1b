/*
 * Sets up app-wide state when the process starts: it binds to BleService, creates a cached thread
 * pool and initializes JPush. The binding connects later, and the connection callback then puts
 * the service's IBle into the static mBle. Any code reading mBle or getIBle() sees null until that
 * callback has run. Most other fields are statics that other classes read and write directly.
 */
package com.sytevia.cup;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.jpush.android.api.JPushInterface;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.componet.update.UpdateBean;
import com.xtremeprog.sdk.ble.BleService;
import com.xtremeprog.sdk.ble.IBle;
import com.sytevia.cup.bluetooth.YJBLE;
import com.sytevia.cup.task.GetWatersTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class MyApplication extends Application {
	public static Object mNotify = new Object();
	public static Object mNotifyBlue = new Object();
	public static Object mNotifyBlueSetting = new Object();
	public static int mBinding  = 0;
	public static YJBLE mYJBLE;

	public static IBle mBle = null;
	UpdateBean mPlugConfig;
	public static boolean mAjustTime = false;
	public static String mUser;
	public static ThreadPoolExecutor mThreadPoolExcecutor;

	public static ExecutorService FULL_TASK_EXECUTOR;

	public static GetWatersTask getWaterTask;
	
	private BleService mService;
	@Override
	public void onCreate() {
		super.onCreate();
		MLog.d("MyApplication", "onCreate()");

		Intent bindIntent = new Intent(this, BleService.class);
		// BIND_AUTO_CREATE starts the service if it is not running. The connection callback
		// arrives later on the main thread, so mBle is still unset when onCreate returns.
		bindService(bindIntent, mServiceConnection, BIND_AUTO_CREATE);
		
		FULL_TASK_EXECUTOR = Executors.newCachedThreadPool();

		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);

	}

	/**
	 * Code to manage Service lifecycle.
	 */
	private final ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className,
				IBinder rawBinder) {
			// The cast holds only when the service runs in this process, because LocalBinder is a
			// local Binder subclass.
			mService = ((BleService.LocalBinder) rawBinder).getService();
			mBle = mService.getBle();
			// adapterEnabled() is called only when the service handed back a non-null IBle.
			if (mBle != null)
				mBle.adapterEnabled();
		}

		@Override
		public void onServiceDisconnected(ComponentName classname) {
			// Only the service reference is cleared here; mBle keeps the last IBle it was given.
			mService = null;
		}
	};

	/**
	 * Unlike most state here, the plug config is held per Application instance rather than in a
	 * static.
	 */
	public void setPlugConfig(UpdateBean b) {
		mPlugConfig = b;
	}

	public UpdateBean getPlugConfig() {
		return mPlugConfig;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	
	public  IBle getIBle() {
		return mBle;
	}

}
