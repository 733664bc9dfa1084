/*
 * Adapts one LightenConfig into the answers an IImagePipelineOutService gives when an image
 * pipeline is set up. Building an instance may write process-wide static state: load attempts, the
 * decoder policy singleton, a listener on AnimatedDrawable2 and a custom loader. The overridden
 * getters then read the config's settings, where a null boxed value counts as off or as the
 * default. Several getters, such as the disk cache configs, the custom cache map and the decoder
 * registry, build a new object on each call, while others return shared singletons. getInstance
 * hands out a registered implementation if there is one, or a lazily created shared instance.
 */
package com.bytedance.lighten.loader;

import shared.AnimatedDrawableListener;
import app.core.AnimatedFactoryProvider;
import shared.BooleanSupplier;
import app.core.BufferFactory;
import shared.CacheEventTracker;
import shared.CacheLogger;
import shared.CacheSettings;
import shared.CustomLoaderRegistry;
import shared.CustomSoLoader;
import app.core.DataSourceSupplier;
import app.core.DebugInfo;
import shared.DebugListener;
import shared.DebugListenerHolder;
import shared.DecoderRegistry;
import app.core.DefaultBufferFactoryHolder;
import app.core.DefaultDecoderPolicy;
import app.core.NoOpMemoryTrimSource;
import app.core.DiskCacheConfig;
import app.core.DiskCacheConfigBuilder;
import app.core.DiskCacheFactory;
import app.core.DngFormatChecker;
import app.core.EncodedCacheSupplier;
import app.core.ExecutorSupplier;
import app.core.FormatInfo;
import shared.HeifDetector;
import app.core.FixedPoolExecutorSupplier;
import app.core.ImageDecoderHolder;
import app.core.ImageDecoderWrapper;
import shared.ImageMonitorListener;
import app.core.ImageMonitorReporter;
import app.core.ImagePipelineConfigBuilder;
import app.core.ImagePipelineExperiments;
import app.core.ImagePipelineConfig;
import app.core.ImagePipelineOptions;
import app.core.MemoryCacheSupplier;
import app.core.MemoryThresholds;
import shared.MemoryThresholdsSupplier;
import app.core.MemoryTrimSource;
import app.core.MemoryTrimmer;
import shared.MonitorSink;
import shared.NetworkConfig;
import app.core.PlatformBitmapDecoder;
import app.core.PoolConfig;
import app.core.PoolConfigBuilder;
import app.core.PoolFactory;
import shared.PooledBufferFactories;
import app.core.PooledByteBufferFactory2;
import app.core.ProducerFactory;
import shared.ProducerMemoryTrimmer;
import app.core.SpanStrategy;
import X.ServiceRegistry;
import shared.SharedInstances;
import app.core.SpanProvider;
import app.core.ThreadingPolicy;
import shared.TrimState;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.bytedance.fresco.heif.HeifDecoder;
import com.bytedance.lighten.core.LightenConfig;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.net.f;
import com.fackbook.imagepipeline.IImagePipelineOutService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Every getter reads from the single config below, so changes made to it after construction show
 * up in later getter calls.
 */
public class ImagePipelineConfigFactory implements IImagePipelineOutService {
    public final LightenConfig config = LightenConfig.create();

    /**
     * If the config has no bitmap config, the constructor returns at once and none of the global
     * setup below runs.
     */
    public ImagePipelineConfigFactory() {
        if (this.config.getBitmapConfig() == null) {
            return;
        }
        // A negative attempt count leaves the static value on AnimatedFactoryProvider unchanged,
        // so zero is accepted but minus one is not.
        if (this.config.getLoadAttempts() >= 0) {
            AnimatedFactoryProvider.loadAttempts = config.getLoadAttempts();
        }

        // The names array is stored only when the policy is switched on. If the setting is null or
        // false, the shared policy keeps whatever state it already had.
        if (config.settings.decoderPolicyEnabled.get() != null && (Boolean) config.settings.decoderPolicyEnabled.get()) {
            DefaultDecoderPolicy decoderPolicy = DefaultDecoderPolicy.getInstance();
            String[] names = (String[]) config.settings.decoderPolicyNames.get();
            decoderPolicy.enabled = true;
            decoderPolicy.names = names;
        }
        if (config.settings.flagEnabled.get() != null && (Boolean) config.settings.flagEnabled.get()) {
            DefaultDecoderPolicy.getInstance().flag = true;
        }

        // This is a static assignment, so every AnimatedDrawable2 in the process uses the listener
        // from the most recently built factory.
        AnimatedDrawable2.LILLLLJL = new AnimatedDrawableListener(config);
        if (config.settings.customLoaderConfig.get() != null) {
            CustomLoaderRegistry.customLoader = new CustomSoLoader(config);
        }
    }

