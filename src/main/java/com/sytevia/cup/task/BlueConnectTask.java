/*
 * Finishes pairing with a cup the user picked in ActSearchCup. The background step waits until the
 * activity's scan flag clears, uploads the device's name and address, makes it the only cup saved
 * locally, and sends SETTIME over the app's shared BLE link. On the UI thread the activity's
 * loading dialog is shown before that work and dismissed after it, and then the tab host screen is
 * opened and the search activity is closed.
 */
package com.sytevia.cup.task;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.obnerel.commonsurport.MLog;
import com.sytevia.cup.MyApplication;
import com.sytevia.cup.bean.Cup;
import com.sytevia.cup.http.HttpDataUtil;
import com.sytevia.cup.sqlite.CupDBer;
import com.sytevia.cup.ui.ActSearchCup;
import com.sytevia.cup.util.StartActMng;

public class BlueConnectTask extends AsyncTask<Void, Integer, Void> {
	private Context mContext = null;
	private BluetoothDevice mDevice = null;
	private Dialog mDialogLoading = null;
	private ActSearchCup mActivity = null;
    private boolean isGoon = false;
    private static final String TAG = "BlueConnectTask";
    private boolean mRefresh = false;

	public BlueConnectTask(Context context, BluetoothDevice device) {
		this.mContext = context;
		// The context must be an ActSearchCup; any other context makes these casts throw a
		// ClassCastException in the constructor.
		mActivity = (ActSearchCup) mContext;
		mDialogLoading = ((ActSearchCup) mContext).mDialogLoading;
		this.mDevice = device;
		isGoon = false;
	}

	@Override
	protected Void doInBackground(Void... params) {
	    Log.i(TAG, "doInBackground");
		// Polls the scan flag once a second, so the upload begins up to about one second after
		// scanning stops; an interrupt is logged and polling simply goes on.
		while (ActSearchCup.mScanning) 
		{
			try {
				Thread.sleep(1000);
				Log.d(TAG, "sleep 1000");
			} catch (InterruptedException e) {
				MLog.e("", "", e);
			}
		}

		Log.i(TAG, mDevice.getAddress());
		Cup cup = new Cup();
		cup.name = mDevice.getName();
		cup.macAdress = mDevice.getAddress();
		HttpDataUtil.upBluetoothInfo(cup, mContext);
		saveToDB(mDevice);
		MyApplication.mYJBLE.sendCommand("SETTIME", null);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (mDialogLoading != null && mDialogLoading.isShowing()) {
			mDialogLoading.dismiss();
		}
		// The tab host is started before this activity finishes, and BindCup is called on it
		// afterwards.
		StartActMng.startTabHostAct(mActivity);
		mActivity.finish();
		mActivity.BindCup();
	}

	@Override
	protected void onPreExecute() {
		if (mDialogLoading != null && !mDialogLoading.isShowing()) {
			mDialogLoading.show();
		}
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		
	}
	
	 /**
	  * Clears the cup table before inserting, so the table holds only this device afterwards.
	  * bakStr keeps the bond state as a decimal string, for example "12".
	  */
	 public void saveToDB(BluetoothDevice device)
	    {
		 	Cup cup = new Cup(); 
			cup.name = device.getName();
			cup.macAdress = device.getAddress();
			cup.bakStr = device.getBondState() + "";
			CupDBer dber = new CupDBer(mContext);
			dber.delAll();
			dber.insertCup(cup);
	    }

}
