/*
 * A constant holder of boolean switches, each a Kotlin Lazy created already resolved with lazyOf,
 * so reading one never computes anything. Four are public fields, and two are private and read
 * through static methods.
 */
package core;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Switches of the player kit's url model. No local or server setting turns any of them on in this
 * app, so each holds its default: off.
 */
public final class PlayerFlagsHolder {
    /** Drop a bitrate narrower than the next one when the rates are set. */
    public static final Lazy<Boolean> filterBitRates = LazyKt.lazyOf(Boolean.FALSE);
    /** Keep the dash check of a url model once made. */
    public static final Lazy<Boolean> cacheDashFormat = LazyKt.lazyOf(Boolean.FALSE);
    /** Play dash models as dash. */
    public static final Lazy<Boolean> dashEnabled = LazyKt.lazyOf(Boolean.FALSE);
    /** The surface setting of the player kit's video views (read once by SurfaceViewWrapper). */
    public static final Lazy<Boolean> surfaceConfig = LazyKt.lazyOf(Boolean.FALSE);
    /**
     * Read only through isSourceCacheEnabled.
     */
    private static final Lazy<Boolean> sourceCache = LazyKt.lazyOf(Boolean.FALSE);
    /**
     * Read only through isAudioBitrateMergeEnabled.
     */
    private static final Lazy<Boolean> audioBitrateMerge = LazyKt.lazyOf(Boolean.FALSE);

    private PlayerFlagsHolder() {
    }

    /** Fill a new url model from what PlayerCache holds for its source id. */
    public static boolean isSourceCacheEnabled() {
        // getValue returns the boxed Boolean, unboxed here; as built, it is always false.
        return sourceCache.getValue();
    }

    /** Add the matching audio rate to each video rate's total. */
    public static boolean isAudioBitrateMergeEnabled() {
        return audioBitrateMerge.getValue();
    }
}
