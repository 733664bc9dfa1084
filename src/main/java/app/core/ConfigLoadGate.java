/*
 * Tracks whether config has loaded and holds per-thread and global flags around that load.
 * fetchConfigOnce starts the load at most once per gate, and wakes any threads waiting on lock
 * when it finds the config already usable.
 */
package app.core;

import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConfigLoadGate {

    public final Object lock = new Object();
    public volatile boolean loaded = false;
    public final AtomicBoolean requested = new AtomicBoolean(false);
    public final ThreadLocal<Boolean> threadFlag = new ThreadLocal<>();
    public volatile boolean pendingReset = false;
    public volatile boolean forceFlag = false;

    public final void setThreadFlag(boolean val) {
        // False removes the entry instead of storing FALSE, so threadFlag.get() then returns null
        // on this thread.
        if (val) {
            threadFlag.set(Boolean.TRUE);
        } else {
            threadFlag.remove();
        }
    }

    public final void updateFlags(boolean val) {
        forceFlag = val;
        if (val) {
            threadFlag.set(Boolean.TRUE);
        } else {
            threadFlag.remove();
            // Only the false path marks pendingReset; true leaves it unchanged.
            pendingReset = true;
        }
    }

    public final void fetchConfigOnce(Integer instanceId) {
        // compareAndSet lets only the first caller through; every later call returns at once,
        // whether or not that first load succeeded.
        if (requested.compareAndSet(false, true)) {
            InstallManager manager = InstallManager.getInstance(String.valueOf(instanceId));
            manager.addListener(false, new ConfigCallback2(this));
            ConfigData config = manager.getSettings();
            // Loaded is set here only when the current settings already hold a non-empty key and
            // token; otherwise it stays false in this call.
            if (config != null
                    && !TextUtils.isEmpty(config.key)
                    && !TextUtils.isEmpty(config.token)) {
                synchronized (lock) {
                    loaded = true;
                    lock.notifyAll();
                }
            }
        }
    }
}
