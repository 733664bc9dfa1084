/*
 * Listener that swaps visibility once a transition finishes; its start, pause, resume and cancel
 * callbacks do nothing.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;

// When the transition ends, hides the view, shows the given views and detaches itself.
public final class VisibilityTransitionListener implements TransitionListener {
  public final View view;
  public final ArrayList views;

  public VisibilityTransitionListener(View view, ArrayList list) {
    this.view = view;
    views = list;
  }

  @Override
  public final void onTransitionCancel() {}

  @Override
  public final void onTransitionPause() {}

  @Override
  public final void onTransitionResume() {}

  @Override
  public final void onTransitionEnd(TransitionBase transition) {
    // It removes itself first, so it acts once per registration.
    transition.removeListener(this);
    // GONE means the view also stops taking up layout space.
    view.setVisibility(View.GONE);

    // Each element is cast to View; with an empty list only the view is hidden.
    int size = views.size();
    for (int i = 0; i < size; i++) {
      ((View) views.get(i)).setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void onTransitionStart() {}
}
