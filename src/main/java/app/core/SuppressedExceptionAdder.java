/*
 * Calls Throwable.addSuppressed through the Method held in
 * SuppressedMethodLookup.addSuppressedMethod, and does nothing when that method is null. Any
 * failure from the reflective call, such as an InvocationTargetException, is rethrown unchecked
 * through sneakyThrow, so callers need no throws clause.
 */
package app.core;

import java.lang.reflect.Method;

public  class   SuppressedExceptionAdder
{
   
   public  void addSuppressed(final Throwable throwable, final Throwable suppressed) {
      try {
         final Method method;
         if ((method = SuppressedMethodLookup.addSuppressedMethod) != null) {
            method.invoke(throwable, suppressed);
         }
      } catch (Throwable thrown) {
         // sneakyThrow always throws, so this throw is never reached; it only lets the method
         // type-check.
         throw sneakyThrow(thrown);
      }
   }
   
   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
      throw (T) thrown;
   }
   
}
