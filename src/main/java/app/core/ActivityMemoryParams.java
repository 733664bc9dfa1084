/*
 * Supplies memory-cache thresholds by delegating to MemoryThresholdsSupplier with the held
 * ActivityManager.
 */
package app.core;

import android.app.ActivityManager;

import shared.MemoryThresholdsSupplier;

/**
 * Memory-cache limits read from the device's memory class each time they are asked for.
 */
public final class ActivityMemoryParams implements DataSourceSupplier<MemoryThresholds> {
    public final ActivityManager activityManager;

    public ActivityMemoryParams(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public MemoryThresholds get() {
        // A new supplier is built on every call, so nothing is cached here and each result
        // reflects the device's memory class.
        return new MemoryThresholdsSupplier(activityManager, 0).get();
    }
}
