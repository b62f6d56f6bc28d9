// Stand-in for Play services' ListenerHolder: a listener and the manager it is registered with.
package c.c.b.a.d.m.k;

public final class q0<T> {
    public final T a;
    public final f b;

    public q0(T listener, f manager) {
        this.a = listener;
        this.b = manager;
    }
}
