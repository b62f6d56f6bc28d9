// Stand-in for com.desasdk.view.PinchImageView: here a plain ImageView (no pinch zoom).
package com.desasdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PinchImageView extends ImageView {

    public PinchImageView(Context context) {
        super(context);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
