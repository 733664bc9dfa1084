/*
 * A single-method source of an untyped service object; callers cast the result themselves.
 */
package app.core;

/**
 * Supplies a service that GeneratedServiceStore loads on demand: the SPI delegate that a dynamic
 * feature module ships.
 */
public interface SpiDelegate {
    Object getService();
}
