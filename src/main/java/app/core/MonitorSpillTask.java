/*
 * Writes each serializable pending monitor task to the disk cache under a fresh random key,
 * records the key in MonitorReporter.cachedTaskKeys and drops the task from the in-memory pending
 * list. Tasks that are not serializable, or whose write fails, stay pending.
 */
package app.core;

import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.UUID;

/**
 * Moves the monitor reports parked before the monitor was ready to the disk cache ("runnableCache"), so they do not
 * pile up in memory; CachedTaskRestorer replays them once the monitor is initialised.
 */
public final class MonitorSpillTask implements Runnable {
    @Override
    public final void run() {
        DiskTaskCacheHolder.ensureCacheInitialized();
        DiskCache cache = DiskTaskCacheHolder.diskCache;
        // With no disk cache nothing is moved, and every task stays in memory.
        if (cache == null) {
            return;
        }
        synchronized (MonitorReporter.cachedTaskKeys) {
            for (Runnable task : MonitorReporter.pendingTasks) {
                if (!(task instanceof Serializable)) {
                    continue;
                }
                // A random UUID with its dashes stripped gives a 32-character hex key.
                String key = UUID.randomUUID().toString().replace("-", "");
                try (OutputStream out = cache.edit(key); ObjectOutputStream objects = new ObjectOutputStream(out)) {
                    objects.writeObject(task);
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
                // The key is recorded and the task removed only after the write and the stream
                // close both succeed, so a failed write never leaves a key without data.
                MonitorReporter.cachedTaskKeys.add(key);
                MonitorReporter.pendingTasks.remove(task);
            }
        }
    }
}
