/*
 * A boot-finish task that, when NetEventFlag is on and ActivityTracker says the app was not
 * launched from the background, queues NetEventLogger.INSTANCE on AppLogEventLogger's executor.
 * run only hands the work over and returns without waiting for it.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.ActivityTracker;
import X.AppLogEventLogger;
import X.LegoTask;
import X.NetEventFlag;
import X.NetEventLogger;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;

public final class LogNetEventWhenLaunchFromBgTask implements LegoTask {
   @Override
   public final TaskType type() {
      return TaskType.BOOT_FINISH;
   }

   @Override
   public final StartUpType startUpType() {
      return StartUpType.ALL;
   }

   @Override
   public final int targetProcess() {
      return 1048575;
   }

   @Override
   public final int priority() {
      return 3;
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
      return "LogNetEventWhenLaunchFromBgTask";
   }

   @Override
   public final void run(Context context) {
      // Both conditions must hold, so a launch from the background skips logging even when the
      // flag is on.
      if (((Boolean)NetEventFlag.INSTANCE.getValue()).booleanValue() && !ActivityTracker.isLaunchedFromBg) {
         // Handed to AppLogEventLogger's executor instead of running inline.
         AppLogEventLogger.getExecutor().execute(NetEventLogger.INSTANCE);
      }

   }
}
