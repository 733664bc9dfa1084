/*
 * Builds default MemoryCacheParams from the int-clamped heap ceiling. The first bound is 0; the
 * second is three quarters of the heap above 16 MiB, or half otherwise. No buckets are set, and
 * maxNumFree is -1.
 */
package app.core;

import android.util.SparseIntArray;

/**
 * Creates a MemoryCacheParams object with default parameters.
 */
public final class MemoryCacheParamsFactory {

    public static final SparseIntArray emptySizes = new SparseIntArray(0);

    public static MemoryCacheParams create() {
        int maxMemory = (int) Math.min(Runtime.getRuntime().maxMemory(), 2147483647L);
        return new MemoryCacheParams(
                0,
                (maxMemory > 16777216) ? (maxMemory / 4 * 3) : (maxMemory / 2),
                emptySizes,
                -1
        );
    }

}
