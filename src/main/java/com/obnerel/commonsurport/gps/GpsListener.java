/*
 * Listens for location updates and stores each fix's latitude and longitude as strings in
 * preferences through SPDataUtil, so other code can read the last position without holding the
 * listener. The status and provider callbacks only log.
 */
package com.obnerel.commonsurport.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.SPDataUtil;

public class GpsListener implements LocationListener {
    private static final String TAG = "GpsListener";
    private Context mContext;
    
    private SPDataUtil mSpDataUtil; 
    
	public GpsListener(Context context) {
		super();
		this.mContext = context;
		mSpDataUtil=new SPDataUtil(context);
	}



	@Override
	public void onLocationChanged(Location location) {
		MLog.d(TAG, "onLocationChanged()");
		// Each fix overwrites the keys "LATITUDE" and "LONGITUDE"; concatenating with "" turns the
		// double into its decimal text, so 39.9 becomes "39.9".
		mSpDataUtil.saveStringValue("LATITUDE", location.getLatitude()+"");
		mSpDataUtil.saveStringValue("LONGITUDE", location.getLongitude()+"");
		
		if (location != null) {
			float bearing = location.getBearing(); //方向
			float speed = location.getSpeed(); //速度
			long time = location.getTime();
			float altitude = (float) location.getAltitude(); //高度
		}
	}
	
	
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
		MLog.d(TAG, "onStatusChanged()");
    }
    
    @Override
    public void onProviderEnabled(String provider) {
		MLog.d(TAG, "onProviderEnabled()");
    }
    
    @Override
    public void onProviderDisabled(String provider) {
        MLog.d(TAG, "onProviderDisabled()");
    }
}
