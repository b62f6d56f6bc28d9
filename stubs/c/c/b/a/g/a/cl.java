// Stand-in for Google Maps' camera and bitmap-descriptor factories and the distance and zoom helpers
// the app uses with them.
package c.c.b.a.g.a;

import android.graphics.Bitmap;

import c.c.b.a.e.b_2;
import c.c.b.a.i.CameraUpdate;

import com.google.android.gms.maps.model.LatLng;

public final class cl {
    // Mean earth radius and equator length in metres
    public static final double EARTH_RADIUS = 6371008.8;
    public static final double EQUATOR = 40075016.686;

    // Camera update for a position, keeping the zoom
    public static final c.c.b.a.i.f.a_2 b_4 = new c.c.b.a.i.f.a_2() {
        @Override
        public b_2 a(LatLng position) {
            return new b_2(new CameraUpdate(position, Float.NaN));
        }
    };

    // Bitmap -> descriptor wrapper
    public static final c.c.b.a.g.f.d_2 c_4 = new c.c.b.a.g.f.d_2() {
        @Override
        public b_2 a(Bitmap bitmap) {
            return new b_2(bitmap);
        }
    };

    // Camera update for a position and zoom
    public static CameraUpdate a(LatLng position, float zoom) {
        return new CameraUpdate(position, zoom);
    }

    // Great-circle distance in metres (haversine)
    public static double a(LatLng from, LatLng to) {
        double dLat = Math.toRadians(to.latitude - from.latitude);
        double dLon = Math.toRadians(to.longitude - from.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(from.latitude)) * Math.cos(Math.toRadians(to.latitude))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    // Zoom level at which a 256 px tile spans a circle of this radius in metres, clamped 2..21
    public static double a(double radius) {
        double zoom = Math.log(EQUATOR / (2 * radius)) / Math.log(2);
        return Math.max(2, Math.min(21, zoom));
    }
}
