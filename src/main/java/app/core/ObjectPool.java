/*
 * Pools reusable values in buckets keyed by size. usedCounter tracks bytes held by callers and
 * freePoolCounter tracks bytes idle in buckets. get reuses an idle value when its bucket has one;
 * otherwise it reserves budget under the lock and calls allocate outside it, rolling back if that
 * throws. put either keeps a returned value in its bucket or hands it to free. poolParams.minSize
 * is the level the pool trims back to, and poolParams.maxSize is the hard limit.
 */
package app.core;

import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public abstract class ObjectPool<V> implements IndexedSink<V> {

    /** 日志标签 */
    public final Class<?> logTag;
    /** 内存监视（Listener）的来源 */
    public final MemoryTrimSource trimmerRegistry;
    /** 初始化配置参数 */
    public final MemoryCacheParams poolParams;
    /** 统计跟踪器 */
    public final PoolTracker poolTracker;
    /** 记录不同容量的缓存元素缓存记录 */
    public final SparseArray<ObjectBucket<V>> buckets;

    /** 在池中但是还未被调用者release的集合 */
    public final Set<V> inUse;

    /** 池中未被使用的（空闲）的元素 */
    public final PoolCounter freePoolCounter;

    /** 池中已经被使用的元素（调用者已经get） */
    public final PoolCounter usedCounter;
    /** 当传入容量大小的配置时为false */
    public boolean allowNewBuckets;

    public ObjectPool(
            MemoryTrimSource trimmerRegistry,
            MemoryCacheParams poolParams,
            PoolTracker poolTracker) {
        this.logTag = getClass();
        if (trimmerRegistry == null) {
            throw new NullPointerException();
        }
        this.trimmerRegistry = trimmerRegistry;
        if (poolParams == null) {
            throw new NullPointerException();
        }
        this.poolParams = poolParams;
        if (poolTracker == null) {
            throw new NullPointerException();
        }
        this.poolTracker = poolTracker;
        this.buckets = new SparseArray<>();
        // An empty map gives every preconfigured bucket a freeCount of 0. With no configured
        // sizes, buckets are instead created on demand.
        initBuckets(new SparseIntArray(0));
        // 使用Set的子类，其key是比较对象的引用
        this.inUse = Collections.newSetFromMap(new IdentityHashMap<V, Boolean>());
        this.freePoolCounter = new PoolCounter();
        this.usedCounter = new PoolCounter();
    }
    @Override
    public final void onMemoryEvent(MemoryTrimEvent event) {
        ArrayList<ObjectBucket<V>> oldBuckets;
        // Under the lock, every bucket is replaced by a fresh one. Buckets that still hold idle
        // values are set aside so those values can be freed.
        synchronized (this) {
            oldBuckets = new ArrayList<>(buckets.size());
            final SparseIntArray oldFreeCounts = new SparseIntArray();
            for (int i = 0; i < buckets.size(); i++) {
                final ObjectBucket<V> bucket = buckets.valueAt(i);
                if (bucket.items.size() > 0) {
                    oldBuckets.add(bucket);
                }
                // freeCount is carried over for every bucket, empty or not. This keeps later put
                // and rollback decrements passing their freeCount > 0 checks.
                oldFreeCounts.put(buckets.keyAt(i), bucket.freeCount);
            }
            initBuckets(oldFreeCounts);
            // Idle bytes drop to zero because all idle values now live only in oldBuckets.
            // usedCounter is untouched, since callers still hold those values.
            freePoolCounter.count = 0;
            freePoolCounter.numBytes = 0;
            logStats();
        }
        // free runs after the lock is released, so slow frees do not block get and put.
        for (int i = 0; i < oldBuckets.size(); i++) {
            final ObjectBucket<V> bucket = oldBuckets.get(i);
            V value;
            while ((value = bucket.pollItem()) != null) {
                free(value);
            }
        }
    }
    /**
     * Gets the byte size for the given value.
     *
     * @param value the value
     * @return the corresponding byte size
     */
    public abstract int getValueSize(V value);
    /**
     * 池中不够时向设备申请容量
     *
     * @param arraySize 容量大小
     *
     * @return the value
     */
    public abstract V allocate(int arraySize);
    public abstract void free(V value);
    /**
     * 检查该值，从而确定可以被池中重用
     * @return true if the value can be reused
     */
    public boolean isReusable(final V value) {
        // The default accepts every non-null value. An override that returns false makes put free
        // the value instead of keeping it.
        if (value == null) {
            throw new NullPointerException();
        }
        return true;
    }
    public final synchronized void initBuckets(final SparseIntArray countMap) {
        buckets.clear(); // 清空原有数据
        final SparseIntArray bucketSizes = poolParams.bucketSizes;
        // Each configured entry maps a bucket size to the most values that bucket may hold.
        // countMap supplies the starting freeCount, or 0 if the size is absent.
        if (bucketSizes != null) {
            for (int i = 0; i < bucketSizes.size(); i++) {
                final int bucketSize = bucketSizes.keyAt(i);
                final int maxBucketLength = bucketSizes.valueAt(i);
                final int countAllocated = countMap.get(bucketSize, 0);
                // 根据预设置参数需要的桶，生成初始实例并存入
                buckets.put(bucketSize, new ObjectBucket<V>(
                        bucketSize,// 当前桶的缓存容量
                        maxBucketLength,// 当前桶缓存的最大个数
                        countAllocated));
            }
            // 配置了多个预设的Bucket之后不允许根据实际需要新建桶
            allowNewBuckets = false;
        } else {
            // Without configured sizes, the map stays empty and getOrCreateBucket makes buckets as
            // sizes are requested.
            allowNewBuckets = true;
        }
    }

    public final synchronized ObjectBucket<V> getBucket(int bucketedSize) {
        return buckets.get(bucketedSize);
    }
    public final synchronized ObjectBucket<V> getOrCreateBucket(int bucketedSize) {
        ObjectBucket<V> bucket = getBucket(bucketedSize);
        // Returns null when the size is not configured and new buckets are disallowed. Callers
        // then allocate and free such values without caching them.
        if (bucket == null && allowNewBuckets) {
            if (AppLogger.isLoggable(Log.VERBOSE)) {
                AppLogger.verboseFormat1("creating new bucket %s", logTag, bucketedSize);
            }
            // 不限制该桶可存放的最大个数
            bucket = new ObjectBucket<V>(bucketedSize, Integer.MAX_VALUE, 0);
            buckets.put(bucketedSize, bucket);
        }
        return bucket;
    }

    public abstract int getBucketedSize(int requestedSize);
    public abstract int getNextSize(int bucketedSize);

    public synchronized V pollFree(final ObjectBucket<V> bucket) {
        V value = bucket.pollItem();
        if (value != null) {
            // freeCount rises only when a value actually leaves the bucket; an empty bucket
            // returns null and is left unchanged.
            bucket.freeCount++;
        }
        return value;
    }
    public final synchronized boolean canAllocate(int bucketedSize) {
        MemoryCacheParams params = poolParams;
        // Example: maxSize 100, minSize 60, 30 bytes used, 20 free, request 16. The first check
        // passes because 16 ≤ 70. Since 16 > 10, trimToSize(44) then aims to free 6 idle bytes.
        // The final check compares 16 with 100 minus the new total.
        if (bucketedSize > params.maxSize - usedCounter.numBytes) {
            return false;
        }
        if (bucketedSize > params.minSize - (usedCounter.numBytes + freePoolCounter.numBytes)) {
            trimToSize(params.minSize - bucketedSize);
        }
        if (bucketedSize > params.maxSize - (usedCounter.numBytes + freePoolCounter.numBytes)) {
            return false;
        }
        return true;
    }
    @Override
    public final V get(final int requestedSize) {
        // Before any work, checks that the pool does not hold idle bytes while it is over minSize.
        verify();
        int bucketedSize = getBucketedSize(requestedSize);
        ObjectBucket<V> bucket = null;
        synchronized (this) {
            bucket = getOrCreateBucket(bucketedSize);
            if (bucket != null) {
                // 从桶里取当前所需容量的元素
                V value = pollFree(bucket);
                if (value != null) {
                    // checkState fails if the identity set already held this value, meaning the
                    // same object was handed out twice.
                    Preconditions.checkState(inUse.add(value));
                    final int reusedSize = getValueSize(value);
                    usedCounter.count++;
                    usedCounter.numBytes += reusedSize;
                    // The reused value's bytes move from the free counter to the used counter.
                    // reusedSize comes from getValueSize, not from the request.
                    freePoolCounter.decrement(reusedSize);
                    logStats();
                    if (AppLogger.isLoggable(Log.VERBOSE)) {
                        AppLogger.verboseFormat2(logTag, "get (reuse) (object, size) = (%x, %s)", System.identityHashCode(value), reusedSize);
                    }
                    return value;
                }
            }
            // 是否可以从外界申请容量
            if (!canAllocate(bucketedSize)) {
                throw new PoolExhaustedException();
            }
            // 内存池的数量用来从外界分配容量过程的整体计数
            usedCounter.count++;
            usedCounter.numBytes += bucketedSize;
            if (bucket != null) {
                bucket.freeCount++;
            }
        }// synchronize

        V value = null;
        try {
            value = allocate(bucketedSize);
        } catch (Throwable t) {
            synchronized (this) {
                usedCounter.decrement(bucketedSize);
                // The bucket is looked up again because onMemoryEvent may have replaced it while
                // the lock was released.
                final ObjectBucket<V> rollbackBucket = getOrCreateBucket(bucketedSize);
                if (rollbackBucket != null) {
                    Preconditions.checkState(rollbackBucket.freeCount > 0);
                    rollbackBucket.freeCount--;
                }
            }
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
        }
        synchronized(this) {
            Preconditions.checkState(inUse.add(value));
            // 向系统申请了空间，可能长度达到该上限
            trimIfNeeded();
            logStats();
            if (AppLogger.isLoggable(Log.VERBOSE)) {
                AppLogger.verboseFormat2(logTag, "get (alloc) (object, size) = (%x, %s)", System.identityHashCode(value), bucketedSize);
            }
            return value;
        }
    }
    @Override
    public final void put(final V value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The value's own size selects the bucket, so a value is kept only if getValueSize returns
        // a size that has a bucket.
        int size = getValueSize(value);
        synchronized(this) {
            final ObjectBucket<V> bucket = getBucket(size);
            // A value that is not in inUse, whether foreign or already returned, is logged and
            // freed without touching any counter.
            if (!inUse.remove(value)) {
                AppLogger.errorFormat(
                        logTag,
                        "release (free, value unrecognized) (object, size) = " +
                                "(%x, %s)",
                        System.identityHashCode(value),
                        size);
                free(value);// 直接释放
            } else {
                // 取消当前值的使用
                if (bucket == null
                        || bucket.freeCount + bucket.items.size() > bucket.maxItems
                        || isOverMaxSize()
                        || !isReusable(value)) {
                    if (bucket != null) {
                        Preconditions.checkState(bucket.freeCount > 0);
                        bucket.freeCount--;
                    }
                    if (AppLogger.isLoggable(Log.VERBOSE)) {
                        AppLogger.verboseFormat2(logTag, "release (free) (object, size) = (%x, %s)", System.identityHashCode(value), size);
                    }
                    free(value);
                    usedCounter.decrement(size);
                } else {
                    // A kept value moves its bytes from the used counter to the free counter.
                    bucket.releaseItem(value);
                    freePoolCounter.count++;
                    freePoolCounter.numBytes += size;
                    usedCounter.decrement(size);
                    if (AppLogger.isLoggable(Log.VERBOSE)) {
                        AppLogger.verboseFormat2(logTag, "release (reuse) (object, size) = (%x, %s)", System.identityHashCode(value), size);
                    }
                }
            }
            logStats();
        }
    }
    public final synchronized void verify() {
        // This holds after trimIfNeeded: either the total is within minSize, or every idle byte
        // has already been freed.
        Preconditions.checkState(!isOverMaxSize() || freePoolCounter.numBytes == 0);
    }

    /**
     * 释放空闲元素，直到池的总大小不超过目标大小
     */
    public final synchronized void trimToSize(int targetSize) {
        // 需要释放的字节数
        int bytesToFree = Math.min(
                usedCounter.numBytes + freePoolCounter.numBytes - targetSize,
                freePoolCounter.numBytes);
        // Example: 40 bytes used, 30 free and target 50 give min(20, 30) = 20 bytes to free. Only
        // idle bytes can be freed, so a target below the used bytes is never reached.
        if (bytesToFree <= 0) {
            return;
        }
        if (AppLogger.isLoggable(Log.VERBOSE)) {
            AppLogger.verboseFormat3(logTag, "trimToSize: TargetSize = %d; Initial Size = %d; Bytes to free = %d", targetSize, usedCounter.numBytes + freePoolCounter.numBytes, bytesToFree);
        }
        logStats();
        // Buckets are drained in ascending size order, because SparseArray iterates its keys
        // sorted.
        for (int i = 0; i < buckets.size() && bytesToFree > 0; i++) {
            final ObjectBucket<V> bucket = buckets.valueAt(i);
            V value;
            // Free buckets till we're below bytes to free or we exhaust the bucket
            while (bytesToFree > 0 && (value = bucket.pollItem()) != null) {
                free(value);
                // Each freed value counts as its bucket's maxSize, so the loop stops once that
                // running sum covers bytesToFree, possibly freeing slightly more.
                bytesToFree -= bucket.maxSize;
                freePoolCounter.decrement(bucket.maxSize);
            }
        }
        logStats();
        if (AppLogger.isLoggable(Log.VERBOSE)) {
            AppLogger.verboseFormat2(logTag, "trimToSize: TargetSize = %d; Final Size = %d", targetSize, usedCounter.numBytes + freePoolCounter.numBytes);
        }
    }
    public final synchronized void trimIfNeeded() {
        if(isOverMaxSize()) {
            trimToSize(poolParams.minSize);
        }
    }
    public final synchronized boolean isOverMaxSize() {
        MemoryCacheParams params = poolParams;
        final int totalUsed = usedCounter.numBytes + freePoolCounter.numBytes;
        return (totalUsed > params.minSize);
    }
    public final void logStats() {
        if (AppLogger.isLoggable(Log.VERBOSE)) {
            AppLogger.verboseFormat4(logTag, "Used = (%d, %d); Free = (%d, %d)", usedCounter.count, usedCounter.numBytes, freePoolCounter.count, freePoolCounter.numBytes);
        }
    }

}
