package com.sytevia.cup;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.xtremeprog.sdk.ble.BleService;

import org.robolectric.Robolectric;

/**
 * Robolectric starts the app through this class (Test + the manifest's application). It hands
 * MyApplication's bindService the BLE service's binder, as the system would.
 */
public class TestMyApplication extends MyApplication {

	@Override
	public void onCreate() {
		// Registered before super.onCreate, because the bind in MyApplication needs the binder
		// ready at that moment.
		BleService service = Robolectric.setupService(BleService.class);
		shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, BleService.class),
				service.onBind(new Intent(this, BleService.class)));
		super.onCreate();
	}
}
