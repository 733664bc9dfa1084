/*
 * Creates an ImageProducer from a CacheConfig.
 */
package app.core;

public interface ProducerFactory {
    ImageProducer createProducer(CacheConfig entry);
}
