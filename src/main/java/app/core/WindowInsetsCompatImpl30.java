/*
 * Insets wrapper that uses InsetsTypeMapper30 instead of InsetsTypeMapper21 to turn a type mask
 * into platform types. The three queries getInsets, getInsetsIgnoringVisibility and isVisible are
 * overridden this way; everything else is inherited.
 */
package app.core;

import android.view.WindowInsets;

public final class WindowInsetsCompatImpl30 extends WindowInsetsCompatImpl28 {
  /**
   * Its own holder for WindowInsets.CONSUMED with no wrapper, separate from CONSUMED_INSETS.
   */
  public static final InsetsHolder CONSUMED_INSETS2 =
      InsetsHolder.of(null, WindowInsets.CONSUMED);

  public WindowInsetsCompatImpl30(InsetsHolder wrapped, WindowInsets windowInsets) {
    super(wrapped, windowInsets);
  }

  public WindowInsetsCompatImpl30(InsetsHolder wrapped, WindowInsetsCompatImpl30 insetsInfo) {
    super(wrapped, insetsInfo);
  }

  @Override
  public InsetsInfo getInsets(int typeMask) {
    return InsetsInfo.of(
        platformInsets.getInsets(InsetsTypeMapper30.toPlatformType(typeMask)));
  }

  @Override
  public InsetsInfo getInsetsIgnoringVisibility(int typeMask) {
    return InsetsInfo.of(
        platformInsets.getInsetsIgnoringVisibility(InsetsTypeMapper30.toPlatformType(typeMask)));
  }

  @Override
  public boolean isVisible(int typeMask) {
    return platformInsets.isVisible(InsetsTypeMapper30.toPlatformType(typeMask));
  }
}
