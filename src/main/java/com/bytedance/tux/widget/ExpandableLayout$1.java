/*
 * Drives an expandable container from a float animator. Each frame stores the animated value in
 * expansion and requests a new layout, so the next layout pass uses the current expansion. A null
 * value throws NullPointerException, and a non-Float value throws ClassCastException.
 */
package com.bytedance.tux.widget;

import X.ExpandableContainer;

import android.animation.ValueAnimator;

import java.util.Objects;

public final class ExpandableLayout$1 implements ValueAnimator.AnimatorUpdateListener {
    public ExpandableContainer layout;

    public ExpandableLayout$1(ExpandableContainer expandableContainer) {
        this.layout = expandableContainer;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ExpandableContainer expandableContainer = this.layout;
        Object animatedValue = valueAnimator.getAnimatedValue();
        Objects.requireNonNull(animatedValue);
        expandableContainer.expansion = ((Float) animatedValue).floatValue();
        this.layout.requestLayout();
    }
}
