/*
 * Resolves experiment values for callers and records where each one came from. getValue first
 * blocks until initialization completes. It then tries, in order, a sticky cached value, the
 * installed provider, the client's fetched JSON, and local bucketing of an ExperimentSpec; if all
 * of them miss, it returns the caller's default. storeValue records each result's source tag and,
 * for sticky reads, keeps the value. Exposure reporting runs at once, or waits in the client's
 * pendingTasks under the key until a later instant sticky read of that key runs it.
 */
package app.core;

import android.text.TextUtils;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.Future;

import kotlin.jvm.functions.Function2;

public final class ExperimentManager {


    public static ExperimentProvider provider;
    /**
     * Values kept by sticky reads, keyed by experiment key. A later sticky read returns one only
     * while its class equals the requested type.
     */
    public static final Map<String, Object> stickyCache = new ConcurrentHashMap<>();
    public static volatile ExperimentClient client;
    public static volatile Future initFuture;
    public static volatile boolean initialized = false;
    public static volatile boolean isinitializeing = false;
    public static volatile boolean initStarted = false;
    /**
     * awaitInit waits on this monitor for at most 10 s; a notify on it or the timeout ends the
     * wait.
     */
    public static final Object lock = new Object();
    public static final Map<String, String> params = new ConcurrentHashMap<>();
    public static final Set<String> exposureKeys = new ConcurrentSkipListSet<>();
    /**
     * When true, awaitInit may wait on lock before checking the init future.
     */
    public static boolean noApt = false;

