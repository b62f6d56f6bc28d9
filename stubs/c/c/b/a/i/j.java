// Stand-in for Google Maps' internal camera-idle listener wrapper.
package c.c.b.a.i;

public final class j {
    public final b_2.a_2 a;

    public j(b_2.a_2 listener) {
        this.a = listener;
    }
}
