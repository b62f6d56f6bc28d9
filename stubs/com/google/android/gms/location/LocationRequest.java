// Stand-in for Play services' LocationRequest: priority and update intervals of a location request.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    public int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    // Interval in ms
    public long interval = 3600000L;
    // Fastest interval in ms; follows the interval (a sixth of it) until set explicitly
    public long fastestInterval = 600000L;
    /**
     * There are no setters here, so fastestInterval never follows interval, whereas the real
     * setInterval sets it to a sixth unless it was set explicitly.
     */
    public boolean explicitFastestInterval;

    public LocationRequest() {
    }

    public static void checkInterval(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
    }
}
