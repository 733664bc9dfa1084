// Stand-in for ByteDance Lighten's config (the image library's settings the host hands it at init; Lighten itself is not in this build). Nothing here installs a config, so create() gives Lighten's unset one: the running application and its cache dir, no bitmap config, and every setting empty.
package com.bytedance.lighten.core;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.util.Map;

import shared.CacheSettings;
import shared.MonitorSink;
import shared.NetworkConfig;

public final class LightenConfig {
    /** One setting; empty (null) until set. */
    public static final class Slot<T> {
        private volatile T value;

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    /** The pipeline settings ImagePipelineConfigFactory reads, each afresh on every call. */
    public static final class Settings {
        public final Slot<Boolean> decoderPolicyEnabled = new Slot<>();
        public final Slot<String[]> decoderPolicyNames = new Slot<>();
        public final Slot<Boolean> flagEnabled = new Slot<>();
        public final Slot<Object> customLoaderConfig = new Slot<>();
        public final Slot<Map<String, Long>> customCacheSizes = new Slot<>();
        public final Slot<MonitorSink> monitorSink = new Slot<>();
        public final Slot<Boolean> reportEnabled = new Slot<>();
        public final Slot<Long> mainDiskCacheSize = new Slot<>();
        public final Slot<Long> smallDiskCacheSize = new Slot<>();
        public final Slot<Boolean> debugListenerEnabled = new Slot<>();
        public final Slot<Long> animatedCacheMemoryClassSize = new Slot<>();
        public final Slot<Boolean> animatedBufferEnabled = new Slot<>();
        public final Slot<Integer> poolThreadCount = new Slot<>();
        public final Slot<Boolean> decodeCacheOnWriteEnabled = new Slot<>();
        public final Slot<Boolean> downsampleEnabled = new Slot<>();
        public final Slot<Boolean> resizeEnabled = new Slot<>();
        public final Slot<Boolean> decodeMemCacheEnabled = new Slot<>();
    }

    public final Settings settings = new Settings();
    private final Context context;

    private LightenConfig(Context context) {
        this.context = context;
    }

    public static LightenConfig create() {
        return new LightenConfig(currentApplication());
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public Context getContext() {
        return context;
    }

    public File getCacheDir() {
        return context == null ? null : context.getCacheDir();
    }

    // The host sets none of the values below, so each answers its unset value.

    /** Unset: null. */
    public Bitmap.Config getBitmapConfig() {
        return null;
    }

    /** How often the animated factory may be loaded; unset: negative. */
    public int getLoadAttempts() {
        return -1;
    }

    /** Unset: 0, the device's own memory class. */
    public long getMemoryClassOverride() {
        return 0L;
    }

    public boolean isFallbackEnabled() {
        return false;
    }

    /** Unset: null. */
    public NetworkConfig getNetworkConfig() {
        return null;
    }

    /** Unset: null. */
    public CacheSettings getCacheSettings() {
        return null;
    }
}