    /**
     * Creates one disk cache config for each non-null key of the customCacheSizes setting, all
     * under <cacheDir>/fresco_custom_cache and each named after its key. A null or missing setting
     * gives an empty map. For example, {"a": 50000000} gives entry "a" capped at 50000000 bytes,
     * while {"b": null} or {"b": 0} gives entry "b" with the builder's default maximum size.
     */
    public static HashMap<String, DiskCacheConfig> buildCustomCacheMap(LightenConfig config) {
        HashMap<String, DiskCacheConfig> customCacheMap = new HashMap<>();
        Map<String, Long> customCacheSizes = (Map<String, Long>) config.settings.customCacheSizes.get();
        if (customCacheSizes != null) {
            Iterator<String> s = customCacheSizes.keySet().iterator();
            while (s.hasNext()) {
                String key = (String) s.next();
                // Null keys are skipped, so they never reach the returned map.
                if (key != null) {
                    long size;
                    if (customCacheSizes.get(key) != null) {
                        size = customCacheSizes.get(key);
                    } else {
                        size = 0;
                    }
                    DiskCacheConfigBuilder builder = new DiskCacheConfigBuilder(config.getContext());
                    builder.setBaseDirectory(new File(config.getCacheDir(), "fresco_custom_cache"));
                    builder.cacheName = key;
                    // A size of zero or less leaves maxCacheSize at the builder's default rather
                    // than setting a limit of zero.
                    if (size > 0) {
                        builder.maxCacheSize = customCacheSizes.get(key);
                    }
                    builder.cacheEventTracker = CacheEventTracker.getInstance();
                    // The error logger is attached only when a network config exists. Otherwise
                    // the builder keeps its default logger.
                    if (config.getNetworkConfig() != null) {
                        NetworkConfig networkConfig = config.getNetworkConfig();
                        builder.cacheErrorLogger = new CacheLogger(networkConfig);
                    }
                    customCacheMap.put(key, builder.build());
                }
            }
        }
        return customCacheMap;
    }

    /**
     * Sets static fields on ImageMonitorReporter that apply to the whole process. Each call
     * appends one more listener, so calling it twice reports every event twice.
     */
    public static void addCacheListener(LightenConfig config) {
        ImageMonitorReporter.appContext = config.getContext();
        MonitorSink sink = (MonitorSink) config.settings.monitorSink.get();
        ImageMonitorListener listener = new ImageMonitorListener(sink);
        ((ArrayList) ImageMonitorReporter.listeners).add(listener);
        ImageMonitorReporter.debugEnabled = false;
        ImageMonitorReporter.networkCheckEnabled = true;
        // Reporting is enabled only when the setting is non-null and true.
        ImageMonitorReporter.reportEnabled = config.settings.reportEnabled.get() != null && (Boolean) config.settings.reportEnabled.get();
    }

    /**
     * Builds the main disk cache, named "fresco_cache", directly inside the cache directory. Its
     * size cap is applied only for a positive mainDiskCacheSize, so null or 0 keeps the builder's
     * default.
     */
    public static DiskCacheConfig buildMainDiskCache(LightenConfig config) {
        DiskCacheConfigBuilder builder = new DiskCacheConfigBuilder(config.getContext());
        builder.setBaseDirectory(config.getCacheDir());
        builder.cacheName = "fresco_cache";
        Object mainCacheSize = config.settings.mainDiskCacheSize.get();
        if (mainCacheSize != null && (Long) config.settings.mainDiskCacheSize.get() > 0L) {
            builder.maxCacheSize = config.settings.mainDiskCacheSize.get() != null ? ((Long) config.settings.mainDiskCacheSize.get()).longValue() : 0L;
        }
        builder.cacheEventTracker = CacheEventTracker.getInstance();
        if (config.getNetworkConfig() != null) {
            NetworkConfig networkConfig = config.getNetworkConfig();
            builder.cacheErrorLogger = new CacheLogger(networkConfig);
        }
        return builder.build();
    }

