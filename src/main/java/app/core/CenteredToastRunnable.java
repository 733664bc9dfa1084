/*
 * Shows a centered short toast of a string resource when run, taking both the context and the text
 * from AppHolder.application at that moment. If that field is null at run time, getString throws
 * NullPointerException.
 */
package app.core;

import android.content.Context;

/**
 * Context is read from AppContextHolder when run, not when constructed.
 */
public final class CenteredToastRunnable implements Runnable
{
   public final int stringResId;
   
   @Override
   public final void run() {
      final Context context = AppHolder.application;
      final CenteredToast toast = new CenteredToast(context);
      CenteredToast.showMessage(toast, context.getString(stringResId));
   }
   
   public CenteredToastRunnable(int stringResId) {
      super();
      this.stringResId = stringResId;
   }
}
