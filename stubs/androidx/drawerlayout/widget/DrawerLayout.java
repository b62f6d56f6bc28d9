// Stand-in for androidx.drawerlayout.widget.DrawerLayout. The first child is the content; a child
// with a start/end (left/right) layout_gravity is a drawer: hidden until opened, shown over the
// dimmed content while open, and closed again by a tap beside it.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // left/right edge of a child, or 0 for the content
    private int edgeOf(View child) {
        int gravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == -1) return 0;
        int edge = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return edge == Gravity.LEFT || edge == Gravity.RIGHT ? edge : 0;
    }

    private View openDrawer() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (edgeOf(child) != 0 && child.getVisibility() == VISIBLE) return child;
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // drawers start closed
        if (edgeOf(child) != 0) child.setVisibility(GONE);
    }

    // The drawer at this gravity's edge, or null
    public View findDrawerWithGravity(int gravity) {
        int edge = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (edge != 0 && edgeOf(child) == edge) return child;
        }
        return null;
    }

    // Opens the drawer (at once; no slide animation)
    public void openDrawer(View drawer, boolean animate) {
        // The library throws IllegalArgumentException for a view that is not a drawer; this stub
        // shows any view it is given.
        drawer.setVisibility(VISIBLE);
        invalidate();
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    public void closeDrawers() {
        // The library slides drawers shut; this stub hides them at once.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (edgeOf(child) != 0) child.setVisibility(GONE);
        }
        invalidate();
    }

    // Name of a gravity, for messages
    public static String gravityToString(int gravity) {
        // The library tests only the LEFT and RIGHT bits, so START reads as LEFT there; this stub
        // names START and END first.
        if ((gravity & Gravity.START) == Gravity.START) return "START";
        if ((gravity & Gravity.END) == Gravity.END) return "END";
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) return "LEFT";
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) return "RIGHT";
        return Integer.toHexString(gravity);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        // dim the content under an open drawer
        if (edgeOf(child) == 0 && openDrawer() != null) {
            canvas.save();
            canvas.clipRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            canvas.drawColor(0x99000000);
            canvas.restore();
        }
        return result;
    }

    private boolean beside(View drawer, MotionEvent ev) {
        int x = (int) ev.getX(), y = (int) ev.getY();
        return x < drawer.getLeft() || x >= drawer.getRight() || y < drawer.getTop() || y >= drawer.getBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // a touch beside an open drawer goes to this layout, which closes the drawer
        View drawer = openDrawer();
        if (drawer != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN && beside(drawer, ev)) return true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View drawer = openDrawer();
        if (drawer != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP && beside(drawer, ev)) closeDrawers();
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
