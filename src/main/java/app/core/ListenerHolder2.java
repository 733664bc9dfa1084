/*
 * Keeps a set of listeners that ignores duplicates and copies itself on every change, so readers
 * can iterate it without a lock.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArraySet;

public class ListenerHolder2<T> {

    public final CopyOnWriteArraySet<ConsumerListener<T>> listeners;

    public ListenerHolder2() {
        listeners = new CopyOnWriteArraySet<>();
    }
}
