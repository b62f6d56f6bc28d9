// Stand-in for androidx.fragment.app.DialogFragment: the framework DialogFragment plus a show()
// that takes the FragmentManager wrapper.
package androidx.fragment.app;

/**
 * This stub extends the framework class, not the androidx Fragment the library uses.
 */
public class DialogFragment extends android.app.DialogFragment {

    public void show(FragmentManager manager, String tag) {
        show(manager.fragmentManager, tag);
    }
}