    /**
     * Mirrors buildMainDiskCache for the cache named "fresco_small_cache", with the size read from
     * smallDiskCacheSize.
     */
    public static DiskCacheConfig buildSmallDiskCache(LightenConfig config) {
        DiskCacheConfigBuilder builder = new DiskCacheConfigBuilder(config.getContext());
        builder.setBaseDirectory(config.getCacheDir());
        builder.cacheName = "fresco_small_cache";
        Object smallCacheSize = config.settings.smallDiskCacheSize.get();
        if (smallCacheSize != null && (Long) config.settings.smallDiskCacheSize.get() > 0L) {
            builder.maxCacheSize = config.settings.smallDiskCacheSize.get() != null ? ((Long) config.settings.smallDiskCacheSize.get()).longValue() : 0L;
        }
        builder.cacheEventTracker = CacheEventTracker.getInstance();
        if (config.getNetworkConfig() != null) {
            NetworkConfig networkConfig = config.getNetworkConfig();
            builder.cacheErrorLogger = new CacheLogger(networkConfig);
        }
        return builder.build();
    }

    /**
     * Registers a DNG checker that decodes through the platform bitmap decoder, then a HEIF
     * detector and decoder. It stores the resulting registry on the given builder, replacing any
     * disk cache factory already set there.
     */
    public static void configureDecoders(ImagePipelineConfigBuilder builder) {
        DecoderRegistry decoderRegistry = new DecoderRegistry();
        decoderRegistry.register(DngFormatChecker.dngFormat, new DngFormatChecker(), new PlatformBitmapDecoder());
        FormatInfo heifFormat = HeifDecoder.HEIF_FORMAT;
        HeifDetector heifDetector = new HeifDetector();
        PoolConfigBuilder poolConfigBuilder = new PoolConfigBuilder();
        PoolConfig poolConfig = new PoolConfig(poolConfigBuilder);
        // The HEIF decoder gets buffer pool 0 from a pool factory built from an unmodified
        // PoolConfigBuilder, so it uses the default pool settings.
        BufferFactory bufferPool = new PoolFactory(poolConfig).getPool(0);
        decoderRegistry.register(heifFormat, heifDetector, new HeifDecoder.HeifFormatDecoder(bufferPool));
        builder.diskCacheFactory = new DiskCacheFactory(decoderRegistry);
    }

    public static IImagePipelineOutService getInstance() {
        Object service = ServiceRegistry.getService(IImagePipelineOutService.class, false);
        if (service != null) {
            return (IImagePipelineOutService) service;
        }
        // No registered implementation: fall back to a lazily created shared instance
        if (ServiceRegistry.imagePipelineOutService == null) {
            // The second null check inside the lock stops two threads from both creating an
            // instance after each passed the first check.
            synchronized (IImagePipelineOutService.class) {
                if (ServiceRegistry.imagePipelineOutService == null) {
                    ServiceRegistry.imagePipelineOutService = new ImagePipelineConfigFactory();
                }
            }
        }
        return ServiceRegistry.imagePipelineOutService;
    }

    @Override
    public Set<DebugInfo> getRequestListeners() {
        LightenConfig lightenConfig = this.config;
        if (lightenConfig.settings.debugListenerEnabled.get() != null && (Boolean) lightenConfig.settings.debugListenerEnabled.get()) {
            HashSet<DebugInfo> listeners = new HashSet<>();
            // Each call replaces the static DebugListenerHolder instance and calls
            // addCacheListener, so calling this more than once adds more monitor listeners.
            listeners.add(DebugListenerHolder.instance = new DebugListener());
            addCacheListener(this.config);
            return listeners;
        }
        return null;
    }

    @Override
    public Integer getLoggingLevel() {
        // Builds a new experiments config on each call, and returns 1 only when that config has
        // logEnabled set.
        return getImagePipelineExperiments().logEnabled ? 1 : 0;
    }

    @Override
    public Boolean isFrescoEnabled() {
        return false;
    }

    @Override
    public Boolean isFileCacheEnabled() {
        return false;
    }

    @Override
    public Boolean isLogEnabled() {
        return true;
    }

    @Override
    public Boolean isDebugEnabled() {
        return false;
    }

    @Override
    public Boolean isDiskCacheLogEnabled() {
        return true;
    }

    @Override
    public Bitmap.Config getBitmapConfig() {
        // Can be null, which is the same condition that made the constructor skip its global
        // setup.
        return this.config.getBitmapConfig();
    }

