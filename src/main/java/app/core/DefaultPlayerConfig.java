/*
 * A fixed PlayerSettings: DEFAULT config type, VIDEO media type, true from every feature flag, and
 * null from every parameter-map getter whatever the argument. It holds no state, so any two
 * instances behave the same.
 */
package app.core;

import java.util.HashMap;

/**
 * Player settings with every feature enabled and no extra parameters.
 **/
public final class DefaultPlayerConfig implements PlayerSettings {

    @Override
    public final ConfigType getConfigType() {
        return ConfigType.DEFAULT;
    }

    @Override
    public final boolean isAutoPlayEnabled() {
        return true;
    }


    @Override
    public final boolean isBytevc1Enabled() {
        return true;
    }


    @Override
    public final boolean isDashEnabled() {
        return true;
    }


    @Override
    public final boolean isAbrEnabled() {
        return true;
    }

    @Override
    public final boolean isLoopEnabled() {
        return true;
    }

    /**
     * Returns true with no condition; nothing in this class can switch preload or loop off.
     */
    @Override
    public final boolean isPreloadEnabled() {
        return true;
    }

    @Override
    public final boolean isRenderEnabled() {
        return true;
    }


    @Override
    public final MediaType getMediaType() {
        return MediaType.VIDEO;
    }


    @Override
    public final boolean isCacheEnabled() {
        return true;
    }


    /**
     * Returns null rather than an empty map, so callers must check for null before reading or
     * adding parameters.
     */
    @Override
    public final HashMap getParams(int i, String str) {
        return null;
    }

    @Override
    public final HashMap getTrackParams(String str) {
        return null;
    }


    @Override
    public final HashMap getCdnParams(String str) {
        return null;
    }


    @Override
    public final HashMap getQualityParams(String str) {
        return null;
    }

    @Override
    public final HashMap getSubtitleParams(String str) {
        return null;
    }

    @Override
    public final HashMap getUrlParams(String str) {
        return null;
    }


    /**
     * Hardware and software decoding both report true; this config switches neither off.
     */
    @Override
    public final boolean isHardwareDecodeEnabled() {
        return true;
    }


    @Override
    public final boolean isSoftDecodeEnabled() {
        return true;
    }
}
