/*
 * A boot-finish task that logs a start event and then spreads preload work out over time. It sets
 * LynxConfig.lynxBlank's mode to OFF and schedules two DownloadCallback2 jobs, at 30000 and
 * 120000, and PreloadCallable at 32000. It asks the optional IHeadlessService to preload and
 * registers a LynxPreloadHook. When SparkSwitch is on it starts a runtime job, and it schedules
 * PreloadConsumer after a configured delay.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.ColdStartCheck;
import X.DownloadCallback2;
import X.AppLogEventLogger;
import X.ExecutorProvider;
import X.LegoTask;
import X.LynxConfig;
import X.LynxPreloadHook;
import X.LynxPreloader;
import X.PreloadCallable;
import X.PreloadConsumer;
import X.PreloadDelayConfig;
import X.PreloadMode;
import X.PreloadPriorityConfig;
import X.ServiceRegistry;
import X.SparkRuntime;
import X.SparkSwitch;
import X.StartUpType;
import X.TaskExecutor2;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import Y.RuntimeCallable;

import android.content.Context;

import com.ss.android.ugc.aweme.spark.api.IHeadlessService;

public final class LynxPagePreloadTask implements LegoTask {
   /**
    * The event name logged at the start of every run.
    */
   public final String startEventName = "lynx_page_preload_task_start";

   @Override
   public final TaskType type() {
      return TaskType.BOOT_FINISH;
   }

   @Override
   public final StartUpType startUpType() {
      StartUpType result;
      if (ColdStartCheck.isColdStart()) {
         result = StartUpType.FOREGROUND;
      } else {
         result = StartUpType.ALL;
      }

      return result;
   }

   @Override
   public final int targetProcess() {
      return 1048575;
   }

   /**
    * A true PreloadPriorityConfig raises the priority to 4, as InitTTNetTask uses; false keeps the
    * usual 3.
    */
   @Override
   public final int priority() {
      byte result;
      if (((Boolean)PreloadPriorityConfig.INSTANCE.getValue()).booleanValue()) {
         result = 4;
      } else {
         result = 3;
      }

      return result;
   }

   @Override
   public final boolean serialExecute() {
      return false;
   }

   @Override
   public final String key() {
      return this.keyString();
   }

   @Override
   public final TriggerType triggerType() {
      return TriggerTypes.of(this);
   }

   @Override
   public final String keyString() {
      return "LynxPagePreloadTask";
   }

   @Override
   public final void run(Context context) {
      AppLogEventLogger.logEvent(this.startEventName);
      LynxConfig.lynxBlank.mode = PreloadMode.OFF;
      // The two DownloadCallback2 jobs differ in their second argument: 32 for the job after
      // 30000, 33 for the job after 120000. Both continue on ExecutorProvider's executor.
      TaskExecutor2.schedule(30000L).then(new DownloadCallback2(this, 32), ExecutorProvider.getExecutor(), null);
      TaskExecutor2.schedule(120000L).then(new DownloadCallback2(this, 33), ExecutorProvider.getExecutor(), null);
      // A null service is tolerated, and only the headless preload is skipped.
      IHeadlessService headlessService = (IHeadlessService)ServiceRegistry.getService(IHeadlessService.class, false, 14);
      if (headlessService != null) {
         headlessService.preload();
      }

      // The hook is registered before the PreloadCallable job is scheduled at 32000.
      LynxPreloader.register(new LynxPreloadHook());
      TaskExecutor2.schedule(32000L).then(PreloadCallable.INSTANCE, ExecutorProvider.getExecutor(), null);
      if (SparkSwitch.isEnabled()) {
         String runtimePath = SparkRuntime.DM_IM_SDK_RUNTIME.path;
         TaskExecutor2.start(new RuntimeCallable(runtimePath, 4), ExecutorProvider.getExecutor(), null);
      }

      // Only a positive delay schedules PreloadConsumer. For example, 5000 schedules it after
      // 5000, while 0 or -1 skips it.
      long delay = ((Number)PreloadDelayConfig.INSTANCE.getValue()).longValue();
      if (delay > 0L) {
         TaskExecutor2.schedule(delay).onComplete(PreloadConsumer.INSTANCE);
      }

   }
}
