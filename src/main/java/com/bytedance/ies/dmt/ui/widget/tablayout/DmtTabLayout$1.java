/*
 * Scrolls the tab layout horizontally to each animated value and keeps the vertical scroll at
 * zero; the animator must produce Integer values, or the cast fails.
 */
package com.bytedance.ies.dmt.ui.widget.tablayout;

import shared.DmtTabLayout;

import android.animation.ValueAnimator;

public final class DmtTabLayout$1 implements ValueAnimator.AnimatorUpdateListener {
    public DmtTabLayout tabLayout;

    public DmtTabLayout$1(DmtTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        tabLayout.scrollTo((Integer) animator.getAnimatedValue(), 0);
    }
}
