/*
 * Wraps a partial PowerManager wake lock with reference counting, per-key usage counters and a
 * timeout that releases it automatically. acquire takes the platform lock on the first reference
 * and schedules a WakeLockTimeoutTask on a one-thread executor that all instances share. release
 * drops one reference, and releaseLocked frees the platform lock when the count reaches zero, or
 * at once when reference counting is off. The lock object guards all mutable state except
 * acquireCount, and the timeout task takes the same lock. The constructor attributes the lock to
 * the app's uid when the package holds UPDATE_DEVICE_STATS.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.WorkSource;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class WakeLockManager {
    /**
     * Upper bound on any single timeout, so a zero, negative or huge argument still expires within
     * 366 days.
     */
    public static final long MAX_TIMEOUT_MS = TimeUnit.DAYS.toMillis(366L);
    /**
     * Created lazily by the first constructor. volatile makes the published executor visible to
     * other threads without the lock.
     */
    public static volatile ScheduledExecutorService sharedExecutor = null;
    public static final Object executorLock = new Object();
    public Future<?> timeoutFuture;
    /**
     * Latest scheduled deadline on the elapsedRealtime clock, reset to 0 when releaseLocked
     * cancels the timeout.
     */
    public long timeoutMillis;
    public final Object lock;
    /**
     * Outstanding references, and isAcquired is true while this is above 0.
     */
    public int refCount;
    public final Set<PendingWorkSource> pendingReleases;
    public boolean refCounted;
    public final DefaultClock clock;
    /**
     * acquire and release only ever use the null key.
     */
    public final Map<String, Counter> counters;
    /**
     * acquire increments and release decrements this before taking the lock.
     */
    public final AtomicInteger acquireCount;
    public WakeLockToken token;
    public final PowerManager.WakeLock wakeLock;
    public final ScheduledExecutorService executor;

    static {
        new WakeLockDefaults();
    }

    public WakeLockManager(Context context, String wakeLockName) {
        String packageName = context.getPackageName();
        lock = new Object();
        refCount = 0;
        pendingReleases = new HashSet<>();
        refCounted = true;
        clock = DefaultClock.INSTANCE;
        counters = new HashMap<>();
        acquireCount = new AtomicInteger(0);
        // An empty name is rejected before any system service is touched.
        Preconditions2.checkNotEmptyWithMessage("WakeLock: wakeLockName must not be empty", wakeLockName);
        context.getApplicationContext();
        token = null;
        if (!"com.google.android.gms".equals(context.getPackageName())) {
            wakeLockName.length();
        }
        // Without a PowerManager, construction fails with PowerManagerUnavailableException.
        PowerManager powerManager = (PowerManager) context.getSystemService("power");
        if (powerManager == null) {
            throw new PowerManagerUnavailableException(0);
        }
        // Level 1 is PowerManager.PARTIAL_WAKE_LOCK, which keeps the CPU running but not the
        // screen.
        wakeLock = powerManager.newWakeLock(1, wakeLockName);
        attachWorkSource(context, packageName);
        // Double-checked creation: the first read skips locking once the executor exists, and the
        // second read under executorLock stops two threads from each making one.
        ScheduledExecutorService service = sharedExecutor;
        if (service == null) {
            synchronized (executorLock) {
                service = sharedExecutor;
                if (service == null) {
                    // Wrapped as unconfigurable, so code holding the shared reference cannot
                    // retune the pool.
                    service = Executors.unconfigurableScheduledExecutorService(ExecutorFactory.newScheduledThreadPool(1));
                    sharedExecutor = service;
                }
            }
        }
        executor = service;
    }

    // Attributes the wake lock to the package's uid when the caller may update device stats.
    private void attachWorkSource(Context context, String packageName) {
        if (context.getPackageManager() == null) {
            return;
        }
        PackageManagerWrapper wrapper = PackageManagerWrappers.packageManager(context);
        String ownPackageName = context.getPackageName();
        // checkPermission returns 0, PERMISSION_GRANTED, only when the permission is granted, and
        // any other result leaves the lock without a work source.
        if (wrapper.context.getPackageManager().checkPermission("android.permission.UPDATE_DEVICE_STATS",
                ownPackageName) != 0) {
            return;
        }
        // An empty argument falls back to this context's own package.
        if (StringUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        if (context.getPackageManager() == null || packageName == null) {
            return;
        }
        ApplicationInfo info;
        try {
            // An unknown package ends the attempt here, and the wake lock is left without a work
            // source.
            info = PackageManagerWrappers.packageManager(context).getApplicationInfo(0, packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (info == null) {
            packageName.length();
            return;
        }
        int uid = info.uid;
        WorkSource source = new WorkSource();
        // Prefers the add method that takes a uid and a package name, then the uid-only one. If
        // neither exists, an empty WorkSource is still applied.
        Method method = WorkSourceReflector.addWithNameMethod;
        if (method != null) {
            try {
                WorkSourceReflector.invoke(method, source, new Object[]{uid, packageName});
            } catch (Exception e) {
                // the work source is still applied without the uid
            }
        } else {
            Method addMethod = WorkSourceReflector.addMethod;
            if (addMethod != null) {
                try {
                    WorkSourceReflector.invoke(addMethod, source, new Object[]{uid});
                } catch (Exception e) {
                    // the work source is still applied without the uid
                }
            }
        }
        Throwable error;
        try {
            // An IllegalArgumentException or ArrayIndexOutOfBoundsException from setWorkSource is
            // caught, and the wake lock stays usable without attribution.
            wakeLock.setWorkSource(source);
            return;
        } catch (IllegalArgumentException e) {
            error = e;
        } catch (ArrayIndexOutOfBoundsException e) {
            error = e;
        }
        error.toString();
    }

    /**
     * Each call adds one reference. timeout is in milliseconds, and 0 or less means the 366-day
     * cap.
     */
    public final void acquire(long timeout) {
        acquireCount.incrementAndGet();
        long maxTimeout = MAX_TIMEOUT_MS;
        long deadline = Long.MAX_VALUE;
        // With the 366-day cap this is 31,622,400,000 ms. Example: a timeout of 5000 lowers it to
        // 5000, while a timeout of 0 keeps the cap.
        long effectiveTimeout = Math.max(Math.min(Long.MAX_VALUE, maxTimeout), 1L);
        if (timeout > 0L) {
            effectiveTimeout = Math.min(timeout, effectiveTimeout);
        }
        synchronized (lock) {
            // Only the first reference takes the platform lock, and later calls just count.
            if (!isAcquired()) {
                token = WakeLockToken.INSTANCE;
                wakeLock.acquire();
                clock.getClass();
                SystemClock.elapsedRealtime();
            }
            refCount++;
            // Counts uses under the null key, and release removes the entry when its count returns
            // to 0.
            Counter counter = counters.get(null);
            if (counter == null) {
                counter = new Counter(0);
                counters.put(null, counter);
            }
            counter.count++;
            clock.getClass();
            long now = SystemClock.elapsedRealtime();
            // avoid overflowing when the timeout is close to Long.MAX_VALUE
            if (Long.MAX_VALUE - now > effectiveTimeout) {
                // Example: now 1,000 and effectiveTimeout 5,000 give a deadline of 6,000.
                deadline = now + effectiveTimeout;
            }
            // Only a later deadline reschedules, so a short timeout never cuts an earlier, longer
            // one short. For example, deadlines of 6,000 and then 4,000 keep the 6,000 task.
            if (deadline > timeoutMillis) {
                timeoutMillis = deadline;
                Future<?> future = timeoutFuture;
                if (future != null) {
                    // cancel(false) lets a task that is already running finish.
                    future.cancel(false);
                }
                timeoutFuture = executor.schedule(new WakeLockTimeoutTask(this), effectiveTimeout, TimeUnit.MILLISECONDS);
            }
            return;
        }
    }

    /**
     * Java monitors are reentrant, so code already holding lock can call this.
     */
    public final boolean isAcquired() {
        synchronized (lock) {
            return refCount > 0;
        }
    }

    /**
     * Drops one counter use and one reference. Releases past zero leave the platform lock alone.
     */
    public final void release() {
        acquireCount.decrementAndGet();
        synchronized (lock) {
            if (counters.containsKey(null)) {
                Counter counter = counters.get(null);
                if (counter != null && --counter.count == 0) {
                    counters.remove(null);
                }
            }
            releaseLocked();
            return;
        }
    }

    /**
     * With reference counting off, one release frees the lock however many acquires came before
     * it.
     */
    public final void setRefCounted(boolean refCounted) {
        synchronized (lock) {
            this.refCounted = refCounted;
            return;
        }
    }

    /**
     * Callers hold lock, and the set is copied and cleared before its entries are handled.
     */
    public final void flushPending() {
        if (pendingReleases.isEmpty()) {
            return;
        }
        ArrayList<PendingWorkSource> pending = new ArrayList<>(pendingReleases);
        pendingReleases.clear();
        if (pending.size() > 0) {
            pending.get(0);
            throw null;
        }
    }

    /**
     * Takes lock itself. It returns early while references remain, and otherwise clears the
     * counters, cancels the timeout and releases the platform lock.
     */
    public final void releaseLocked() {
        synchronized (lock) {
            if (!isAcquired()) {
                return;
            }
            if (refCounted) {
                // Example: refCount 3 becomes 2 and the method returns with the lock still held.
                // Only the release that brings it to 0 continues.
                if (--refCount > 0) {
                    return;
                }
            } else {
                refCount = 0;
            }
            flushPending();
            Iterator<Counter> iterator = counters.values().iterator();
            while (iterator.hasNext()) {
                iterator.next().count = 0;
            }
            counters.clear();
            // Resetting timeoutMillis to 0 lets the next acquire schedule a new timeout with any
            // deadline.
            Future<?> future = timeoutFuture;
            if (future != null) {
                future.cancel(false);
                timeoutFuture = null;
                timeoutMillis = 0L;
            }
            // isHeld skips release when the platform no longer holds the lock.
            if (wakeLock.isHeld()) {
                try {
                    wakeLock.release();
                } catch (RuntimeException e) {
                    // a plain RuntimeException means the lock was already released
                    if (!e.getClass().equals(RuntimeException.class)) {
                        throw e;
                    }
                } finally {
                    // The finally block clears token even when release throws.
                    if (token != null) {
                        token = null;
                    }
                }
            }
            return;
        }
    }
}
