// Stand-in for Play services' GoogleApi client (here the location-settings client).
package c.c.b.a.d.m;

import android.content.Context;

import c.c.b.a.d.m.k.a_2;
import c.c.b.a.d.m.k.f;

public class c_2 {
    public final Context a;
    // Manager that runs the calls
    public final f g = new f();
    // API key
    public final a_2 f_2 = new a_2();

    public c_2(Context context) {
        this.a = context;
    }
}
