/*
 * Holds only the Lighten config it was made with; it declares no callback methods of its own.
 */
package shared;

import com.bytedance.lighten.core.LightenConfig;

/**
 * Listens to the animated drawables of the pipeline (AnimatedDrawable2's static hook) for Lighten's
 * config.
 */
public final class AnimatedDrawableListener {
    public final LightenConfig config;

    public AnimatedDrawableListener(LightenConfig config) {
        this.config = config;
    }
}
