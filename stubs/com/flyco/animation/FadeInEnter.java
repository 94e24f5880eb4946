// Stand-in for FlycoAnimation (com.flyco.animation), which no registry here serves.
// Entrance: fades the view in.
package com.flyco.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public class FadeInEnter extends BaseAnimatorSet {

    public FadeInEnter() {
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
    }
}
