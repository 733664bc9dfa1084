/*
 * A main-thread task that prepares the shared TaskDispatcher. It picks an executor, makes a
 * Handler on the main Looper, and only then sets the dispatcher's initialized flag. Its key is the
 * runtime simple class name, so a subclass would register under its own name.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.ExecutorProvider;
import X.LegoTask;
import X.StartUpType;
import app.core.TaskDispatcher;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;
import android.os.Looper;

import android.os.Handler;

import java.util.concurrent.ExecutorService;

public class InitTaskManager implements LegoTask {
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
      // ExecutorProvider's executor is preferred; TaskDispatcher.defaultExecutor is used only when
      // it is null.
      ExecutorService executor = ExecutorProvider.getExecutor();
      if (executor == null) {
         executor = TaskDispatcher.defaultExecutor;
      }

      TaskDispatcher dispatcher = TaskDispatcher.getInstance();
      dispatcher.executor = executor;
      Looper mainLooper = Looper.getMainLooper();
      // mainHandler is static, while executor and initialized belong to the getInstance() object.
      // Binding the handler to the main Looper sends its posts to the main thread, whichever
      // thread runs this task.
      TaskDispatcher.mainHandler = new Handler(mainLooper);
      // Set last, so the executor and handler are in place before the dispatcher is marked ready.
      dispatcher.initialized = true;
   }
}
