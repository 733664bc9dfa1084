/*
 * A Runnable that asks the view context's InputMethodManager to show the soft keyboard for that
 * view, with no flags.
 */
package app.core;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardRunnable implements Runnable {
   public final View view;
   
   public ShowKeyboardRunnable(View view) {
      this.view = view;
   }

   @Override
   public final void run() {
      View v = this.view;
      ((InputMethodManager) v.getContext().getSystemService("input_method")).showSoftInput(v, 0);
   }
}
