/*
 * Adds only constructors; every query is inherited unchanged from WindowInsetsCompatImpl21.
 */
package app.core;

import android.view.WindowInsets;

public class WindowInsetsCompatImpl28 extends WindowInsetsCompatImpl21 {
  public WindowInsetsCompatImpl28(
      InsetsHolder wrapped,
      WindowInsets windowInsets) {
    super(wrapped, windowInsets);
  }

  public WindowInsetsCompatImpl28(
      InsetsHolder wrapped,
      WindowInsetsCompatImpl28 insetsInfo) {
    super(wrapped, insetsInfo);
  }
}