    @Override
    public Boolean isInitEnabled() {
        return true;
    }

    @Override
    public Long getMemoryCacheSize() {
        return 0L;
    }

    @Override
    public DataSourceSupplier<Boolean> getBooleanSupplier() {
        return new BooleanSupplier();
    }

    @Override
    public DiskCacheConfig getMainDiskCacheConfig() {
        return buildMainDiskCache(this.config);
    }

    @Override
    public DiskCacheConfig getSmallImageDiskCacheConfig() {
        return buildSmallDiskCache(this.config);
    }

    @Override
    public Boolean isSmallCacheEnabled() {
        return true;
    }

    @Override
    public DataSourceSupplier<MemoryThresholds> getMemoryThresholdsSupplier() {
        if (this.config.getContext() != null) {
            // The memory class override is cast to int, so any fraction is dropped. When there is
            // no context, this returns null instead of a supplier.
            return new MemoryThresholdsSupplier((ActivityManager) this.config.getContext().getSystemService(Context.ACTIVITY_SERVICE), (int) this.config.getMemoryClassOverride());
        }
        return null;
    }

    @Override
    public DataSourceSupplier<MemoryThresholds> getAnimatedMemoryThresholdsSupplier() {
        // Expects a non-null context, since it calls getSystemService without checking. An unset
        // animated size is passed on as 0.
        ActivityManager am = (ActivityManager) this.config.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        LightenConfig lightenConfig = this.config;
        long animatedMem = lightenConfig.settings.animatedCacheMemoryClassSize.get() == null ? 0 : ((Long) lightenConfig.settings.animatedCacheMemoryClassSize.get()).longValue();
        return new MemoryThresholdsSupplier(am, (int) animatedMem);
    }

