/*
 * Animator listener that calls onEnd on the target layout's listener when an animation ends. It
 * does so only if notifyOnEnd was true at construction and a listener is set at that moment.
 */
package com.ss.android.ugc.aweme.innerpush.ui;

import X.PullUpLayout;

import android.animation.Animator;

public final class PullUpLayout$1 implements Animator.AnimatorListener {
    public PullUpLayout target;
    public boolean notifyOnEnd;

    public PullUpLayout$1(final PullUpLayout pullUpLayout, final boolean z) {
        this.target = pullUpLayout;
        this.notifyOnEnd = z;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        if (target.listener != null && notifyOnEnd) {
            target.listener.onEnd();
        }
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
    }

    /**
     * A cancelled Animator still reports onAnimationEnd afterwards, so a cancellation also reaches
     * onEnd when notifyOnEnd is set.
     */
    @Override
    public final void onAnimationCancel(final Animator animator) {
    }
}
