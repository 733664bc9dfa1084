/*
 * Copies each animation frame's value into the owner's animationValue and requests a layout, so
 * the owner is laid out again on every frame.
 */
package com.ss.android.ugc.aweme.creativetool.marketplace.view;

import common.ExpandableLayout;

import android.animation.ValueAnimator;

public final class ExpandableLayout$1 implements ValueAnimator.AnimatorUpdateListener {
    public ExpandableLayout owner;

    public ExpandableLayout$1(ExpandableLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        owner.animationValue = (Float) animation.getAnimatedValue();
        owner.requestLayout();
    }
}
