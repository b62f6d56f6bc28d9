// Stand-in for Play services' check-location-settings call: answers from the LocationManager.
package c.c.b.a.h;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import c.c.b.a.l.r;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

public final class a0 {
    public final b_2 a;

    public a0(b_2 request) {
        this.a = request;
    }

    // Completes the task with a c_2 when the provider the requests need is on (high accuracy: GPS;
    // otherwise GPS or network), else with a resolvable failure that opens the location settings.
    public void a(Context context, r task) {
        boolean needGps = false;
        for (LocationRequest request : a.a) {
            if (request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY) {
                needGps = true;
            }
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || (!needGps && network)) {
            task.a((Object) new c_2());
        } else {
            PendingIntent intent = PendingIntent.getActivity(context, 0,
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
            task.a(new c.c.b.a.d.m.g(new Status(intent)));
        }
    }
}
