/*
 * Builds pools on demand from a PoolConfig and caches each one in a field, so later calls return
 * the same instance. getDefaultPool chooses a bitmap pool by the config's pool name. getPool wraps
 * a medium or large chunk pool together with the StreamCopier from getPoolSizer, which sits over
 * the tiny byte pool. The medium and large chunk pools both use the config's large params and
 * tracker.
 */
package app.core;

/**
 * Creates and caches the pools described by a {@link PoolConfig}.
 */
public final class PoolFactory {

    public final PoolConfig config;

    public BitmapPoolType defaultPool;
    public TinyBytePool tinyPool;
    public MediumChunkPool mediumPool;
    public LargeChunkPool largePool;

    public StreamCopier poolSizer;
    public ChunkBufferFactory pool;

    /**
     * Constructor.
     *
     * @param config The config object.
     */
    public PoolFactory(PoolConfig config) {
        this.config = config;
    }

    /**
     * Builds the bitmap pool on the first call and returns the cached pool afterwards, so the pool
     * name is read only once.
     */
    public BitmapPoolType getDefaultPool() {
        if (defaultPool == null) {
            switch (config.poolName) {
            case "dummy":
                defaultPool = new DummyBitmapPool();
                break;
            case "legacy_default_params":
                // Uses freshly built default params instead of the config's small params, but
                // keeps the small tracker.
                defaultPool = new ParamsBitmapPool(
                        config.poolExecutor,
                        MemoryCacheParamsFactory.create(),
                        config.smallPoolSizeProvider);
                break;
            case "experimental":
                defaultPool = new SizedBitmapPool(
                        config.poolTypeValue,
                        config.poolMaxSize,
                        PoolTracker.create());
                break;
            default:
                MemoryTrimSource poolExecutord = config.poolExecutor;
                MemoryCacheParams smallPoolParamsd = config.smallPoolParams;
                PoolTracker smallPoolSizeProviderd = config.smallPoolSizeProvider;
                defaultPool = new ParamsBitmapPool(poolExecutord, smallPoolParamsd, smallPoolSizeProviderd);
            }
        }
        return defaultPool;
    }

    /**
     * Once built, the factory is returned whatever size is passed, so the first successful call
     * decides whether it wraps the medium or the large chunk pool. Size 0 selects MediumChunkPool
     * and size 1 selects LargeChunkPool.
     */
    public BufferFactory getPool(int size) {
        if (pool == null) {
            ChunkPool poolZ;
            switch (size) {
            case 0:
                if (mediumPool == null) {
                    MemoryTrimSource poolExecutorm = config.poolExecutor;
                    MemoryCacheParams largePoolParamsm = config.largePoolParams;
                    PoolTracker largePoolSizeProviderm = config.largePoolSizeProvider;
                    mediumPool = new MediumChunkPool(poolExecutorm, largePoolParamsm, largePoolSizeProviderm);
                }
                poolZ = mediumPool;
                break;
            case 1:
                if (largePool == null) {
                    MemoryTrimSource poolExecutorl = config.poolExecutor;
                    MemoryCacheParams largePoolParamsl = config.largePoolParams;
                    PoolTracker largePoolSizeProviderl = config.largePoolSizeProvider;
                    largePool = new LargeChunkPool(poolExecutorl, largePoolParamsl, largePoolSizeProviderl);
                }
                poolZ = largePool;
                break;
            // Any other size throws before pool is assigned, so a later call with 0 or 1 can still
            // succeed.
            default:
                throw new IllegalArgumentException("");
            }
            // The StreamCopier comes from getPoolSizer's cache, so it is the same instance that
            // getPoolSizer returns.
            StreamCopier poolSizerz = getPoolSizer();
            pool = new ChunkBufferFactory(poolZ, poolSizerz);
        }
        return pool;
    }

    /**
     * Builds the tiny byte pool from the config's tiny params on first use and caches a
     * StreamCopier over it.
     */
    public StreamCopier getPoolSizer() {
        if (poolSizer == null) {
            if (tinyPool == null) {
                MemoryTrimSource poolExecutord = config.poolExecutor;
                MemoryCacheParams tinyPoolParamsd = config.tinyPoolParams;
                PoolTracker tinyPoolSizeProviderd = config.tinyPoolSizeProvider;
                tinyPool = new TinyBytePool(poolExecutord, tinyPoolParamsd, tinyPoolSizeProviderd);
            }
            TinyBytePool tinyPoold = tinyPool;
            poolSizer = new StreamCopier(tinyPoold);
        }
        return poolSizer;
    }
}
