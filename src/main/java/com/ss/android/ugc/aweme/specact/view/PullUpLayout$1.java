/*
 * Animator listener for a PullUpLayout that acts only when the animation ends, and passes that on
 * to the owner's listener if shouldNotify was set.
 */
package com.ss.android.ugc.aweme.specact.view;

import X.PullUpLayout;

import android.animation.Animator;

public final class PullUpLayout$1 implements Animator.AnimatorListener {
    public PullUpLayout owner;
    public boolean shouldNotify;

    public PullUpLayout$1(PullUpLayout pullUpLayout, boolean shouldNotify) {
        this.owner = pullUpLayout;
        this.shouldNotify = shouldNotify;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Android calls onAnimationEnd after a cancel too, so this also fires for cancelled
        // animations; it is skipped when the listener is null or shouldNotify is false.
        if (this.owner.listener != null && this.shouldNotify) {
            this.owner.listener.onAnimationFinished();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
