/*
 * A singleton list of follow listeners; the copy-on-write list allows registration while others
 * iterate it.
 */
package app;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM follow-status listeners registered by the host.
 */
public final class FollowManager {
    public static final FollowManager instance = new FollowManager();

    private final List<FollowListener> followListeners = new CopyOnWriteArrayList<>();

    private FollowManager() {
    }

    public void addFollowListener(FollowListener listener) {
        followListeners.add(listener);
    }

    /**
     * Removes by identity, one entry per call, since FollowListener keeps Object's equals.
     */
    public void removeFollowListener(FollowListener listener) {
        followListeners.remove(listener);
    }
}
