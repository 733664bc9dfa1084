/*
 * Cross-fades the two views of a sheet nav bar holder while a float animation runs. At animated
 * value v, the collapsed view gets alpha 1 - v and the expanded view gets alpha v, so 0.25 gives
 * alphas 0.75 and 0.25.
 */
package com.bytedance.tux.sheet;

import X.SheetNavBarHolder;

import android.animation.ValueAnimator;

import java.util.Objects;

public final class TuxSheetNavBarContainer$1 implements ValueAnimator.AnimatorUpdateListener {
    public SheetNavBarHolder host;

    public TuxSheetNavBarContainer$1(SheetNavBarHolder sheetNavBarHolder) {
        this.host = sheetNavBarHolder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        Objects.requireNonNull(animatedValue);
        float floatValue = ((Float) animatedValue).floatValue();
        this.host.collapsedView.setAlpha(1.0f - floatValue);
        this.host.expandedView.setAlpha(floatValue);
    }
}
