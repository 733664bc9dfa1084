/*
 * A boot-finish task whose run only calls FeatureChecker.isEnabled with the context and discards
 * the boolean it returns. Any effect comes from that call itself.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.FeatureChecker;
import X.LegoTask;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;

public class JacocoTask implements LegoTask {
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

   /**
    * Uses the runtime simple class name, so a subclass registers under its own name rather than
    * JacocoTask.
    */
   @Override
   public final String keyString() {
      return this.getClass().getSimpleName();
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
   public final void run(Context context) {
      FeatureChecker.isEnabled(context);
   }
}
