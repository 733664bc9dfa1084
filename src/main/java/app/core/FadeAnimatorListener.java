/*
 * Handles the fade view's visibility and layer type through a fade animation. On start it saves
 * the current layer type, moves the view to a hardware layer and shows it. On end it leaves the
 * view visible for a fade-in or gone for a fade-out, then restores the saved layer type. Cancel
 * only restores the layer type.
 */
package app.core;

import android.animation.Animator;
import android.view.View;

public final class FadeAnimatorListener implements Animator.AnimatorListener {
  /**
   * Layer type saved in onAnimationStart; it is LAYER_TYPE_NONE if the view was null at that
   * point.
   */
  public int previousLayerType;
  public final TabFadeState state;
  public final boolean fadeIn;

  public FadeAnimatorListener(TabFadeState state, boolean fadeIn) {
    this.state = state;
    this.fadeIn = fadeIn;
  }

  @Override
  public final void onAnimationCancel(Animator animator) {
    // ValueAnimator calls onAnimationEnd after onAnimationCancel, so the final visibility is still
    // set there.
    View view = this.state.fadeView;
    if (view != null) {
      view.setLayerType(this.previousLayerType, null);
    }
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    if (this.fadeIn) {
      View fadeView = this.state.fadeView;
      if (fadeView != null) {
        fadeView.setVisibility(View.VISIBLE);
      }
    } else {
      View fadeView = this.state.fadeView;
      if (fadeView != null) {
        fadeView.setVisibility(View.GONE);
      }
    }
    View fadeView = this.state.fadeView;
    if (fadeView != null) {
      fadeView.setLayerType(this.previousLayerType, null);
    }
  }

  @Override
  public final void onAnimationRepeat(Animator animator) {
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    View view = this.state.fadeView;
    // The prior layer type is saved so that end or cancel can restore it.
    this.previousLayerType = view != null ? view.getLayerType() : View.LAYER_TYPE_NONE;
    View fadeView = this.state.fadeView;
    if (fadeView != null) {
      // The view is kept in a layer while its alpha changes.
      fadeView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }
    View viewToShow = this.state.fadeView;
    if (viewToShow != null) {
      // The view is shown at start even for a fade-out, so its alpha change can be seen before it
      // becomes gone.
      viewToShow.setVisibility(View.VISIBLE);
    }
  }
}
