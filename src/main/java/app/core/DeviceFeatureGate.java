/*
 * Process-wide statics: an AtomicBoolean whose compareAndSet from false admits only one caller,
 * and a volatile id slot.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Work the feed starts after its first frame: started lets one caller schedule the delayed task
 * (PreloadListenerHolder); flushPending takes the group id of a video that played on the For You
 * page ("homepage_hot"), kept as the last one played.
 */
public final class DeviceFeatureGate {
    public static final AtomicBoolean started = new AtomicBoolean(false);
    public static volatile String lastGroupId;

    private DeviceFeatureGate() {
    }

    public static void flushPending(String groupId) {
        // Each call overwrites the previous id, so only the latest survives.
        lastGroupId = groupId;
    }
}
