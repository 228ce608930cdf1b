/*
 * Turns a GATT characteristic's property bit mask into readable names joined by '|'.
 */
package com.sytevia.cup.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;

public class BluetoothUtils {

	/** The names of a characteristic's property bits, e.g. "READ|NOTIFY". */
	public static String getCharPropertie(int property) {
		StringBuilder names = new StringBuilder();
		// bits and labels are parallel arrays, where index i of one names index i of the other, so
		// both must change together.
		int[] bits = { BluetoothGattCharacteristic.PROPERTY_BROADCAST, BluetoothGattCharacteristic.PROPERTY_READ,
				BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PROPERTY_WRITE,
				BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PROPERTY_INDICATE,
				BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE, BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS };
		String[] labels = { "BROADCAST", "READ", "WRITE_NO_RESPONSE", "WRITE", "NOTIFY", "INDICATE", "SIGNED_WRITE",
				"EXTENDED_PROPS" };
		for (int i = 0; i < bits.length; i++) {
			if ((property & bits[i]) != 0) {
				// The separator goes before every name except the first; a mask with the READ and
				// NOTIFY bits gives READ|NOTIFY, and 0 gives an empty string.
				names.append(names.length() == 0 ? "" : "|").append(labels[i]);
			}
		}
		return names.toString();
	}
}
