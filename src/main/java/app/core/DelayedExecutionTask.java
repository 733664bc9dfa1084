/*
 * Runs a delayed task on its executor once the delay expires, but only if the task is still
 * registered in the registry's task map. Checking, running and removing all happen while the
 * registry's lock is held.
 */
package app.core;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class DelayedExecutionTask extends NetworkDelayedTask {
   public final TaskRegistry manager;
   public final Runnable task;
   public final int priority;
   public final Executor executor;

   public DelayedExecutionTask(TaskRegistry manager, long delayMs, Runnable task, int priority, Executor executor) {
      super(delayMs, 0L);
      this.manager = manager;
      this.task = task;
      this.priority = priority;
      this.executor = executor;
   }

   @Override
   public final void run() {
      this.manager.lock.lock();

      try {
         // only run tasks that are still registered, i.e. not cancelled meanwhile
         if(((ConcurrentHashMap)this.manager.tasks).containsKey(this.task)) {
            if(this.task instanceof PrioritizedRunnable) {
               CachePolicy policy = ((PrioritizedRunnable)this.task).getPolicy();
               // For prioritized tasks, the wait time is measured in uptime milliseconds from
               // enqueue to now, and the priority given at construction is recorded.
               policy.waitTimeMs = SystemClock.uptimeMillis() - policy.enqueueTimeMs;
               policy.priority = this.priority;
            }

            this.executor.execute(this.task);
            ((ConcurrentHashMap)this.manager.tasks).remove(this.task);
         }
      } finally {
         this.manager.lock.unlock();
      }
   }
}
