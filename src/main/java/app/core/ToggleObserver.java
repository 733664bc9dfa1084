/*
 * Singleton listener that reports any pending activity duration when the result is Boolean true;
 * false is ignored.
 */
package app.core;

public final class ToggleObserver<T> implements ReferenceListener {
    public static final ToggleObserver INSTANCE = new ToggleObserver();

    @Override
    public final void onResult(Object item) {
        if (((Boolean) item).booleanValue()) {
            ActivityDurationTracker.reportPendingDuration();
        }
    }
}
