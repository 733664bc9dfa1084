/*
 * Capability for a keyed resource that can be reset and released.
 */
package app.core;

public interface PooledResource extends Capability {

    void reset();

    String getKey();

    void release();
}
