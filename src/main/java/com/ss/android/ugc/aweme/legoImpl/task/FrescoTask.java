/*
 * Builds and installs the image pipeline at start-up. run fills one ImagePipelineBuilder with an
 * OkHttp network fetcher on FrescoClientHolder.client and with bitmap pool settings. It adds a
 * main disk cache and a memory cache sized from settings and device memory, a small-image cache,
 * and a map of named extra disk caches chosen by A/B values and flags. It then registers three
 * config services in ServiceLocator, optionally installs animated decoders, and calls
 * FrescoInitializer.init with the built holder. After that it attaches listeners and sets
 * FrescoReady.initialized as its last step.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.AbFlag;
import X.AbTestManager;
import X.AnimatedRequestTracker;
import X.DefaultRequestTracker;
import X.DiskCacheConfig;
import X.DiskCacheConfigBuilder;
import X.DraweeConfigImpl;
import X.EntryEvictorPolicy;
import X.FriendsLevel;
import X.FrescoAnimFlag;
import X.FrescoClientHolder;
import X.FrescoDebugFlags;
import X.FrescoDecodeFlag;
import X.FrescoDirs;
import X.FrescoInitializer;
import X.FrescoLogger;
import X.FrescoListenerImpl;
import X.FrescoReady;
import X.FrescoRequestListener;
import X.FrescoStatsListener;
import X.FrescoSyncCallback;
import X.FrescoDebugListener;
import X.FrescoDecodeListener;
import X.FrescoListeners;
import X.ImagePipelineBuilder;
import X.ImagePipelineHolder;
import X.ImagePipelineConfigImpl;
import X.LegoTask;
import X.LightenConfigImpl;
import X.MemoryCacheParams;
import X.MemoryTrimRegistry;
import X.NetworkFetcherOkHttp;
import X.OkHttpConfig;
import X.OkHttpFactory;
import X.PhotoModeFlag;
import X.PoolConfigBuilder;
import app.core.ServiceLocator;
import app.core.ServiceManager;
import app.core.ServiceWrapper;
import X.StartUpType;
import X.TriggerType;
import X.TriggerTypes;
import X.TaskType;
import X.VisibleOptFlag;
import X.VisualFeature;
import X.CacheSizes;
import X.ToolbarIconView;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.bytedance.ies.abmock.SettingsManager;
import com.bytedance.lighten.core.config.ILightenConfigOutService;
import com.fackbook.drawee.IDraweeConfigOutService;
import com.fackbook.imagepipeline.IImagePipelineOutService;
import com.ss.android.ugc.aweme.fresco.FrescoCacheConfig;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class FrescoTask implements LegoTask {
    @Override // X.LegoTask
    public final String key() {
        return keyString();
    }

    @Override // X.LegoTask
    public final String keyString() {
        return "FrescoTask";
    }

    @Override // X.LegoTask
    public final int priority() {
        return 4;
    }

    @Override // X.LegoTask
    public final void run(Context context) {
        int memoryCacheSize;
        // The fetcher uses FrescoClientHolder.client, and that same client gets
        // FrescoStatsListener near the end of run.
        OkHttpConfig okHttpConfig = new OkHttpConfig();
        okHttpConfig.client = FrescoClientHolder.client;
        OkHttpFactory okHttpFactory = new OkHttpFactory(okHttpConfig);
        NetworkFetcherOkHttp networkFetcherOkHttp = new NetworkFetcherOkHttp(okHttpFactory);
        HashSet<FrescoRequestListener> hashSet = new HashSet<>();
        hashSet.add(new FrescoListenerImpl());
        ImagePipelineBuilder imagePipelineBuilder = new ImagePipelineBuilder(context);
        // The one-element listener set is assigned whole to the builder's requestListeners field.
        imagePipelineBuilder.requestListeners = hashSet;
        PoolConfigBuilder poolConfigBuilder = imagePipelineBuilder.poolConfig;
        poolConfigBuilder.bitmapPoolEnabled = true;
        // The settings from here on are written through poolConfig.pipelineBuilder.poolConfig and
        // then through poolConfig.pipelineBuilder. imagePipelineBuilder2, not
        // imagePipelineBuilder, is what ImagePipelineHolder receives.
        PoolConfigBuilder poolConfigBuilder2 = poolConfigBuilder.pipelineBuilder.poolConfig;
        poolConfigBuilder2.prepareBitmapsEnabled = true;
        poolConfigBuilder2.minBitmapPoolSize = 0;
        poolConfigBuilder2.maxBitmapPoolSize = Integer.MAX_VALUE;
        poolConfigBuilder2.poolFromResource = true;
        ImagePipelineBuilder imagePipelineBuilder2 = poolConfigBuilder2.pipelineBuilder;
        imagePipelineBuilder2.maxBitmapDimension = 1;
        imagePipelineBuilder2.threadCount = 1;
        imagePipelineBuilder2.downsampleEnabled = true;
        imagePipelineBuilder2.networkFetcher = networkFetcherOkHttp;
        // RGB_565 stores 2 bytes per pixel and has no alpha channel.
        imagePipelineBuilder2.bitmapConfig = Bitmap.Config.RGB_565;
        DiskCacheConfigBuilder diskCacheConfigBuilder = new DiskCacheConfigBuilder(context);
        diskCacheConfigBuilder.setBaseDirectory(FrescoDirs.baseDir());
        diskCacheConfigBuilder.name = "fresco_cache";
        // The same settings key is read again below for the memory divisor; each read falls back
        // to FrescoCacheConfig(8, 3) when the setting is absent.
        FrescoCacheConfig frescoCacheConfig = (FrescoCacheConfig) SettingsManager.LBL().LD("ul_fresco_max_cache_size", FrescoCacheConfig.class, null);
        if (frescoCacheConfig == null) {
            frescoCacheConfig = new FrescoCacheConfig(8, 3);
        }
        int i = frescoCacheConfig.frescoMaxDiskCache;
        // The size is given in MiB, and zero or a negative value falls back to 3 MiB. Example: 50
        // gives 50 * 1048576 = 52428800 bytes.
        diskCacheConfigBuilder.sizeBytes = (i <= 0 ? 3 : i) * 1048576;
        diskCacheConfigBuilder.ioPolicy = EntryEvictorPolicy.defaultPolicy();
        imagePipelineBuilder2.mainDiskCacheConfig = diskCacheConfigBuilder.build();
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService("activity");
        // getMemoryClass returns megabytes, and multiplying by 1048576 turns it into bytes; for
        // example, 256 gives 268435456.
        int min = Math.min(activityManager.getMemoryClass() * 1048576, Integer.MAX_VALUE);
        // Under 32 MiB of memory the size is 4 MiB, and under 64 MiB it is 6 MiB. Above that,
        // memory is divided by frescoMaxMemoryDivisor, using 8 when the divisor is zero or
        // negative.
        if (min < 33554432) {
            memoryCacheSize = 4194304;
        } else if (min < 67108864) {
            memoryCacheSize = 6291456;
        } else {
            FrescoCacheConfig frescoCacheConfig2 = (FrescoCacheConfig) SettingsManager.LBL().LD("ul_fresco_max_cache_size", FrescoCacheConfig.class, null);
            if (frescoCacheConfig2 == null) {
                frescoCacheConfig2 = new FrescoCacheConfig(8, 3);
            }
            int i3 = frescoCacheConfig2.frescoMaxMemoryDivisor;
            memoryCacheSize = min / (i3 <= 0 ? 8 : i3);
        }
        // The chosen size is halved, with a 4 MiB floor. Example: 256 MiB / 8 = 32 MiB, halved to
        // 16 MiB. Both low tiers end at 4 MiB, because 2 MiB and 3 MiB are raised to the floor.
        int i5 = memoryCacheSize / 2;
        if (i5 < 4194304) {
            i5 = 4194304;
        }
        imagePipelineBuilder2.memoryCacheParams = new MemoryCacheParams(i5);
        imagePipelineBuilder2.memoryTrimmableRegistry = new MemoryTrimRegistry();
        // The small-image and profile caches share FrescoDirs.baseDir() with the main cache,
        // differ only by name, and both use CacheSizes.defaultSize().
        DiskCacheConfigBuilder diskCacheConfigBuilder2 = new DiskCacheConfigBuilder(context);
        diskCacheConfigBuilder2.setBaseDirectory(FrescoDirs.baseDir());
        diskCacheConfigBuilder2.name = "fresco_small_cache";
        diskCacheConfigBuilder2.sizeBytes = CacheSizes.defaultSize();
        diskCacheConfigBuilder2.ioPolicy = EntryEvictorPolicy.defaultPolicy();
        imagePipelineBuilder2.smallImageDiskCacheConfig = diskCacheConfigBuilder2.build();
        // Extra caches are keyed by the same string set as each cache's name. The finished map is
        // assigned to diskCacheConfigs once every optional entry has been added.
        HashMap<String, DiskCacheConfig> hashMap = new HashMap<>();
        DiskCacheConfigBuilder diskCacheConfigBuilder3 = new DiskCacheConfigBuilder(context);
        diskCacheConfigBuilder3.setBaseDirectory(FrescoDirs.baseDir());
        diskCacheConfigBuilder3.name = "profile_fresco_cache";
        diskCacheConfigBuilder3.sizeBytes = CacheSizes.defaultSize();
        diskCacheConfigBuilder3.ioPolicy = EntryEvictorPolicy.defaultPolicy();
        hashMap.put("profile_fresco_cache", diskCacheConfigBuilder3.build());
        AbTestManager.get();
        // The creative cache is added only when the A/B value (default 3) is above zero. The value
        // is read twice, and the second read gives its size in MiB.
        if (AbTestManager.getInt(31744, "creative_fresco_cache_size", true, 3) > 0) {
            DiskCacheConfigBuilder diskCacheConfigBuilder4 = new DiskCacheConfigBuilder(context);
            diskCacheConfigBuilder4.setBaseDirectory(FrescoDirs.baseDir());
            diskCacheConfigBuilder4.name = "ct_fresco_cache";
            AbTestManager.get();
            diskCacheConfigBuilder4.sizeBytes = AbTestManager.getInt(31744, "creative_fresco_cache_size", true, 3) * 1048576;
            diskCacheConfigBuilder4.ioPolicy = EntryEvictorPolicy.defaultPolicy();
            hashMap.put("ct_fresco_cache", diskCacheConfigBuilder4.build());
        }
        if (((Number) PhotoModeFlag.value.getValue()).intValue() > 0) {
            DiskCacheConfigBuilder diskCacheConfigBuilder5 = new DiskCacheConfigBuilder(context);
            diskCacheConfigBuilder5.setBaseDirectory(FrescoDirs.baseDir());
            diskCacheConfigBuilder5.name = "photo_mode_cache";
            // Photo-mode size in MiB: a positive A/B value is used, while zero, a negative value
            // or a thrown exception all leave 20 MiB. In the catch, i7 still holds 20 because the
            // call that threw never assigned it.
            int i6 = 20;
            int i7 = 20;
            try {
                AbTestManager.get();
                i7 = AbTestManager.getInt(31744, "photo_mode_diskcache_max_size", true, 0);
                if (i7 > 0) {
                    i6 = i7;
                }
            } catch (Exception unused) {
                i6 = i7;
            }
            diskCacheConfigBuilder5.sizeBytes = i6 * 1048576;
            diskCacheConfigBuilder5.ioPolicy = EntryEvictorPolicy.defaultPolicy();
            hashMap.put("photo_mode_cache", diskCacheConfigBuilder5.build());
        }
        // The friends cache is a fixed 6 MiB and is added only when FriendsLevel is 2 or higher.
        if (FriendsLevel.get() >= 2) {
            DiskCacheConfigBuilder diskCacheConfigBuilder6 = new DiskCacheConfigBuilder(context);
            diskCacheConfigBuilder6.setBaseDirectory(FrescoDirs.baseDir());
            diskCacheConfigBuilder6.name = "friends_fresco_cache";
            diskCacheConfigBuilder6.sizeBytes = 6291456L;
            diskCacheConfigBuilder6.ioPolicy = EntryEvictorPolicy.defaultPolicy();
            hashMap.put("friends_fresco_cache", diskCacheConfigBuilder6.build());
        }
        imagePipelineBuilder2.diskCacheConfigs = hashMap;
        // AnimatedRequestTracker is used only when FrescoDecodeFlag is nonzero and AbFlag is
        // enabled; every other case gets DefaultRequestTracker.
        if (((Number) FrescoDecodeFlag.value.getValue()).intValue() != 0 && AbFlag.isEnabled()) {
            imagePipelineBuilder2.bitmapFactory = new AnimatedRequestTracker();
        } else {
            imagePipelineBuilder2.bitmapFactory = new DefaultRequestTracker();
        }
        // The holder is created before the logger level, debug flags and service registrations are
        // set, and it is passed to FrescoInitializer.init further down.
        ImagePipelineHolder imagePipelineHolder = new ImagePipelineHolder(imagePipelineBuilder2);
        FrescoLogger.level = 1;
        FrescoDebugFlags.active = FrescoDebugFlags.defaults;
        ServiceManager serviceImplRegistry = ServiceLocator.instance;
        DraweeConfigImpl draweeConfigImpl = DraweeConfigImpl.INSTANCE;
        // Each interface's set is created on first registration as a synchronized LinkedHashSet,
        // which keeps insertion order and ignores a repeated add of an equal instance.
        Set set = serviceImplRegistry.serviceMap.get(IDraweeConfigOutService.class);
        if (set == null) {
            set = Collections.synchronizedSet(new LinkedHashSet());
            set.add(draweeConfigImpl);
            serviceImplRegistry.serviceMap.put(IDraweeConfigOutService.class, set);
        } else {
            set.add(draweeConfigImpl);
        }
        Set set2 = serviceImplRegistry.serviceMap.get(IDraweeConfigOutService.class);
        // An unwrapped instance is then swapped for a ServiceWrapper, so the set holds the
        // wrapper instead of the raw object. The two registrations below follow the same steps.
        if (!((Object) draweeConfigImpl instanceof ServiceWrapper)) {
            set2.remove(draweeConfigImpl);
            set2.add(new ServiceWrapper<>(draweeConfigImpl));
        }
        ImagePipelineConfigImpl imagePipelineConfigImpl = ImagePipelineConfigImpl.INSTANCE;
        Set set3 = serviceImplRegistry.serviceMap.get(IImagePipelineOutService.class);
        if (set3 == null) {
            set3 = Collections.synchronizedSet(new LinkedHashSet());
            set3.add(imagePipelineConfigImpl);
            serviceImplRegistry.serviceMap.put(IImagePipelineOutService.class, set3);
        } else {
            set3.add(imagePipelineConfigImpl);
        }
        Set set4 = serviceImplRegistry.serviceMap.get(IImagePipelineOutService.class);
        if (!((Object) imagePipelineConfigImpl instanceof ServiceWrapper)) {
            set4.remove(imagePipelineConfigImpl);
            set4.add(new ServiceWrapper<>(imagePipelineConfigImpl));
        }
        LightenConfigImpl lightenConfigImpl = LightenConfigImpl.INSTANCE;
        Set set5 = serviceImplRegistry.serviceMap.get(ILightenConfigOutService.class);
        if (set5 == null) {
            set5 = Collections.synchronizedSet(new LinkedHashSet());
            set5.add(lightenConfigImpl);
            serviceImplRegistry.serviceMap.put(ILightenConfigOutService.class, set5);
        } else {
            set5.add(lightenConfigImpl);
        }
        Set set6 = serviceImplRegistry.serviceMap.get(ILightenConfigOutService.class);
        if (!((Object) lightenConfigImpl instanceof ServiceWrapper)) {
            set6.remove(lightenConfigImpl);
            set6.add(new ServiceWrapper<>(lightenConfigImpl));
        }
        if (FrescoInitializer.animatedEnabled) {
            // Installs the GIF and WebP animated decoders through reflection.
            try {
                Class<?> cls = Class.forName("com.facebook.imagepipeline.animated.factory.AnimatedImageFactoryImpl");
                // A failure while setting the GIF field is caught on its own, so the WebP field is
                // still tried. If the factory class cannot be loaded, neither field is set, and
                // any WebP failure is swallowed by the outer catch.
                try {
                    Field declaredField = cls.getDeclaredField("sGifAnimatedImageDecoder");
                    declaredField.setAccessible(true);
                    declaredField.set(null, Class.forName("com.facebook.animated.gif.GifImage").newInstance());
                } catch (Throwable unused3) {
                }
                Field declaredField2 = cls.getDeclaredField("sWebpAnimatedImageDecoder");
                declaredField2.setAccessible(true);
                declaredField2.set(null, Class.forName("com.facebook.animated.webp.WebPImage").newInstance());
            } catch (Throwable unused4) {
            }
        }
        // init runs only after the three config services are registered and the decoders have
        // optionally been installed.
        FrescoInitializer.init(context, imagePipelineHolder);
        FrescoDecodeListener frescoDecodeListener = new FrescoDecodeListener();
        // Listeners are attached after init. FrescoListeners.callbacks is added to here without a
        // lock, while syncCallbacks below is updated inside its own monitor.
        FrescoListeners.callbacks.add(frescoDecodeListener);
        if (((Number) FrescoAnimFlag.value.getValue()).intValue() != 0) {
            VisualFeature.enabled = true;
        }
        FrescoDebugListener frescoDebugListener = FrescoDebugListener.INSTANCE;
        List<FrescoSyncCallback> list = FrescoListeners.syncCallbacks;
        synchronized (list) {
            list.add(frescoDebugListener);
        }
        FrescoClientHolder.client.addListener(FrescoStatsListener.INSTANCE);
        // The flag is inverted: a zero VisibleOptFlag turns sEnableVisibleOpt on, and any nonzero
        // value turns it off.
        ToolbarIconView.sEnableVisibleOpt = ((Number) VisibleOptFlag.value.getValue()).intValue() == 0;
        // Set last, so it becomes true only after every step above has finished without throwing.
        FrescoReady.initialized = true;
    }

    @Override // X.LegoTask
    public final boolean serialExecute() {
        return false;
    }

    @Override // X.LegoTask
    public final StartUpType startUpType() {
        return StartUpType.ALL;
    }

    @Override // X.LegoTask
    public final int targetProcess() {
        return 1;
    }

    @Override // X.LegoTask
    public final TriggerType triggerType() {
        return TriggerTypes.of(this);
    }

    @Override // X.LegoTask
    public final TaskType type() {
        // run has no early exit, so every invocation rebuilds and re-registers the whole pipeline
        // configuration.
        return TaskType.BACKGROUND;
    }
}
