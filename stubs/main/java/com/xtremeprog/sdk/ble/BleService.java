/*
 * Stand-in for the xtremeprog BLE SDK's service (not served). Its IBle reaches the cups that
 * cupdevice.CupDevice puts in range, and reports to the app with the SDK's broadcasts (actions
 * com.xtremeprog.sdk.ble.*, extras DEVICE, SCAN_RECORD, ADDRESS, UUID, VALUE), each after a
 * short delay, as a radio would.
 */
package com.xtremeprog.sdk.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import cupdevice.CupDevice;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BleService extends Service {
	private static final String PREFIX = "com.xtremeprog.sdk.ble.";
	public static final String BLE_DEVICE_FOUND = PREFIX + "device_found";
	public static final String BLE_GATT_CONNECTED = PREFIX + "gatt_connected";
	public static final String BLE_GATT_DISCONNECTED = PREFIX + "gatt_disconnected";
	public static final String BLE_SERVICE_DISCOVERED = PREFIX + "service_discovered";
	public static final String BLE_CHARACTERISTIC_CHANGED = PREFIX + "characteristic_changed";
	private static final long RADIO_DELAY_MS = 50;

	private final ScheduledExecutorService mRadio = Executors.newSingleThreadScheduledExecutor();
	private final IBle mBle = new Ble();
	private volatile boolean mScanning;

	public class LocalBinder extends Binder {
		public BleService getService() {
			return BleService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new LocalBinder();
	}

	public IBle getBle() {
		return mBle;
	}

	public static IntentFilter getIntentFilter() {
		IntentFilter filter = new IntentFilter();
		for (String action : new String[] { BLE_DEVICE_FOUND, BLE_GATT_CONNECTED, BLE_GATT_DISCONNECTED,
				BLE_SERVICE_DISCOVERED, BLE_CHARACTERISTIC_CHANGED }) {
			filter.addAction(action);
		}
		return filter;
	}

	/** Sends the broadcast after the radio's delay. */
	private void later(final Intent intent) {
		mRadio.schedule(new Runnable() {
			@Override
			public void run() {
				if (!BLE_DEVICE_FOUND.equals(intent.getAction()) || mScanning) {
					sendBroadcast(intent);
				}
			}
		}, RADIO_DELAY_MS, TimeUnit.MILLISECONDS);
	}

	private class Ble implements IBle {

		@Override
		public boolean adapterEnabled() {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			return adapter != null && adapter.isEnabled();
		}

		@Override
		public void startScan() {
			mScanning = true;
			for (CupDevice cup : CupDevice.inRange()) {
				later(new Intent(BLE_DEVICE_FOUND)
						.putExtra("DEVICE", BluetoothAdapter.getDefaultAdapter().getRemoteDevice(cup.getAddress()))
						.putExtra("SCAN_RECORD", cup.getScanRecord()).putExtra("RSSI", -60));
			}
		}

		@Override
		public void stopScan() {
			mScanning = false;
		}

		@Override
		public boolean requestConnect(String address) {
			if (CupDevice.find(address) == null) {
				return false;
			}
			later(new Intent(BLE_GATT_CONNECTED).putExtra("ADDRESS", address));
			later(new Intent(BLE_SERVICE_DISCOVERED).putExtra("ADDRESS", address));
			return true;
		}

		@Override
		public void disconnect(String address) {
			later(new Intent(BLE_GATT_DISCONNECTED).putExtra("ADDRESS", address));
		}

		@Override
		public List<BleGattService> getServices(String address) {
			CupDevice cup = CupDevice.find(address);
			return cup == null ? null : Collections.singletonList(cup.getService());
		}

		@Override
		public BleGattService getService(String address, UUID uuid) {
			CupDevice cup = CupDevice.find(address);
			return cup == null || !cup.getService().getUuid().equals(uuid) ? null : cup.getService();
		}

		@Override
		public boolean requestWriteCharacteristic(String address, BleGattCharacteristic characteristic, String remark) {
			CupDevice cup = CupDevice.find(address);
			if (cup == null) {
				return false;
			}
			byte[] answer = cup.onWrite(characteristic.getValue());
			later(new Intent(BLE_CHARACTERISTIC_CHANGED).putExtra("ADDRESS", address)
					.putExtra("UUID", cup.getNotifyUuid().toString()).putExtra("VALUE", answer));
			return true;
		}

		@Override
		public boolean requestCharacteristicNotification(String address, BleGattCharacteristic characteristic) {
			return CupDevice.find(address) != null;
		}
	}
}
