/*
 * A link error that adds each new instance to the shared static instances list, locking on that
 * list while adding it.
 */
package app.core;

import java.util.ArrayList;

public final class TrackedLinkError extends UnsatisfiedLinkError {
    public static final ArrayList<UnsatisfiedLinkError> errors = new ArrayList<>();
    public static final ArrayList<TrackedLinkError> instances = new ArrayList<>();

    public TrackedLinkError() {
        super("");
        ArrayList<TrackedLinkError> trackedErrors = instances;
        synchronized (trackedErrors) {
            trackedErrors.add(this);
        }
    }

    public TrackedLinkError(Throwable cause) {
        super("");
        // Calling initCause is allowed here because super with only a message leaves the cause
        // unset.
        initCause(cause);
        ArrayList<TrackedLinkError> trackedErrors = instances;
        synchronized (trackedErrors) {
            trackedErrors.add(this);
        }
    }
}
