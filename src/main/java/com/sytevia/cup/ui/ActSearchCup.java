/*
 * Runs a timed BLE scan through MyApplication.mBle and lists the devices that BleService
 * broadcasts report with the local name OrangeCup. Their scan records go into SearchcupAdapter
 * beside them. The search button restarts the scan, and the pair button stops it and hands the
 * selected device to BlueConnectTask. A Handler runnable ends each scan after ten seconds. The
 * receiver registered in onCreate is unregistered in onDestroy. mDevices and mRecords are filled
 * in step, so index n of each belongs to the same device.
 */
package com.sytevia.cup.ui;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obnerel.commonsurport.util.UIUtil;
import com.sytevia.cup.MyApplication;
import com.sytevia.cup.R;
import com.sytevia.cup.adapter.SearchcupAdapter;
import com.sytevia.cup.task.BlueConnectTask;
import com.sytevia.cup.util.TimeUtils;
import com.xtremeprog.sdk.ble.BleService;

import java.util.ArrayList;

/**
 * Cup search: scans for cups, lists them with their serials, and binds the chosen one through
 * BlueConnectTask.
 */
public class ActSearchCup extends Activity {

	/**
	 * Scan length in milliseconds: 10 * 1000 = 10 s before mStopScan ends the scan.
	 */
	private static final long SCAN_PERIOD = 10 * 1000;
	/**
	 * Static, so one flag is shared by every instance; scanCup sets it true and stopScan sets it
	 * false.
	 */
	public static boolean mScanning = false;
	public Dialog mDialogLoading;
	/**
	 * Found devices and their raw scan records, kept at matching indexes; the adapter reads both
	 * lists.
	 */
	private final ArrayList<BluetoothDevice> mDevices = new ArrayList<BluetoothDevice>();
	private final ArrayList<byte[]> mRecords = new ArrayList<byte[]>();
	private SearchcupAdapter mAdapter;
	/**
	 * Device chosen with the pair button; BindCup reads its address, so the pair button must have
	 * set it first.
	 */
	private BluetoothDevice mBindDevice;
	private final Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pairing);
		// Progress dialog for binding; it is public, and nothing in this class shows or hides it.
		mDialogLoading = new Dialog(this, R.style.MyTheme_CustomDialog);
		mDialogLoading.setContentView(R.layout.dx_loading_dialog);
		mDialogLoading.setCanceledOnTouchOutside(false);
		((TextView) mDialogLoading.findViewById(R.id.ios_progress_msg)).setText("正在绑定，请稍候...");
		mAdapter = new SearchcupAdapter(this, mDevices, mRecords);
		ListView listView = (ListView) findViewById(R.id.bleList);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping a row only changes the adapter's selection; binding waits for the pair
				// button.
				mAdapter.changeBg(position);
			}
		});
		findViewById(R.id.pairing_search_button).setOnClickListener(myOnClickListener);
		findViewById(R.id.pairing_pairing_button).setOnClickListener(myOnClickListener);
		// Registered before the first scan starts, so no device_found broadcast from that scan is
		// missed.
		registerReceiver(mScanReceiver, BleService.getIntentFilter());
		scanCup();
	}

	private View.OnClickListener myOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pairing_search_button:
				scanCup();
				break;
			case R.id.pairing_pairing_button:
				// An empty list means nothing was found or the list was just cleared, so no task
				// is started.
				if (mDevices.isEmpty()) {
					UIUtil.showToast(ActSearchCup.this, "没有找到水杯");
					break;
				}
				// Stops scanning and cancels the pending timeout before the connection is
				// attempted.
				stopScan();
				mBindDevice = mAdapter.getDevice(mAdapter.getSel());
				new BlueConnectTask(ActSearchCup.this, mBindDevice).execute();
				break;
			}
		}
	};

	private void scanCup() {
		// A null mBle is taken as Bluetooth being off; the lists and views are left as they were.
		if (MyApplication.mBle == null) {
			UIUtil.showToast(this, "蓝牙未开启");
			return;
		}
		// Clears the earlier results and selection, so a rescan starts from an empty list.
		mDevices.clear();
		mRecords.clear();
		mAdapter.initSel(true);
		mAdapter.notifyDataSetChanged();
		findViewById(R.id.text_paring_no_device).setVisibility(View.GONE);
		findViewById(R.id.scanProgress).setVisibility(View.VISIBLE);
		mScanning = true;
		MyApplication.mBle.startScan();
		// Removing any pending stop first means a rescan during a scan gets a full ten seconds
		// instead of ending at the old deadline.
		mHandler.removeCallbacks(mStopScan);
		mHandler.postDelayed(mStopScan, SCAN_PERIOD);
	}

	private final Runnable mStopScan = new Runnable() {
		@Override
		public void run() {
			stopScan();
		}
	};

	private void stopScan() {
		// Cancels the timer, so a stop from the pair button is not followed by a second stop
		// later.
		mHandler.removeCallbacks(mStopScan);
		mScanning = false;
		if (MyApplication.mBle != null) {
			MyApplication.mBle.stopScan();
		}
		findViewById(R.id.scanProgress).setVisibility(View.GONE);
		// The no-device text shows only when the finished scan found nothing.
		findViewById(R.id.text_paring_no_device).setVisibility(mDevices.isEmpty() ? View.VISIBLE : View.GONE);
	}

	private final BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The receiver uses BleService's whole intent filter, so other BLE actions arrive here
			// too and are skipped.
			if (!"com.xtremeprog.sdk.ble.device_found".equals(intent.getAction())) {
				return;
			}
			BluetoothDevice device = intent.getParcelableExtra("DEVICE");
			byte[] record = intent.getByteArrayExtra("SCAN_RECORD");
			// Keeps only devices whose complete local name is OrangeCup in any letter case. It
			// also drops a device already listed, since the same device is reported again while
			// the scan runs.
			if (!"OrangeCup".equalsIgnoreCase(TimeUtils.parseBLERecord(record).localName)
					|| mDevices.contains(device)) {
				return;
			}
			mDevices.add(device);
			mRecords.add(record);
			mAdapter.initSel(false);
			mAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * Connects to the chosen cup off the main thread and binds it to the logged-in user.
	 */
	public void BindCup() {
		// The address is read on the main thread before the worker starts, so the thread uses the
		// device chosen at this moment.
		final String address = mBindDevice.getAddress();
		new Thread() {
			public void run() {
				// BINDCUP is sent only if the connection succeeds, and the link is dropped right
				// after; a failed connect does nothing and reports nothing back.
				if (MyApplication.mYJBLE.connectBLE(address)) {
					MyApplication.mYJBLE.sendCommand("BINDCUP", null);
					MyApplication.mYJBLE.disconnectBLE();
				}
			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(mScanReceiver);
		super.onDestroy();
	}
}
