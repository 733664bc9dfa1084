/*
 * start and stop form a pair, but the interface itself enforces no call order.
 */
package app.core;

public interface PathWatcher {

    /**
     * Neither method returns a value or declares a checked exception.
     */
    void start();

    void stop();
}
