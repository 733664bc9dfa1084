/*
 * A background start-up task whose only work is to initialise ActivityResultHelper with the given
 * context. The boot-finish upgrade check makes the same call before it reads the upgrade state. On
 * a cold start the task is scheduled as FOREGROUND, otherwise as ALL.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.ActivityResultHelper;
import X.ColdStartCheck;
import X.LegoTask;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;

public final class InAppUpgradeTask implements LegoTask {
   @Override
   public final TaskType type() {
      return TaskType.BACKGROUND;
   }

   /**
    * Chosen each time it is called: ColdStartCheck.isColdStart() true gives FOREGROUND, false
    * gives ALL.
    */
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
      return 1;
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
      return "InAppUpgradeTask";
   }

   @Override
   public final void run(Context context) {
      ActivityResultHelper.init(context);
   }
}
