/*
 * Keeps the owner's isAnimating flag true while its animation runs. When the animation ends, it
 * clears the flag, lays the owner out again and reports targetHeight to any listener.
 */
package com.ss.android.ugc.aweme.creativetool.marketplace.view;

import common.ExpandableLayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ExpandableLayout$2 extends AnimatorListenerAdapter {
    public ExpandableLayout owner;

    public ExpandableLayout$2(ExpandableLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.isAnimating = false;
        // Layout is requested after the flag is cleared, so this pass sees isAnimating as false.
        owner.requestLayout();
        if (owner.listener != null) {
            owner.listener.onHeightChanged(owner.targetHeight);
        }
    }

    @Override
    public final void onAnimationStart(Animator animation, boolean isReverse) {
        super.onAnimationStart(animation, isReverse);
        owner.isAnimating = true;
    }
}
