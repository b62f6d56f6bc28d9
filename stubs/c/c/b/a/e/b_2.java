// Stand-in for Play services' ObjectWrapper: carries a value across the map API.
package c.c.b.a.e;

public final class b_2 {
    public final Object a;

    public b_2(Object value) {
        this.a = value;
    }
}
