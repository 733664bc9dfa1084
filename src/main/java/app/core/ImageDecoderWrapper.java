/*
 * createProducer ignores its entry and reads the holder at call time, so later calls see a swapped
 * producer, and null comes back while none is installed.
 */
package app.core;

/**
 * Hands every cache entry the producer currently in the holder.
 */
public final class ImageDecoderWrapper implements ProducerFactory {
    public final ImageDecoderHolder holder;

    public ImageDecoderWrapper(ImageDecoderHolder holder) {
        this.holder = holder;
    }

    @Override
    public ImageProducer createProducer(CacheConfig entry) {
        return holder.producer;
    }
}
