// Stand-in for Play services' TaskApiCall (outer) and its Builder a_2.
package c.c.b.a.d.m.k;

import c.c.b.a.h.a0;

public final class k {

    // Builder of a call
    public static final class a_2<A> {
        public final Object c;
        // The call to run
        public a0 a;
        // Auto-resolve missing features
        public boolean b;

        public a_2(Object features) {
            this.c = features;
        }
    }
}
