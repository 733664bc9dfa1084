/*
 * Holds the Lighten config it was built with and exposes no load methods itself.
 */
package shared;

import com.bytedance.lighten.core.LightenConfig;

/**
 * Loads the image pipeline's native libraries the way Lighten's custom-loader setting asks.
 */
public final class CustomSoLoader {
    public final LightenConfig config;

    public CustomSoLoader(LightenConfig config) {
        this.config = config;
    }
}
