/*
 * Runs on the UI thread after LocationResolveTask has stored locationName, and shows the new fix
 * only while the album is empty.
 */
package com.pelvitec.mapcamera;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;

import lib.common.utils.AppUtils;

public class LocationUpdateTask implements Runnable {

    public final LocationResolveTask base;

    public LocationUpdateTask(LocationResolveTask base) {
        this.base = base;
    }

    @Override
    public void run() {
        // With media loaded, the map and location panel stay on what loadMedia set. Otherwise the
        // camera centres on currentLocation and the zoom comes from this fix's accuracy radius.
        if (base.mainActivity.mediaItems == null || base.mainActivity.mediaItems.size() == 0) {
            if (base.mainActivity.googleMap != null) {
                base.mainActivity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(base.mainActivity.currentLocation, (float) AppUtils.zoomForRadius(base.location.getAccuracy())));
            }
            base.mainActivity.views.layoutLocationInfo.setVisibility(View.VISIBLE);
            base.mainActivity.updateLocationInfo(base.mainActivity.locationName, String.valueOf(base.location.getLatitude()), String.valueOf(base.location.getLongitude()));
        }
    }
}
