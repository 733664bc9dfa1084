/*
 * Holds the image pipeline's configuration as independent slots, one Ref per setting, each
 * starting empty. Slots that no one sets stay null, so every reader must handle an unset value.
 * The slots are not tied together, and getPipelineConfig just reads the pipelineConfig slot.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Set;

/**
 * The image pipeline's settings, one slot each, filled by ImagePipelineOptions from its builder.
 */
public final class SupplierHolder {
    /** One settable slot; empty (null) until set. */
    public static final class Ref<T> {
        /**
         * Volatile, so a value set on one thread is seen by a later get on another. get and set
         * are separate calls, so a read followed by a set is not atomic.
         */
        private volatile T value;

        /**
         * Null until set is called, and null again after set(null).
         */
        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    /**
     * The assembled config, read back through getPipelineConfig.
     */
    public final Ref<ImagePipelineConfig> pipelineConfig = new Ref<>();
    public final Ref<DataSourceSupplier<MemoryThresholds>> bitmapMemoryCacheParams = new Ref<>();
    public final Ref<DataSourceSupplier<MemoryThresholds>> activityMemoryParams = new Ref<>();
    public final Ref<DataSourceSupplier<MemoryThresholds>> encodedMemoryCacheParams = new Ref<>();
    public final Ref<DataSourceSupplier<MemoryThresholds>> smallCacheParams = new Ref<>();
    public final Ref<MemoryCacheSupplier> threadingPolicy = new Ref<>();
    public final Ref<Bitmap.Config> bitmapConfig = new Ref<>();
    public final Ref<EncodedCacheSupplier> decoderPolicy = new Ref<>();
    public final Ref<Context> appContext = new Ref<>();
    public final Ref<ProducerFactory> imageDecoder = new Ref<>();
    /**
     * Boolean slots like this one have three states: null means not set, which is distinct from
     * false.
     */
    public final Ref<Boolean> downsampleEnabled = new Ref<>();
    public final Ref<PooledByteBufferFactory2> pooledByteBufferFactory = new Ref<>();
    public final Ref<Object> memoryTrimmer = new Ref<>();
    public final Ref<Object> poolStatsSupplier = new Ref<>();
    /**
     * Boxed, so an unset size reads as null rather than 0; unboxing it straight into an int throws
     * NullPointerException.
     */
    public final Ref<Integer> threadPoolSize = new Ref<>();
    public final Ref<DataSourceSupplier> trueSupplier = new Ref<>();
    public final Ref<DiskCacheConfig> mainDiskCacheConfig = new Ref<>();
    public final Ref<MemoryTrimSource> memoryTrimSource = new Ref<>();
    public final Ref<Integer> animationMode = new Ref<>();
    public final Ref<Integer> lruCacheSize = new Ref<>();
    public final Ref<MemoryTrimmer> memoryTrimmerImpl = new Ref<>();
    public final Ref<Object> debugInfo = new Ref<>();
    public final Ref<PoolFactory> imageCacheStats = new Ref<>();
    public final Ref<SpanStrategy> spanProvider = new Ref<>();
    /**
     * The Ref keeps the set it was given, not a copy, so later changes to that set show through
     * here.
     */
    public final Ref<Set<DebugInfo>> requestListeners = new Ref<>();
    public final Ref<Boolean> enabledFlag = new Ref<>();
    public final Ref<DiskCacheConfig> smallImageDiskCacheConfig = new Ref<>();
    public final Ref<HashMap<String, DiskCacheConfig>> namedDiskCacheConfigs = new Ref<>();
    public final Ref<DiskCacheFactory> diskCacheFactory = new Ref<>();
    public final Ref<ExecutorSupplier> executorSupplier = new Ref<>();
    public final Ref<Boolean> firstExperimentEnabled = new Ref<>();
    public final Ref<Boolean> secondExperimentEnabled = new Ref<>();
    public final Ref<Boolean> thirdExperimentEnabled = new Ref<>();
    public final Ref<Boolean> debugEnabled = new Ref<>();
    public final Ref<Boolean> splitMemCache = new Ref<>();

    /**
     * Null until something fills the pipelineConfig slot.
     */
    public ImagePipelineConfig getPipelineConfig() {
        return pipelineConfig.get();
    }
}
