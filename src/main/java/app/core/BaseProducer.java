package app.core;

/**
 * Base of the image pipeline producers.
 */
public abstract class BaseProducer {
}
