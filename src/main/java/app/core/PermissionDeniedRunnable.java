package app.core;

import java.util.Arrays;

/**
 * Reports a result of 0 for every requested permission, one entry per name and in the same order.
 */
public final class PermissionDeniedRunnable implements Runnable {

  public final ResultCallback8 callback;
  public final String[] permissions;

  public PermissionDeniedRunnable(final PermissionToastCallback resultCallback, String[] permissions) {
    this.callback = resultCallback;
    this.permissions = permissions;
  }

  @Override  // java.lang.Runnable
  public final void run() {
    ResultCallback8 resultCallback = this.callback;
    String[] strArr = permissions;
    if (resultCallback != null) {
      int[] iArr = new int[strArr.length];
      Arrays.fill(iArr, 0);
      resultCallback.onResult(iArr);
    }
  }
}
