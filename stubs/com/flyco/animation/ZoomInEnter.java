// Stand-in for FlycoAnimation (com.flyco.animation), which no registry here serves.
// Entrance: grows the view from small to full size while fading it in.
package com.flyco.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public class ZoomInEnter extends BaseAnimatorSet {

    public ZoomInEnter() {
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0.3f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.3f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
    }
}
