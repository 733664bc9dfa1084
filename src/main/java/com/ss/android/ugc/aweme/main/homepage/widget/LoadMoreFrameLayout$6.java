/*
 * Like LoadMoreFrameLayout$2, but it eases in a space shifted by the layout's viewPagerMarginTop
 * field. The eased target is (1 - f³)(startMargin + field) - field, so at the end it aims at minus
 * that field instead of zero.
 */
package com.ss.android.ugc.aweme.main.homepage.widget;

import X.LoadMoreFrameLayout;

import android.animation.ValueAnimator;

public final class LoadMoreFrameLayout$6 implements ValueAnimator.AnimatorUpdateListener {
    public LoadMoreFrameLayout frameLayout;
    public int startMargin;

    public LoadMoreFrameLayout$6(LoadMoreFrameLayout loadMoreFrameLayout, int i) {
        this.frameLayout = loadMoreFrameLayout;
        this.startMargin = i;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        int viewPagerMarginTop = this.frameLayout.getViewPagerMarginTop();
        // Example with startMargin 100, field 50, a current margin of 100 and fraction 0.5: 0.875
        // × 150 = 131.25, minus 150 gives -18.75, which the int cast truncates to -18.
        this.frameLayout.setViewPagerMarginTopByDelta(animatedFraction == 1.0F
                ? -(viewPagerMarginTop + this.frameLayout.viewPagerMarginTop)
                : (int) ((1.0 - Math.pow(animatedFraction, 3.0)) * (this.startMargin + this.frameLayout.viewPagerMarginTop)
                        - (this.frameLayout.getViewPagerMarginTop() + this.frameLayout.viewPagerMarginTop)));
    }
}
