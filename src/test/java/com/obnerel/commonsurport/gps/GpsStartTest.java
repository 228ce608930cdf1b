/*
 * Feeds simulated fixes to Robolectric's LocationManager and checks what happens to them. A
 * GpsStart started with a GpsListener must store latitude and longitude as strings through
 * SPDataUtil. After stopGps, a new fix must leave the stored values unchanged.
 */
package com.obnerel.commonsurport.gps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.obnerel.commonsurport.util.SPDataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GpsStartTest {

	@Test
	public void aLocationReachesTheListenerAndIsStored() {
		Application app = RuntimeEnvironment.getApplication();
		// The permission and an enabled GPS provider are set first, because startGps runs against
		// this shadowed state.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

		GpsStart gps = new GpsStart(app);
		gps.startGps(new GpsListener(app));
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(31.23);
		location.setLongitude(121.47);
		location.setTime(System.currentTimeMillis());
		shadowOf(manager).simulateLocation(location);
		// Runs the main looper, so the delivered fix is handled before the stored values are read.
		shadowOf(Looper.getMainLooper()).idle();

		SPDataUtil sp = new SPDataUtil(app);
		assertEquals("31.23", sp.getStringValue("LATITUDE"));
		assertEquals("121.47", sp.getStringValue("LONGITUDE"));

		gps.stopGps();
		location.setLatitude(40.0);
		shadowOf(manager).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
		// Still 31.23, because the 40.0 fix came after stopGps and no stored value changed.
		assertEquals("31.23", sp.getStringValue("LATITUDE"));
	}
}
