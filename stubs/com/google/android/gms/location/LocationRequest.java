// Stand-in for Play services' LocationRequest: priority and update intervals of a location request.
package com.google.android.gms.location;

public final class LocationRequest {
    // Priority: 100 high accuracy (GPS), others balanced or low power
    public int a = 102;
    // Interval in ms
    public long b_4 = 3600000L;
    // Fastest interval in ms; follows the interval (a sixth of it) until set explicitly
    public long c_4 = 600000L;
    // The fastest interval was set explicitly
    public boolean d;

    public LocationRequest() {
    }

    // Checks an interval
    public static void a(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
    }
}
