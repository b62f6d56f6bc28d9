// Stand-in for androidx.fragment.app.FragmentManager: wraps the framework
// android.app.FragmentManager and finds fragments by id or tag.
package androidx.fragment.app;

import android.app.Fragment;

public class FragmentManager {
    public final android.app.FragmentManager fragmentManager;

    public FragmentManager(android.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Returns framework Fragments, where the library holds androidx Fragments.
     */
    public Fragment findFragmentById(int id) {
        return fragmentManager.findFragmentById(id);
    }

    public Fragment findFragmentByTag(String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }
}
