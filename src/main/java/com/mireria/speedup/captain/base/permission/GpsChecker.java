package com.mireria.speedup.captain.base.permission;

import android.content.Context;
import android.location.LocationManager;

/**
 * Helper class to determine the GPS state.
 */
public class GpsChecker {
    private static Context appContext;
    private static boolean gpsEnabled;

    /**
     * Only the GPS provider is checked; network location is ignored. Each call overwrites the
     * static fields before reading them back.
     */
    public static final boolean isGpsEnabled(Context context) {
        appContext = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return resolveGpsState(appContext, gpsEnabled);
    }

    // Returns the stored state; the arguments are not used.
    protected static boolean resolveGpsState(Context applicationContext, boolean gpsEnabled) {
        return GpsChecker.gpsEnabled;
    }
}
