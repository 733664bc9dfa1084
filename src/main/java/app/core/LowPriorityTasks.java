/*
 * Flushes the lazily resolved CacheStore, then logs that the low-priority setting work is done.
 */
package app.core;

// ==================== 低优任务 ====================
public final class LowPriorityTasks {

    public static void flush() {
        ((CacheStore) CacheLocator.lazyCache.getValue()).flush();
        Logger8.info("SettingsParseManager", "lowPriorityTaskDone");
    }
}
