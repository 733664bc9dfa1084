/*
 * Keeps one process-wide pipeline config. init ignores the context and stores the config in
 * ImagePipelineOptions.instance under the class lock, so a later call replaces the earlier one.
 */
package X;

import android.content.Context;

import app.core.ImagePipelineOptions;

/**
 * Installs the app's image pipeline config as the process-wide one (what Fresco.initialize does).
 */
public final class ImagePipelineHolder {
    private ImagePipelineHolder() {
    }

    public static synchronized void init(Context context, ImagePipelineOptions config) {
        ImagePipelineOptions.instance = config;
    }
}
