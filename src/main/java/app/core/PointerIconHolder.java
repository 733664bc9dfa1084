/*
 * Wraps a PointerIcon. create returns the system hand icon on API 24 and above, where PointerIcon
 * exists, and a holder with a null icon on older versions.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.view.PointerIcon;

public final class PointerIconHolder {
   public final PointerIcon icon;

   public PointerIconHolder(PointerIcon icon) {
      this.icon = icon;
   }

   public static PointerIconHolder create(Context context) {
      if (Build.VERSION.SDK_INT >= 24) {
         return new PointerIconHolder(PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND));
      } else {
         return new PointerIconHolder(null);
      }
   }
}
