/*
 * Process-wide registry of per-host throttle limits and weakly held calls. getLimit looks up a
 * bytes-per-second limit by host and direction. evictHost and applyBandwidth walk the registered
 * calls, match them by request hostname, and push window settings into each live call's stream
 * codec. Calls whose referent was collected, or that lack a request, address or hostname, are
 * skipped.
 */
package app.core;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThrottleRegistry {
    public final ConcurrentMap<ThrottleKey, Integer> limits = new ConcurrentHashMap<>();
    /**
     * Weak references let finished calls be collected. The methods here never remove entries, so
     * cleared references are just skipped.
     */
    public final CopyOnWriteArrayList<WeakReference<RealCall>> calls = new CopyOnWriteArrayList<>();
    public static final Map<Integer, DirectionType> directionByValue =
            new HashMap<Integer, DirectionType>();

    static {
        // Reverse lookup from DirectionType.value to its constant, filled once when the class
        // loads.
        for (DirectionType p : EnumSet.allOf(DirectionType.class)) {
            directionByValue.put(p.value, p);
        }
    }

    public final AtomicInteger requestCount = new AtomicInteger(0);
    public static volatile ThrottleRegistry instance = null;

    /**
     * Double-checked locking; because the field is volatile, threads that skip the lock still see
     * the fully constructed instance.
     */
    public static ThrottleRegistry getInstance() {
        if (instance == null) {
            synchronized (ThrottleRegistry.class) {
                if (instance == null) {
                    instance = new ThrottleRegistry();
                }
            }
        }
        return instance;
    }

    public final void evictHost(String hostname) {
        for (WeakReference<RealCall> call : calls) {
            RealCall canceler = call.get();
            if (canceler == null || canceler.request == null
                    || canceler.request.address == null
                    || TextUtils.isEmpty(canceler.request.address.hostName)) {
                continue;
            }
            if (hostname.equals(canceler.request.address.hostName)) {
                ConnectionAllocator allocator = canceler.canceler.peek();
                if (allocator != null) {
                    StreamCodec codec;
                    // The codec is read under the connection pool's monitor, and setWindow is
                    // called after the monitor is released.
                    synchronized (allocator.connectionPool) {
                        codec = allocator.codec;
                    }
                    if (codec == null)
                        continue;
                    // Every live call to the host gets setWindow(-1, -1); calls with no allocator
                    // or codec yet are left alone.
                    codec.setWindow(-1, -1);
                }
            }
        }
    }

    public final void applyBandwidth(List<String> hosts, long bytesPerSecond) {
        if (bytesPerSecond <= 0)
            return;

        ArrayList<WeakReference<RealCall>> live = new ArrayList<>();

        for (WeakReference<RealCall> call : calls) {
            RealCall canceler = call.get();
            if (canceler == null || canceler.request == null
                    || canceler.request.address == null
                    || TextUtils.isEmpty(canceler.request.address.hostName)) {
                continue;
            }
            if (hosts.contains(canceler.request.address.hostName)) {
                live.add(call);
            }
        }

        if (live.isEmpty())
            return;
        // Integer division splits the budget evenly: 10000 bytes per second over 3 calls gives
        // 3333 each. With more calls than bytes the share is 0, and nothing is changed.
        long perStream = bytesPerSecond / (long) live.size();

        if (perStream <= 0)
            return;

        for (WeakReference<RealCall> call : live) {
            // Dereferenced again because the referent can be collected between the two passes.
            RealCall realCall = call.get();
            if (realCall == null) {
                continue;
            }
            ConnectionAllocator allocator = realCall.canceler.peek();

            if (allocator != null) {
                StreamCodec codec;
                synchronized (allocator.connectionPool) {
                    codec = allocator.codec;
                }
                if (codec == null)
                    continue;
                codec.setWindow(bytesPerSecond, perStream);
            }
        }
    }

    public final int getLimit(String host, DirectionType direction) {
        UploadConfig retryPolicy = QuicNetworkConfig.getInstance().retryPolicy;
        // A limit applies only when the retry policy is enabled and the host is non-empty and not
        // among its endpoints. Otherwise, or when no entry exists for the key, the result is -1.
        if (retryPolicy.enabled.get()
                && !TextUtils.isEmpty(host)
                && !retryPolicy.endpoints.contains(host)) {
            Integer bytesPerSec = limits.get(new ThrottleKey(host, direction));
            if (bytesPerSec != null) {
                return bytesPerSec;
            }
        }
        return -1;
    }
}
