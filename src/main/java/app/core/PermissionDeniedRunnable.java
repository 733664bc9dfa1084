/*
 * A Runnable that reports a result for each requested permission to a callback, without asking the
 * system.
 */
package app.core;

import java.util.Arrays;

public final class PermissionDeniedRunnable implements Runnable {

  public final PermissionResultCallback callback;
  public final String[] permissions;

  public PermissionDeniedRunnable(final PermissionToastCallback resultCallback, String[] permissions) {
    this.callback = resultCallback;
    this.permissions = permissions;
  }

  @Override  // java.lang.Runnable
  public final void run() {
    PermissionResultCallback resultCallback = this.callback;
    String[] requested = permissions;
    if (resultCallback != null) {
      // One entry per permission, all 0, the value of PackageManager.PERMISSION_GRANTED. Nothing
      // is reported when the callback is null.
      int[] results = new int[requested.length];
      Arrays.fill(results, 0);
      resultCallback.onResult(results);
    }
  }
}
