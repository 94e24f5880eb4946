package com.zenmemex.increas_height.modle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The weight ruler. After the finger lifts it follows the scroll until it stops, then settles on
 * the nearest whole kilogram (7 dp a kilogram, the step Activity_GetHeight_Weight reads).
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {

    private static final int delay = 100;
    private int initialPosition;

    /**
     * Checks every 100 ms whether the scroll has moved since the last check. Once it has not, the
     * fling is over and the ruler snaps to the nearest multiple of 7 dp.
     */
    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int newPosition = getScrollX();
            if (newPosition != initialPosition) {
                initialPosition = newPosition;
                postDelayed(scrollerTask, delay);
            } else {
                float step = 7 * getResources().getDisplayMetrics().density;
                int target = Math.round(Math.round(newPosition / step) * step);
                if (target != newPosition)
                    smoothScrollTo(target, 0);
            }
        }
    };

    public ObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startScrollerTask() {
        initialPosition = getScrollX();
        removeCallbacks(scrollerTask);
        postDelayed(scrollerTask, delay);
    }
}
