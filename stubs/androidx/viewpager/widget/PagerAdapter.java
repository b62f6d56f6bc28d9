// Stand-in for androidx.viewpager.widget.PagerAdapter: the pages of a ViewPager stand-in. The
// adapter adds each page to the container in instantiateItem and removes it in destroyItem.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    // the pager showing this adapter, if any
    ViewPager pager;

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    // Tells the pager to read the count again; pages already made stay
    public void notifyDataSetChanged() {
        // The library asks getItemPosition about each page, which this stub lacks.
        if (pager != null) pager.dataSetChanged();
    }
}
