/*
 * Fixed values for the player kit's switches, each wrapped in an already-initialized kotlin Lazy
 * so callers read them through value, the way they would read a lazily loaded setting. All boolean
 * switches hold false, engineType holds 1, and the cache-dir experiment is a freshly built default
 * instance made once at class load. isCacheDisabled always answers false. Nothing reassigns these
 * final fields, so changing any behavior they select means changing the values here.
 */
package app.core;

import com.ss.android.ugc.playerkit.exp.model.CustomCacheDirConfigExp;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Switches of the player kit. No local or server setting turns any of them on in this app, so
 * each holds its default: off. The preload engine type is 1: of the three managers that
 * PreloadManagerFactory can load, only the async one is the app's own code (the others are a stand-in or absent).
 */
public final class PlayerFeatureFlags {
    /** Keep the dash check of a video once made instead of parsing its meta again. */
    public static final Lazy<Boolean> cacheDashFormat = LazyKt.lazyOf(Boolean.FALSE);
    /** Keep parsed video-extra models by their JSON text (VideoModel.CACHE). */
    public static final Lazy<Boolean> cacheEnabled = LazyKt.lazyOf(Boolean.FALSE);
    /** Take the dash format from the model's format field instead of its meta (ResolutionUtils). */
    public static final Lazy<Boolean> featureEnabled = LazyKt.lazyOf(Boolean.FALSE);
    /** Build the dash model as a map (video model v2) instead of JSON text. */
    public static final Lazy<Boolean> useVideoModelV2 = LazyKt.lazyOf(Boolean.FALSE);
    /** Keep a disabled flag's stamp when the key was last enabled (PlayerCache.setFlagState). */
    public static final Lazy<Boolean> T0 = LazyKt.lazyOf(Boolean.FALSE);

    /** Threading switch read through ThreadingFlagReader; off like the others. */
    public static final Lazy<Boolean> threadingFlag = LazyKt.lazyOf(Boolean.FALSE);
    /** Preload engine: 1 is the async manager; any other value picks by the dash flag. */
    public static final Lazy<Integer> engineType = LazyKt.lazyOf(1);
    /** Use the dash preload manager (for engine types other than 1). */
    public static final Lazy<Boolean> dashEnabled = LazyKt.lazyOf(Boolean.FALSE);
    /** Build a play url only after a synchronous preload-engine initialize (VideoPreloadManagerAsync.buildPlayUrl). */
    public static final Lazy<Boolean> preloadFlag = LazyKt.lazyOf(Boolean.FALSE);

    /** Business tag -> cache directory experiment; names none here. */
    public static final Lazy<CustomCacheDirConfigExp> customCacheDirConfig = LazyKt.lazyOf(new CustomCacheDirConfigExp());

    /** Player cache off: models are not filled from PlayerCache (VideoPreloadManagerAsync.fillModelDefaults). */
    public static boolean isCacheDisabled() {
        // Hard-coded, so the answer never depends on any of the flags above.
        return false;
    }

    /**
     * Private constructor: the class only holds static values and is never instantiated.
     */
    private PlayerFeatureFlags() {
    }
}
