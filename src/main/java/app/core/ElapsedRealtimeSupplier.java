/*
 * A stateless zero-argument Kotlin function, shared through INSTANCE, that returns
 * SystemClock.elapsedRealtime(), the milliseconds since boot including deep sleep, boxed as a
 * Long.
 */
package app.core;

import android.os.SystemClock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ElapsedRealtimeSupplier extends Lambda<Long> implements Function0<Long> {
   public static final ElapsedRealtimeSupplier INSTANCE = new ElapsedRealtimeSupplier();

   public ElapsedRealtimeSupplier() {
      super(0);
   }

   @Override
   public final Long invoke() {
      return SystemClock.elapsedRealtime();
   }
}
