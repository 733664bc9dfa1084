package app.core;

import android.graphics.drawable.Drawable;

/** Applies a visibility change to a {@link DraweeHolder} and, if enabled, marks its drawable visible. */
public final class VisibilityUpdateTask implements Runnable {

  public final DraweeHolder target;
  public final boolean visible;

  public VisibilityUpdateTask(DraweeHolder target, boolean visible) {
    this.target = target;
    this.visible = visible;
  }

  @Override
  public final void run() {
    // Runs the superclass implementation of the visibility callback.
    target.superVisibilityChanged(visible);

    // With the static flag off, only the superclass callback runs.
    if (!DraweeHolder.sEnableVisibleOpt) {
      return;
    }

    Drawable ground = target.getDrawable();
    // A holder without a drawable is skipped without error.
    if (ground != null) {
      // restart is false, so an animated drawable continues from where it was instead of starting
      // over.
      ground.setVisible(true, false);
    }
  }
}
