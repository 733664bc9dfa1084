/*
 * Supplies an ExecutorHolder around the image pipeline's configured executor. The config chain is
 * read inside create rather than at construction, so it only has to be ready when create runs.
 */
package app.core;

import com.facebook.imagepipeline.core.ImagePipelineFactory;

import java.util.concurrent.Executor;

/**
 * Reads the executor from the pipeline config only when first requested, then wraps it.
 */
public final class PipelineExecutorSupplier extends LazySupplier {
    public final ImagePipelineFactory factory;

    public PipelineExecutorSupplier(ImagePipelineFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Object create() {
        Executor executor = factory.mConfig.getConfig().getExecutorSupplier().get();
        return new ExecutorHolder(executor);
    }
}
