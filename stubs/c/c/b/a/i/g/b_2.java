// Stand-in for Google Maps' MarkerOptions.
package c.c.b.a.i.g;

import com.google.android.gms.maps.model.LatLng;

public final class b_2 {
    // Position
    public LatLng a;
    // Title
    public String c_4;
    // Icon
    public a_2 d;

    public b_2() {
    }
}
