// Stand-in for androidx.fragment.app.FragmentActivity: a plain framework Activity whose
// getSupportFragmentManager() hands out the fragment manager wrapper.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    // The fragment manager of this activity (the framework one, wrapped)
    public FragmentManager getSupportFragmentManager() {
        // This stub makes a new wrapper on each call, where the library keeps one manager.
        return new FragmentManager(getFragmentManager());
    }
}
