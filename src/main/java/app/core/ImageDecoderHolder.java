/*
 * A mutable, volatile slot whose producer is null until one is assigned.
 */
package app.core;

/**
 * The image producer the pipeline decodes with, once one is installed.
 */
public final class ImageDecoderHolder {
    public volatile ImageProducer producer;
}
