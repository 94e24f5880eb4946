// Stand-in for FlycoAnimation (com.flyco.animation), which no registry here serves.
// Entrance: slides the view up from the bottom of the screen.
package com.flyco.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public class SlideBottomEnter extends BaseAnimatorSet {

    public SlideBottomEnter() {
    }

    @Override
    public void setAnimation(View view) {
        float from = view.getResources().getDisplayMetrics().heightPixels;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", from, 0f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
    }
}
