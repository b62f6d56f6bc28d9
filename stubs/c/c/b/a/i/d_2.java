// Stand-in for Google Maps' OnMapReadyCallback.
package c.c.b.a.i;

public interface d_2 {
    void a(b_2 map);
}
