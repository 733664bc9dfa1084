/*
 * Always returns false, so no request is started and the callback is never called, whatever is
 * passed.
 */
package app.core;

import android.app.Activity;

/**
 * Below API 23 permissions are granted at install time: there is nothing to ask, so no request is
 * shown.
 */
public final class PermissionCheckerLegacy implements PermissionChecker {
  @Override
  public final boolean check(Activity activity, String[] permissions, PermissionToastCallback permissionToastCallback) {
    return false;
  }
}
