/*
 * Shares the current snapshot and one pending callback across threads through volatile static
 * fields.
 */
package app.core;

import kotlin.jvm.functions.Function1;

/**
 * The latest plugin-config snapshot, and the one callback waiting for the next result.
 */
public final class SnapshotStore {
    /**
     * Starts as an IDLE snapshot with null and zero fields.
     */
    public static volatile Snapshot latest = new Snapshot(SnapshotState.IDLE, null, 0L, null);
    public static volatile Function1<Snapshot, ?> pendingCallback;

    private SnapshotStore() {
    }
}
