/*
 * Tracks whether an expandable container is animating. The animating flag is set true when the
 * animator starts and false when it ends, and a layout is then requested so the container lays out
 * again once the flag has been cleared.
 */
package com.bytedance.tux.widget;

import X.ExpandableContainer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ExpandableLayout$2 extends AnimatorListenerAdapter {
    public ExpandableContainer layout;

    public ExpandableLayout$2(ExpandableContainer expandableContainer) {
        this.layout = expandableContainer;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.layout.animating = false;
        this.layout.requestLayout();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator, boolean isReverse) {
        super.onAnimationStart(animator, isReverse);
        this.layout.animating = true;
    }
}