    @Override
    public DataSourceSupplier<MemoryThresholds> getLowMemoryThresholdsSupplier() {
        // Same supplier as getMemoryThresholdsSupplier, but without the null check on the context.
        return new MemoryThresholdsSupplier((ActivityManager) this.config.getContext().getSystemService(Context.ACTIVITY_SERVICE), (int) this.config.getMemoryClassOverride());
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onCacheCleared() {
    }

    @Override
    public void warmUp() {
    }

    @Override
    public Boolean isMemoryTrimEnabled() {
        return Boolean.valueOf(false);
    }

    @Override
    public MemoryTrimSource getMemoryTrimSource() {
        // Fallback mode uses the shared default instance. Otherwise the NoOpMemoryTrimSource
        // singleton is returned.
        if (this.config.isFallbackEnabled()) {
            return SharedInstances.defaultInstance;
        }
        return NoOpMemoryTrimSource.getInstance();
    }

    @Override
    public Boolean isPrefetchEnabled() {
        return false;
    }

    @Override
    public Boolean isAnimationEnabled() {
        return false;
    }

    @Override
    public EncodedCacheSupplier getEncodedCacheSupplier() {
        // Returns the same shared policy singleton that the constructor may have configured.
        return DefaultDecoderPolicy.getInstance();
    }

    @Override
    public PooledByteBufferFactory2 getPooledByteBufferFactory2() {
        LightenConfig lightenConfig = this.config;
        // When animated buffers are on, a factory from PooledBufferFactories is returned.
        // Otherwise every caller shares one lazily created DefaultBufferFactoryHolder.
        if (lightenConfig.settings.animatedBufferEnabled.get() != null && (Boolean) lightenConfig.settings.animatedBufferEnabled.get()) {
            return PooledBufferFactories.create();
        }
        DefaultBufferFactoryHolder holder;
        // Locking on the holder class makes creation and reading a single step, so concurrent
        // callers get the same instance.
        synchronized (DefaultBufferFactoryHolder.class) {
            if (DefaultBufferFactoryHolder.instance == null) {
                DefaultBufferFactoryHolder.instance = new DefaultBufferFactoryHolder();
            }
            holder = DefaultBufferFactoryHolder.instance;
        }
        return holder;
    }

    @Override
    public PoolFactory getPoolFactory() {
        // In fallback mode, poolThreadCount must be a non-null Number or the unboxing here throws.
        // Outside fallback mode this returns null.
        if (this.config.isFallbackEnabled()) {
            PoolConfigBuilder newBuilder = new PoolConfigBuilder();
            newBuilder.poolFactory = SharedInstances.defaultInstance;
            newBuilder.poolType = ((Number) this.config.settings.poolThreadCount.get()).intValue();
            return new PoolFactory(new PoolConfig(newBuilder));
        }
        return null;
    }

    @Override
    public ExecutorSupplier getExecutorSupplier() {
        // Requires the ImagePipelineOptions singleton and its cache stats config chain to be
        // non-null, or this throws NullPointerException.
        return new FixedPoolExecutorSupplier(ImagePipelineOptions.getInstance().getImageCacheStats().config.mediumPoolParams.maxNumFree);
    }

    @Override
    public ProducerFactory getProducerFactory() {
        return new ImageDecoderWrapper(new ImageDecoderHolder());
    }

    @Override
    public DiskCacheFactory getDiskCacheFactory() {
        DecoderRegistry decoderRegistry = new DecoderRegistry();
        decoderRegistry.register(DngFormatChecker.dngFormat, new DngFormatChecker(), new PlatformBitmapDecoder());
        FormatInfo heifFormat = HeifDecoder.HEIF_FORMAT;
        HeifDetector heifDetector = new HeifDetector();
        PoolConfigBuilder poolConfigBuilder = new PoolConfigBuilder();
        PoolConfig poolConfig = new PoolConfig(poolConfigBuilder);
        BufferFactory bufferPool = new PoolFactory(poolConfig).getPool(0);
        decoderRegistry.register(heifFormat, heifDetector, new HeifDecoder.HeifFormatDecoder(bufferPool));
        return new DiskCacheFactory(decoderRegistry);
    }

    @Override
    public ImagePipelineFactory getImagePipelineFactory() {
        // Each call creates a new pipeline factory around the ImagePipelineOptions singleton.
        return new ImagePipelineFactory(ImagePipelineOptions.getInstance());
    }

    @Override
    public ImagePipelineConfig getImagePipelineExperiments() {
        // Only cacheOnWrite is set from the config; every other experiment keeps the value the
        // ImagePipelineExperiments constructor gives it.
        ImagePipelineExperiments experimentsBuilder = new ImagePipelineExperiments(null);
        LightenConfig lightenConfig = this.config;
        if (lightenConfig.settings.decodeCacheOnWriteEnabled.get() != null && (Boolean) lightenConfig.settings.decodeCacheOnWriteEnabled.get()) {
            experimentsBuilder.cacheOnWrite = true;
        }
        return new ImagePipelineConfig(experimentsBuilder);
    }

    @Override
    public MemoryCacheSupplier getMemoryCacheSupplier() {
        return new ThreadingPolicy();
    }

    @Override
    public HashMap<String, DiskCacheConfig> getCustomCacheMap() {
        // Rebuilt on each call, so changes to customCacheSizes are picked up by the next call.
        return buildCustomCacheMap(this.config);
    }

    @Override
    public Context getContext() {
        return this.config.getContext();
    }

    @Override
    public Integer getTimeoutMs() {
        // A fixed 30000 ms, which is 30 seconds.
        return Integer.valueOf(30000);
    }

    @Override
    public SpanStrategy getQualityConfig() {
        return new SpanProvider();
    }

    @Override
    public MemoryTrimmer<? extends TrimState> getMemoryTrimmer() {
        // Returns a ProducerMemoryTrimmer when cache settings exist, and otherwise an instance of
        // f.
        if (this.config.getCacheSettings() != null) {
            CacheSettings cacheSettings = this.config.getCacheSettings();
            return new ProducerMemoryTrimmer(cacheSettings);
        }
        return new f();
    }

    @Override
    public Boolean isDownsampleEnabled() {
        LightenConfig lightenConfig = this.config;
        // A null setting reads as false, which is also how isResizeEnabled and
        // isDecodeCacheEnabled below treat their settings.
        return lightenConfig.settings.downsampleEnabled.get() != null ? ((Boolean) lightenConfig.settings.downsampleEnabled.get()).booleanValue() : false;
    }

    @Override
    public Boolean isResizeEnabled() {
        LightenConfig lightenConfig = this.config;
        return lightenConfig.settings.resizeEnabled.get() != null ? ((Boolean) lightenConfig.settings.resizeEnabled.get()).booleanValue() : false;
    }

    @Override
    public Boolean isDecodeCacheEnabled() {
        LightenConfig lightenConfig = this.config;
        return lightenConfig.settings.decodeMemCacheEnabled.get() != null ? ((Boolean) lightenConfig.settings.decodeMemCacheEnabled.get()).booleanValue() : false;
    }
}
