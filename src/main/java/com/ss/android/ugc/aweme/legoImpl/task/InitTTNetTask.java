/*
 * A background task at priority 4, above the 3 most tasks here use, that runs NetworkInitTask on
 * its calling thread and times it. The call is synchronous, so run returns only once that init
 * finishes.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.BootTimerHolder;
import X.BootTimerRecorder;
import X.LegoTask;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;
import app.core.NetworkInitTask;

import android.content.Context;

public final class InitTTNetTask implements LegoTask {
   /**
    * One shared instance. The class has no fields, so every use behaves the same.
    */
   public static final InitTTNetTask INSTANCE = new InitTTNetTask();

   @Override
   public final TaskType type() {
      return TaskType.BACKGROUND;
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
      return 4;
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
      return "InitTTNetTask";
   }

   @Override
   public final void run(Context context) {
      // The time is recorded under method_init_ttnet_duration only while the recorder is enabled.
      // start and stop use the same key, so together they form one duration.
      BootTimerRecorder recorder = BootTimerHolder.INSTANCE;
      if (recorder.enabled) {
         recorder.start("method_init_ttnet_duration", false);
      }

      (new NetworkInitTask()).run();
      if (recorder.enabled) {
         recorder.stop("method_init_ttnet_duration", false);
      }
   }
}
