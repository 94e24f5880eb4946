// Stand-in for BottomBar (com.roughike:bottom-bar), which no registry here serves.
// A horizontal bar whose child views are its tabs: a tap or selectTabAtPosition selects one,
// marks it (selected, full alpha; the others half alpha) and tells the listener its id when
// the selection changes.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {

    private OnTabSelectListener listener;
    private int current = 0;

    private final OnClickListener tabClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            selectTabAtPosition(indexOfChild(v));
        }
    };

    public BottomBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Every child added (from XML or in code) becomes a tab. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(tabClick);
        markTabs();
    }

    public void setDefaultTabPosition(int position) {
        current = position;
        markTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void selectTabAtPosition(int position) {
        selectTabAtPosition(position, false);
    }

    public void selectTabAtPosition(int position, boolean animate) {
        if (position == current || position < 0 || position >= getChildCount())
            return;
        current = position;
        markTabs();
        if (listener != null)
            listener.onTabSelected(getChildAt(position).getId());
    }

    public int getCurrentTabPosition() {
        return current;
    }

    public int getTabCount() {
        return getChildCount();
    }

    private void markTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == current);
            tab.setAlpha(i == current ? 1f : 0.5f);
        }
    }
}
