/*
 * Keeps the activity's header and map in step with the pager: when a page is selected, it reads
 * the item at that index from the activity's mediaItems list, shows its 1-based count and location
 * text, and moves the map camera to the item's coordinates. The listener keeps no state of its
 * own. It relies on mediaItems matching the pager's pages and on googleMap being set before any
 * page is selected.
 */
package app.capture;

import android.os.RemoteException;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.pelvitec.mapcamera.MainActivity;

import lib.common.utils.AppUtils;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final MainActivity activity;

    public PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty; only onPageSelected below reacts to the pager.
     */
    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions start at zero, so selecting page 0 of 5 items shows 1 of 5.
        activity.updateCountTitle(position + 1, activity.mediaItems.size());
        activity.updateLocationInfo(activity.mediaItems.get(position).locationName, activity.mediaItems.get(position).latitude, activity.mediaItems.get(position).longitude);

        // Move the map to the coordinates of the selected item
        GoogleMap map = activity.googleMap;
        // Coordinates are stored as strings, so a value that is not a number makes parseDouble
        // throw NumberFormatException here.
        LatLng coords = new LatLng(Double.parseDouble(activity.mediaItems.get(position).latitude), Double.parseDouble(activity.mediaItems.get(position).longitude));
        ObjectWrapper cameraUpdate;
        try {
            // The factory's static delegate is read directly. The check fails with the given
            // message when it is null, before any camera update is built.
            ICameraUpdateFactoryDelegate factoryDelegate = CameraUpdateFactory.delegate;
            AppUtils.checkNotNull(factoryDelegate, "CameraUpdateFactory is not initialized");
            cameraUpdate = factoryDelegate.newLatLng(coords);
            AppUtils.checkNotNull(cameraUpdate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        try {
            // The camera jumps to the point without animation, through the map's delegate, using
            // the update object built above.
            map.delegate.moveCamera(cameraUpdate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
