/*
 * Animator listener that asks for more content when the animation ends, but only if a load-more
 * listener is set and pendingIndex is -1.
 */
package com.ss.android.ugc.aweme.main.homepage.widget;

import X.LoadMoreFrameLayout;

import android.animation.Animator;

public final class LoadMoreFrameLayout$7 implements Animator.AnimatorListener {
    public LoadMoreFrameLayout frameLayout;

    public LoadMoreFrameLayout$7(LoadMoreFrameLayout loadMoreFrameLayout) {
        this.frameLayout = loadMoreFrameLayout;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Cancel is a no-op here, yet Android still delivers onAnimationEnd after a cancel, so a
        // cancelled animation can also trigger a load.
        if (this.frameLayout.loadMoreListener != null && this.frameLayout.pendingIndex == -1) {
            this.frameLayout.loadMoreListener.onLoadMore();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
