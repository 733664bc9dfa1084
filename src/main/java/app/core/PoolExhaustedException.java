package app.core;

/**
 * Thrown by ObjectPool.get when a new value would pass the pool's hard size cap.
 */
public class PoolExhaustedException extends RuntimeException {
}
