/*
 * Visibility transition whose appear and disappear animators both drive the view's ALPHA from 1.0
 * to 1.0, so the view stays fully opaque while the transition runs.
 */
package app.core;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;

public final class AlphaVisibility extends Visibility {
  @Override
  public final Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
    // Uses the same float pair as onDisappear, so both directions look identical.
    return ObjectAnimator.ofFloat(view, View.ALPHA, new float[] { 1.0F, 1.0F });
  }

  @Override
  public final Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
    return ObjectAnimator.ofFloat(view, View.ALPHA, new float[] { 1.0F, 1.0F });
  }
}
