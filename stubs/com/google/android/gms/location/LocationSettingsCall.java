// Stand-in for Play services' check-location-settings call: answers from the LocationManager.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import c.c.b.a.l.TaskImpl;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public final class LocationSettingsCall {
    public final LocationSettingsRequest request;

    public LocationSettingsCall(LocationSettingsRequest request) {
        this.request = request;
    }

    // Completes the task with a LocationSettingsResponse when the provider the requests need is on
    // (high accuracy: GPS; otherwise GPS or network), else with a resolvable failure that opens the
    // location settings.
    public void execute(Context context, TaskImpl task) {
        // Only the device's providers are checked here, and alwaysShow, needBle and the
        // configuration are ignored; the resolution opens the system location settings rather than
        // the Play services dialog.
        boolean needGps = false;
        for (LocationRequest locationRequest : request.locationRequests) {
            if (locationRequest.priority == LocationRequest.PRIORITY_HIGH_ACCURACY) {
                needGps = true;
            }
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || (!needGps && network)) {
            task.setResult(new LocationSettingsResponse());
        } else {
            PendingIntent intent = PendingIntent.getActivity(context, 0,
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
            task.setException(new ResolvableApiException(new Status(intent)));
        }
    }
}
