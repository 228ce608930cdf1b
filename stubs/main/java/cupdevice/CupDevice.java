/*
 * Stand-in for the cup itself, a device that can't be had here; the BLE SDK stand-in
 * (com.xtremeprog.sdk.ble.BleService) reaches it while it is in range. It advertises the local
 * name "OrangeCup" and its serial, offers the service with the notify (R) and write (W)
 * characteristics, keeps drink records and the settings it is sent. A write starting S+T/B/C/I
 * (time, alarm, parameters, drink amount) is stored and answered S,H,ACK; any other non-empty
 * write names the user the cup is bound to and is acknowledged too; an empty write (a data request)
 * is answered with the next stored record, S,A,time(4),ml(2),temp(2),battery(2), or the end packet
 * S,E when none is left.
 */
package cupdevice;

import android.bluetooth.BluetoothGattCharacteristic;

import com.xtremeprog.sdk.ble.BleGattCharacteristic;
import com.xtremeprog.sdk.ble.BleGattService;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.UUID;

public class CupDevice {
	public static final String NAME = "OrangeCup";
	private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
	private static final UUID NOTIFY = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
	private static final UUID WRITE = UUID.fromString("0000fff5-0000-1000-8000-00805f9b34fb");
	private static final List<CupDevice> IN_RANGE = new ArrayList<>();

	private final String mAddress;
	private final String mSerial;
	private final BleGattService mService;
	private final Deque<int[]> mRecords = new ArrayDeque<>();

	/** What the phone last set: the cup's clock (seconds), alarm hours, drink amount (ml). */
	public volatile int time;
	public volatile int alarmStart;
	public volatile int alarmEnd;
	public volatile int drinkMl;
	/** The user a bind names: any other non-empty write. */
	public volatile String user;

	public CupDevice(String address, String serial) {
		mAddress = address;
		mSerial = serial;
		mService = new BleGattService(SERVICE, Arrays.asList(
				new BleGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY),
				new BleGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE)));
	}

	/** Brings the cup in range of the phone. */
	public static synchronized CupDevice putInRange(String address, String serial) {
		CupDevice cup = new CupDevice(address, serial);
		IN_RANGE.add(cup);
		return cup;
	}

	public static synchronized void clearRange() {
		IN_RANGE.clear();
	}

	public static synchronized List<CupDevice> inRange() {
		return new ArrayList<>(IN_RANGE);
	}

	public static synchronized CupDevice find(String address) {
		for (CupDevice cup : IN_RANGE) {
			if (cup.mAddress.equalsIgnoreCase(address)) {
				return cup;
			}
		}
		return null;
	}

	public String getAddress() {
		return mAddress;
	}

	public BleGattService getService() {
		return mService;
	}

	public UUID getNotifyUuid() {
		return NOTIFY;
	}

	/** A drink: the cup's clock in seconds, ml, temperature, battery. */
	public synchronized void addRecord(int cupTime, int ml, int temperature, int battery) {
		mRecords.add(new int[] { cupTime, ml, temperature, battery });
	}

	public synchronized int recordsLeft() {
		return mRecords.size();
	}

	/** Advertising data: the complete local name and the manufacturer data (the serial). */
	public byte[] getScanRecord() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		adStructure(out, 0x09, NAME.getBytes());
		adStructure(out, 0xFF, mSerial.getBytes());
		return out.toByteArray();
	}

	private static void adStructure(ByteArrayOutputStream out, int type, byte[] data) {
		out.write(data.length + 1);
		out.write(type);
		out.write(data, 0, data.length);
	}

	/** Takes a write on the W characteristic and gives what it answers on R. */
	public synchronized byte[] onWrite(byte[] data) {
		if (data != null && data.length >= 2 && data[0] == 'S') {
			switch (data[1]) {
			case 'T':
				time = int32(data, 2);
				return ack();
			case 'B':
				alarmStart = data[2];
				alarmEnd = data[3];
				return ack();
			case 'C':
				alarmStart = data[3];
				alarmEnd = data[4];
				drinkMl = word(data, 8);
				return ack();
			case 'I':
				drinkMl = word(data, 2);
				return ack();
			default:
				break;
			}
		}
		if (data != null && data.length > 0) {
			user = new String(data);
			return ack();
		}
		int[] record = mRecords.poll();
		if (record == null) {
			return new byte[] { 'S', 'E' };
		}
		return new byte[] { 'S', 'A', (byte) (record[0] >> 24), (byte) (record[0] >> 16), (byte) (record[0] >> 8),
				(byte) record[0], (byte) (record[1] >> 8), (byte) record[1], (byte) (record[2] >> 8), (byte) record[2],
				(byte) (record[3] >> 8), (byte) record[3] };
	}

	private static byte[] ack() {
		return new byte[] { 'S', 'H', '1' };
	}

	private static int int32(byte[] data, int offset) {
		return ((data[offset] & 0xff) << 24) | ((data[offset + 1] & 0xff) << 16) | ((data[offset + 2] & 0xff) << 8)
				| (data[offset + 3] & 0xff);
	}

	private static int word(byte[] data, int offset) {
		return ((data[offset] & 0xff) << 8) | (data[offset + 1] & 0xff);
	}
}
