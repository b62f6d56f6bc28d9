// Stand-in for Play services' LocationServices: gives the location-settings client.
package com.google.android.gms.location;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApi;

public final class LocationServices {

    public static GoogleApi getSettingsClient(Activity activity) {
        return new GoogleApi(activity);
    }
}
