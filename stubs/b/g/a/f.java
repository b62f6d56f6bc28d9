// Stand-in for the support library's FragmentActivity (shrunk name b.g.a.f): a plain framework
// Activity whose c() hands out the fragment manager wrapper.
package b.g.a;

import android.app.Activity;

public class f extends Activity {

    // The fragment manager of this activity (the framework one, wrapped)
    public j c() {
        return new j(getFragmentManager());
    }
}
