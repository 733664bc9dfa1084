/*
 * Factory method with no caching: every create returns a new DefaultBufferFactoryHolder, so two
 * callers never share one.
 */
package shared;

import app.core.DefaultBufferFactoryHolder;
import app.core.PooledByteBufferFactory2;

/**
 * Makes a pooled byte buffer factory of its own for each caller (the animated-buffer setting).
 */
public final class PooledBufferFactories {
    public static PooledByteBufferFactory2 create() {
        return new DefaultBufferFactoryHolder();
    }
}
