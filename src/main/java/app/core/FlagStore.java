package app.core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class FlagStore {
   /**
    * Starts as null, which means no value is cached yet. initialized starts false.
    */
   public static final AtomicReference<String> cachedValue;
   public static final AtomicBoolean initialized;

   static {
      cachedValue = new AtomicReference<>(null);
      initialized = new AtomicBoolean(false);
      new AtomicBoolean(false);
      new AtomicBoolean(false);
      new AtomicBoolean(false);
   }
}
