/*
 * Turns one location fix into a readable address on a background thread and hands the result to
 * the UI thread. run asks Geocoder for at most one address and stores its first line in
 * MainActivity.locationName, or the unknown string when there is none. It then posts a
 * LocationUpdateTask, which reads that field and this task's location.
 */
package com.pelvitec.mapcamera;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import app.core.util.FileUtils;

import java.util.List;
import java.util.Locale;

/**
 * Reverse an address from latitude/longitude
 * */

public class LocationResolveTask implements Runnable {

    public final MainActivity mainActivity;
    public final Location location;

    public LocationResolveTask(MainActivity mainActivity, Location location) {
        this.mainActivity = mainActivity;
        this.location = location;
    }

    @Override
    public void run() {
        final MainActivity activity = this.mainActivity;
        final Context context = activity.activity;
        final double latitude = location.getLatitude();
        final double longitude = location.getLongitude();
        String addressString = "";
        try {
            final Geocoder geo = new Geocoder(context, Locale.getDefault());
            final List<Address> addresses;
            //noinspection deprecation
            addresses = geo.getFromLocation(latitude, longitude, 1);
            // An empty result list throws from get(0). Like any Geocoder failure, it is caught and
            // leaves the empty string, so locationName gets the unknown text.
            addressString = addresses.get(0).getAddressLine(0);
        } catch (Exception ex) {
            ex.printStackTrace();
            addressString = "";
        }
        activity.locationName = FileUtils.isEmpty(addressString) ? context.getString(R.string.unknown) : addressString;
        mainActivity.activity.runOnUiThread(new LocationUpdateTask(this));
    }
}
