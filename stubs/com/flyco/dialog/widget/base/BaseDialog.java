// Stand-in for FlycoDialog (com.flyco.dialog), which no registry here serves.
// A Dialog whose content comes from onCreateView(), sized to a fraction of the screen width,
// with an optional entrance animation played on the content when shown.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.flyco.animation.BaseAnimatorSet;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected Context mContext;

    private float widthScale;
    private BaseAnimatorSet showAnim;
    private View content;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    /** Builds the content view; subclasses may call widthScale here. */
    public abstract View onCreateView();

    /** Runs after the content is set, before the dialog appears. */
    public abstract void setUiBeforShow();

    /** Window width as a fraction of the screen width. */
    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        this.widthScale = widthScale;
        return (T) this;
    }

    /** Animation played on the content when the dialog is shown. */
    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet showAnim) {
        this.showAnim = showAnim;
        return (T) this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = onCreateView();
        setContentView(content);
        if (widthScale > 0) {
            int width = (int) (widthScale * mContext.getResources().getDisplayMetrics().widthPixels);
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setUiBeforShow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (showAnim != null)
            showAnim.playOn(content);
    }
}
