/*
 * Schedules background decoding of animation frames, with at most one pending job per frame key.
 * scheduleDecode skips frames that are already scheduled or already available from the request.
 * Otherwise it records a DecodeTask in scheduledJobs and hands it to the executor, all while
 * holding the scheduledJobs lock.
 */
package app.core;

import android.graphics.Bitmap;
import android.util.SparseArray;

import java.util.concurrent.ExecutorService;

public final class FrameDecodeScheduler implements TaskContext {
   public static final Class<?> logTag;
   public Object lastResult;
   public final BitmapCreator cache;
   public final Tag decoder;
   public final Bitmap.Config bitmapConfig;
   public final ExecutorService executor;
   public final SparseArray<Runnable> scheduledJobs;

   static {
      logTag = FrameDecodeScheduler.class;
   }

   public FrameDecodeScheduler(BitmapCreator cache, DecoderTag decoder, Bitmap.Config bitmapConfig, ExecutorService executor) {
      this.cache = cache;
      this.decoder = decoder;
      this.bitmapConfig = bitmapConfig;
      this.executor = executor;
      this.scheduledJobs = new SparseArray<>();
   }

   public final void scheduleDecode(TaskRequest request, TaskResult result, int frameNumber) {
      // The key mixes the result's hash with the frame number; for example, hash 2 and frame 5
      // give 67. Different results can produce the same key.
      int jobKey = result.hashCode() * 31 + frameNumber;
      synchronized(this.scheduledJobs) {
         if(this.scheduledJobs.get(jobKey) != null) {
            AppLogger.verboseFormat1("Already scheduled decode job for frame %d", logTag, frameNumber);
            return;
         }

         if(request.tryAcquire(frameNumber, result.getImageFormat(), result.getOptions())) {
            AppLogger.verboseFormat1("Frame %d is cached already.", logTag, frameNumber);
            return;
         }

         DecodeTask task = new DecodeTask(this, result, request, frameNumber, jobKey);
         // The job is recorded before it is executed, so a second request for the same key returns
         // early.
         this.scheduledJobs.put(jobKey, task);
         this.executor.execute(task);
      }
   }
}
