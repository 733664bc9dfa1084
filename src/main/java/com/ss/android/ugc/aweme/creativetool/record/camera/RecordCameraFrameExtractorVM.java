/*
 * Holds the state for extracting preview frames while recording: a volatile extracting flag that
 * other threads can read, the extracted frame list, a lazily built ExtractFrameInfo and a
 * scheduled executor. scheduleTask replaces the executor whenever it is missing or shut down, and
 * cancelExtraction clears the flag and both frame lists before submitting a follow-up task to
 * TaskExecutor2.
 */
package com.ss.android.ugc.aweme.creativetool.record.camera;

import X.BaseViewModel;
import X.ViewInflater;
import X.TaskExecutor2;
import X.Logger2;
import X.ParamBuilder;
import kotlin.Lazy;
import kotlin.LazyKt;

import Y.CallableAdapter;
import Y.RunnableAdapter2;

import com.ss.android.ugc.aweme.creativetool.common.model.ExtractFrameInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.FrameItemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class RecordCameraFrameExtractorVM extends BaseViewModel {
   public static final int[] FRAME_SIZE = {360, 640};
   public volatile boolean extracting;
   public ScheduledExecutorService executor;
   public final Lazy extractFrameInfoLazy = LazyKt.lazy(ParamBuilder.get$arr$(204));
   public final List<FrameItemInfo> extractedFrames = new ArrayList<>();

   /**
    * The lists are cleared on the calling thread, while the submitted follow-up runs later through
    * TaskExecutor2.
    */
   public final void cancelExtraction() {
      Logger2.info("RecordFrameExtractor, cancel record, delete extract frames");
      this.extracting = false;
      this.getExtractFrameInfo().frames.clear();
      this.extractedFrames.clear();
      TaskExecutor2.submit(new CallableAdapter(this, 19));
   }

   /**
    * delay is in milliseconds, e.g. 200 runs the task about 200 ms later on the executor's thread.
    */
   public final void scheduleTask(long delay, RunnableAdapter2 task) {
      ScheduledExecutorService service = this.executor;
      if (service == null || service.isShutdown()) {
         this.executor = ViewInflater.newScheduledExecutor();
      }
      this.executor.schedule(task, delay, TimeUnit.MILLISECONDS);
      Logger2.debug("RecordFrameExtractor, executeTask, delay: " + delay);
   }

   public final ExtractFrameInfo getExtractFrameInfo() {
      return (ExtractFrameInfo) this.extractFrameInfoLazy.getValue();
   }
}
