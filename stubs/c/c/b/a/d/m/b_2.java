// Stand-in for Play services' ApiException: a failed call with its Status.
package c.c.b.a.d.m;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {
    public final Status a;

    public b_2(Status status) {
        this.a = status;
    }
}
