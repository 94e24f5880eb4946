/*
 * Draws a row of NUM_RECTS equal bars that fill in as the drawable's level rises. Setting a level
 * calls onLevelChange, which invalidates so that draw repaints, and draw paints each bar opaque
 * black once the level reaches its share of 10000 and leaves the rest translucent green.
 */
package com.zenmemex.increas_height.modle;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ProgressDrawable extends Drawable {
    private int NUM_RECTS = 0;
    Paint rectPaint = new Paint();

    ProgressDrawable(int numRects) {
        this.NUM_RECTS = numRects;
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        int level = getLevel();
        Rect r = getBounds();
        float width = r.width();
        for (int i = 0; i < NUM_RECTS; i++) {
            float left = i * width/NUM_RECTS;
            float right = left + 0.9f * width/NUM_RECTS;
            // Each bar fills 90% of its slot, which leaves a gap. With 5 bars the thresholds are
            // 2000, 4000, 6000, 8000 and 10000, so level 4000 lights two; with 0 bars nothing is
            // drawn.
            int color = (i + 1) * 10000 / NUM_RECTS <= level ? 0xff000000 : 0x4400ff00;
            rectPaint.setColor(color);
            canvas.drawRect(left, r.top, right, r.bottom, rectPaint);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

}
