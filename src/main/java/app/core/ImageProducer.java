package app.core;

/**
 * One stage of the image pipeline, made by a ProducerFactory.
 */
public interface ImageProducer {
}
