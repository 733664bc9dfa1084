/*
 * Picks ImeInsetsController on API 30 and above and SoftKeyboardController on older versions,
 * built for the given view.
 */
package app.core;

import android.os.Build;
import android.view.View;

public final class KeyboardControllerFactory {
   public final SoftKeyboardController controller;

   public KeyboardControllerFactory(View view) {
      if (Build.VERSION.SDK_INT >= 30) {
         this.controller = new ImeInsetsController(view);
      } else {
         this.controller = new SoftKeyboardController(view);
      }
   }
}
