// Stand-in for ShapeOfView (com.github.florent37:shapeofview), which no registry here serves.
// A FrameLayout whose drawing is clipped so its bottom edge runs on a diagonal.
package com.github.florent37.shapeofview.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DiagonalView extends FrameLayout {

    private final Path clip = new Path();

    public DiagonalView(Context context) {
        super(context);
    }

    public DiagonalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The bottom edge drops at 10 degrees from right to left.
        float cut = Math.min(h, (float) (w * Math.tan(Math.toRadians(10))));
        clip.reset();
        clip.moveTo(0, 0);
        clip.lineTo(w, 0);
        clip.lineTo(w, h - cut);
        clip.lineTo(0, h);
        clip.close();
        canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
