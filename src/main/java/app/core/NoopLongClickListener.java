/*
 * Long-press handler that does nothing and returns false, leaving the event unconsumed.
 */
package app.core;

import android.view.View;

public final class NoopLongClickListener implements View.OnLongClickListener {
  @Override
  public final boolean onLongClick(View view) {
    return false;
  }
}
