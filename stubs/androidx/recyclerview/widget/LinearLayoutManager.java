// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: the vertical layout of a
// RecyclerView stand-in, telling which row is at the top of its scroll.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    // First row whose bottom is below the top edge of the list, or -1
    public int findFirstVisibleItemPosition() {
        if (recyclerView == null) return -1;
        int top = recyclerView.getScrollY() + recyclerView.getPaddingTop();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child.getVisibility() != View.GONE && child.getBottom() > top) return i;
        }
        return -1;
    }
}
