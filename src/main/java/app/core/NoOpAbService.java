/*
 * A/B service that reports itself disabled, does nothing on init and returns a new empty Object
 * for every key.
 */
package app.core;

import android.content.Context;

public final class NoOpAbService implements AbService {
   @Override
   public final boolean enable() {
      return false;
   }

   @Override
   public final void init(Context context) {
   }

   @Override
   public final Object get(String key) {
      return new Object();
   }
}
