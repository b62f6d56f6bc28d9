/*
 * After a global layout, sets layoutMap's height to half of layoutMax's measured height, then
 * unregisters itself so that it runs only once.
 */
package app.capture;

import android.view.ViewTreeObserver;

import com.pelvitec.mapcamera.MainActivity;

public class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;

    public LayoutHeightListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Integer division: a height of 1001 px gives 500.
        activity.views.layoutMap.getLayoutParams().height = activity.views.layoutMax.getHeight() / 2;
        activity.views.layoutMap.requestLayout();
        activity.views.layoutMax.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
