/*
 * Two process-wide flags held as static constants; the objects never change, only their values.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Atomic so threads can test and flip them; both start false.
 */
public final class LocalFollowFlags {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
}
