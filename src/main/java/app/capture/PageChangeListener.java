package app.capture;

import android.os.RemoteException;

import androidx.viewpager.widget.ViewPager;

import c.c.b.a.g.a.cl;

import lib.common.utils.AppUtils;

import com.google.android.gms.maps.model.LatLng;
import com.pelvitec.mapcamera.MainActivity;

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
        // position indexes mediaItems, so the title is one-based: index 2 of 5 items shows 3 and
        // 5.
        activity.updateCountTitle(position + 1, activity.mediaItems.size());
        activity.updateLocationInfo(activity.mediaItems.get(position).locationName, activity.mediaItems.get(position).latitude, activity.mediaItems.get(position).longitude);

        // Move the map to the coordinates of the selected item
        c.c.b.a.i.b_2 map = activity.googleMap;
        // Coordinates are parsed only after the title and location text are set, so a null or
        // non-numeric value throws here with the map unmoved.
        LatLng coords = new LatLng(Double.parseDouble(activity.mediaItems.get(position).latitude), Double.parseDouble(activity.mediaItems.get(position).longitude));
        c.c.b.a.e.b_2 cameraUpdate;
        try {
            c.c.b.a.i.f.a_2 factoryDelegate = cl.b_4;
            AppUtils.checkNotNull(factoryDelegate, "CameraUpdateFactory is not initialized");
            cameraUpdate = factoryDelegate.a(coords);
            AppUtils.checkNotNull(cameraUpdate);
        } catch (RemoteException e) {
            throw new c.c.b.a.i.g.c_2(e);
        }
        try {
            map.a.y(cameraUpdate);
        } catch (RemoteException e) {
            throw new c.c.b.a.i.g.c_2(e);
        }
    }
}
