/*
 * When an animation starts, this moves the image view's pivot to its bottom centre, so scaling or
 * rotation anchors there. The other callbacks do nothing.
 */
package app.core;

import android.animation.Animator;
import android.widget.ImageView;

public final class PivotAnimatorListener implements Animator.AnimatorListener {
  public final ImageView view;

  public PivotAnimatorListener(ImageView view) {
    this.view = view;
  }

  @Override
  public final void onAnimationStart(Animator animation) {
    // The shift halves the width in integer math, so a width of 101 gives pivot 50.
    this.view.setPivotX((float) (this.view.getWidth() >> 1));
    this.view.setPivotY((float) this.view.getHeight());
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
  }

  @Override
  public final void onAnimationCancel(Animator animation) {
  }

  @Override
  public final void onAnimationRepeat(Animator animation) {
  }
}
