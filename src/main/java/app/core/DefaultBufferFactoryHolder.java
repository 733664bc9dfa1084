/*
 * Holds one shared instance in a public static field that starts null.
 */
package app.core;

/**
 * The pipeline's shared default pooled byte buffer factory; callers create it once under the class
 * lock.
 */
public final class DefaultBufferFactoryHolder implements PooledByteBufferFactory2 {
    public static DefaultBufferFactoryHolder instance;
}
