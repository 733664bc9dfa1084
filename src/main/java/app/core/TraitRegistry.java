/*
 * Keeps TraitObject instances by integer key and releases them all at once.
 */
package app.core;

import com.ss.ttm.player.TraitObject;

import java.util.HashMap;
import java.util.Map;

public final class TraitRegistry {
   public final Map<Integer, TraitObject> traits = new HashMap<>();

   public final void releaseAll() {
      if (this.traits.size() > 0) {
         HashMap<Integer, TraitObject> snapshot = new HashMap<>();
         // The map is copied and cleared under the instance lock, and release runs afterwards
         // outside the lock on the copy.
         synchronized (this) {
            snapshot.putAll(this.traits);
            this.traits.clear();
         }

         for (Map.Entry<Integer, TraitObject> entry : snapshot.entrySet()) {
            entry.getValue().release();
         }
      }
   }
}
