/*
 * Registers a GpsListener with the system LocationManager, choosing the best enabled provider for
 * fine accuracy at low power, and can read the last known position as text. startGps replaces any
 * earlier listener and stopGps unregisters it. destoyGps also drops the LocationManager, so it
 * should be the last call on an instance.
 */
package com.obnerel.commonsurport.gps;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.NullUtil;

/**
 * 获取gps坐标
 */
public class GpsStart {
    private static final String TAG = "GpsStart";

    private Context mContext = null;
    private LocationManager locationManager = null;
    private GpsListener mGpsListener;
    
    public GpsStart(Context context){
        MLog.d(TAG, "GpsStart()");
        mContext = context;
        locationManager = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);
    }
    
    public void startGps(GpsListener gpsListener){
        MLog.d(TAG, "startGps()");
        // Removing the old listener first keeps at most one listener registered at a time.
        stopGps();
        mGpsListener = gpsListener;
        Criteria criteria = getCriteria();
        if(criteria != null){
            // The true argument limits the choice to enabled providers; a null result means none
            // matches, and nothing is registered.
            String locationProvider = locationManager.getBestProvider(criteria, true); //获取GPS定位信息
            if(locationProvider != null && mGpsListener != null){
                // Updates arrive no more often than every 60000 ms and only after a move of at
                // least 5 meters.
                locationManager.requestLocationUpdates(locationProvider, 60*1000, 5, mGpsListener);
            }
        }
    }
    
    public void stopGps(){
        if(mGpsListener != null){
            locationManager.removeUpdates(mGpsListener);
            mGpsListener = null;
        }
    }
    
    public void destoyGps(){
        if(mGpsListener != null){
            locationManager.removeUpdates(mGpsListener);
            mGpsListener = null;
        }
        if(locationManager != null){
            locationManager = null;
        }
    }
    
    private Criteria getCriteria(){
        Criteria criteria=new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setSpeedRequired(false);
        criteria.setCostAllowed(false);
        criteria.setBearingRequired(false);
        criteria.setAltitudeRequired(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        return criteria;
    }
    //返回最后已知位置的 纬度/经度
    public String getLastLocationVal(String locationProvider) {
    	 // Returns text like "39.9/116.4", or null when NullUtil.isNull rejects the provider or
    	 // the provider has no last fix.
    	 if(!NullUtil.isNull(locationProvider)){
             Location loc = locationManager.getLastKnownLocation(locationProvider);
             if(loc != null){
               return loc.getLatitude()+"/"+loc.getLongitude();
             }
         }
    	return null;
	}
    
    
}
