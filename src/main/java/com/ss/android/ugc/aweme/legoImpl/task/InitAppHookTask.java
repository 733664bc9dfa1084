/*
 * A main-thread task that sets up app hook state at start-up. It always replaces
 * HookHolder.instance with a new AppHookStateImpl. It registers an ActivityCallbacks lifecycle
 * listener on the application only when HookSwitch yields a non-zero value. It always adds
 * HookCallback.INSTANCE as a listener on ActivityTracker.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.ActivityCallbacks;
import X.ActivityTracker;
import X.AppContextHolder;
import X.AppHookStateImpl;
import X.HookCallback;
import X.HookHolder;
import X.HookSwitch;
import X.LegoTask;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.app.Application;
import android.content.Context;

public final class InitAppHookTask implements LegoTask {
   @Override
   public final TaskType type() {
      return TaskType.MAIN;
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
      return "InitAppHookTask";
   }

   @Override
   public final void run(Context context) {
      HookHolder.instance = new AppHookStateImpl();
      // HookSwitch's value is read as a Number, so any numeric type works. Zero skips only the
      // lifecycle callbacks, not the tracker listener below.
      if (((Number)HookSwitch.INSTANCE.getValue()).intValue() != 0) {
         Application application = AppContextHolder.application;
         // A null application skips registration without error.
         if (application instanceof Application && application != null) {
            application.registerActivityLifecycleCallbacks(new ActivityCallbacks());
         }
      }

      // Runs whatever the switch value is.
      ActivityTracker.INSTANCE.addListener(HookCallback.INSTANCE);
   }
}
