// Stand-in for the ImagePipelineFactory of ByteDance's Fresco fork (not Fresco's published class: the
// callers build it from the fork's own config): holds the pipeline the app configured and its platform decoder.
package com.facebook.imagepipeline.core;

import app.core.ImagePipelineOptions;

import com.facebook.imagepipeline.platform.PlatformDecoder;

public class ImagePipelineFactory {
    private static volatile ImagePipelineFactory instance;

    public final ImagePipelineOptions config;
    private PlatformDecoder platformDecoder;

    public ImagePipelineFactory(ImagePipelineOptions config) {
        this.config = config;
    }

    /** The factory of the installed pipeline config (ImagePipelineOptions.getInstance()), made on first use. */
    public static ImagePipelineFactory getInstance() {
        if (instance == null) {
            synchronized (ImagePipelineFactory.class) {
                if (instance == null) {
                    instance = new ImagePipelineFactory(ImagePipelineOptions.getInstance());
                }
            }
        }
        return instance;
    }

    public synchronized PlatformDecoder getPlatformDecoder() {
        if (platformDecoder == null) {
            platformDecoder = new PlatformDecoder();
        }
        return platformDecoder;
    }
}
