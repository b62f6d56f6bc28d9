// Stand-in for Play services' LocationServices: gives the location-settings client.
package c.c.b.a.h;

import android.app.Activity;

public final class a_2 {

    public static c.c.b.a.d.m.c_2 a(Activity activity) {
        return new c.c.b.a.d.m.c_2(activity);
    }
}
