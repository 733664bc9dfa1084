/*
 * Sizes for the media HandlerThread pool (3 started, limit 5) and the priority executor (1 core, 3
 * max).
 */
package app.core;

public final class ThreadPoolConfig {
    public int initialThreads;
    public int maxThreads;
    public int corePoolSize;
    public int maxPoolSize;

    public ThreadPoolConfig(ThreadPoolDefaults defaults) {
        this.initialThreads = 3;
        this.maxThreads = 5;
        this.corePoolSize = 1;
        this.maxPoolSize = 3;

        this.initialThreads = 3; // 初始线程数
        this.maxThreads = 5; // 总的最大线程数
        this.corePoolSize = 1; // 普通线程池的核心线程数
        this.maxPoolSize = 3; // 普通线程池的最大线程数
    }
}
