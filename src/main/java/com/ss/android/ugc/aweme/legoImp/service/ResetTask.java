/*
 * Boot-finish task that logs its name, then hands the looper reset to the MainLooperOptService it
 * was built with.
 */
package com.ss.android.ugc.aweme.legoImp.service;

import X.LegoTask;
import X.StartUpType;
import common.TaskLog;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;

public final class ResetTask implements LegoTask {
   /**
    * May be null, in which case run only logs.
    */
   public final MainLooperOptService service;

   public ResetTask(MainLooperOptService service) {
      this.service = service;
   }

   @Override
   public final String key() {
      return this.keyString();
   }

   @Override
   public final String keyString() {
      return "ResetTask";
   }

   @Override
   public final int priority() {
      return 3;
   }

   @Override
   public final void run(Context context) {
      TaskLog.log("ResetTask");
      MainLooperOptService service = this.service;
      if (service != null) {
         // resetLooper disables the service and, when the setting allows, detaches its stage
         // callback. A second run changes nothing, since the service is already disabled by then.
         service.resetLooper();
      }

   }

   @Override
   public final boolean serialExecute() {
      return false;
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
   public final TriggerType triggerType() {
      return TriggerTypes.of(this);
   }

   @Override
   public final TaskType type() {
      return TaskType.BOOT_FINISH;
   }
}
