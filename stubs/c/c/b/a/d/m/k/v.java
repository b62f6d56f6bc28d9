// Stand-in for Play services' queued call message: an operation for the manager's handler.
package c.c.b.a.d.m.k;

import c.c.b.a.d.m.c_2;

public final class v {
    public final h0 a;
    public final int b;
    public final c_2 c;

    public v(h0 operation, int callCount, c_2 client) {
        this.a = operation;
        this.b = callCount;
        this.c = client;
    }
}
