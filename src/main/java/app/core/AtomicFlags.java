/*
 * Holds one process-wide atomic flag, shared across threads, that starts false.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicFlags {
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
}
