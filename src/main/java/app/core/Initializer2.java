/*
 * Registered service contract with a single tryInit hook for attempting initialization.
 */
package app.core;

public interface Initializer2 extends RegisteredService {

    void tryInit();
}
