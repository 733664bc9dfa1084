/*
 * Restores the image view to full opacity with zero X and Y translation, then sets it GONE so it
 * takes no layout space.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

public final class ResetViewTask implements Runnable {
  public final ImageView view;

  public ResetViewTask(ImageView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    this.view.setAlpha(1.0f);
    this.view.setTranslationX(0.0f);
    this.view.setTranslationY(0.0f);
    this.view.setVisibility(View.GONE);
  }
}
