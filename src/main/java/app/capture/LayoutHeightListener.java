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
        // Integer half of the container height: 1201 px gives 600.
        activity.views.halfHeightView.getLayoutParams().height = activity.views.containerView.getHeight() / 2;
        activity.views.halfHeightView.requestLayout();
        // Removed after the first pass, so the height is set once.
        activity.views.containerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
