/*
 * Supplies the CallFactory from which Call objects are created.
 */
package app.core;

public interface ClientProvider {
    CallFactory get();
}
