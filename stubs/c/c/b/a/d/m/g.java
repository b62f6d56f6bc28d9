// Stand-in for Play services' ResolvableApiException: a failure the user can resolve.
package c.c.b.a.d.m;

import com.google.android.gms.common.api.Status;

public class g extends b_2 {

    public g(Status status) {
        super(status);
    }
}
