/*
 * Immutable value holding the event store's limits: storage size cap, load batch size,
 * critical-section entry timeout, clean-up age and per-row blob size cap. Each getter exposes one
 * field through the base type. Equals, hashCode and toString all work field by field, so two
 * configs with the same five values behave alike as map keys.
 */
package app.core;

public final class EventStoreConfig extends EventStoreConfigBase {
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs,
            long eventCleanUpAge, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public int getCriticalSectionEnterTimeoutMs() {
        return criticalSectionEnterTimeoutMs;
    }

    @Override
    public long getEventCleanUpAge() {
        return eventCleanUpAge;
    }

    @Override
    public int getLoadBatchSize() {
        return loadBatchSize;
    }

    @Override
    public int getMaxBlobByteSizePerRow() {
        return maxBlobByteSizePerRow;
    }

    @Override
    public long getMaxStorageSizeInBytes() {
        return maxStorageSizeInBytes;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the base getters, so any EventStoreConfigBase with the same five values
        // counts as equal, not only this class.
        if (o instanceof EventStoreConfigBase) {
            EventStoreConfigBase that = (EventStoreConfigBase) o;
            return maxStorageSizeInBytes == that.getMaxStorageSizeInBytes()
                    && loadBatchSize == that.getLoadBatchSize()
                    && criticalSectionEnterTimeoutMs == that.getCriticalSectionEnterTimeoutMs()
                    && eventCleanUpAge == that.getEventCleanUpAge()
                    && maxBlobByteSizePerRow == that.getMaxBlobByteSizePerRow();
        }
        return false;
    }

    @Override
    public int hashCode() {
        long storageSize = maxStorageSizeInBytes;
        // 0xf4243 is 1000003, the multiplier used at each step. Each long is folded to an int by
        // XORing its high and low halves; for example, 2^32+5 folds to 1^5 = 4.
        int h = ((((int) (storageSize ^ storageSize >>> 32) ^ 0xf4243) * 1000003 ^ loadBatchSize) * 1000003
                ^ criticalSectionEnterTimeoutMs) * 1000003;
        long cleanUpAge = eventCleanUpAge;
        // Folds the clean-up age the same way and mixes in the blob size last; equal configs give
        // equal values for every field, so they hash alike.
        return maxBlobByteSizePerRow ^ (h ^ (int) (cleanUpAge >>> 32 ^ cleanUpAge)) * 1000003;
    }

    @Override
    public String toString() {
        return "EventStoreConfig{maxStorageSizeInBytes=" + maxStorageSizeInBytes + ", loadBatchSize=" + loadBatchSize
                + ", criticalSectionEnterTimeoutMs=" + criticalSectionEnterTimeoutMs + ", eventCleanUpAge="
                + eventCleanUpAge + ", maxBlobByteSizePerRow=" + maxBlobByteSizePerRow + "}";
    }
}
