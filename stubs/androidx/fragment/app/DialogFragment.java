// Stand-in for androidx.fragment.app.DialogFragment: the framework DialogFragment plus a show()
// that takes the b.g.a.j fragment manager wrapper.
package androidx.fragment.app;

import b.g.a.j;

public class DialogFragment extends android.app.DialogFragment {

    public void show(j manager, String tag) {
        show(manager.fragmentManager, tag);
    }
}
