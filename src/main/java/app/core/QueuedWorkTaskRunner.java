/*
 * Runs a LatchAwaitTask, then, unless MapReader reports busy, removes it from QueuedWork's pending
 * set while holding QueuedWork.LOCK.
 */
package app.core;

public final class QueuedWorkTaskRunner implements Runnable {
   public final Runnable task;

   public QueuedWorkTaskRunner(LatchAwaitTask latchAwaitTask) {
      this.task = latchAwaitTask;
   }

   @Override
   public void run() {
      this.task.run();
      Runnable runnable = this.task;
      // The task leaves PENDING_WORK only when MapReader reports not busy; otherwise it stays
      // queued.
      if (!MapReader.isBusy()) {
         synchronized (QueuedWork.LOCK) {
            QueuedWork.PENDING_WORK.remove(runnable);
         }
      }
   }
}
