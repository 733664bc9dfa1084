/*
 * Stores a frame start time in milliseconds into ChoreographerHook and switches its flags from
 * initialized to tracing. It first uses the frame-metrics array at the index held by
 * hookMethodLazy. Failing that, it reads the vsync object's mTimestampNanos field by reflection,
 * and otherwise falls back to 0.
 */
package app.core;

public final class LaunchTimeInitializer implements Runnable {
   public static final LaunchTimeInitializer INSTANCE = new LaunchTimeInitializer();

   @Override
   public final void run() {
      LazyValue frameMetrics = ChoreographerHook.frameMetricsLazy;
      long frameStart;
      if (frameMetrics.getValue() != null) {
         // Integer division turns nanoseconds into milliseconds and truncates, e.g. 5000999999
         // becomes 5000.
         frameStart = ((long[]) frameMetrics.getValue())[((Number) ChoreographerHook.hookMethodLazy.getValue()).intValue()] / 1000000;
      } else {
         LazyValue vsync = ChoreographerHook.vsyncLazy;
         if (vsync.getValue() != null) {
            Object timestampNanos = HookedReflectionUtils.getFieldQuietly(vsync.getValue(), "mTimestampNanos");
            frameStart = timestampNanos != null ? (Long) timestampNanos / 1000000 : 0L;
         } else {
            frameStart = 0L;
         }
      }
      // The value stored is in milliseconds, whatever the field name suggests.
      ChoreographerHook.frameStartNanos = frameStart;
      ChoreographerHook.initialized = false;
      ChoreographerHook.tracing = true;
   }
}
