/*
 * Base holder that keeps the request priority object passed at construction, for subclasses to
 * use.
 */
package app.core;

public abstract class BaseContextHolder implements ContextAware {
   public final RequestPriority context;

   public BaseContextHolder(RequestPriority context) {
      this.context = context;
   }
}
