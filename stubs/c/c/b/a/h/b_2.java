// Stand-in for Play services' LocationSettingsRequest: the location requests to check.
package c.c.b.a.h;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

public final class b_2 {
    public final List<LocationRequest> a;
    // Always show the dialog
    public final boolean b;
    // Needs BLE
    public final boolean c;
    public final Object d;

    public b_2(List<LocationRequest> requests, boolean alwaysShow, boolean needBle, Object configuration) {
        this.a = requests;
        this.b = alwaysShow;
        this.c = needBle;
        this.d = configuration;
    }
}
