// Stand-in for Google Maps' BitmapDescriptor: a marker icon.
package c.c.b.a.i.g;

import c.c.b.a.e.b_2;

public final class a_2 {
    public final b_2 a;

    public a_2(b_2 wrapper) {
        this.a = wrapper;
    }
}
