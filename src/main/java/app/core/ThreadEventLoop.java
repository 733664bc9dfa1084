/*
 * Event loop tied to the thread passed at construction, which getThread hands back to
 * EventLoopImplBase.
 */
package app.core;

import kotlinx.coroutines.EventLoopImplBase;

public final class ThreadEventLoop extends EventLoopImplBase {
   public final Thread thread;

   @Override
   public final Thread getThread() {
      return this.thread;
   }

   public ThreadEventLoop(Thread thread) {
      this.thread = thread;
   }
}
