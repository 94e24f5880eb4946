/*
 * Draws a seek bar whose track is split into colored segments, one per ProgressItem. Each
 * segment's width is its weight's share of the running total maxLength. Segments arrive either as
 * a whole list through initData or one at a time through add. adjustRanges then replaces every
 * weight from an array and redraws. onDraw paints the segments first and the stock bar with its
 * thumb on top.
 */
package com.zenmemex.increas_height.bmi_chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

import java.util.ArrayList;

public class CustomSeekBar extends AppCompatSeekBar {

    /**
     * Segments in drawing order, left to right; null until initData or add supplies one.
     */
    private ArrayList<ProgressItem> mProgressItemsList;
    /**
     * Sum of all segment weights, the divisor that turns a weight into a pixel width.
     */
    private int maxLength;

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Only the list reference is stored and maxLength is left as it was, so adjustRanges or add
     * must set the total before the bar is drawn.
     */
    public void initData(ArrayList<ProgressItem> progressItemsList) {
        this.mProgressItemsList = progressItemsList;
    }

    /**
     * Appends a segment with color c and the default weight of 25, counted in maxLength. The list
     * is created on first use.
     */
    public void add(int c) {
        if (mProgressItemsList == null)
            mProgressItemsList = new ArrayList<>();

        ProgressItem         mProgressItem = new ProgressItem();
        mProgressItem.color = c;

        mProgressItemsList.add(mProgressItem);
        maxLength += (int) mProgressItem.progressItemPercentage;
    }

    /**
     * pp needs at least as many entries as there are segments; the total is rebuilt from zero so
     * it matches the new weights.
     */
    public void adjustRanges(int[] pp) {
        maxLength = 0;
        for (int i = 0; i < mProgressItemsList.size(); i++) {
            ProgressItem mProgressItem = mProgressItemsList.get(i);
            mProgressItem.progressItemPercentage = pp[i];
            maxLength += pp[i];
        }
        invalidate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (mProgressItemsList.size() > 0) {
            int  thumbOffset = getThumbOffset(),
                    last = thumbOffset,
                    width = getWidth() - thumbOffset * 2,
                    height = getHeight(), size;

            for (int i = 0; i < mProgressItemsList.size(); i++) {
                ProgressItem progressItem = mProgressItemsList.get(i);
                Paint        mPaint       = new Paint();
                mPaint.setColor(progressItem.color);
                // Example: a 960 px track with weights 1, 1, 1 (total 3) gives 1 * 960 / 3 = 320
                // px each; truncation to int can leave a few pixels short, which the last segment
                // absorbs.
                int segmentWidth = (int) (progressItem.progressItemPercentage * width / maxLength);


                size = last + segmentWidth;

                // the last segment is stretched to the right edge of the track
                if (i == mProgressItemsList.size() - 1 && size != width)
                    size = thumbOffset + width;


                Rect rect = new Rect();
                // Each rectangle is inset by half the thumb offset at top and bottom.
                rect.set(last, thumbOffset / 2, size, height - thumbOffset / 2);
                canvas.drawRect(rect, mPaint);
                last = size;
            }

            // The stock track and thumb draw after the segments so they sit on top; with an empty
            // list nothing at all is drawn.
            super.onDraw(canvas);
        }
    }
}
