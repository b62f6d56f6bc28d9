// Stand-in for the support library's FragmentManager (shrunk name b.g.a.j): wraps the framework
// android.app.FragmentManager and finds fragments by id or tag.
package b.g.a;

import android.app.Fragment;
import android.app.FragmentManager;

public class j {
    public final FragmentManager fragmentManager;

    public j(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    // findFragmentById
    public Fragment a(int id) {
        return fragmentManager.findFragmentById(id);
    }

    // findFragmentByTag
    public Fragment a(String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }
}
