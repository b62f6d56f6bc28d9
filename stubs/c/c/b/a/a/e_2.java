// Stand-in for Google Mobile Ads' AdRequest (and its Builder): a request with no targeting.
package c.c.b.a.a;

public final class e_2 {

    public e_2(a_2 builder) {
    }

    // The request builder
    public static final class a_2 {
        public a_2() {
        }
    }
}
