package app.core;

/**
 * Marker for the service implementations that DefaultServiceInterface stands in for.
 */
public interface ServiceInterface {
}
