package app.core;

import com.facebook.imagepipeline.core.ImagePipelineFactory;

public final class ConfigSupplier extends LazySupplier {
    public final ImagePipelineFactory factory;

    public ConfigSupplier(ImagePipelineFactory factory) {
        this.factory = factory;
    }

    /**
     * ImagePipelineTrace.init runs on every path. Returns null without mIConfig, and throws if the
     * config getter yields null.
     */
    @Override
    public final Object create() {
        ImagePipelineTrace.init();
        if (factory.mIConfig != null) {
            ImagePipelineOptions ret = factory.mIConfig.getConfig();
            if (ret == null) {
                throw new NullPointerException();
            }
            ImagePipelineTrace.init();
            return ret;
        }
        ImagePipelineTrace.init();
        return null;
    }
}
