/*
 * Picks one PermissionChecker at class load: PermissionCheckerApi23 on API 23 and later, where
 * runtime permissions exist, and PermissionCheckerLegacy otherwise.
 */
package app.core;

import android.os.Build;

public final class PermissionCheckerHolder {
  public static PermissionChecker checker;

  static {
    if (Build.VERSION.SDK_INT >= 23) {
      checker = new PermissionCheckerApi23();
    } else {
      checker = new PermissionCheckerLegacy();
    }
  }
}
