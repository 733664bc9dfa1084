/*
 * Generic callback; the bound on R lets one handler type serve each StatusResult kind.
 */
package app.core;

public interface StatusResultCallback<R extends StatusResult> {
    /**
     * Receives a result of type R, which must expose a Status.
     */
    void onResult(R r);
}
