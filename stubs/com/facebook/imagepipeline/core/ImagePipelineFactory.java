// Stand-in for the ImagePipelineFactory of ByteDance's Fresco fork (not Fresco's published class: the
// callers build it from the fork's own config): holds the pipeline the app configured.
package com.facebook.imagepipeline.core;

import app.core.ImagePipelineFactory2;

public class ImagePipelineFactory {
    public final ImagePipelineFactory2 config;

    public ImagePipelineFactory(ImagePipelineFactory2 config) {
        this.config = config;
    }
}
