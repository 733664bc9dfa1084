/*
 * Animator listener that clears the layout's background when the animation ends; start, repeat and
 * cancel are ignored. Android's Animator also reports end after a cancel, so a cancelled run
 * clears the background as well.
 */
package com.ss.android.ugc.aweme.main.homepage.widget;

import X.LoadMoreFrameLayout;

import android.animation.Animator;

public final class LoadMoreFrameLayout$3 implements Animator.AnimatorListener {
    public LoadMoreFrameLayout frameLayout;

    public LoadMoreFrameLayout$3(LoadMoreFrameLayout loadMoreFrameLayout) {
        this.frameLayout = loadMoreFrameLayout;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.frameLayout.setBackground(null);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
