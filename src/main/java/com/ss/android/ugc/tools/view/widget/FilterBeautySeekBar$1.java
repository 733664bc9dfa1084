/*
 * One-shot global-layout listener that mirrors a FilterBeautySeekBar's horizontal padding by
 * swapping left and right, then reapplies all four padding values.
 */
package com.ss.android.ugc.tools.view.widget;

import X.FilterBeautySeekBar;

import androidx.core.view.ViewCompat;

import android.view.ViewTreeObserver;

public final class FilterBeautySeekBar$1
implements ViewTreeObserver.OnGlobalLayoutListener {
    public FilterBeautySeekBar$1(FilterBeautySeekBar view) {
        this.view = view;
    }
    public FilterBeautySeekBar view;

    @Override
    public final void onGlobalLayout() {
        float paddingLeftDimension;

        // The swap happens only if the view is already laid out; otherwise nothing changes, but
        // the listener is still removed.
        if (ViewCompat.isLaidOut(this.view)) {
            // Saved first because left is overwritten next, e.g. left 10 and right 30 become left
            // 30 and right 10.
            paddingLeftDimension = this.view.paddingLeft;
            // Modify paddingLeft
            this.view.paddingLeft = this.view.paddingRight;
            // Modify paddingRight
            this.view.paddingRight = paddingLeftDimension;
            // Set padding to view
            this.view.setPadding((int) this.view.paddingLeft,(int) this.view.paddingTop,(int) this.view.paddingRight,(int) this.view.paddingBottom);
        }
        // Removed on every path, so the swap runs at most once instead of flipping back on each
        // layout pass.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        return;
    }
}
