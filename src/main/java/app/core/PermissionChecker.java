/*
 * Declares a permission check over an activity and an array of permission names that returns a
 * boolean and takes a toast callback.
 */
package app.core;

import android.app.Activity;

public interface PermissionChecker {
  boolean check(Activity activity, String[] strArr, PermissionToastCallback permissionToastCallback);
}
