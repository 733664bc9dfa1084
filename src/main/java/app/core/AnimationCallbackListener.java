package app.core;

import android.animation.Animator;

import kotlin.jvm.functions.Function1;

/**
 * Reports the start (false) and end (true) of the zoom reset animation to the
 * listener of a ZoomFrameLayout.
 */
public final class AnimationCallbackListener
        implements Animator.AnimatorListener {
    public final ZoomFrameLayout zoomFrame;

    public AnimationCallbackListener(ZoomFrameLayout zoomFrame) {
        this.zoomFrame = zoomFrame;
    }

    /**
     * A cancel reports nothing here.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        // No-op
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The listener is read on each callback, so one set after the animation starts still gets
        // the end report.
        Function1 cb = zoomFrame.animationListener;
        if (cb != null) cb.invoke(Boolean.TRUE);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        // No-op
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Function1 cb = zoomFrame.animationListener;
        if (cb != null) cb.invoke(Boolean.FALSE);
    }
}
