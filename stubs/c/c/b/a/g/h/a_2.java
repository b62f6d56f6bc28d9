// Stand-in for Play services' internal Handler subclass.
package c.c.b.a.g.h;

import android.os.Handler;
import android.os.Looper;

public class a_2 extends Handler {

    public a_2(Looper looper) {
        super(looper);
    }
}
