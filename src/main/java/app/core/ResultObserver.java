/*
 * One callback for each state a ListenableResult can report: success, cancellation, failure or
 * progress.
 */
package app.core;

/**
 * Each callback receives the handle of the result whose state changed.
 */
public interface ResultObserver<T> {
   void onSuccess(ListenableResult result);

   void onCancelled(ListenableResult result);

   void onFailure(ListenableResult result);

   void onInProgress(ListenableResult result);
}
