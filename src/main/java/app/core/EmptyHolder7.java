package app.core;

/**
 * Stateless class whose only constructor does nothing.
 */
public final class EmptyHolder7 {
   public EmptyHolder7() {
   }
}
