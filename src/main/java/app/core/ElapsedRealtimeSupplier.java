package app.core;

import android.os.SystemClock;

import kotlin.jvm.functions.Function0;

public final class ElapsedRealtimeSupplier extends ReflectiveFunctionRef implements Function0 {
   public static final ElapsedRealtimeSupplier INSTANCE = new ElapsedRealtimeSupplier();

   public ElapsedRealtimeSupplier() {
      super(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);
   }

   /**
    * Returns SystemClock.elapsedRealtime() boxed as a Long, the value the constructor's reference
    * describes.
    */
   @Override
   public final Object invoke() {
      return SystemClock.elapsedRealtime();
   }
}
