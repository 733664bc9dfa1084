/*
 * Asynchronous source of the current activation status, delivered through a continuation callback
 * rather than returned.
 */
package app.core;

public interface ActivationStatusSource {
    /**
     * Continuation-style; it delivers the ActivationStatus through the callback.
     */
    Object fetch(ContinuationCallback2<? super ActivationStatus> continuationCallback2);

}
