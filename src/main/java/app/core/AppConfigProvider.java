/*
 * Lazily creates one shared PixelCopyHook and keeps it in a static volatile field, using
 * double-checked locking on the class object. Before creating it, the code calls prepare() on the
 * IAppConfig from PlayerManager1 when one is available.
 */
package app.core;

import com.ss.android.ugc.playerkit.simapicommon.IAppConfig;

/**
 * 提供全局单例实例，使用双重检查锁（Double-Checked Locking）保证线程安全。
 */
public final class AppConfigProvider {

    /**
     * volatile makes the unlocked read in getProvider see a fully built instance rather than a
     * partly constructed one.
     */
    public static volatile PixelCopyHook provider;

    /**
     * 获取全局单例实例。
     *
     * <p>使用双重检查锁（DCL）模式保证线程安全：
     * <ol>
     *   <li>第一次检查（无锁）：快速路径，如果实例已存在则直接返回</li>
     *   <li>同步块：对类对象加锁</li>
     *   <li>第二次检查（加锁后）：防止多个线程同时进入同步块导致重复创建</li>
     *   <li>创建新实例并赋值给 volatile 变量</li>
     * </ol>
     *
     * @return 全局单例实例
     */
    public static ConfigSnapshot2 getProvider() {
        // 第一次检查：无锁快速路径
        PixelCopyHook instance = provider;
        if (instance != null) {
            return instance;
        }

        synchronized (AppConfigProvider.class) {
            // 第二次检查：加锁后再次确认
            if (provider != null) {
                return provider;
            }

            // 创建实例前先让 IAppConfig 做准备
            IAppConfig appConfig = PlayerManager1.getAppConfig();
            // prepare() runs only on the creating path, inside the lock, and is skipped when no
            // IAppConfig exists.
            if (appConfig != null) {
                appConfig.prepare();
            }

            // 创建新实例并赋值
            provider = new PixelCopyHook();
            return provider;
        }
    }
}
