// Stand-in for Google Maps' marker handle (what adding a marker returns).
package c.c.b.a.g.f;

import c.c.b.a.i.g.b_2;

public final class g {
    // The options the marker was added with
    public final b_2 a;

    public g(b_2 options) {
        this.a = options;
    }
}
