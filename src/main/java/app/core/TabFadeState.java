/*
 * Shared mutable state for a tab header fade: the views, the background and the animators that the
 * fade listeners read. createFadeAnimator builds a 200 ms float animator whose update listener
 * drives the fade view's alpha and whose lifecycle listener handles its visibility and layer type.
 */
package app.core;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Manages state and configuration for the tab fade animation.
 */
public final class TabFadeState {

  public ScrollableTabsLayout tabs;
  public ViewGroup parent;
  /**
   * Stays -1 until TabsLayoutListener measures the offset.
   */
  public int tabsOffset = -1;
  public ValueAnimator showAnimator;
  public ValueAnimator hideAnimator;
  public TextView titleView;
  public View rootView;
  public ColorDrawable background;
  public TextView fadeView;
  public boolean visible;

  public final ValueAnimator createFadeAnimator(boolean fadeIn) {
    float startAlpha = fadeIn ? 0.0f : 1.0f;
    float endAlpha = fadeIn ? 1.0f : 0.0f;
    ValueAnimator animator = ValueAnimator.ofFloat(startAlpha, endAlpha);
    animator.setDuration(200L);
    animator.addUpdateListener(new AlphaUpdateListener(this));
    animator.addListener(new FadeAnimatorListener(this, fadeIn));
    return animator;
  }
}
