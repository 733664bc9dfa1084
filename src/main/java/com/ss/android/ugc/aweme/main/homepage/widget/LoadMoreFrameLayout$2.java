/*
 * Animation update listener that eases the layout's view-pager top margin from startMargin toward
 * zero along a cubic ease-out curve, 1 - f³ of the animated fraction.
 */
package com.ss.android.ugc.aweme.main.homepage.widget;

import X.LoadMoreFrameLayout;

import android.animation.ValueAnimator;

public final class LoadMoreFrameLayout$2 implements ValueAnimator.AnimatorUpdateListener {
    public LoadMoreFrameLayout frameLayout;
    public int startMargin;

    public LoadMoreFrameLayout$2(LoadMoreFrameLayout loadMoreFrameLayout, int i) {
        this.frameLayout = loadMoreFrameLayout;
        this.startMargin = i;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        int viewPagerMarginTop = this.frameLayout.getViewPagerMarginTop();
        // Passes target minus current margin to the delta setter. At fraction 0.5, with
        // startMargin 200 and a current margin of 200, the target is 0.875 × 200 = 175, so the
        // delta is -25. The last frame passes -current, the full remaining gap, so no truncated
        // remainder is left over.
        this.frameLayout.setViewPagerMarginTopByDelta(animatedFraction == 1.0F ? -viewPagerMarginTop
                : (int) ((1.0 - Math.pow(animatedFraction, 3.0)) * this.startMargin - this.frameLayout.getViewPagerMarginTop()));
    }
}
