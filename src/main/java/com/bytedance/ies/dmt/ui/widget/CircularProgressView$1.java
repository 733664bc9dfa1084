/*
 * Animator listener that feeds each animated value into the progress view's sweep angle and
 * redraws the view.
 */
package com.bytedance.ies.dmt.ui.widget;

import X.CircularProgressView;

import android.animation.ValueAnimator;

public final class CircularProgressView$1 implements ValueAnimator.AnimatorUpdateListener {
   public CircularProgressView progressView;

   public CircularProgressView$1(CircularProgressView progressView) {
      this.progressView = progressView;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      // The cast assumes the animator produces Float values, as a float animator does. Any other
      // type throws ClassCastException.
      this.progressView.sweepAngle = ((Float) animator.getAnimatedValue()).floatValue();
      CircularProgressView view = this.progressView;

      // A failure during invalidate is printed and swallowed, so the animation keeps running.
      try {
         view.invalidate();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
