/*
 * Task state callback that ignores both success and failure, shared as one instance.
 */
package app.core;

public final class EmptyTaskListener implements StateCallback {
    public static final EmptyTaskListener INSTANCE = new EmptyTaskListener();

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
    }
}
