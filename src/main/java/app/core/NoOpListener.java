/*
 * Implements OnStateChangeListener with both callbacks ignoring their argument, for callers that
 * need a listener.
 */
package app.core;

public final class NoOpListener implements OnStateChangeListener {

   @Override
   public final void onStateOn(boolean param) {
   }

   @Override
   public final void onStateOff(boolean param) {
   }
}
