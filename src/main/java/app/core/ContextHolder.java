/*
 * Holds one fixed Context, handed to the providers built by SplitInstallComponent.
 */
package app.core;

import android.content.Context;

public final class ContextHolder {
  public final Context context;

  public ContextHolder(Context context) {
    this.context = context;
  }
}
