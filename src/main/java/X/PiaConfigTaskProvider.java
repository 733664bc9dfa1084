/*
 * Creates one PiaConfigTask on the first get and returns that same task on every later get.
 */
package X;

import app.core.ServiceRef;

import com.bytedance.pia.core.spi.api.IPiaConfigTask;
import com.ss.android.ugc.aweme.spark.pia.PiaConfigTask;

/**
 * Provides the host's PIA config task (one instance, made on first use).
 */
public final class PiaConfigTaskProvider implements ServiceRef<IPiaConfigTask> {
    public static final PiaConfigTaskProvider INSTANCE = new PiaConfigTaskProvider();
    /**
     * Volatile, so double-checked locking hands a fully built task to threads that skip the
     * synchronized block.
     */
    private volatile IPiaConfigTask task;

    @Override
    public IPiaConfigTask get() {
        if (task == null) {
            // The second null check, made under the lock, stops two threads that both saw null
            // from each building a task.
            synchronized (this) {
                if (task == null) {
                    task = new PiaConfigTask();
                }
            }
        }
        return task;
    }
}
