/*
 * Gets a device location fix, saves it as the app's latitude and longitude preferences, then tells
 * an optional listener. init stores the Context and the LocationManager and starts a request.
 * onLocationChanged is called by the system; it checks the fix, stores it, notifies the listener
 * and then unregisters itself from further updates. The listener can be set before or after init,
 * and it is only called if it is set by the time a valid fix arrives.
 */
package com.jaldelix.magnitudo.manager;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.jaldelix.magnitudo.App;

public class LocationTracker implements LocationListener {

    private LocationManager locationManager;
    private OnLocationFoundListener listener;
    private Context context;

    private static LocationTracker instance;

    private LocationTracker() {
    }

    public static LocationTracker getInstance() {
        if (instance == null) {
            instance = new LocationTracker();
        }
        return instance;
    }

    /**
     * Reads a string from the default shared preferences and returns null when the key is absent.
     * init must have set the context first.
     */
    public String getPref(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs != null) {
            return prefs.getString(key, null);
        }
        return null;
    }

    public void init(Context context) {
        this.context = context;
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        getPref("zip");
        getPref("code");
        requestLocation();
    }

    /**
     * Checks only the GPS provider; false sends requestLocation to the network provider.
     */
    public boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        /* Check GPS provider */
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return false;
        }
        return true;
    }

    /*
     * Uses GPS when it is enabled, otherwise the network provider.
     */
    public void requestLocation() {
        // At most one update every two hours, with no minimum distance.
        long hours = 2;
        // Two hours in milliseconds: 3,600,000 x 2 = 7,200,000.
        long minTime = (1000 * 60 * 60) * hours;
        float minDistance = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request is skipped only when both fine and coarse permission are missing; either
            // one is enough to go on.
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && this.context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.i("WeatherManager", "Android OS 6.0 required permission for Location");
                return;
            }
            if (isGpsEnabled()) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, this);
                return;
            }
        } else if (isGpsEnabled()) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, this);
            return;
        }

        // Reached on either branch when GPS is disabled.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, this);
    }

    public void setListener(OnLocationFoundListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLocationChanged(Location loc) {
        // Out-of-range coordinates are logged and dropped without saving, notifying or
        // unregistering, so updates keep coming.
        if (loc.getLatitude() < -90 || loc.getLatitude() > 90) {
            Log.w("WeatherManager", "Illegal Argument for latitude");
            return;
        }

        if (loc.getLongitude() < -180 || loc.getLongitude() > 180) {
            Log.w("WeatherManager", "Illegal Argument for longitude");
            return;
        }

        // Stored as floats, which keep about seven significant digits.
        App.putFloatPreference("latitude", (float) loc.getLatitude());
        App.putFloatPreference("longitude", (float) loc.getLongitude());

        if (this.listener != null)
            this.listener.onLocationFound();
        try {
            // Removing updates after the first valid fix ends the two-hourly request, so a later
            // fix needs another requestLocation call.
            locationManager.removeUpdates(this);
        } catch (SecurityException e) {
            Log.w("WeatherManager", "Security Exception for location: " + e.getMessage());
        }
    }

    /**
     * Provider and status changes are ignored.
     */
    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
