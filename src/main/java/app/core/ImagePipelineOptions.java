/*
 * Holds the image pipeline's settings as typed slots in a SupplierHolder; each getter returns one
 * slot. The builder constructor walks the builder field by field and stores either the builder's
 * value or a default. Some steps read slots set earlier: the small-image disk cache falls back to
 * the main one, the executor is sized from the pool factory, and the trimmer reads back the LRU
 * size. The constructor also overwrites process-wide static ImageConfig flags. getInstance lazily
 * makes a shared instance through the no-argument constructor, which fills no slots.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Fills the supplier set from a config builder; the no-argument constructor sets no suppliers.
 */
public final class ImagePipelineOptions {
  /**
   * Assigned only by getInstance, and only through the no-argument constructor. It therefore never
   * holds builder settings unless other code writes this public field.
   */
  public static ImagePipelineOptions instance = null;

  /**
   * Starts true, and the builder constructor sets it true again, so it never reads false in this
   * class.
   */
  public static boolean initialized = true;

  /**
   * Each getter below reads exactly one slot, and only the builder constructor fills them.
   */
  public final SupplierHolder suppliers = new SupplierHolder();

  /**
   * Builds the instance with the no-argument constructor, so no builder settings are applied.
   */
  public static ImagePipelineOptions getInstance() {
    if (instance == null) {
      instance = new ImagePipelineOptions();
    }
    return instance;
  }

  public ImagePipelineOptions() {
  }

  /**
   * Reads the decoderPolicy slot, which the builder constructor fills with the shared
   * DefaultDecoderPolicy instance.
   */
  public EncodedCacheSupplier getEncodedCacheSupplier() {
    return suppliers.decoderPolicy.get();
  }

  /**
   * Reads the executorSupplier slot: a FixedPoolExecutorSupplier sized from the pool factory's
   * medium pool.
   */
  public ExecutorSupplier getPoolFactory() {
    return suppliers.executorSupplier.get();
  }

  public ImagePipelineConfig getPipelineConfig() {
    return suppliers.getPipelineConfig();
  }

  /**
   * Reads the imageDecoder slot: an ImageDecoderWrapper around a fresh ImageDecoderHolder.
   */
  public ProducerFactory getExecutorSupplier() {
    return suppliers.imageDecoder.get();
  }

  public PooledByteBufferFactory2 getPooledByteBufferFactory() {
    return suppliers.pooledByteBufferFactory.get();
  }

  public DiskCacheFactory getDiskCacheFactory() {
    return suppliers.diskCacheFactory.get();
  }

  /**
   * For example, a builder with no animationCacheSize and a config whose logEnabled is false gives
   * 0.
   */
  public int getAnimationMode() {
    return suppliers.animationMode.get();
  }

  /**
   * Reads the threadingPolicy slot, which holds a new ThreadingPolicy for each constructed
   * instance.
   */
  public MemoryCacheSupplier getDiskCacheSupplier() {
    return suppliers.threadingPolicy.get();
  }

  public MemoryTrimSource getDecodeFactory() {
    return suppliers.memoryTrimSource.get();
  }

  public PoolFactory getImageCacheStats() {
    return suppliers.imageCacheStats.get();
  }

  /**
   * Any Throwable from the supplier yields false instead of propagating.
   */
  public boolean isSplitMemCache() {
    // Starts false, so a Throwable thrown before the assignment still returns false.
    boolean result = false;

    try {
      result = suppliers.splitMemCache.get();
      return result;
    } catch (Throwable t) {
      String message = "isSplitMemCache: t = " + t;
      return result;
    }
  }

