/*
 * Sets the window's layout params so that content is always laid out into display cutout areas.
 */
package app.core;

import android.view.Window;

public final class WindowCutoutHelper extends WindowHelper {
  @Override
  public void applyCutoutMode(Window window) {
    android.view.WindowManager.LayoutParams params = window.getAttributes();
    params.layoutInDisplayCutoutMode = 
      android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
  }
}
