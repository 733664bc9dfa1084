/*
 * A SimpleCallback whose run does nothing, for callers that need one.
 */
package app.core;

public final class EmptyMigrationSpec implements SimpleCallback {
   @Override
   public final void run() {
   }
}
