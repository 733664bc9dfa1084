/*
 * Copy-on-write list, so a thread can iterate it while another registers, without locking.
 */
package X;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App-wide listeners registered at start.
 */
public final class AppListenerRegistry {
    public static final List<Object> listeners = new CopyOnWriteArrayList<>();
}
