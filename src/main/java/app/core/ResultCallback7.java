/*
 * Single-method callback that is handed one CallbackResult per call.
 */
package app.core;

public interface ResultCallback7 {
   void onResult(CallbackResult result);
}
