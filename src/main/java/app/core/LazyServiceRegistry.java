/*
 * Serves one shared instance per class from two public static maps that callers fill directly. A
 * cached instance is read without locking. Every creation passes through one lock on the instances
 * map, so factories for different classes run one at a time, and a slow factory delays the first
 * lookups of every other class.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 说明：服务注册器 — 缓存服务实例，并支持通过工厂延迟创建。
 *
 * 注意：
 *   - 工厂在首次 get() 时创建实例，并缓存到 instances 中（双重检查锁）；
 *   - 工厂使用后自动从 factories 移除；
 *   - 线程安全：使用 ConcurrentHashMap + 双重检查锁定。
 */
public final class LazyServiceRegistry {

    /**
     * 说明：服务实例缓存。
     * Class → 服务实例（Object 类型，get 时强转）。
     */
    public static final ConcurrentHashMap<Class, Object> instances = new ConcurrentHashMap<>();

    /**
     * 说明：服务工厂注册表。
     * Class → LazyServiceFactory（延迟创建工厂）。
     */
    public static final ConcurrentHashMap<Class, LazyServiceFactory> factories = new ConcurrentHashMap<>();

    /**
     * 说明：获取指定类型的服务实例。
     *
     * 查找顺序：
     *   1. 在 instances 缓存中查找 → 命中直接返回；
     *   2. 在 factories 中查找工厂 → 调用 create() 创建并缓存到 instances → 返回；
     *   3. 都不存在 → 返回 null。
     *
     * @param clazz 服务类对象
     * @return 服务实例，不存在则 null
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> clazz) {
        // 快速路径：直接从实例缓存获取
        T instance = (T) instances.get(clazz);
        if (instance == null) {
            // 慢速路径：从工厂创建
            synchronized (instances) {
                // 双重检查
                instance = (T) instances.get(clazz);
                if (instance == null) {
                    // A factory is consulted only when no instance is cached. Once an instance
                    // exists, a factory registered later is never called.
                    LazyServiceFactory factory = factories.get(clazz);
                    // create runs while the lock is held; Java monitors are reentrant, so a
                    // factory may call get for another service on the same thread without
                    // deadlock.
                    if (factory != null) {
                        // 创建实例
                        instance = (T) factory.create();
                        // A null result is not cached, yet the factory is still removed below, so
                        // later calls for this class return null.
                        if (instance != null) {
                            instances.put(clazz, instance);
                        }
                        // 创建后移除工厂（避免重复创建）
                        factories.remove(clazz);
                    }
                }
            }
        }
        // The cast to T is unchecked: an instance of the wrong type stored under clazz fails with
        // ClassCastException only where the caller uses the result.
        return instance;
    }
}
