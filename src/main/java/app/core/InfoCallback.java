/*
 * Callback that is handed one PlayerMessage per call.
 */
package app.core;

public interface InfoCallback {
   void onMessage(PlayerMessage message);
}
