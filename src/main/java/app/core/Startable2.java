/*
 * Lifecycle contract with init, start and stop methods, declared without defaults.
 */
package app.core;

public interface Startable2 {
    void stop();

    void init();

    void start();
}
