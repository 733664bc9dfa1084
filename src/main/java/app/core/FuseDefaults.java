/*
 * Fills default fuse arguments from a bit mask before delegating: bit 1 selects the empty context,
 * bit 2 a capacity of -3, and bit 4 the SUSPEND start mode.
 */
package app.core;

public final class FuseDefaults {
    public static CrashLogsFlow fuseWithDefaults(Fusable fusable, UndispatchedMarker context, int capacity, StartMode startMode, int mask) {
        if ((mask & 1) != 0) {
            context = EmptyContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            capacity = -3;
        }
        if ((mask & 4) != 0) {
            startMode = StartMode.SUSPEND;
        }
        return fusable.fuse(context, capacity, startMode);
    }
}