  public ImagePipelineOptions(ImagePipelineConfigBuilder imagePipelineConfigBuilder) {
    Tracer.isTracing();

    // Built first, because the animation-mode default below reads config.logEnabled.
    ImagePipelineConfig config = new ImagePipelineConfig(imagePipelineConfigBuilder.experiments);
    suppliers.pipelineConfig.set(config);

    DataSourceSupplier<MemoryThresholds> bitmapCacheParams =
        imagePipelineConfigBuilder.bitmapMemoryCacheParams;
    if (bitmapCacheParams == null) {
      // appContext must be non-null from the start. It is dereferenced here and again in the next
      // step unconditionally, before the explicit null check further down.
      bitmapCacheParams =
          new ActivityMemoryParams(
              ((ActivityManager)
                      imagePipelineConfigBuilder.appContext.getSystemService(
                          Context.ACTIVITY_SERVICE)));
    }
    suppliers.bitmapMemoryCacheParams.set(bitmapCacheParams);
    // Always a new ActivityManager-based instance, whatever the builder supplied.
    suppliers.activityMemoryParams.set(
        new ActivityMemoryParams(
            (ActivityManager)
                imagePipelineConfigBuilder.appContext.getSystemService(Context.ACTIVITY_SERVICE)));
    DataSourceSupplier<MemoryThresholds> encodedCacheParams =
        imagePipelineConfigBuilder.encodedMemoryCacheParams;
    if (encodedCacheParams == null) {
      encodedCacheParams =
          new ActivityMemoryParams(
              ((ActivityManager)
                      imagePipelineConfigBuilder.appContext.getSystemService(
                          Context.ACTIVITY_SERVICE)));
    }
    suppliers.encodedMemoryCacheParams.set(encodedCacheParams);
    suppliers.threadingPolicy.set(new ThreadingPolicy());
    // Defaults to ARGB_8888 at 4 bytes per pixel; e.g. 1080x1920 takes 8,294,400 bytes.
    suppliers.bitmapConfig.set(
        (imagePipelineConfigBuilder.bitmapConfig == null)
            ? Bitmap.Config.ARGB_8888
            : imagePipelineConfigBuilder.bitmapConfig);
    // A shared singleton, so every constructed instance stores the same policy object.
    DefaultDecoderPolicy defaultDecoderPolicy = DefaultDecoderPolicy.getInstance();
    suppliers.decoderPolicy.set(defaultDecoderPolicy);
    Context appContext = imagePipelineConfigBuilder.appContext;
    if (appContext == null) {
      throw new NullPointerException();
    }
    suppliers.appContext.set(appContext);
    ImageDecoderHolder imageDecoderHolder = new ImageDecoderHolder();
    suppliers.imageDecoder.set(new ImageDecoderWrapper(imageDecoderHolder));
    suppliers.downsampleEnabled.set(imagePipelineConfigBuilder.downsampleEnabled);
    DataSourceSupplier<MemoryThresholds> smallCacheParams =
        imagePipelineConfigBuilder.smallCacheParams;
    if (smallCacheParams == null) {
      // Unlike the two memory-cache params above, this default needs no ActivityManager.
      smallCacheParams = new DefaultCacheParams();
    }
    suppliers.smallCacheParams.set(smallCacheParams);
    PooledByteBufferFactory2 bufferFactory =
        imagePipelineConfigBuilder.pooledByteBufferFactory;
    // The shared default is created once under the class lock, so concurrent builds get the same
    // instance.
    if (bufferFactory == null) {
      // Lazily created shared default instance.
      synchronized (DefaultBufferFactoryHolder.class) {
        if (DefaultBufferFactoryHolder.instance == null) {
          DefaultBufferFactoryHolder.instance = new DefaultBufferFactoryHolder();
        }
        bufferFactory = DefaultBufferFactoryHolder.instance;
      }
    }
    suppliers.pooledByteBufferFactory.set(bufferFactory);
    // The builder's trimmer goes to memoryTrimmerImpl further down, so this memoryTrimmer slot is
    // always null.
    suppliers.memoryTrimmer.set(null);
    suppliers.poolStatsSupplier.set(null);
    // Stored as given, null included; no default is applied here.
    suppliers.threadPoolSize.set(imagePipelineConfigBuilder.threadPoolSize);
    suppliers.trueSupplier.set(new TrueSupplier());
    // When unset, the main disk cache config is built from the app context.
    DiskCacheConfig diskCacheConfig = imagePipelineConfigBuilder.mainDiskCacheConfig;
    if (diskCacheConfig == null) {
      Context diskCacheContext = imagePipelineConfigBuilder.appContext;
      // The try/finally makes the closing trace call run even when building the disk cache config
      // throws.
      try {
        Tracer.isTracing();
        diskCacheConfig =
            new DiskCacheConfigBuilder(diskCacheContext).build();
      } finally {
        Tracer.isTracing();
      }
    }
    suppliers.mainDiskCacheConfig.set(diskCacheConfig);
    MemoryTrimSource memoryTrimSource = imagePipelineConfigBuilder.memoryTrimSource;
    if (memoryTrimSource == null) {
      // A shared no-op source stands in when the builder gives none.
      memoryTrimSource = NoOpMemoryTrimSource.getInstance();
    }
    suppliers.memoryTrimSource.set(memoryTrimSource);
    // An explicit animationCacheSize wins; otherwise the value is 1 when config.logEnabled is set,
    // else 0.
    int animationCacheSize =
        imagePipelineConfigBuilder.animationCacheSize != null
            ? imagePipelineConfigBuilder.animationCacheSize
            : (config.logEnabled ? 1 : 0);
    suppliers.animationMode.set(animationCacheSize);
    // The same 30000 is read back below for LruMemoryTrimmer when no trimmer is supplied, so
    // changing it changes both.
    suppliers.lruCacheSize.set(30000);
    Tracer.isTracing();
    MemoryTrimmer memoryTrimmer = imagePipelineConfigBuilder.memoryTrimmer;
    if (memoryTrimmer == null) {
      int memoryTrimmerTrimmingDelay = suppliers.lruCacheSize.get();
      memoryTrimmer = new LruMemoryTrimmer(memoryTrimmerTrimmingDelay);
    }
    suppliers.memoryTrimmerImpl.set(memoryTrimmer);
    Tracer.isTracing();
    suppliers.debugInfo.set(null);

    PoolFactory poolFactory = imagePipelineConfigBuilder.imageCacheStats;
    if (poolFactory == null) {
      // The default pool factory is built from a fresh PoolConfigBuilder, and its config later
      // sizes the executor.
      poolFactory = new PoolFactory(new PoolConfig(new PoolConfigBuilder()));
    }
    suppliers.imageCacheStats.set(poolFactory);
    suppliers.spanProvider.set(new SpanProvider());
    Set<DebugInfo> requestListeners = imagePipelineConfigBuilder.requestListeners;
    if (requestListeners == null) {
      // A fresh empty set for each instance, so the default listener set is never shared between
      // instances.
      requestListeners = new HashSet<>();
    }
    suppliers.requestListeners.set(requestListeners);
    // enabledFlag is always true here, with no builder input.
    suppliers.enabledFlag.set(true);
    DiskCacheConfig smallImageDiskCacheConfig = imagePipelineConfigBuilder.smallImageDiskCacheConfig;
    // Must come after mainDiskCacheConfig is set, because the small-image cache falls back to the
    // main config.
    if (smallImageDiskCacheConfig == null) {
      smallImageDiskCacheConfig = suppliers.mainDiskCacheConfig.get();
    }
    suppliers.smallImageDiskCacheConfig.set(smallImageDiskCacheConfig);
    HashMap<String, DiskCacheConfig> namedDiskCacheConfigs =
        imagePipelineConfigBuilder.namedDiskCacheConfigs;
    if (namedDiskCacheConfigs == null) {
      try {
        Tracer.isTracing();
        namedDiskCacheConfigs = new HashMap<>();
      } finally {
        Tracer.isTracing();
      }
    }
    suppliers.namedDiskCacheConfigs.set(namedDiskCacheConfigs);
    // This field has no default and may be null.
    suppliers.diskCacheFactory.set(imagePipelineConfigBuilder.diskCacheFactory);

    // Must follow imageCacheStats.set: the medium pool's maxSize is read from that pool factory.
    int mediumPoolMaxSize = suppliers.imageCacheStats.get().config.mediumPoolParams.maxSize;
    FixedPoolExecutorSupplier imageCacheConfig = new FixedPoolExecutorSupplier(mediumPoolMaxSize);
    suppliers.executorSupplier.set(imageCacheConfig);
    // Set only after every slot above is filled.
    initialized = true;
    // ImageConfig fields are static, so every construction overwrites these settings for the whole
    // process.
    ImageConfig.enabled = imagePipelineConfigBuilder.debugLogging;
    ImageConfig.debug = false;
    // 2097152 bytes is 2 MiB (2 × 1024 × 1024).
    ImageConfig.sizeLimitBytes = 2097152L;

    ImageConfig.verboseLogging = true;
    ImageConfig.useFallback = false;
    ImageConfig.strictMode = false;
    ImageConfig.extraParams = null;
    ImageConfig.experimental = false;
    // The three experiment slots are always false and debugEnabled always true; none of them is
    // read from the builder's experiments.
    suppliers.firstExperimentEnabled.set(false);
    suppliers.secondExperimentEnabled.set(false);
    suppliers.thirdExperimentEnabled.set(false);
    suppliers.debugEnabled.set(true);
    Tracer.isTracing();
  }
}
