package com.pelvitec.mapcamera;

import android.view.View;

import c.c.b.a.g.a.cl;

/**
 * Runs on the UI thread after an address lookup. It moves the camera and fills the location panel
 * only while no media is loaded, so the media view is not overridden.
 */
public class LocationUpdateTask implements Runnable {

    public final LocationResolveTask base;

    public LocationUpdateTask(LocationResolveTask base) {
        this.base = base;
    }

    @Override
    public void run() {
        if (base.mainActivity.mediaItems == null || base.mainActivity.mediaItems.size() == 0) {
            // The map may not be ready yet. In that case only the panel is updated.
            if (base.mainActivity.googleMap != null) {
                base.mainActivity.googleMap.a(cl.a(base.mainActivity.currentLocation, (float) cl.a(base.location.getAccuracy())));
            }
            base.mainActivity.views.layoutLocationInfo.setVisibility(View.VISIBLE);
            base.mainActivity.updateLocationInfo(base.mainActivity.locationName, String.valueOf(base.location.getLatitude()), String.valueOf(base.location.getLongitude()));
        }
    }
}
