package app.core;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class FlagStore {
   /**
    * Starts as null, which means no value is cached yet. initialized starts false.
    */
   public static final AtomicReference<String> cachedValue;
   public static final AtomicBoolean initialized;
   /** Launch flags by name ("system_launch"): MONITORED once marked. */
   public static final ConcurrentHashMap<String, FlagState> flagStates = new ConcurrentHashMap<>();
   /** Marks the launch "false" when nothing marked it within 5 s of the first frame. */
   public static final LaunchTimeoutTask timeoutTask = new LaunchTimeoutTask();

   /** Marks the launch (FeedPlayerListener: "true" on the first pause or completion) and caches the value. */
   public static void markLaunch(String value) {
      cachedValue.set(value);
      flagStates.put("system_launch", FlagState.MONITORED);
   }

   static {
      cachedValue = new AtomicReference<>(null);
      initialized = new AtomicBoolean(false);
      new AtomicBoolean(false);
      new AtomicBoolean(false);
      new AtomicBoolean(false);
   }
}
