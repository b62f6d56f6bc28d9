// Stand-in for Play services' TaskApiCall runner: a call with the completion source of its task.
package c.c.b.a.d.m.k;

import android.content.Context;

public final class h0<ResultT> {
    public final int a;
    public final d0 b;
    public final c.c.b.a.l.f<ResultT> c;
    public final a_2 d;

    public h0(int method, d0 call, c.c.b.a.l.f<ResultT> source, a_2 key) {
        this.a = method;
        this.b = call;
        this.c = source;
        this.d = key;
    }

    public void a(Context context) {
        b.a(context, c.a);
    }
}
