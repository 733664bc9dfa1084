package app.core;

/**
 * Makes the pooled byte buffers the pipeline's producers write encoded images into.
 */
public interface PooledByteBufferFactory2 {
}
