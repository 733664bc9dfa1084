/*
 * Holds a change counter and separate lists of change observers and invalidation listeners, all
 * public for outside code to update.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Both lists are plain ArrayLists, so any concurrent access needs outside synchronization.
 */
public final class StartStopListenerRegistry {

    public int changeCount;
    public final List<ChangeObserver> observers = new ArrayList();
    public final List<InvalidationListener> listeners = new ArrayList();

}
