/*
 * Declares an abstract subclass of BaseProducer that adds no members of its own.
 */
package app.core;

public abstract class AbstractProducerBase extends BaseProducer {}
