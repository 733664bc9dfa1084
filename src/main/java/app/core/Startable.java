/*
 * Declares one no-argument start method for implementers to provide.
 */
package app.core;

public interface Startable {
    void start();
}
