/*
 * Insets wrapper that answers insets queries by mapping the type mask through InsetsTypeMapper21,
 * then asking the wrapped platform WindowInsets.
 */
package app.core;

import android.view.View;
import android.view.WindowInsets;

public class WindowInsetsCompatImpl21 extends WindowInsetsCompatBase {
  /**
   * Shared holder for WindowInsets.CONSUMED, with no wrapper.
   */
  public static final InsetsHolder CONSUMED_INSETS =
      InsetsHolder.of(null, WindowInsets.CONSUMED);

  public WindowInsetsCompatImpl21(InsetsHolder wrapped, WindowInsets windowInsets) {
    super(wrapped, windowInsets);
  }

  public WindowInsetsCompatImpl21(InsetsHolder wrapped, WindowInsetsCompatImpl21 insetsInfo) {
    super(wrapped, insetsInfo);
  }

  /**
   * Nothing is done when a view attaches.
   */
  @Override
  public final void onViewAttached(View view) { }

  @Override
  public InsetsInfo getInsets(int typeMask) {
    return InsetsInfo.of(
        platformInsets.getInsets(InsetsTypeMapper21.toPlatformType(typeMask)));
  }

  @Override
  public InsetsInfo getInsetsIgnoringVisibility(int typeMask) {
    return InsetsInfo.of(
        platformInsets.getInsetsIgnoringVisibility(InsetsTypeMapper21.toPlatformType(typeMask)));
  }

  @Override
  public boolean isVisible(int typeMask) {
    return platformInsets.isVisible(InsetsTypeMapper21.toPlatformType(typeMask));
  }
}
