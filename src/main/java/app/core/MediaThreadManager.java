/*
 * Builds the media thread pool from the default sizes. The pool field is null until initPool runs,
 * so initPool must be called before anything reads pool.
 */
package app.core;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 媒体线程管理器类，负责管理可复用的线程池
 */
public final class MediaThreadManager {

    // 媒体线程池实例
    public MediaThreadPool pool;

    // 初始化线程池
    public final void initPool() {
        // 创建线程池配置对象
        ThreadPoolDefaults defaults = new ThreadPoolDefaults();
        // These defaults give the media pool 3 started threads and a limit of 5.
        ThreadPoolConfig config = new ThreadPoolConfig(defaults);
        // 初始化媒体线程池
        pool = new MediaThreadPool(config);
        // 初始化优先级线程池
        int corePoolSize = config.corePoolSize;
        int maxPoolSize = config.maxPoolSize;
        // 创建优先级线程池实例
        new PriorityThreadPoolExecutor(corePoolSize, maxPoolSize, 60L, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
    }

}
