/*
 * Fixes the settings PoolFactory reads: bounds and bucket tables for small, medium, large and tiny
 * pools, and trackers for all of them except the medium pool. It also sets the trim source, pool
 * name, type and a 4 MiB max size. Heap-based limits use Runtime.maxMemory() clamped to int range,
 * so they are fixed when the config is built. Only poolType and the trim source come from the
 * builder.
 */
package app.core;

import android.util.SparseIntArray;

/**
 * An object used to pass the configuration for the pooling system to {@link PoolFactory}.
 */
public final class PoolConfig {
    public final String poolName;

    public final PoolTracker tinyPoolSizeProvider;
    public final MemoryCacheParams tinyPoolParams;

    public final PoolTracker smallPoolSizeProvider;
    public final MemoryCacheParams smallPoolParams;

    public final PoolTracker largePoolSizeProvider;
    public final MemoryCacheParams largePoolParams;

    public final MemoryCacheParams mediumPoolParams;

    public final MemoryTrimSource poolExecutor;

    public final int poolMaxSize;

    public final int poolTypeValue;

    public PoolConfig(PoolConfigBuilder builder) {
        ImagePipelineTrace.init();
        // getClass throws NullPointerException for a null builder before any field is set.
        builder.getClass();
        this.smallPoolParams = MemoryCacheParamsFactory.create();
        this.smallPoolSizeProvider = PoolTracker.create();

        // Second bound for the medium params scales with cores: 8 cores give 8 × 4 MiB = 32 MiB.
        int maxMemory = CpuInfo.cpuCount * 0x400000;
        SparseIntArray sizes = new SparseIntArray();

        // Produces buckets of 128 KiB, 256 KiB, 512 KiB, 1 MiB, 2 MiB and 4 MiB, each allowing
        // cpuCount entries. The loop stops once the size doubles past 4 MiB.
        int lowerSize = 0x20000;
        do {
            sizes.put(lowerSize, CpuInfo.cpuCount); // bucketSize -> maxBucketLength
            // Each bucket is twice as big as the previous one.
            lowerSize *= 2;
        } while (lowerSize <= 0x400000);

        // With at least one core, the 4 MiB first bound never exceeds the second bound, so the
        // MemoryCacheParams argument check passes.
        this.mediumPoolParams = new MemoryCacheParams(0x400000, maxMemory, sizes, CpuInfo.cpuCount);

        MemoryTrimSource factory = builder.poolFactory;
        this.poolExecutor = factory == null ? NoOpMemoryTrimSource.getInstance() : factory;

        // Large buckets from 1 KiB to 128 KiB keep five entries each; the 256 KiB, 512 KiB and 1
        // MiB buckets keep two.
        SparseIntArray largeSizes = new SparseIntArray();
        largeSizes.put(0x400, 5);
        largeSizes.put(0x800, 5);
        largeSizes.put(0x1000, 5);
        largeSizes.put(0x2000, 5);
        largeSizes.put(0x4000, 5);
        largeSizes.put(0x8000, 5);
        largeSizes.put(0x10000, 5);
        largeSizes.put(0x20000, 5);
        largeSizes.put(0x40000, 2);
        largeSizes.put(0x80000, 2);
        largeSizes.put(0x100000, 2);

        // First bound depends on the heap: 3 MiB under 16 MiB, 6 MiB under 32 MiB, otherwise 12
        // MiB.
        int maxMemorySize = (int) Math.min(Runtime.getRuntime().maxMemory(), 2147483647L);
        int lowerLimit;
        if (maxMemorySize < 16777216) {
            lowerLimit = 3145728;
        } else if (maxMemorySize < 33554432) {
            lowerLimit = 6291456;
        } else {
            lowerLimit = 12582912;
        }

        // Second bound is half the heap under 16 MiB and three quarters otherwise, so a 256 MiB
        // heap yields bounds of 12 MiB and 192 MiB. A heap of exactly 16 MiB takes the
        // three-quarter branch here but the half branch in MemoryCacheParamsFactory.
        int heapSize = (int) Math.min(Runtime.getRuntime().maxMemory(), 2147483647L);
        int upperLimit;
        if (heapSize < 16777216) {
            upperLimit = heapSize / 2;
        } else {
            upperLimit = heapSize / 4 * 3;
        }

        this.largePoolParams = new MemoryCacheParams(lowerLimit, upperLimit, largeSizes, -1);
        this.largePoolSizeProvider = PoolTracker.create();

        SparseIntArray tinySizes = new SparseIntArray();
        tinySizes.put(0x4000, 5);
        // Tiny pool: one 16 KiB bucket of five entries, with bounds of 80 KiB and 1 MiB.
        this.tinyPoolParams = new MemoryCacheParams(81920, 1048576, tinySizes, -1);
        this.tinyPoolSizeProvider = PoolTracker.create();

        // "legacy" matches none of PoolFactory.getDefaultPool's named cases, so that method takes
        // its default branch.
        this.poolName = "legacy";
        this.poolTypeValue = builder.poolType;
        this.poolMaxSize = 0x400000;

        ImagePipelineTrace.init();
    }
}
