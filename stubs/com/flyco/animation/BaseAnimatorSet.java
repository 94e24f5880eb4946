// Stand-in for FlycoAnimation (com.flyco.animation), which no registry here serves.
// An animation built by setAnimation(View) into animatorSet and played by playOn(View).
package com.flyco.animation;

import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {

    protected AnimatorSet animatorSet;
    protected long duration = 500;

    /** Fills animatorSet with the animators for view. */
    public abstract void setAnimation(View view);

    public void playOn(View view) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
