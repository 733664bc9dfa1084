/*
 * Listener that calls the view's onAnimationDone when an animation ends, unless that animation was
 * cancelled.
 */
package com.bytedance.ies.dmt.ui.widget;

import X.CircularProgressView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CircularProgressView$2 extends AnimatorListenerAdapter {
   public boolean cancelled;
   public CircularProgressView progressView;

   public CircularProgressView$2(CircularProgressView progressView) {
      this.progressView = progressView;
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
      // Android calls onAnimationEnd after a cancel as well, and this flag suppresses the
      // completion call then. The flag is never reset.
      this.cancelled = true;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      if (!this.cancelled) {
         this.progressView.onAnimationDone();
      }
   }
}
