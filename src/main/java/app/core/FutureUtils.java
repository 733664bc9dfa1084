/*
 * Creates a NullCheckingDataSource already marked as failed with the given throwable.
 */
package app.core;

public final class FutureUtils {
    public static NullCheckingDataSource failedFuture(Throwable t) {
        NullCheckingDataSource source = new NullCheckingDataSource<>();
        source.setFailureChecked(t);
        return source;
    }
}
