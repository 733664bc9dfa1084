/*
 * Animator listener that animates the sweep angle while moving the start angle so the arc's end
 * stays fixed, then redraws.
 */
package com.bytedance.ies.dmt.ui.widget;

import X.CircularProgressView;

import android.animation.ValueAnimator;

public final class CircularProgressView$5 implements ValueAnimator.AnimatorUpdateListener {
   public CircularProgressView progressView;
   public float startGap;
   public float endGap;

   public CircularProgressView$5(CircularProgressView progressView, float startGap, float endGap) {
      this.progressView = progressView;
      this.startGap = startGap;
      this.endGap = endGap;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      this.progressView.sweepAngle = ((Float) animator.getAnimatedValue()).floatValue();
      CircularProgressView target = this.progressView;
      // keep the arc's far end in place while the sweep changes
      target.startAngle = this.startGap - target.sweepAngle + this.endGap;
      CircularProgressView view = this.progressView;

      // A failure during invalidate is printed and ignored.
      try {
         view.invalidate();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
