/*
 * Applies the animated float value to the shared TabFadeState's fade view as its alpha on every
 * frame; nothing happens while that view is null.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final TabFadeState state;

  public AlphaUpdateListener(TabFadeState tabFadeState) {
    this.state = tabFadeState;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    View view = this.state.fadeView;
    if (view != null) {
      Object animatedValue = valueAnimator.getAnimatedValue();
      Float valueAsFloat;
      if (animatedValue instanceof Float) {
        valueAsFloat = (Float) animatedValue;
      } else {
        valueAsFloat = null;
      }
      // A non-Float animated value falls back to 0, which makes the view fully transparent.
      float alpha = valueAsFloat != null ? valueAsFloat : 0.0f;
      view.setAlpha(alpha);
    }
  }
}
