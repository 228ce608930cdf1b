/* Stand-in for the xtremeprog BLE SDK (not served): a GATT characteristic and its value. */
package com.xtremeprog.sdk.ble;

import java.util.UUID;

public class BleGattCharacteristic {
	private final UUID mUuid;
	private final int mProperties;
	private byte[] mValue;

	public BleGattCharacteristic(UUID uuid, int properties) {
		mUuid = uuid;
		mProperties = properties;
	}

	public UUID getUuid() {
		return mUuid;
	}

	public int getProperties() {
		return mProperties;
	}

	public byte[] getValue() {
		return mValue;
	}

	public boolean setValue(byte[] value) {
		mValue = value;
		return true;
	}
}
