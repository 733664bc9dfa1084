/*
 * Keeps a shared thread-safe list of OnEventListener objects, which starts empty, and a shared
 * dispatched flag, which starts false.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Central registry for managing [OnEventListener] objects.
 */
public final class ListenerRegistry5 {
    public static final CopyOnWriteArrayList<OnEventListener> listeners = new CopyOnWriteArrayList<>();
    public static final AtomicBoolean dispatched = new AtomicBoolean(false);
}
