/*
 * Holds listeners in a copy-on-write list, so iterating never sees concurrent adds or removes.
 */
package app.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registry for PageLifecycleListener instances.
 */
public final class PageLifecycleListenerRegistry {
    public final List<PageLifecycleListener> listeners = new CopyOnWriteArrayList();
}
