/*
 * Listens to a label animation: on start it calls animateLabel with zero, and on end it sets the
 * final text color and icon and marks the label shown, while cancel and repeat do nothing.
 */
package com.ss.android.ugc.aweme.ad.feed.button;

import common.ButtonAdBottomLabelView;
import common.ColorResolver;

import android.animation.Animator;

import com.tiktok.lite.go.R;

public final class ButtonAdBottomLabelView$1 implements Animator.AnimatorListener {
    public ButtonAdBottomLabelView labelView;

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    public ButtonAdBottomLabelView$1(ButtonAdBottomLabelView buttonAdBottomLabelView) {
        this.labelView = buttonAdBottomLabelView;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // The color is resolved through the label view's own context, so the resource lookup uses
        // that context.
        this.labelView.textView.setTextColor(ColorResolver.resolveColor(this.labelView.getContext(), R.color.c8));
        this.labelView.iconView.setImageResource(R.drawable.ks);
        this.labelView.setShown(true);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        // animateLabel gets 0L each time the animation starts, before any end handling runs.
        this.labelView.animateLabel(0L);
    }
}
