// Stand-in for androidx.recyclerview.widget.RecyclerView: a vertical scrolling list. Its adapter
// creates and binds one holder per item; each holder's itemView is a direct child of the list,
// stacked top to bottom. No recycling.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {

    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    // row to bring to the top at the next layout, or -1
    private int pendingScrollPosition = -1;
    private int contentHeight;

    private final OverScroller scroller;
    private final int touchSlop, minFlingVelocity, maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downY, lastY;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        maxFlingVelocity = config.getScaledMaximumFlingVelocity();
    }

    // Shows the adapter's items; null clears the list
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.detach();
        scroller.forceFinished(true);
        // The library moves its children instead, and its scrollTo does nothing, so getScrollY
        // stays 0 there; this stub scrolls the view itself.
        scrollTo(0, 0);
        this.adapter = adapter;
        if (adapter != null) adapter.attach(this);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (this.layoutManager != null) this.layoutManager.recyclerView = null;
        this.layoutManager = layoutManager;
        // The library throws IllegalArgumentException when the manager is already set on another
        // list; this stub takes it over, and that list's field still points at it.
        if (layoutManager != null) layoutManager.recyclerView = this;
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    // Brings row position to the top (now if laid out, else at the next layout)
    void scrollToRow(int position) {
        pendingScrollPosition = position;
        if (isLaidOut() && !isLayoutRequested()) applyPendingScroll();
        else requestLayout();
    }

    private void applyPendingScroll() {
        int position = pendingScrollPosition;
        pendingScrollPosition = -1;
        if (position >= 0 && position < getChildCount()) {
            scrollTo(0, clampScroll(getChildAt(position).getTop() - getPaddingTop()));
        }
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - getHeight());
    }

    private int clampScroll(int y) {
        return Math.max(0, Math.min(y, maxScroll()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, unspecified, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            height += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            y += lp.topMargin;
            int x = getPaddingLeft() + lp.leftMargin;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight() + lp.bottomMargin;
        }
        contentHeight = y + getPaddingBottom();
        scrollTo(0, clampScroll(getScrollY()));
        applyPendingScroll();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // Scrolling: a vertical drag moves the list, a fling keeps it going

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = !scroller.isFinished();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && maxScroll() > 0 && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                }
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
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                scroller.forceFinished(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    scrollTo(0, clampScroll(getScrollY() + (int) (lastY - ev.getY())));
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        scroller.fling(0, getScrollY(), 0, -velocity, 0, 0, 0, maxScroll());
                        postInvalidateOnAnimation();
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, clampScroll(scroller.getCurrY()));
            postInvalidateOnAnimation();
        }
    }

    /**
     * Items of the list. The holders it creates belong to the list it is set on.
     */
    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;
        private final ArrayList<VH> holders = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        // Binds row position again
        public final void notifyItemChanged(int position) {
            if (recyclerView != null && position >= 0 && position < holders.size()) {
                // The library rebinds at its next layout pass; this stub calls onBindViewHolder
                // right away, inside this call.
                bind(holders.get(position), position);
            }
        }

        // Reads the count again and binds every row
        public final void notifyDataSetChanged() {
            // Unlike the library, which defers the work to its next layout, this stub creates,
            // removes and binds holders right away.
            if (recyclerView != null) sync();
        }

        void attach(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            sync();
        }

        void detach() {
            for (VH holder : holders) {
                holder.position = -1;
                recyclerView.removeView(holder.itemView);
            }
            holders.clear();
            recyclerView = null;
        }

        private void sync() {
            int count = getItemCount();
            while (holders.size() > count) {
                VH holder = holders.remove(holders.size() - 1);
                holder.position = -1;
                recyclerView.removeView(holder.itemView);
            }
            for (int i = 0; i < count; i++) {
                if (i < holders.size()) {
                    bind(holders.get(i), i);
                } else {
                    // viewType is always 0 here; the library passes getItemViewType(position),
                    // which this stub's Adapter lacks.
                    VH holder = onCreateViewHolder(recyclerView, 0);
                    holders.add(holder);
                    bind(holder, i);
                    recyclerView.addView(holder.itemView);
                }
            }
        }

        private void bind(VH holder, int position) {
            holder.position = position;
            onBindViewHolder(holder, position);
        }
    }

    /**
     * One row: its view and the item position it shows.
     */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        // Adapter position of this row, -1 when not in a list
        public final int getAdapterPosition() {
            return position;
        }
    }

    /**
     * Positions the rows of the list it is set on.
     */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        // Brings the row to the top of the list
        public void scrollToPosition(int position) {
            // The library's LinearLayoutManager scrolls only as far as needed to make the row
            // visible; this stub puts the row's top at the list's top, clamped to the scroll
            // range.
            if (recyclerView != null) recyclerView.scrollToRow(position);
        }
    }
}
