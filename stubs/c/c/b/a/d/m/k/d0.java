// Stand-in for Play services' built TaskApiCall.
package c.c.b.a.d.m.k;

import android.content.Context;

import c.c.b.a.l.r;

public final class d0 {
    public final k.a_2 a;
    public final Object b;
    public final boolean c;

    public d0(k.a_2 builder, Object features, boolean autoResolve) {
        this.a = builder;
        this.b = features;
        this.c = autoResolve;
    }

    // Runs the call, completing the task
    public void a(Context context, r task) {
        a.a.a(context, task);
    }
}
