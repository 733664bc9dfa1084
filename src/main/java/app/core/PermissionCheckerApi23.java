/*
 * Starts a runtime permission request by adding a PermissionFragment with no view container. The
 * fragment's arguments carry the permission names, and its callback field holds the toast
 * callback. Returns false for a null or finishing activity. True means the add was committed, not
 * that the user has answered.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;

/**
 * Runtime permissions: a PermissionFragment is added to the activity, asks for the permissions and
 * hands the results to the callback.
 */
public final class PermissionCheckerApi23 implements PermissionChecker {
  @Override
  public final boolean check(Activity activity, String[] strArr, PermissionToastCallback permissionToastCallback) {
    if (activity == null || activity.isFinishing()) {
      return false;
    }
    PermissionFragment fragment = new PermissionFragment();
    Bundle arguments = new Bundle();
    arguments.putStringArray("permissions", strArr);
    fragment.setArguments(arguments);
    fragment.callback = permissionToastCallback;
    // commitAllowingStateLoss lets the add go ahead even after the activity's state was saved.
    activity.getFragmentManager().beginTransaction().add(fragment, "permission_fragment").commitAllowingStateLoss();
    return true;
  }
}
