/*
 * Supplier that recomputes the bitmap cache limits on each get.
 */
package shared;

import android.app.ActivityManager;

import app.core.DataSourceSupplier;
import app.core.MemoryThresholds;

/**
 * Bitmap memory cache limits from the device's memory class: a quarter of the memory class (or of
 * memoryClassOverride MiB when positive), at most 256 entries.
 */
public final class MemoryThresholdsSupplier implements DataSourceSupplier<MemoryThresholds> {
    public final ActivityManager activityManager;
    public final int memoryClassOverride;

    public MemoryThresholdsSupplier(ActivityManager activityManager, int memoryClassOverride) {
        this.activityManager = activityManager;
        this.memoryClassOverride = memoryClassOverride;
    }

    @Override
    public MemoryThresholds get() {
        // A zero or negative override falls back to the device memory class.
        int memoryClassMb = memoryClassOverride > 0 ? memoryClassOverride : activityManager.getMemoryClass();
        // Multiplying as long avoids int overflow, and the min caps the byte count at
        // Integer.MAX_VALUE. For example, 256 MiB is 268435456 bytes, a quarter of which is
        // 67108864; an override of 4096 is clamped.
        int maxMemory = (int) Math.min(memoryClassMb * 1024L * 1024L, Integer.MAX_VALUE);
        return new MemoryThresholds(maxMemory / 4, 256);
    }
}
