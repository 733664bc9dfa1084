/*
 * Subclasses supply the timing, batching and size caps that govern how the local event store
 * locks, loads, ages out and bounds its data.
 */
package app.core;

/**
 * Limits of the local event store.
 */
public abstract class EventStoreConfigBase {
    public abstract int getCriticalSectionEnterTimeoutMs();

    public abstract long getEventCleanUpAge();

    public abstract int getLoadBatchSize();

    public abstract int getMaxBlobByteSizePerRow();

    public abstract long getMaxStorageSizeInBytes();
}
