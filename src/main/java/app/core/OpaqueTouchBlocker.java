/*
 * Consumes touches only while the shared state's background drawable is fully opaque (alpha 255).
 * Otherwise, or when there is no background, the view handles them as usual.
 */
package app.core;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

public final class OpaqueTouchBlocker implements View.OnTouchListener {
  public final TabFadeState state;

  public OpaqueTouchBlocker(TabFadeState tabFadeState) {
    this.state = tabFadeState;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    ColorDrawable colorDrawable = this.state.background;
    return colorDrawable != null && colorDrawable.getAlpha() >= 255;
  }
}
