package app.core;

/**
 * Holds the settings passed to {@link PoolConfig}.
 */
public final class PoolConfigBuilder {

    public int poolType;
    /**
     * When null, PoolConfig uses NoOpMemoryTrimSource's instance instead.
     */
    public MemoryTrimSource poolFactory;
}
