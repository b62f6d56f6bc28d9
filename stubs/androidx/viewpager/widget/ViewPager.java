// Stand-in for androidx.viewpager.widget.ViewPager. Pages come from the adapter (instantiateItem
// adds them to this view); the ones within the offscreen limit of the current page are kept. Every
// page fills the pager; only the current one is shown. setCurrentItem or a horizontal swipe
// changes the page and calls each listener's onPageSelected(position).
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPager extends ViewGroup {

    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);
    }

    private PagerAdapter adapter;
    private int current;
    private int offscreenLimit = 1;
    // made pages (the adapter's objects) by position
    private final SparseArray<Object> pages = new SparseArray<>();
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();

    private final int touchSlop, minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX, downY;
    private boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
    }

    // Drops the old adapter's pages and shows the first page of the new one
    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            for (int k = 0; k < pages.size(); k++) {
                this.adapter.destroyItem(this, pages.keyAt(k), pages.valueAt(k));
            }
            pages.clear();
            this.adapter.pager = null;
        }
        this.adapter = adapter;
        current = 0;
        if (adapter != null) {
            adapter.pager = this;
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    // Pages kept on each side of the current one (at least 1)
    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = Math.max(1, limit);
        populate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current) return;
        // Once laid out, the library slides to the new page; this stub switches to it at once.
        current = item;
        populate();
        dispatchSelected();
    }

    // The adapter's count changed
    void dataSetChanged() {
        int count = adapter.getCount();
        int item = Math.max(0, Math.min(current, count - 1));
        boolean moved = item != current;
        current = item;
        populate();
        if (moved && count > 0) dispatchSelected();
    }

    private void dispatchSelected() {
        // Only onPageSelected is ever called here; the library also reports onPageScrolled and
        // onPageScrollStateChanged while a page moves.
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(current);
        }
    }

    // Makes the pages within the limit, destroys the others, shows the current one
    private void populate() {
        if (adapter == null) return;
        int count = adapter.getCount();
        int first = Math.max(0, current - offscreenLimit);
        int last = Math.min(count - 1, current + offscreenLimit);
        for (int k = pages.size() - 1; k >= 0; k--) {
            int position = pages.keyAt(k);
            if (position < first || position > last) {
                adapter.destroyItem(this, position, pages.valueAt(k));
                pages.removeAt(k);
            }
        }
        for (int position = first; position <= last; position++) {
            if (pages.indexOfKey(position) < 0) {
                pages.put(position, adapter.instantiateItem(this, position));
            }
        }
        showCurrent();
    }

    // The child view of the page at position, or null
    private View pageView(int position) {
        Object object = pages.get(position);
        if (object == null) return null;
        for (int k = 0; k < getChildCount(); k++) {
            if (adapter.isViewFromObject(getChildAt(k), object)) return getChildAt(k);
        }
        return null;
    }

    private void showCurrent() {
        View shown = pageView(current);
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            child.setTranslationX(0);
            // The library lays pages side by side and scrolls between them. Here every page sits
            // at the same spot and the hidden ones are INVISIBLE, so each page's left edge is
            // always the padding.
            child.setVisibility(child == shown ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        int height = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        for (int k = 0; k < getChildCount(); k++) {
            getChildAt(k).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    // Swiping: a horizontal drag moves the page with its neighbour; past half the width or with a
    // fling, the neighbour becomes the current page

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                // The library first leaves the drag to a child that can scroll horizontally; this
                // stub takes any mostly horizontal move past the slop.
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) dragging = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) drag(dx);
                return true;
            case MotionEvent.ACTION_UP:
                int target = current;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    if (dx < -getWidth() / 2f || (dx < 0 && velocity < -minFlingVelocity)) target = current + 1;
                    else if (dx > getWidth() / 2f || (dx > 0 && velocity > minFlingVelocity)) target = current - 1;
                }
                endDrag();
                setCurrentItem(target);
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
        }
        return true;
    }

    // Moves the current page by dx and shows the neighbour coming in
    private void drag(float dx) {
        View shown = pageView(current), previous = pageView(current - 1), next = pageView(current + 1);
        if (shown != null) shown.setTranslationX(dx);
        if (previous != null) {
            previous.setVisibility(dx > 0 ? VISIBLE : INVISIBLE);
            previous.setTranslationX(dx - getWidth());
        }
        if (next != null) {
            next.setVisibility(dx < 0 ? VISIBLE : INVISIBLE);
            next.setTranslationX(dx + getWidth());
        }
    }

    private void endDrag() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        showCurrent();
    }
}
