/*
 * Blocks the running thread until the latch's condition is released, and simply returns if
 * interrupted.
 */
package app.core;

public final class LatchAwaitTask implements Runnable {
   public final LoadLatch latch;

   public LatchAwaitTask(LoadLatch latch) {
      this.latch = latch;
   }

   @Override
   public void run() {
      try {
         this.latch.condition.await();
      } catch (InterruptedException e) {
         return;
      }
   }
}
