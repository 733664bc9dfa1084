/*
 * Immutable cancellation record holding a flag and an optional cause; two shared cause-less
 * instances exist unless Completable.CANCELLATION_DISABLED is set, which leaves both null.
 */
package app.core;

public final class CancellationState {
    public static CancellationState CANCELLED = (Completable.CANCELLATION_DISABLED ? null : new CancellationState(null, false));
    public static CancellationState UNCANCELLED = (Completable.CANCELLATION_DISABLED ? null : new CancellationState(null, true));
    public final boolean cancelled;
    public final Throwable cause;

    public CancellationState(Throwable cause, boolean cancelled) {
        this.cancelled = cancelled;
        this.cause = cause;
    }
}
