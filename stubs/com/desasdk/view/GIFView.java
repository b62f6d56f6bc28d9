// Stand-in for com.desasdk.view.GIFView: loadGif(path) decodes the GIF's first frame and draws it
// centred, scaled to fit the view (no animation).
package com.desasdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class GIFView extends View {

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF target = new RectF();
    private Bitmap frame;

    public GIFView(Context context) {
        super(context);
    }

    public GIFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Shows the GIF at path; a file that can't be decoded shows nothing
    public void loadGif(String path) {
        frame = BitmapFactory.decodeFile(path);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame == null || frame.getWidth() == 0 || frame.getHeight() == 0) return;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(width / frame.getWidth(), height / frame.getHeight());
        float w = frame.getWidth() * scale, h = frame.getHeight() * scale;
        float left = getPaddingLeft() + (width - w) / 2f, top = getPaddingTop() + (height - h) / 2f;
        target.set(left, top, left + w, top + h);
        canvas.drawBitmap(frame, null, target, paint);
    }
}
