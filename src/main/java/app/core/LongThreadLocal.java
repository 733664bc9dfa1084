/*
 * ThreadLocal whose value starts as a boxed Long 0 on each thread.
 */
package app.core;

public final class LongThreadLocal extends ThreadLocal {

   public final Object initialValue() {
     return 0L;
   }
}
