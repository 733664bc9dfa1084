package app.core;

import android.view.View;

public class ViewBoundsSetter extends ViewUpdater {
  public static boolean useDirectBounds = true;

  /**
   * The flag is static, so one NoSuchMethodError turns the direct setter off for every instance.
   */
  @Override public void setBounds(View view, int l, int t, int r, int b) {
    // Stop using the direct setter once it turns out to be unavailable
    if (useDirectBounds) {
      try {
        view.setLeftTopRightBottom(l, t, r, b);
        return;
      } catch (NoSuchMethodError e) {
        useDirectBounds = false;
      }
    }
  }
}
