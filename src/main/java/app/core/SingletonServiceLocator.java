/*
 * Caches one service object per Class key for the whole process. getOrCreate first reads the map
 * without locking; only on a miss does it take the class-wide lock, read again, and ask the
 * factory. Concurrent first calls for one type therefore run the factory once, as long as it
 * returns non-null. Entries are only ever added in this class.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 线程安全的服务定位器，支持按类型缓存单例服务实例。
 *
 * <p>采用双重检查锁定（Double-Checked Locking）模式实现线程安全的单例服务创建，
 * 内部使用 ConcurrentHashMap 缓存已创建的服务实例。
 */
public final class SingletonServiceLocator {

    /** 服务实例缓存，以服务类作为键 */
    public static final ConcurrentHashMap<Class, Object> instances = new ConcurrentHashMap<>();

    /**
     * 获取或创建指定类型的服务实例。
     *
     * <p>线程安全：使用双重检查锁定模式确保每个服务类型只创建一个实例。
     * 第一层无锁检查快速路径，第二层加锁检查确保原子性创建。
     *
     * @param serviceClass 服务类，用于标识服务类型（作为缓存键）
     * @param factory      服务工厂，用于创建服务实例
     * @return 服务实例
     */
    @SuppressWarnings("unchecked")
    public static <T> T getOrCreate(Class<T> serviceClass, ClassServiceFactory factory) {
        // 无锁快速路径：尝试从缓存中获取已存在的实例
        Object service = instances.get(serviceClass);
        // One lock guards all service types, so a slow factory delays creation of every other
        // type.
        if (service == null) {
            // 缓存中不存在，进入同步块创建新实例
            synchronized (SingletonServiceLocator.class) {
                // 双重检查：再次确认缓存中不存在，避免重复创建
                service = instances.get(serviceClass);
                // The second read catches a service stored by a thread that held the lock just
                // before this one.
                if (service == null) {
                    // 通过工厂创建服务实例
                    service = factory.create(serviceClass);
                    // A null result is not cached; the next call runs the factory again.
                    if (service != null) {
                        // 创建成功，写入缓存
                        instances.put(serviceClass, service);
                    }
                }
            }
        }
        // 返回服务实例，实例创建失败则返回 null
        return (T) service;
    }
}