    /**
     * Gate that getValue calls first. With noApt set and neither flag raised, it waits up to 10 s
     * on lock, rechecking the flags under the lock; an interrupt ends the wait and is not
     * rethrown. It then throws if there is no future and initStarted is false. Otherwise it blocks
     * on initFuture and wraps any failure in a RuntimeException. If initStarted is true and there
     * is no future, it returns without waiting.
     */
    public static void awaitInit() {
        if (!initialized && !isinitializeing && noApt) {
            synchronized (lock) {
                if (!initialized && !isinitializeing) {
                    try {
                        lock.wait(10000);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
        if (initFuture == null && !initStarted) {
            throw new RuntimeException("");
        }
        if (initFuture != null) {
            try {
                initFuture.get();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

    }


    /**
     * Last source tag per key: sticky, setting, libra, client or default.
     */
    public static final Map<String, String> sourceCache = new ConcurrentHashMap<>();

    public static Object getValue(String key, Type type, Object defaultValue, boolean sticky, boolean instantReport, ExperimentSpec experimentSpec) {
        awaitInit();
        Object result = null;

        // A hit needs the stored value's class to be exactly the Type passed; for example, a
        // cached Integer matches Integer.class but not int.class.
        if (sticky && stickyCache.containsKey(key) && stickyCache.get(key).getClass() == type) {
            try {
                // An instant sticky read runs, once, the exposure task left by an earlier deferred
                // read of the same key; removing it before running means it cannot run twice.
                if (instantReport) {
                    ExperimentClient c = client;
                    Runnable pendingTask = c.pendingTasks.get(key);
                    if (pendingTask != null) {
                        c.pendingTasks.remove(key);
                        pendingTask.run();
                    }
                }
                result = stickyCache.get(key);
                storeValue(key, result, sticky, "sticky");
                return result;
            } catch (Exception e) {
            }
        }

        // A non-null provider value wins over fetched data and is tagged setting.
        ExperimentProvider localProvider = provider;
        if (localProvider != null) {
            Object providerValue = localProvider.lookup(key, type);
            if (providerValue != null) {
                storeValue(key, providerValue, sticky, "setting");
                return providerValue;
            }
        }

        ExperimentClient localClient = client;
        Object libraResult;
        // Scalars are read only when the key exists, because opt* would otherwise return 0 or
        // false; a missing int key gives null here instead of 0, so later fallbacks still run.
        // Short and short requests also receive an Integer.
        if (type == Boolean.class || type == boolean.class) {
            if (localClient.jsonCache.has(key)) {
                libraResult = localClient.jsonCache.optBoolean(key);
            } else {
                libraResult = null;
            }
        } else if (type == Integer.class || type == Short.class || type == int.class || type == short.class) {
            if (localClient.jsonCache.has(key)) {
                libraResult = localClient.jsonCache.optInt(key);
            } else {
                libraResult = null;
            }
        } else if (type == Float.class || type == float.class) {
            if (localClient.jsonCache.has(key)) {
                // Stored as a double in JSON and narrowed to float here.
                libraResult = (float) localClient.jsonCache.optDouble(key);
            } else {
                libraResult = null;
            }
        } else if (type == Long.class || type == long.class) {
            if (localClient.jsonCache.has(key)) {
                libraResult = localClient.jsonCache.optLong(key);
            } else {
                libraResult = null;
            }
        } else if (type == Double.class || type == double.class) {
            if (localClient.jsonCache.has(key)) {
                libraResult = localClient.jsonCache.optDouble(key);
            } else {
                libraResult = null;
            }
        } else if (type == String.class) {
            // A missing key gives null; a present value of another JSON type comes back as its
            // text.
            libraResult = localClient.jsonCache.optString(key, null);
        } else {
            // Complex types are parsed once and kept in the client's value cache
            try {
                // A cached object is reused only when its class is exactly type; otherwise the
                // key's text is parsed again and the result is cached.
                if (localClient.valueCache.containsKey(key) && localClient.valueCache.get(key).getClass() == type) {
                    libraResult = localClient.valueCache.get(key);
                } else {
                    String rawValue = localClient.jsonCache.optString(key, "");
                    libraResult = localClient.jsonParser.parseObject(rawValue, type);
                    if (libraResult != null) {
                        localClient.valueCache.put(key, libraResult);
                    } else {
                        localClient.valueCache.remove(key);
                        libraResult = null;
                    }
                }
            } catch (Exception e) {
                // Dropping the cached object after a parse failure makes the next read try again.
                localClient.valueCache.remove(key);
                libraResult = null;
            }
        }

        // This task is built for every read that reaches the JSON stage, even when the key is
        // missing. Deferred, it replaces any earlier pending task for the key, and a bucketing
        // match below can replace it in turn.
        ValueExposureTask exposureTask = new ValueExposureTask(localClient, key);
        if (instantReport) {
            exposureTask.run();
        } else {
            localClient.pendingTasks.put(key, exposureTask);
        }

        if (libraResult != null) {
            storeValue(key, libraResult, sticky, "libra");
            return libraResult;
        }


        ExperimentClient bucketClient = client;
        result = null;
        // The labeled block lets a matched variant exit with its value; every other path leaves
        // result null.
        lookup:
        {
            if (experimentSpec != null && !TextUtils.isEmpty(experimentSpec.name)) {
                ExperimentVariant[] variants = experimentSpec.variants;
                if (variants != null && variants.length != 0) {
                    String experimentName = experimentSpec.name;
                    int bucket;
                    // Locking the client makes the check-and-compute of a bucket atomic, so
                    // concurrent reads of one experiment agree on a single bucket. Buckets are
                    // keyed by experiment name, not by key, and saved off-thread.
                    synchronized (bucketClient) {
                        if (bucketClient.bucketCache.containsKey(experimentName)) {
                            bucket = bucketClient.bucketCache.get(experimentName);
                        } else {
                            // keyOrder, if set, derives the bucket from the experiment name and
                            // key; otherwise the bucket is random.
                            Function2 bucketFunction = ExperimentRuntime.keyOrder;
                            if (bucketFunction != null) {
                                bucket = (Integer) bucketFunction.invoke(experimentName, key);
                                // Normalize into [0, 1000)
                                if (bucket < 0 || bucket >= 1000) {
                                    // For example, -1234 % 1000 is -234; adding 1000 gives 766,
                                    // and 766 % 1000 stays 766.
                                    bucket = (bucket % 1000 + 1000) % 1000;
                                }
                            } else {
                                bucket = new Random().nextInt(1000);
                            }
                            bucketClient.bucketCache.put(experimentName, bucket);
                            ExperimentExecutors.submit(new SaveBucketTask(bucket, bucketClient.context, experimentName));
                        }
                    }
                    // Buckets below baseRatio*1000 get no variant and no exposure. For example,
                    // baseRatio 0.5 with variant ratios 0.2 and 0.3 gives thresholds 500, 700 and
                    // 1000: bucket 650 picks the first variant, and bucket 420 returns the
                    // default.
                    int threshold = (int) (experimentSpec.baseRatio * 1000.0);
                    if (bucket >= threshold) {
                        for (ExperimentVariant variant : experimentSpec.variants) {
                            if (variant != null) {
                                // The cast truncates at every step; for example, 500 plus
                                // 0.3333*1000 gives 833. Null variants are skipped without
                                // widening the window.
                                threshold = (int) (threshold + variant.ratio * 1000.0);
                                if (bucket < threshold) {
                                    // Reports the matched variant now, or leaves it pending under
                                    // the key in place of the JSON-stage task.
                                    ExperimentDispatchTask dispatchTask = new ExperimentDispatchTask(bucketClient, key, experimentSpec, variant);
                                    if (instantReport) {
                                        dispatchTask.run();
                                    } else {
                                        bucketClient.pendingTasks.put(key, dispatchTask);
                                    }
                                    // A variant with a null value still records its exposure, but
                                    // the read then returns the default.
                                    result = variant.value;
                                    break lookup;
                                }
                            }
                        }
                        // A bucket past every range records a variant-less exposure and falls
                        // through to the default.
                        ExperimentExecutors.submit(new ExperimentFallbackTask(bucketClient, key, experimentSpec));
                        result = null;
                    }
                } else {
                    result = null;
                }
            } else {
                result = null;
            }
        }

        if (result != null) {
            storeValue(key, result, sticky, "client");
            return result;
        }

        storeValue(key, defaultValue, sticky, "default");
        return defaultValue;
    }

    /**
     * A null value is never made sticky, but the source tag is always updated, so a null default
     * is still tagged default.
     */
    public static void storeValue(String key, Object value, boolean sticky, String source) {
        if (sticky && value != null) {
            stickyCache.put(key, value);
        }
        sourceCache.put(key, source);
    }



}
