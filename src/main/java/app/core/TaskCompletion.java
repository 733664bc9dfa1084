/*
 * Commits a MapStore write under its persist lock, then decrements its pending-write count under
 * its main lock. It then runs the optional callback outside both locks.
 */
package app.core;

public final class TaskCompletion implements Runnable {
   public final MapStore owner;
   public final LoadLatch latch;
   public final boolean persist;
   public final Runnable callback;

   public TaskCompletion(MapStore owner, LoadLatch latch, boolean persist, QueuedWorkTaskRunner callback) {
      this.owner = owner;
      this.latch = latch;
      this.persist = persist;
      this.callback = callback;
   }

   @Override
   public void run() {
      synchronized (owner.persistLock) {
         owner.commit(latch, persist);
      }

      synchronized (owner.lock) {
         // The count drops only after commit returns.
         owner.pendingWrites--;
      }

      Runnable callback = this.callback;
      if (callback != null) {
         callback.run();
      }
   }
}
