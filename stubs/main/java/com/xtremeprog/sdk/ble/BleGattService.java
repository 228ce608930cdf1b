/* Stand-in for the xtremeprog BLE SDK (not served): a GATT service of a device. */
package com.xtremeprog.sdk.ble;

import java.util.List;
import java.util.UUID;

public class BleGattService {
	private final UUID mUuid;
	private final List<BleGattCharacteristic> mCharacteristics;

	public BleGattService(UUID uuid, List<BleGattCharacteristic> characteristics) {
		mUuid = uuid;
		mCharacteristics = characteristics;
	}

	public UUID getUuid() {
		return mUuid;
	}

	public List<BleGattCharacteristic> getCharacteristics() {
		return mCharacteristics;
	}

	public BleGattCharacteristic getCharacteristic(UUID uuid) {
		for (BleGattCharacteristic characteristic : mCharacteristics) {
			if (characteristic.getUuid().equals(uuid)) {
				return characteristic;
			}
		}
		return null;
	}
}
