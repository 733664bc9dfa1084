/*
 * Registers a launch task that runs KevaPoolUpdater.update(false) when the app moves to the
 * background. The shared INSTANCE is the object to register, and the overrides below supply its
 * priority, process mask, trigger and names.
 */
package com.ss.android.ugc.aweme.performance.keva.task;

import X.KevaPoolUpdater;
import X.LaunchTask;
import X.TaskConfig;
import X.TaskTrigger;

import android.content.Context;

public final class KevaCommonPoolUpdateTask implements LaunchTask {
   public static final com.ss.android.ugc.aweme.performance.keva.task.KevaCommonPoolUpdateTask INSTANCE = new com.ss.android.ugc.aweme.performance.keva.task.KevaCommonPoolUpdateTask();

   @Override
   public int getPriority() {
      return 3;
   }

   @Override
   public TaskConfig getTaskConfig() {
      // Keeps the interface's default config instead of supplying one.
      return LaunchTask.super.getTaskConfig();
   }

   @Override
   public String getDisplayName() {
      return this.getTaskName();
   }

   @Override
   public String getTaskName() {
      // Resolves to "KevaCommonPoolUpdateTask", which getDisplayName reuses as-is.
      return this.getClass().getSimpleName();
   }

   @Override
   public final void run(Context context) {
      KevaPoolUpdater.update(false);
   }

   @Override
   public int targetProcess() {
      return 1048575;
   }

   @Override
   public final TaskTrigger type() {
      return TaskTrigger.APP_BACKGROUND;
   }
}
