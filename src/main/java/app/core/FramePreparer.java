/*
 * Prefetches the frames that follow the last drawn one by asking the frame decode scheduler to
 * decode each of them, three frames by default.
 */
package app.core;

public final class FramePreparer implements TaskListener {
   public static final Class<?> logTag;
   public final int prefetchCount;

   static {
      logTag = FramePreparer.class;
   }

   public FramePreparer() {
      this(3);
   }

   public FramePreparer(int prefetchCount) {
      this.prefetchCount = prefetchCount;
   }

   @Override
   public final void dispatch(TaskContext context, TaskRequest request, TaskResult result, int lastDrawnFrame) {
      for(int offset = 1; offset <= this.prefetchCount; ++offset) {
         // Frame numbers wrap around the frame count; for example, with 10 frames, last drawn
         // frame 8 and three ahead, the frames are 9, 0 and 1.
         int frame = (lastDrawnFrame + offset) % result.getFrameCount();
         if(AppLogger.isLoggable(2)) {
            AppLogger.verboseFormat2(logTag, "Preparing frame %d, last drawn: %d", frame, lastDrawnFrame);
         }

         ((FrameDecodeScheduler)context).scheduleDecode(request, result, frame);
      }

   }
}
