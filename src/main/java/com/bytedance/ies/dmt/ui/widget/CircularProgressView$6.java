/*
 * Animator listener that writes each animated Float into the view's rotation angle, leaving the
 * redraw to the view's next draw.
 */
package com.bytedance.ies.dmt.ui.widget;

import X.CircularProgressView;

import android.animation.ValueAnimator;

public final class CircularProgressView$6 implements ValueAnimator.AnimatorUpdateListener {
   public CircularProgressView progressView;

   public CircularProgressView$6(CircularProgressView progressView) {
      this.progressView = progressView;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      // The cast requires the animator to produce Float values.
      this.progressView.rotationAngle = ((Float) animator.getAnimatedValue()).floatValue();
   }
}
