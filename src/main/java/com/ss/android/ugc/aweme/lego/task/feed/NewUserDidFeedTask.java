/*
 * Background startup task that, once a startup gate reports ready, picks one of two new-user feed
 * paths by device level. For levels 1 through 4 it posts a shared runnable to the main thread, and
 * for any other level it dispatches a fallback task.
 */
package com.ss.android.ugc.aweme.lego.task.feed;

import common.AppContextHolder;
import common.DeviceLevelHolder;
import X.LegoTask;
import common.ListUtils;
import common.NewUserFallbackTask;
import X.StartUpType;
import common.StartupGate;
import common.TaskDispatcher;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import callbacks.NewUserRunnable;

import android.content.Context;
import android.os.Looper;

import handler.MainThreadHandler;

public final class NewUserDidFeedTask implements LegoTask {
   public static final NewUserDidFeedTask INSTANCE = new NewUserDidFeedTask();
   public static final MainThreadHandler mainHandler = new MainThreadHandler(Looper.getMainLooper());
   public static final NewUserRunnable newUserRunnable = new NewUserRunnable(0);

   @Override
   public final String key() {
      return this.keyString();
   }

   @Override
   public final String keyString() {
      return "NewUserDidFeedTask";
   }

   @Override
   public final int priority() {
      return 3;
   }

   @Override
   public final void run(Context context) {
      // The gate is prepared before its ready flag is read. If the gate is not ready, the task
      // ends without taking either path.
      StartupGate.prepare(AppContextHolder.appContext);
      if (!StartupGate.ready) {
         return;
      }
      // The level value is unboxed through Number. For example, level 3 posts the runnable, while
      // level 0 or 5 falls through to the fallback task.
      if (ListUtils.asList(new Integer[]{1, 2, 3, 4}).contains(((Number) DeviceLevelHolder.level.getValue()).intValue())) {
         mainHandler.post(newUserRunnable);
         return;
      }
      TaskDispatcher.dispatch(new NewUserFallbackTask());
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
      return TaskType.BACKGROUND;
   }
}
